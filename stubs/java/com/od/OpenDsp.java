package com.od;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.od.util.ODListener;
import com.od.util.ODVideoListener;

import standin.StandIn;

/**
 * Stand-in for OpenDsp's SDK entry: init records the app id. It also holds what the stand-in's ad
 * kinds share: their colour, the placeholder with a close button, the splash/banner placement and
 * the video player.
 */
public class OpenDsp {

    /** The colour of every OpenDsp placeholder. */
    public static final int COLOR = Color.rgb(230, 81, 0);
    /** How long a splash stays before it closes by itself. */
    public static final long SHOW_MS = 5000;
    /** How long a stand-in video "plays" before its video-end callback. */
    public static final long VIDEO_MS = 5000;

    public static String appId;
    public static boolean debug;

    public static void init(Context context, String appId) {
        OpenDsp.appId = appId;
    }

    public static void setIsDebug(boolean debug) {
        OpenDsp.debug = debug;
    }

    /** The placeholder with a "×" in its top corner: a tap on the ad runs click, on "×" close. */
    public static FrameLayout adView(Context context, Runnable click, final Runnable close) {
        FrameLayout view = new FrameLayout(context);
        view.addView(StandIn.adView(context, COLOR, click));
        TextView x = new TextView(context);
        x.setText("×");
        x.setTextColor(Color.WHITE);
        x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close.run();
            }
        });
        view.addView(x, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        return view;
    }

    /**
     * Loads the ad of posId into container (onNo when posId is blank) and shows it; "×" removes it
     * with onClose, and so does the end of closeMs when it is above 0.
     */
    public static void showIn(final ViewGroup container, final String posId, final ODListener listener,
            final long closeMs) {
        // This stub builds a local placeholder and makes no request, unlike OpenDsp's SDK, which
        // loads the ad from its servers.
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                if (StandIn.blank(posId)) {
                    listener.onNo(400, "posId is blank");
                    return;
                }
                final View[] view = new View[1];
                final Runnable close = new Runnable() {
                    @Override
                    public void run() {
                        StandIn.MAIN.removeCallbacks(this);
                        container.removeView(view[0]);
                        listener.onClose();
                    }
                };
                view[0] = adView(container.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                }, close);
                container.addView(view[0], ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                listener.onShow();
                if (closeMs > 0) {
                    StandIn.MAIN.postDelayed(close, closeMs);
                }
            }
        });
    }

    /**
     * Plays a loaded video ad in a full-screen dialog: onShow at once, onVideoEnd after VIDEO_MS;
     * closing it ("×") before then is a skip; onClose when it is dismissed.
     */
    public static void play(Activity activity, final ODVideoListener listener) {
        final boolean[] ended = new boolean[1];
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                ended[0] = true;
                listener.onVideoEnd();
            }
        };
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(adView(activity, new Runnable() {
            @Override
            public void run() {
                listener.onClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                StandIn.MAIN.removeCallbacks(end);
                if (!ended[0]) {
                    listener.onVideoSkip();
                }
                listener.onClose();
            }
        });
        dialog.show();
        listener.onShow();
        StandIn.MAIN.postDelayed(end, VIDEO_MS);
    }
}
