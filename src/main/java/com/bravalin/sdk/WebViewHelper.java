/*
 * Carries out ad click actions and prepares, scripts and tears down the WebViews that show ads.
 * handleLinkAction picks a path from the response's action value: open the link in another app,
 * start an APK download through DownloadHelper, try a deep link with fallbacks, send an HTTP
 * request, or open the raw HTML link in LandingPageActivity. openUri is the shared launcher, and
 * it reports the click and the leave-app event to the dispatcher. The remaining methods set
 * WebView options, inject the ad script once the page has loaded, and pause, resume or release a
 * view.
 */
package com.bravalin.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import ad.cache.AdEventDispatcher;
import ad.cache.LeaveAppNotifier;
import ad.cache.Logger;
import ad.cache.WebResourceCache;

import java.util.HashMap;
import java.util.Map;

// 辅助类 - 处理广告动作
public final class WebViewHelper {
    // The name the ad page's script bridge is added and removed under.
    public static final String jsInterfaceName = "";

    /**
     * startActivity runs first, so if no app can handle the link it throws before any click or
     * leave-app event is sent. Callers rely on that exception to move on to their next link.
     */
    public static void openUri(Context context, AdEventDispatcher dispatcher, Uri link, boolean sendClick) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(link);

        // NEW_TASK is added only for non-Activity contexts, which cannot start an activity without
        // it.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);

        if (sendClick) {
            dispatcher.notifyOpened();
        }

