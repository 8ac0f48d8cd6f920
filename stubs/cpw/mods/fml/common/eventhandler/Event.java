// Stand-in for FML's cpw.mods.fml.common.eventhandler.Event: a plain cancel flag.
package cpw.mods.fml.common.eventhandler;

public class Event
{
    private boolean canceled;

    public void setCanceled(boolean cancel)
    {
        canceled = cancel;
    }

    public boolean isCanceled()
    {
        return canceled;
    }
}
