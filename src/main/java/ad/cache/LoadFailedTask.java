/*
 * When run, passes a load error to the listener's onFailedToLoad. If the listener throws, the
 * Throwable is logged and dropped.
 */
package ad.cache;

public class LoadFailedTask implements Runnable
{
    public final AdEventDispatcher dispatcher;
    public final Exception error;

    public LoadFailedTask(AdEventDispatcher dispatcher, Exception error)
    {
        this.dispatcher = dispatcher;
        this.error = error;
    }

    public void run()
    {
        try {
            dispatcher.listener.onFailedToLoad(error);
        } catch (Throwable th) {
            Logger.logWarning("Listener.onFailedToLoad", th);
        }
    }
}
