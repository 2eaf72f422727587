/*
 * Listens to a unified banner ad. Only a failed load reaches the page, as an "error" event with
 * the SDK's code and message. Receive, exposure and click are only logged under "ad_banner".
 */
package app.ads;

import android.webkit.WebView;

import com.google.gson.Gson;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import app.util2.AppUtils;

/**
 * Listener of the hall's banner: a failed load is told to the page as an "error" event.
 */
public class BannerAdListener implements UnifiedBannerADListener {

    public final WebView webView;

    public BannerAdListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onNoAD(AdError adError) {
        AppUtils.logIfDebug("ad_banner", "onNoAD");
        // The page gets a map with two keys, "code" (an int) and "message". A new Gson serialises
        // it on each failure.
        HashMap<String, Object> data = new HashMap<>();
        data.put("code", adError.getErrorCode());
        data.put("message", adError.getErrorMsg());
        AdManager.callJs("error", data, webView, new Gson());
    }

    @Override
    public void onADReceive() {
        AppUtils.logIfDebug("ad_banner", "onADReceive");
    }

    @Override
    public void onADExposure() {
        AppUtils.logIfDebug("ad_banner", "onADExposure");
    }

    @Override
    public void onADClicked() {
        AppUtils.logIfDebug("ad_banner", "onADClicked");
    }
}
