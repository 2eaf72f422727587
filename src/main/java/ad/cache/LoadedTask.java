/*
 * Reports a finished load to the dispatcher's listener, and logs anything the listener throws
 * instead of rethrowing it.
 */
package ad.cache;

public class LoadedTask implements Runnable
{
    public final AdEventDispatcher dispatcher;

    public LoadedTask(AdEventDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    public void run()
    {
        try {
            dispatcher.listener.onLoaded();
        } catch (Throwable th) {
            Logger.logWarning("Listener.onLoaded", th);
        }
    }
}
