/*
 * Drives a splash ad's view. The constructor creates the view, sets the countdown and logo, and
 * attaches four listeners. Once the view reports it is shown, message 1 reaches the main-thread
 * handler each second. Each tick lowers the countdown and updates the skip text, and the tick that
 * reaches zero calls onClose. The click and skip listeners work through this object's public
 * fields, clearing the handler and zeroing the countdown.
 */
package app.ad.splash;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import ads.core.WeakHandler;
import app.core.BaseAd;
import app.promo.AdController;
import com.sdk.app.widget.CallbackView;
import app.widget.SplashView;

public class SplashAdController implements AdController, WeakHandler.MessageCallback {

    public AdController.CallbackListener listener;
    public SplashView skipView;
    public BaseAd config;
    /**
     * Built on the main looper, so onMessage runs on the UI thread, where the skip text may be
     * changed.
     */
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    public int countdown;
    public Context context;

    public SplashAdController(Context context, BaseAd config) {
        this.context = context;
        this.config = config;

        skipView = new SplashView(this.context);
        // Countdown is kept between 1 and 5 seconds.
        int count = this.config.getShowTime();
        // E.g. a show time of 8 shows 5, and 0 or a negative count shows 1.
        count = Math.min(count, 5);
        countdown = Math.max(1, count);
        updateSkipText(countdown);
        CallbackView callbackView = new CallbackView(this.context);
        skipView.addView(callbackView);
        skipView.loadLogo(this.config.getLogoUrl());

        callbackView.setCallback(new ViewCallback(this));
        skipView.setOnTouchListener(new TouchTracker(this));
        skipView.setOnClickListener(new AdClickListener(this));
        skipView.setSkipListener(new SkipClickListener(this));
    }

    public final void updateSkipText(int seconds) {
        // The seconds fill the %s placeholder, so 3 makes the label end in (3).
        String txt = String.format("跳过广告(%s)", seconds);
        skipView.setSkipText(txt);
    }

    @Override
    public void onMessage(Message msg) {
        // Message 1 ticks the countdown once per second and closes the ad at zero.
        if (msg.what == 1) {
            countdown -= 1;
            // Starting from 5, the ticks at 4, 3, 2 and 1 update the text, and the fifth tick
            // closes the ad.
            if (countdown == 0) {
                if (listener != null) {
                    listener.onClose();
                }
                handler.removeCallbacksAndMessages(null);
            } else if (countdown > 0) {
                updateSkipText(countdown);
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

}
