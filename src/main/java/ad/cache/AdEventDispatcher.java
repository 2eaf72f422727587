/*
 * Holds one ad unit's listener objects and relays events by posting them to its handler, so
 * callbacks run on that handler's looper and a throwing listener is logged instead of propagating.
 */
package ad.cache;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdEventDispatcher {

    public AdListener listener;
    public AdLoadListener callback;
    public Map<String, EventCallback> eventCallbacks = new ConcurrentHashMap<>();
    public AtomicBoolean opened = new AtomicBoolean(false);
    public final Handler handler = new Handler();

    /**
     * Does nothing, not even set opened, when no listener is registered. The listener is read
     * again when the task runs, so clearing it in between raises an exception that the catch logs.
     */
    public void notifyOpened() {
        if (this.listener == null) {
            return;
        }
        this.opened.set(true);
        this.handler.post(new Runnable() {
            public void run() {
                try {
                    AdEventDispatcher.this.listener.onOpened();
                } catch (Throwable e) {
                    Logger.logWarning("Listener.onOpened", e);
                }
            }
        });
    }

    public void notifyImpressionError(final int errorCode, final String message) {
        if (this.listener == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public void run() {
                try {
                    AdEventDispatcher.this.listener.onImpressionReceivedError(errorCode, message);
                } catch (Throwable e) {
                    Logger.logWarning("Listener.onImpressionReceivedError", e);
                }
            }
            });
    }
}
