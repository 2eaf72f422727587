/*
 * Delivers an impression failure to the dispatcher's listener, and logs any Throwable it throws
 * under the method's name.
 */
package ad.cache;

public class ImpressionFailedTask implements Runnable
{
    public final AdEventDispatcher dispatcher;

    public ImpressionFailedTask(AdEventDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    public void run()
    {
        try {
            dispatcher.listener.onImpressionFailed();
        } catch (Throwable th) {
            Logger.logWarning("Listener.onImpressionFailed", th);
        }
    }
}
