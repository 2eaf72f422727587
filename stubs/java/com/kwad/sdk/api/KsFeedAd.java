package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

/**
 * Stand-in for Kuaishou's KsFeedAd: one feed ad with its placeholder view, shown (onAdShow) the
 * first time the view is attached to a window.
 */
public class KsFeedAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    private AdInteractionListener listener;
    private View view;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = StandIn.adView(context, KsAdSDK.COLOR, new Runnable() {
                @Override
                public void run() {
                    listener.onAdClicked();
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }
}
