package app.webview;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import util.AppUtils;

/**
 * WebViewClient 监听
 */
public class JsWebViewClient extends WebViewClient {

    public final WebViewController controller;

    public JsWebViewClient(WebViewController controller) {
        this.controller = controller;
    }

    //页面加载完毕
    @Override
    public void onPageFinished(WebView view, String url) {
        AppUtils.logError("onPageFinished = " + url);
        // The controller accepts a null progress bar, so hiding is skipped in that case.
        if (controller.progressBar != null) {
            controller.progressBar.setVisibility(View.GONE);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppUtils.logError("shouldOverrideUrlLoading = " + url);
        Uri uri = Uri.parse(url);
        // js://webview 链接交给控制器处理
        if (uri.getScheme().equals("js") && uri.getAuthority().equals("webview")) {
            controller.handleInvoke(uri);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

}
