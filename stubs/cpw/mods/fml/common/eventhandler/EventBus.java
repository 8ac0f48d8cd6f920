// Stand-in for FML's cpw.mods.fml.common.eventhandler.EventBus: calls @SubscribeEvent methods by event type, in priority order.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
    /** A registered handler method; the list is public so a host can show what is registered. */
    public static class Listener
    {
        public final Object target;
        public final Method method;
        public final EventPriority priority;

        Listener(Object target, Method method, EventPriority priority)
        {
            this.target = target;
            this.method = method;
            this.priority = priority;
        }
    }

    public final List<Listener> listeners = new ArrayList<Listener>();

    /** Registers every public method of the object marked @SubscribeEvent that takes one parameter. */
    public void register(Object target)
    {
        for (Method m : target.getClass().getMethods())
        {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub != null && m.getParameterTypes().length == 1)
            {
                m.setAccessible(true);
                listeners.add(new Listener(target, m, sub.priority()));
            }
        }
    }

    /** Calls the handlers whose parameter type accepts the event, highest priority first; returns whether it was canceled. */
    public boolean post(Event event)
    {
        List<Listener> snapshot = new ArrayList<Listener>(listeners);
        for (EventPriority priority : EventPriority.values())
        {
            for (Listener l : snapshot)
            {
                if (l.priority != priority || !l.method.getParameterTypes()[0].isInstance(event)) continue;
                try
                {
                    l.method.invoke(l.target, event);
                }
                catch (InvocationTargetException e)
                {
                    Throwable cause = e.getCause();
                    if (cause instanceof Error) throw (Error) cause;
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                }
                catch (IllegalAccessException e)
                {
                    throw new RuntimeException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
