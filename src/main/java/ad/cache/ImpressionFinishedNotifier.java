/*
 * Tells the dispatcher's listener that an impression finished. A Throwable from the listener is
 * logged as a warning, not rethrown.
 */
package ad.cache;

public class ImpressionFinishedNotifier implements Runnable
{
    public final AdEventDispatcher dispatcher;

    public ImpressionFinishedNotifier(AdEventDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    public void run()
    {
        try {
            dispatcher.listener.onImpressionFinished();
        } catch (Throwable th) {
            Logger.logWarning("Listener.onImpressionFinished", th);
        }
    }
}
