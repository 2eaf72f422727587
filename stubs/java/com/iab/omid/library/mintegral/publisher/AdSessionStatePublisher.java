package com.iab.omid.library.mintegral.publisher;

import android.webkit.WebView;

/**
 * Stand-in for the OM SDK's session state publisher (Mintegral's copy, obfuscated names): the
 * ad's web view e(), its exposure state d, and e, the time of its last state change.
 */
public class AdSessionStatePublisher {

    public enum a_2 {
        AD_STATE_IDLE, AD_STATE_VISIBLE, AD_STATE_HIDDEN
    }

    public final WebView webView;
    public a_2 d = a_2.AD_STATE_IDLE;
    public double e;

    public AdSessionStatePublisher(WebView webView) {
        this.webView = webView;
    }

    public WebView e() {
        return webView;
    }
}
