package mtg.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.mintegral.msdk.MIntegralSDK;

import mtg.bridge.DialogBridge;
import standin.StandIn;

/**
 * Stand-in for Mintegral's (renamed) reward ad: view.show(...) starts the load, which answers on
 * the main looper (onLoadFail when the unit id is blank); show opens the placeholder in a dialog,
 * the "video" completes after 5 s, and closing it earlier asks with the close-confirm texts.
 */
public class DialogAd {

    public final DialogView view;

    public DialogAd(Activity activity, String placementId, String unitId) {
        view = new DialogView(activity, placementId, unitId);
    }

    public boolean isReady() {
        return view.ready;
    }

    public void show(String rewardId) {
        final UrlBuilder events = view.listenerWrapper.bridge.listener;
        final Activity activity = view.activity;
        if (activity.isFinishing()) {
            events.onShowFail("activity is finishing");
            return;
        }
        view.ready = false;
        // ended: the video completed or the user left
        final boolean[] ended = {false};
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(StandIn.adView(activity, MIntegralSDK.AD_COLOUR, new Runnable() {
            @Override
            public void run() {
                events.onClick();
            }
        }));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (ended[0]) {
                    events.onClose();
                    return;
                }
                new AlertDialog.Builder(activity).setTitle(view.texts[0]).setMessage(view.texts[1]).setCancelable(false)
                        .setPositiveButton(view.texts[2], new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                ended[0] = true;
                                events.onClose();
                            }
                        })
                        .setNegativeButton(view.texts[3], new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                dialog.show();
                            }
                        }).show();
            }
        });
        dialog.show();
        events.onShow();
        StandIn.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ended[0]) {
                    ended[0] = true;
                    events.onVideoComplete();
                }
            }
        }, 5000);
    }

    public static class DialogView {
        public final Activity activity;
        public final String placementId;
        public final String unitId;
        public final String[] texts = new String[4];
        public DialogBridge bridge;
        public ListenerWrapper listenerWrapper;
        public boolean ready;

        public DialogView(Activity activity, String placementId, String unitId) {
            this.activity = activity;
            this.placementId = placementId;
            this.unitId = unitId;
        }

        /** The close-confirm dialog's title, message, leave and stay buttons. */
        public void setTexts(String title, String message, String leave, String stay) {
            texts[0] = title;
            texts[1] = message;
            texts[2] = leave;
            texts[3] = stay;
        }

        /** Starts the load; the events go through listenerWrapper. */
        public void show(boolean reward, String extra) {
            StandIn.answer(new Runnable() {
                @Override
                public void run() {
                    UrlBuilder events = listenerWrapper.bridge.listener;
                    if (StandIn.blank(unitId)) {
                        events.onLoadFail("unit id is blank");
                        return;
                    }
                    ready = true;
                    events.onLoadSuccess();
                }
            });
        }

        public class ListenerWrapper {
            public final DialogBridge bridge;

            public ListenerWrapper(DialogBridge bridge, String unitId, String placementId, String extra) {
                this.bridge = bridge;
            }
        }
    }
}
