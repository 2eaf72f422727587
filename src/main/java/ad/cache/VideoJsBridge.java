/*
 * Groups a WebView with the AdResponse it shows and a Bridge that holds the current VideoListener.
 */
package ad.cache;

import android.webkit.WebView;

import com.bravalin.sdk.AdResponse;

/**
 * The video side of an ad's WebView: the page, the ad whose trackers it serves and the unit's
 * video listener.
 */
public final class VideoJsBridge {
    public final WebView webView;
    /**
     * Not final, unlike webView, so the ad can be set after the bridge is created.
     */
    public AdResponse adResponse;
    public final Bridge bridge = new Bridge();

    public VideoJsBridge(WebView webView) {
        this.webView = webView;
    }

    public static final class Bridge {
        /**
         * Replaced by setLoadedAd; stays null until setLoadedAd is first called.
         */
        public VideoListener loadedAd;

        public void setLoadedAd(VideoListener listener) {
            this.loadedAd = listener;
        }
    }

    public static final class VideoMetadata {
    }
}
