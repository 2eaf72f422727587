package ads.splash.view;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ads.webview.listener.WebViewEventListener;

/**
 * Stand-in for Mintegral's (renamed) splash web view: a WebView whose client passes the page
 * events to the listener, and that knows whether it was destroyed.
 */
public class SplashWebView extends WebView {

    private boolean destroyed;

    public SplashWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setWebViewListener(final WebViewEventListener listener) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                listener.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
                listener.onReceivedSslError(view, handler, error);
            }
        });
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }
}
