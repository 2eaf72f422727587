/*
 * Receives OpenDsp's native (information) ad callbacks for one request and replays each one on the
 * activity's UI thread. There it logs the event with code 5 under the stored request and position
 * ids, then forwards it to the caller's AdListener, or to the AdCallback on error. loadSuccess
 * tags each returned view with its list index as a string, and onClick later uses that tag to
 * build a per-view key so that only the first click on each view is logged.
 */
package com.kc.openset.sdk;

import android.app.Activity;
import android.view.View;

import com.od.util.ODInformationListener;

import ad.device.AdEventTracker;
import ad.mediation.AdListener;
import ad.mediation.callback.AdCallback;
import ad.util.TextBuilder;

import java.util.List;

public class InformationListener implements ODInformationListener {
    public final Activity activity;
    public final String requestId;
    public final String osetPosId;
    public final AdListener adListener;
    public final AdCallback errorListener;
    public InformationListener(Activity activity, String requestId, String osetPosId, final AdListener adListener, AdCallback errorListener) {
        this.activity = activity;
        this.requestId = requestId;
        this.osetPosId = osetPosId;
        this.adListener = adListener;
        this.errorListener = errorListener;


    }
    @Override
    public void loadSuccess(final List<View> views) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track("http://track.adsdk.example/track/event/request_success",activity,requestId,osetPosId,5,"opendsp");
                // Each tag is the list index as text, so three views get "0", "1" and "2". onClick
                // reads these tags to build its key, which is why tagging happens before the views
                // reach adListener.
                for (int i = 0; i < views.size(); i++) {
                    views.get(i).setTag(""+i);
                }
                adListener.loadSuccess(views);
            }
        });

    }

    @Override
    public void onVideoPlayError(View view, String code, String message) {

    }

    @Override
    public void onShow(final View view) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track("http://track.adsdk.example/track/event/imp",activity,requestId,osetPosId,5,"opendsp");
                adListener.onShow(view);
            }
        });
    }

    @Override
    public void onClick(final View view) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
//                防止重复点击
                String uniqAdClickId = AdEventTracker.getValue(activity, requestId+view.getTag().toString());
                // The key joins requestId and the view's tag: "r7" with tag "2" gives "r72". The
                // marker is written and the click logged only when the stored value equals the
                // empty string. adListener.onClick is called on every click, repeated ones
                // included.
                if (uniqAdClickId.equals("")) {
                    AdEventTracker.putValue(activity, requestId+view.getTag().toString(), "aa");
                    AdEventTracker.track("http://track.adsdk.example/track/event/click", activity, requestId, osetPosId, 5, "opendsp");
                }
                adListener.onClick(view);
            }
        });
    }

    @Override
    public void onClose(final View view) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track("http://track.adsdk.example/track/event/close",activity,requestId,osetPosId,5,"opendsp");
                adListener.onClose(view);
            }
        });
    }

    @Override
    public void onError(final String code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The string code goes to the error log and to TextBuilder; errorListener gets a
                // bare onLoadFailed that carries neither the code nor the message.
                AdEventTracker.track("http://track.adsdk.example/error/log",activity,requestId,osetPosId,5,"opendsp",String.valueOf(code));
                TextBuilder.log(TextBuilder.of("code:S").append(code).append("--message:"), message, "showInformationError");
                errorListener.onLoadFailed();
            }
        });
    }

}
