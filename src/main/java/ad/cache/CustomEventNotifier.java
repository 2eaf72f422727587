/*
 * When run, looks up an event callback by the page's event type and passes it the event's data
 * string.
 */
package ad.cache;

/**
 * An event the ad page dispatched: runs the callback the screen left under the event's type in
 * eventCallbacks ("close" closes it).
 */
public class CustomEventNotifier implements Runnable
{
    public final AdEventDispatcher dispatcher;
    public final String type;
    public final String data;

    public CustomEventNotifier(AdEventDispatcher dispatcher, String type, String data)
    {
        this.dispatcher = dispatcher;
        this.type = type;
        this.data = data;
    }

    public void run()
    {
        // The map is read when the task runs, not when it was made, so a callback registered or
        // removed in between takes effect. An unknown type is ignored.
        EventCallback callback = dispatcher.eventCallbacks.get(type);
        if (callback != null) {
            callback.onEvent(data);
        }
    }
}