        if (dispatcher.listener != null) {
            // The leave-app notice is posted on the dispatcher's handler, and only when a listener
            // is set.
            dispatcher.handler.post(new LeaveAppNotifier(dispatcher));
        }
    }

    /**
     * Adds a script tag for the ad's JS URL to the loaded page, preferring a cached copy when one
     * exists.
     */
    public static void injectScript(WebView webView, AdResponse response) {
        String jsUrl = null;

        // 非 HTML 片段的广告尝试替换脚本地址，并保留原查询参数
        int query = response.getJsUrl().indexOf('?');
        if (!response.hasHtmlSnippet()) {
            jsUrl = WebResourceCache.findCachedFileUrl(query < 0 ? response.getJsUrl() : response.getJsUrl().substring(0, query));
            if (jsUrl != null && query >= 0) jsUrl = jsUrl
                    + "?"
                    + response.getJsUrl().substring(query + 1);
        }

        // The script appends the tag only once readyState is complete, so it also works when
        // called before the page has finished loading.
        String interact = "    var inject = function() {" +
                "        var js = document.createElement('script');" +
                "        js.src='" + (jsUrl != null ? jsUrl : response.getJsUrl()) + "';" +
                "        document.body.appendChild(js);" +
                "    };" +
                "    if (document.readyState == 'complete') {" +
                "        inject();" +
                "    } else {" +
                "        document.addEventListener('readystatechange', function() {" +
                "            if (document.readyState == 'complete') {" +
                "                inject();" +
                "            }" +
                "        });" +
                "    }";
        // Wrapped as a javascript: URL so that loadUrl runs it in the current page instead of
        // navigating away.
        String scriptCode = "javascript:(function() {" + interact + "})();";

        webView.loadUrl(scriptCode);
    }

    /**
     * Macros are replaced in the HTML link first, and the action value then decides the route.
     * Only an unknown action returns false; every known action returns true, even when opening
     * fails.
     */
    public static boolean handleLinkAction(final Context context, final AdEventDispatcher dispatcher, final String unitId, final AdResponse response, final String linkInHtml, final boolean sendClicks, Map<String, String> macros) {
        Uri linkUri = Uri.parse(AdResponse.replaceMacros(linkInHtml, macros));
        int action = response.getAction();
        switch (action) {
            // Action 1, and action 2 when the link cannot be opened, fall through to the raw-link
            // handling after the switch.
            case 1:
                break;
            case 2:
                try {
                    openUri(context, dispatcher, linkUri, sendClicks);
                    return true;
                } catch (Exception e) {
                    break;
                }
            // Actions 3 and 4 log a failed open and still report the click as handled.
            case 3:
            case 4:
                try {
                    openUri(context, dispatcher, linkUri, sendClicks);
                    return true;
                } catch (Exception e) {
                    Logger.logExceptionWithExtras(
                            "Open Map or Diag",
                            e,
                            new HashMap<String, Object>() {{
                                put("link_in_html", linkUri.toString());
                                put("deeplink_url", response.getDeeplinkUrl());
                                put("target_url", response.getTargetUrl());
                            }}
                    );
                }
                return true;
            // Actions 5 and 8 do nothing here but count as handled.
            case 5:
            case 8:
                return true;
            case 6:
                // Action 6 hands the macro-replaced link to the APK download flow.
                DownloadHelper.startDownload(linkUri, response);
                return true;
            // The deep link order is the response's deep link URL, then its target URL, then the
            // macro-replaced HTML link. The first open that does not throw wins.
            case 7:
                Logger.logDebugDetailed(
                        "DeepLink",
                        "Open DeepLink",
                        new HashMap<String, Object>() {{
                            put("link_in_html", linkUri.toString());
                            put("deeplink_url", response.getDeeplinkUrl());
                            put("target_url", response.getTargetUrl());
                        }}
                );

                if (response.getDeeplinkUrl() != null && !response.getDeeplinkUrl().isEmpty()) {
                    /*
                     * call deeplink if available
                     */
                    try {
                        // Success fires both the installed and the invoke-success trackers.
                        // ActivityNotFoundException means no app takes the link and fires
                        // not-installed. Any other exception counts as installed but failed to
                        // invoke. Both failures fall through to the target URL.
                        openUri(context, dispatcher, Uri.parse(response.getDeeplinkUrl()), sendClicks);
                        /*
                         * deeplink app was installed and startActivity did
                         * not throw any exceptions, can call it done.
                         */
                        response.fireTrackersWithMacros("deeplink_app_installed_trackers", macros);
                        response.fireTrackersWithMacros("deeplink_app_invoke_success_trackers", macros);
                        return true;
                    } catch (ActivityNotFoundException ignored) {
                        response.fireTrackersWithMacros("deeplink_app_not_installed_trackers", macros);
                    } catch (Exception e) {
                        /*
                         * other issues happened
                         */
                        response.fireTrackersWithMacros("deeplink_app_installed_trackers", macros);
                        response.fireTrackersWithMacros("deeplink_app_invoke_failed_trackers", macros);
                    }
                }

                // A failure to open the target URL is ignored silently, and the HTML link is tried
                // next.
                if (response.getTargetUrl() != null && !response.getTargetUrl().isEmpty()) {
                    try {
                        openUri(context, dispatcher, Uri.parse(response.getTargetUrl()), sendClicks);
                        return true;
                    } catch (Exception ignored) {
                    }
                }

                try {
                    openUri(context, dispatcher, linkUri, sendClicks);
                    return true;
                } catch (Exception e) {
                    Logger.logExceptionWithExtras(
                            "DeepLink",
                            e,
                            new HashMap<String, Object>() {{
                                put("link_in_html", linkUri.toString());
                                put("deeplink_url", response.getDeeplinkUrl());
                                put("target_url", response.getTargetUrl());
                            }}
                    );
                }
                return true;
            case 9:
                // Action 9 sends the raw HTML link, without macro replacement, as an asynchronous
                // HTTP request and passes a callback that holds the response.
                AdResponse.httpClient.getAsync(linkInHtml, new AdResponse.VideoTrackerCallback(response));
                return true;
            default:
                Logger.logWtf("Invalid Action Value",
                        response.getAction() + ""
                );
                return false;
        }

        // 使用 html 中的原始链接打开
        Uri htmlUri = Uri.parse(linkInHtml);
        // This path uses the raw link, not the macro-replaced one. http and https links, in any
        // letter case, open in LandingPageActivity with the full response JSON as the data extra.
        // Other schemes go to openUri, where a failure is only logged with the unit id.
        if (linkInHtml.toLowerCase().startsWith("http://") || linkInHtml.toLowerCase().startsWith("https://")) {
            Intent intent = new Intent(context, LandingPageActivity.class);
            intent.setData(htmlUri);
            intent.putExtra("data", response.responseJson.toString());
            startIntentActivity(context, intent);

            // The click is reported here directly because this path does not go through openUri.
            if (sendClicks) {
                dispatcher.notifyOpened();
            }
        } else {
            try {
                openUri(context, dispatcher, htmlUri, sendClicks);
            } catch (Exception e) {
                Logger.logWarningWithExtras(
                        "openInApp",
                        e,
                        new UnitParams(unitId));
            }
        }
        return true;
    }

    /**
     * Launcher for explicit intents. Unlike openUri, it sends no click or leave-app event.
     */
    public static void startIntentActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // needed for the case when start activity is being called from
            // outside of an Activity context
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /*
        设置 WebView 的配置信息
        */
    @SuppressLint("SetJavaScriptEnabled")
    public static void applyWebSettings(WebSettings webSettings) {
        // allows images to be loaded
        webSettings.setLoadsImagesAutomatically(true);

        // let's render html and execute scripts!
        webSettings.setJavaScriptEnabled(true);

        // prevent scripts from opening new windows automatically
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // deny multi-window
        webSettings.setSupportMultipleWindows(false);

        // save forms, uses deprecated method in api level 18+
        webSettings.setSaveFormData(true);

        // don't support "pinch-to-zoom" and hide zoom controls
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        // allow display and content to use local storage
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);

        // Enable viewport mode & fit viewport to desktop browsers
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // add UTF-8 encoding
        webSettings.setDefaultTextEncodingName("utf-8");

        // allow html5 and js to load files by file: protocol scheme
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        // allow media playback without a user gesture
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Kept in a try, so an exception from this setting is logged and the settings before it
        // stay applied.
        try {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logException("Helper.init.setLayoutAlgorithm", e);
        }

        // allow WebView to load "http" pages from within "https" pages
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    /**
     * Stops loading and clears every callback and the script bridge before detaching the view, so
     * no handler fires into a view that is being discarded.
     */
    public static void releaseWebView(WebView webView) {
        webView.stopLoading();
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        webView.setOnTouchListener(null);
        webView.setDownloadListener(null);
        webView.removeJavascriptInterface(jsInterfaceName);

        // The parent is cast to ViewGroup, so it must be one.
        if (webView.getParent() != null)
            ((ViewGroup) webView.getParent()).removeView(webView);

        // detach children view hierarchy
        webView.removeAllViews();
    }

    /**
     * Turns off scrolling, scrollbars, fading edges and overscroll, and clears the background so
     * the page draws over whatever lies behind the view.
     */
    public static void applyWebViewLayout(WebView webView) {
        webView.setScrollContainer(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollbarFadingEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);        // android:scrollbars="none"
        webView.setHorizontalFadingEdgeEnabled(false);        // android:requiresFadingEdge="none"
        webView.setVerticalScrollBarEnabled(false);            // android:scrollbars="none"
        webView.setVerticalFadingEdgeEnabled(false);        // android:requiresFadingEdge="none"
        webView.setDrawingCacheEnabled(true);        // android:persistentDrawingCache="all"
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    public static void pauseWebView(WebView webView) {
        webView.onPause();
    }

    /**
     * resumeTimers resumes JavaScript timers for every WebView in the process, not just this one.
     * pauseWebView does not pause them.
     */
    public static void resumeWebView(WebView webView) {
        webView.onResume();
        webView.resumeTimers();
    }
}
