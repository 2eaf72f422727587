/*
 * Delivers the close event to the dispatcher's listener. Any Throwable from the listener is logged
 * as a warning and goes no further.
 */
package ad.cache;

public class ClosedNotifier implements Runnable
{
    public final AdEventDispatcher dispatcher;

    public ClosedNotifier(AdEventDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    public void run()
    {
        try {
            dispatcher.listener.onClosed();
        } catch (Throwable th) {
            Logger.logWarning("Listener.onClosed", th);
        }
    }
}
