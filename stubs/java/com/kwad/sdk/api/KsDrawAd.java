package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

/**
 * Stand-in for Kuaishou's KsDrawAd: one draw-video ad with its placeholder view. The first time
 * the view is attached it is shown and its video starts; it ends KsAdSDK.VIDEO_MS later, and
 * pauses if the view is detached first (resuming when attached again).
 */
public class KsDrawAd {

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onVideoPlayError();

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();
    }

    private AdInteractionListener listener;
    private View view;
    private boolean shown;
    private boolean ended;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (view == null) {
            view = StandIn.adView(context, KsAdSDK.COLOR, new Runnable() {
                @Override
                public void run() {
                    listener.onAdClicked();
                }
            });
            final Runnable end = new Runnable() {
                @Override
                public void run() {
                    ended = true;
                    listener.onVideoPlayEnd();
                }
            };
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (ended) {
                        return;
                    }
                    if (!shown) {
                        shown = true;
                        listener.onAdShow();
                        listener.onVideoPlayStart();
                    } else {
                        listener.onVideoPlayResume();
                    }
                    StandIn.MAIN.postDelayed(end, KsAdSDK.VIDEO_MS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (!ended) {
                        StandIn.MAIN.removeCallbacks(end);
                        listener.onVideoPlayPause();
                    }
                }
            });
        }
        return view;
    }
}
