package mtg.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.mintegral.msdk.MIntegralSDK;

import java.util.Map;

import standin.StandIn;

/**
 * Stand-in for Mintegral's (renamed) interstitial request: view.load answers on the main looper by
 * showing the placeholder in a dialog (closing it fires onClose), or onLoadFail when the
 * "unit_id" param is blank.
 */
public class InterstitialRequest {

    public final InterstitialView view;

    public InterstitialRequest(Activity activity, Map<String, Object> params) {
        view = new InterstitialView(activity, (String) params.get("unit_id"));
    }

    public static class InterstitialView {
        public final Activity activity;
        public final String unitId;
        public InterstitialListener listener;

        public InterstitialView(Activity activity, String unitId) {
            this.activity = activity;
            this.unitId = unitId;
        }

        public void load() {
            StandIn.answer(new Runnable() {
                @Override
                public void run() {
                    if (StandIn.blank(unitId)) {
                        listener.onLoadFail("unit id is blank");
                        return;
                    }
                    if (activity.isFinishing()) {
                        listener.onShowFail("activity is finishing");
                        return;
                    }
                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(StandIn.adView(activity, MIntegralSDK.AD_COLOUR, new Runnable() {
                        @Override
                        public void run() {
                            listener.onClick();
                        }
                    }));
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            listener.onClose();
                        }
                    });
                    dialog.show();
                    listener.onShow();
                }
            });
        }
    }
}
