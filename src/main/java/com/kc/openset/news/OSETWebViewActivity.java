/*
 * Shows one web page with a back button and a fixed title. onCreate reads the "url" extra from the
 * intent, trims it and adds an https scheme when it does not start with "http". setupWebView then
 * looks up the views, loads that url and configures the WebView. Downloads the page starts are
 * passed to another app as a view intent, and SSL errors cancel the load.
 */
package com.kc.openset.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import ad.mediation.IdRes;
import ad.mediation.LayoutRes;

//H5页面
public class OSETWebViewActivity extends AppCompatActivity {
    public  ImageView backButton;
    public WebView webView;
    public TextView titleView;
    /**
     * Set in onCreate before setupWebView runs, because setupWebView loads it.
     */
    public String url;

    /**
     * Must run after setContentView, since every view is looked up in that layout.
     */
    public final void setupWebView(){
        backButton = findViewById(IdRes.iv_back);
        webView = findViewById(IdRes.web);
        titleView = findViewById(IdRes.tv_title);
        titleView.setText("资讯");
        backButton.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//设置可以运行JavaScript
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);// 大视图模式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 适应内容大小

        settings.setLoadWithOverviewMode(true);
        // Android 5.0以后默认不允许加载http与https混合内容，这里设置为兼容模式，允许加载图片等混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setDownloadListener(new ExternalDownloadListener());// 外链形式

        webView.setWebViewClient(new CancelSslErrorWebViewClient());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.oset_activity_webview);

        url=getIntent().getStringExtra("url").trim();
        if (url.indexOf("http")!=0){
            url="https://"+url;
        }


        setupWebView();

    }


    /**
     * An inner class, so it can call the activity's startActivity. Each download URL is opened
     * with ACTION_VIEW, so the file is handled outside this WebView.
     */
    public class ExternalDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
            startActivity(in);
        }
    }
}
