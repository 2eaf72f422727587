/*
 * Forwards interaction events for one express ad. Show, click and close are each posted to the
 * activity's UI thread, where a tracking event is sent with the placement and unit ids before the
 * matching OSETListener method runs. A render failure is logged and reported to AdCallback as a
 * load failure. A render success shows the ad as an interaction ad only while the activity is
 * still alive.
 */
package ad.adapter;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETListener;

import ad.mediation.callback.AdCallback;
import ad.device.AdEventTracker;
import ad.util.TextBuilder;

public class ExpressAdListener implements TTNativeExpressAd.AdInteractionListener {
     public final Activity activity;
     public final String placementId;
     public final String unitId;
     public final  OSETListener listener;
    public final   AdCallback callback;
    public final TTNativeExpressAd ad;

    /**
     * Only stores references. The same activity both runs the posted tasks and serves as the
     * tracking context.
     */
    public ExpressAdListener(Activity activity,String placementId,String unitId,OSETListener listener,AdCallback adCallback,TTNativeExpressAd ad){
        this.activity =activity;
        this.placementId =placementId;
        this.unitId = unitId;
        this.listener =listener;
        this.callback = adCallback;
        this.ad =ad;
    }
    @Override
    public void onAdClicked(View view, int type) {
        // Tracking and the listener call are posted to the activity's UI thread, so the
        // OSETListener always runs there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track(
                        "http://track.example/track/event/click", activity, placementId, unitId,
                        2, "chuanshanjia"
                );
                listener.onClick();
            }
        });
    }

    @Override
    public void onAdShow(View view, int type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track(
                        "http://track.example/track/event/imp", activity, placementId, unitId,
                        2, "chuanshanjia"
                );
                listener.onShow();
            }
        });


    }

    @Override
    public void onRenderFail(View view, final String msg, final int code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextBuilder.log(
                        TextBuilder.of("code:B")
                                .append(code).append("---message--"),
                        msg, "showBannerError");
                // A render failure ends the load for AdCallback, and the OSETListener is not told
                // about it.
                callback.onLoadFailed();

            }
        });


    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Only a live activity can host the interaction ad. A null, destroyed or finishing
        // activity turns the rendered ad into a load failure, which is reported on the calling
        // thread without being posted.
        if(activity !=null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ad.showInteractionExpressAd(activity);
                }
            });
        }else {
            callback.onLoadFailed();
        }
    }

    @Override
    public void onAdDismiss() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track(
                        "http://track.example/track/event/close", activity, placementId, unitId,
                        2, "chuanshanjia"
                );
                listener.onClose();
            }
        });
    }
}
