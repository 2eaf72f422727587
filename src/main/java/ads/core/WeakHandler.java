package ads.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that gives each non-null message to a callback held only by WeakReference, so the
 * handler never keeps the callback alive. Once the callback is collected, messages are dropped
 * without notice. The one-argument constructor binds to the calling thread's Looper.
 */
public class WeakHandler extends Handler {
    public interface MessageCallback {
        void onMessage(Message msg);
    }

    public WeakReference<MessageCallback> listenerRef;


    public WeakHandler(Looper looper, MessageCallback listener) {
        super(looper);
        listenerRef = new WeakReference<>(listener);
    }

    public WeakHandler(MessageCallback listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback listener = listenerRef.get();
        if (listener != null && msg != null) {
            listener.onMessage(msg);
        }
    }
}
