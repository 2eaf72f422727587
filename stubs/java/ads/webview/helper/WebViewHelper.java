package ads.webview.helper;

import android.webkit.WebView;

/**
 * Stand-in for Mintegral's (renamed) web view helper: marks a loaded page's mraid object ready.
 */
public class WebViewHelper {

    public static final WebViewHelper instance = new WebViewHelper();

    public void onPageLoaded(WebView webView) {
        webView.evaluateJavascript("window.mraid&&(mraid.ready=true);", null);
    }
}
