package com.dallara.fs.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.BaseAd;
import app.landing.LandingCleaner;
import app.landing.LandingCloseListener;
import app.landing.LandingDownloadListener;

/**
 * The landing page of an ad: its click url in a WebView with a close button. A download that the
 * page starts becomes the ad's APK download. The starter sets pendingAd before starting it.
 */
public class XMLandingActivity extends Activity {
    public static BaseAd pendingAd;
    public BaseAd adData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adData = pendingAd;
        new Handler().post(new LandingCleaner());
        if (adData == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener(new LandingDownloadListener(this));
        root.addView(webView);
        TextView close = new TextView(this);
        close.setText("关闭");
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(new LandingCloseListener(this));
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        webView.loadUrl(adData.getClickUrl());
    }
}
