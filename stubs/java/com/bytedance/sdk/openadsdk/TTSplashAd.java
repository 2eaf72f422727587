package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.StandIn;

/**
 * Stand-in for Pangle's TTSplashAd: its view is the placeholder; being on screen is the show, a tap
 * is the click, a long press is the skip, and after five seconds on screen the time is over.
 */
public class TTSplashAd {

    static final long SHOW_MILLIS = 5000;

    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        // A tap here only reports onAdClicked and opens nothing, unlike the real SDK, which
        // handles the click itself.
        view = StandIn.adView(context, TTAdSdk.AD_COLOUR, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(view, 0);
            }
        });
        final Runnable timeOver = new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        };
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                StandIn.MAIN.removeCallbacks(timeOver);
                listener.onAdSkip();
                return true;
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(final View v) {
                v.removeOnAttachStateChangeListener(this);
                // Reported once the view has been drawn, after the code that added it is done.
                StandIn.answer(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShow(v, 0);
                    }
                });
                StandIn.MAIN.postDelayed(timeOver, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
