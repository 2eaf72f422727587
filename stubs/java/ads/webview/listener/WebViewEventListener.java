package ads.webview.listener;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * Stand-in for Mintegral's (renamed) web view listener: the page events of its web view.
 */
public interface WebViewEventListener {

    void onReceivedError(WebView webView, int statusCode, String description, String url);

    void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error);

    void onPageFinished(WebView webView, String url);
}
