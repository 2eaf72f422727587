package com.sdk.app.widget;

import android.content.Context;
import android.view.View;

/**
 * An empty view put into the splash view; it tells its callback when it is attached to a window,
 * that is when the ad is on screen.
 */
public class CallbackView extends View {

    public interface Callback {
        void onShow();
    }

    public Callback callback;

    public CallbackView(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (callback != null) {
            callback.onShow();
        }
    }
}
