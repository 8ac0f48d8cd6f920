/*
 * Reads three private game fields, and writes one, through Field objects found once when the class
 * loads. Every read goes through one helper that turns IllegalAccessException into a
 * RuntimeException. The generic results are unchecked casts of the game's own objects, so the
 * returned queue and list are live: a change made through them changes the manager or system
 * itself.
 */
package bribemex.features;

import cpw.mods.fml.relauncher.ReflectionHelper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Queue;

import net.minecraft.network.EnumConnectionState;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.NetworkSystem;
import net.minecraft.network.Packet;

/**
 * Reaches the received-packet queue and connection state of a NetworkManager and the managers of
 * a NetworkSystem, which the game keeps in private fields.
 */
@SuppressWarnings("unchecked")
public class NetworkCalls
{
    private static final Field field_receivedPacketsQueue = ReflectionHelper.findField(NetworkManager.class, "receivedPacketsQueue");
    private static final Field field_connectionState = ReflectionHelper.findField(NetworkManager.class, "connectionState");
    private static final Field field_networkManagers = ReflectionHelper.findField(NetworkSystem.class, "networkManagers");

    /**
     * Shared by all three readers so each one only casts the result.
     */
    private static Object get(Field field, Object instance)
    {
        try
        {
            return field.get(instance);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }

    public static Queue<Packet> getReceivedPacketsQueue(NetworkManager netManager)
    {
        // The cast is unchecked, so a wrong element type would only fail where an element is later
        // used.
        return (Queue<Packet>)get(field_receivedPacketsQueue, netManager);
    }

    public static EnumConnectionState getConnectionState(NetworkManager netManager)
    {
        return (EnumConnectionState)get(field_connectionState, netManager);
    }

    /**
     * Sets the state without the handler's transition call, which the caller makes.
     */
    public static void setConnectionStateRaw(NetworkManager netManager, EnumConnectionState state)
    {
        try
        {
            // Writes the field directly; the setter above must be paired with the caller's own
            // transition call, as its comment says.
            field_connectionState.set(netManager, state);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }

    public static List<NetworkManager> getNetManagers(NetworkSystem system)
    {
        // The list is the system's own, not a copy, so adding to or removing from it changes which
        // managers the system holds.
        return (List<NetworkManager>)get(field_networkManagers, system);
    }
}
