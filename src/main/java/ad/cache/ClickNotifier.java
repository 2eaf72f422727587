/*
 * Delivers a click to the dispatcher's listener when run, and logs anything it throws instead of
 * rethrowing it.
 */
package ad.cache;

public class ClickNotifier implements Runnable
{
    public final AdEventDispatcher dispatcher;

    public ClickNotifier(AdEventDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    public void run()
    {
        try {
            dispatcher.listener.onClicked();
        } catch (Throwable th) {
            Logger.logWarning("Listener.onClicked", th);
        }
    }
}
