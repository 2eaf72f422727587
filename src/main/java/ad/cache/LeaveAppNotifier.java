/*
 * Runnable that calls onLeftApplication on the dispatcher's listener. Any Throwable is logged, so
 * it cannot escape the running thread.
 */
package ad.cache;

public class LeaveAppNotifier implements Runnable
{
    public final AdEventDispatcher listener;

    public LeaveAppNotifier(AdEventDispatcher listener)
    {
        this.listener = listener;
    }

    public void run()
    {
        try {
            listener.listener.onLeftApplication();
        } catch (Throwable th) {
            Logger.logWarning("Listener.onLeftApplication", th);
        }
    }
}
