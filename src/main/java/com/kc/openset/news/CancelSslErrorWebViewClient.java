/*
 * A WebView client that cancels the page load whenever an SSL certificate error is reported,
 * instead of proceeding.
 */
package com.kc.openset.news;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CancelSslErrorWebViewClient  extends WebViewClient {


    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }
}
