/*
 * Delivers the rendered event to the dispatcher's listener. Any Throwable from the listener is
 * logged as a warning and not rethrown.
 */
package ad.cache;

public class RenderedNotifier implements Runnable
{
    public final AdEventDispatcher dispatcher;

    public RenderedNotifier(AdEventDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    public void run()
    {
        try {
            dispatcher.listener.onRendered();
        } catch (Throwable th) {
            Logger.logWarning("Listener.onRendered", th);
        }
    }
}
