/*
 * Listens to an interstitial ad and reports its close to the WebView page as pageAdClose with code
 * 0. When the ad arrives it dismisses the host's spinner and shows the ad, attaching a
 * WebInterstitialMediaListener only for pattern type 2. Load errors pass the SDK message straight
 * to the callback.
 */
package app.ads;

import android.content.Context;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import app.ui.HallView;

public class WebInterstitialAd implements UnifiedInterstitialADListener {

    public WebView webView;
    public HallView host;
    public AdManager.AdCallback callback;


    public UnifiedInterstitialAD ad;

    /**
     * Only webView is set here; ad, host and callback must be assigned before any event arrives,
     * because the handlers dereference them.
     */
    public WebInterstitialAd(WebView webView) {
        this.webView = webView;
    }


    @Override
    public void onADReceive() {

        if (this.ad.getAdPatternType() == 2) {
            this.ad.setMediaListener(new WebInterstitialMediaListener(this.callback, host));
        }

        // The spinner is dismissed before the ad is shown, whatever the pattern type.
        host.dismissLoading();
        this.ad.show();

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        host.dismissLoading();
        if (null != adError) {
            this.callback.onError(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            // The null case reads "error_-6" from the preferences directly, falling back to
            // "unknown error".
            this.callback.onError(-6, this.host.getContext().getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE).getString(String.format("error_%d", -6), "unknown error"));
        }
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("code", 0);
        // The page receives the data as the JSON string {"code":0}.
        AdManager.callJs("pageAdClose", data, webView, new Gson());
    }
}
