package ads.splash.controller;

import android.util.Log;

import com.mintegral.msdk.base.entity.CampaignEx;

import mtg.ads.CountdownListener;
import mtg.ads.SplashRequest;

/**
 * Stand-in for Mintegral's (renamed) splash show listener: passes the shown splash's events to the
 * view's listener; countdown is how long the splash stays (s). A show failure is logged.
 */
public class SplashShowListener {

    public final SplashRequest.SplashView view;
    public final CountdownListener listener;
    public final int countdown;
    public final CampaignEx campaign;

    public SplashShowListener(SplashRequest.SplashView view, CountdownListener listener, int countdown, CampaignEx campaign) {
        this.view = view;
        this.listener = listener;
        this.countdown = countdown;
        this.campaign = campaign;
    }

    public void onShow() {
        listener.onShow();
    }

    public void onTick(long left) {
        listener.onTick(left);
    }

    public void onClick() {
        listener.onClick();
    }

    public void onDismiss() {
        listener.onClose();
    }

    public void onShowFailed(String unitId, String message) {
        Log.e("mtg", "splash show failed " + unitId + ": " + message);
    }
}
