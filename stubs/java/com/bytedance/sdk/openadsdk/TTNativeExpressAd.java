package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import standin.StandIn;

/**
 * Stand-in for Pangle's TTNativeExpressAd (feed, banner, interstitial and draw ads): its view is
 * the placeholder; render answers onRenderSuccess, the first time the view is on screen counts as
 * the show, a tap is the click and a long press is the dislike choice.
 */
public class TTNativeExpressAd {

    private final AdSlot slot;
    private final View view;
    private ExpressAdInteractionListener listener;
    private ExpressVideoAdListener videoListener;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = StandIn.adView(context, TTAdSdk.AD_COLOUR, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(view, 0);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShow(v, 0);
                if (videoListener != null) videoListener.onVideoAdStartPlay();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** The interstitial's listener: adds the close of its dialog. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long total);

        void onVideoAdComplete();

        void onClickRetry();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Here a long press picks the first choice at once with a fixed text and shows no dialog,
     * whereas the real SDK lets the user choose.
     */
    public void setDislikeCallback(Activity activity, final TTAdDislike.DislikeInteractionCallback callback) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.onSelected(0, "not interested");
                return true;
            }
        });
    }

    /**
     * Ignored in this stub.
     */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * This stub always answers onRenderSuccess with the requested express size and never
     * onRenderFail.
     */
    public void render() {
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    /** Shows the ad in a dialog; closing the dialog is the interstitial's dismiss. */
    public void showInteractionExpressAd(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        dialog.show();
    }

    /**
     * Here destroy only closes the interstitial dialog.
     */
    public void destroy() {
        if (dialog != null) dialog.dismiss();
    }
}
