/*
 * Shows a full-screen ad in a WebView for the ad unit named by the launching intent, using that
 * unit's dispatcher from AdCache and an AdResponse parsed from the intent's JSON. onCreate
 * attaches a chrome client, a WebView client, a touch listener, a download listener and a
 * JavaScript bridge to the WebView. It then loads either the response's html_url or HTML composed
 * from the response. The touch listener records tap coordinates and sets the clicked flag; the
 * WebView client reads them to fire click trackers when a navigation follows a tap, and fires
 * impression trackers one second after the first page finish. Events reach the dispatcher as
 * notifier objects posted to its handler.
 */
package com.bravalin.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ad.cache.AdCache;
import ad.cache.AdEventDispatcher;
import ad.cache.ClickNotifier;
import ad.cache.ClosedNotifier;
import ad.cache.CustomEventNotifier;
import ad.cache.EventCallback;
import ad.cache.FullscreenHelper;
import ad.cache.HtmlSnippetBuilder;
import ad.cache.ImpressionFinishedNotifier;
import ad.cache.RenderedNotifier;
import ad.cache.SoftKeyboardResizer;
import ad.cache.VideoJsBridge;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

public final class ControllerActivity extends Activity
{
	public WebView webView;
	public FullscreenHelper fullscreenHelper;
	public String unitId;
	/**
	 * Requested orientation chosen in onCreate; onConfigurationChanged re-requests it whenever it
	 * is not SCREEN_ORIENTATION_UNSPECIFIED.
	 */
	public int orientation;
	public AdResponse adData;
	/**
	 * Dispatcher for this unit, taken from AdCache.listenersByUnit; it outlives this screen and
	 * receives its opened, rendered, impression, click, error and closed notifications.
	 */
	public AdEventDispatcher adController;
	public VideoJsBridge videoBridge;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// disable animation
		this.overridePendingTransition(0, 0);

		// enable immersive mode
		Window window = this.getWindow();
		View decorView = window.getDecorView();
		// These base flags only let content lay out behind the system bars; the branch below adds
		// the flags that actually hide them.
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
			View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

		ViewGroup contentView = this.getWindow().findViewById(
			Window.ID_ANDROID_CONTENT);

		// The extra defaults to true, so an intent without it gets sticky immersive mode with the
		// navigation bar hidden; false hides only the status bar.
		boolean immersiveMode = this.getIntent().getBooleanExtra("immersive", true);
		if (immersiveMode)
		{
			// On API 28 and later the window also extends into a display cutout on the short
			// edges.
			if (Build.VERSION.SDK_INT >= 28)
			{
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				window.setAttributes(lp);
			}
			uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_FULLSCREEN;
		}
		else
		{
			uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
		}

		decorView.setSystemUiVisibility(uiOptions);
		window.setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN
		);

		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		Intent intent = this.getIntent();

		this.unitId = intent.getStringExtra("unit_id");
		// Without a registered dispatcher for this unit id the screen closes and returns at once,
		// so every later step can rely on adController being set.
		this.adController = AdCache.listenersByUnit.get(this.unitId);
		if (this.adController == null)
		{
			this.finish();
			return;
		}

		// A close event dispatched for this unit finishes this screen; onDestroy removes this
		// callback and onResume stores a fresh one.
		this.adController.eventCallbacks.put("close", new EventCallback()
		{
			@Override
			public void onEvent(String data)
			{
				ControllerActivity.this.finish();
			}
		});

		try
		{
			String jsonResponse = intent.getStringExtra("data");
			// A response that fails to parse ends the screen, so adData is non-null in all later
			// code.
			this.adData = new AdResponse(jsonResponse);
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
			this.finish();
			return;
		}

		// try to set orientation
		// from ad type
		int adType = intent.getIntExtra("type", 0);
		// Type 1 forces portrait; any other type, including 0 when the extra is absent, uses the
		// server's orientation field, e.g. "Horizontal" lowercases to horizontal and gives
		// landscape, while a missing or unknown value leaves UNSPECIFIED.
		if (adType == 1)
		{
			this.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}
		else
		{
			// from ad server
			this.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
			String orientation = this.adData.responseJson.optString("orientation").toLowerCase();
			switch (orientation)
			{
				case "horizontal":
					this.orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					break;
				case "vertical":
					this.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					break;
			}
		}

		try
		{
			// Any exception from the request is swallowed and the screen keeps its current
			// orientation.
			this.setRequestedOrientation(this.orientation);
		}
		catch (Exception ignored)
		{

		}

		// setup web view
		this.webView = new WebView(this);
		contentView.addView(this.webView, new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT
		));

		this.fullscreenHelper = new FullscreenHelper(this.webView);

		// apply common configurations
		WebViewHelper.applyWebViewLayout(this.webView);

		WebSettings webSettings = this.webView.getSettings();
		WebViewHelper.applyWebSettings(webSettings);

		// Page script reaches JsBridge.dispatch through this interface name.
		this.webView.addJavascriptInterface(this.bridge, WebViewHelper.jsInterfaceName);
		// The touch listener supplies the click coordinates and the clicked flag that
		// shouldOverrideUrlLoading depends on.
		this.webView.setOnTouchListener(this.touchListener);
		this.webView.setWebChromeClient(this.chromeClient);
		this.webView.setWebViewClient(this.webViewClient);
		this.webView.setDownloadListener(this.downloadListener);

		// prepare video player interface
		this.videoBridge = new VideoJsBridge(this.webView);
		this.videoBridge.adResponse = this.adData;

		// An ad already loaded for this unit in AdCache is handed to the video bridge.
		if (AdCache.loadedAds.containsKey(this.unitId))
		{
			this.videoBridge.bridge.setLoadedAd(AdCache.loadedAds.get(this.unitId));
		}
		// reset page load time
		this.pageLoadTime = 0L;
		// WebView timers are shared by every WebView in the process, so they are resumed here in
		// case another WebView paused them.
		this.webView.resumeTimers();

		// load html url or html data
		if (this.adData.hasHtmlSnippet())
		{
			// load html url
			String htmlUrl = this.adData.responseJson.optString("html_url");
			// An ad with an HTML snippet loads its html_url directly; otherwise HTML built from
			// the response is loaded with an about:blank base URL.
			this.webView.loadUrl(htmlUrl);
		}
		else
		{
			// compose & load html data from ad properties
			String html = HtmlSnippetBuilder.build(this.adData);
			this.webView.loadDataWithBaseURL("about:blank", html, "text/html", "UTF-8", null);
		}

		// Opened is reported once loading has started, not when the page finishes; rendering is
		// reported later from onPageFinished.
		this.adController.notifyOpened();
		// The resizer is constructed for its effect on this activity; the instance is not kept.
		new SoftKeyboardResizer(this);
	}

	@Override
	public void onDestroy()
	{
		// adController is null when onCreate finished early for a missing dispatcher.
		if (this.adController != null)
		{
			// The "close" callback holds this screen; the dispatcher outlives it.
			this.adController.eventCallbacks.remove("close");
			if (this.adController.listener != null)
			{
				// The shared opened flag must flip from true to false for closed to be posted, so
				// closed is posted at most once per open.
				if (this.adController.opened.compareAndSet(true, false))
				{
					this.adController.handler.post(new ClosedNotifier(this.adController));
				}
			}
		}

		// webView is null when onCreate returned before creating it or after onDetachedFromWindow
		// cleared it.
		if (this.webView != null)
		{
			WebViewHelper.releaseWebView(webView);
		}

		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		WebViewHelper.resumeWebView(this.webView);

		// For a response with has_video, resuming runs a javascript: URL that plays the first
		// video element on the page, if there is one.
		if (this.adData.responseJson.optBoolean("has_video"))
		{
			this.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					String play = "javascript:" +
						"if (document.getElementsByTagName('video').length > 0) " +
						"document.getElementsByTagName('video')[0].play();";

					ControllerActivity.this.videoBridge.webView.loadUrl(play);
				}
			});
		}

		// Stores a new close callback under the same key, replacing any earlier one.
		adController.eventCallbacks.put("close", new EventCallback()
		{
			@Override
			public void onEvent(String data)
			{
				ControllerActivity.this.finish();
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		// Back first walks the WebView history; with no history it leaves only before the first
		// page finish or for an html_url ad, so a rendered composed-HTML ad ignores back.
		if (this.webView.canGoBack())
		{
			this.webView.goBack();
		}
		else if (!this.pageLoaded.get() || this.adData.hasHtmlSnippet())
		{
			super.onBackPressed();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		// A fixed orientation is re-requested when the device reports the other one, e.g.
		// orientation LANDSCAPE and a new PORTRAIT configuration call
		// setRequestedOrientation(LANDSCAPE).
		if (this.orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
		{
			try
			{
				if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT &&
					this.orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
				{
					this.setRequestedOrientation(this.orientation);
				}
				else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE &&
					this.orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
				{
					this.setRequestedOrientation(this.orientation);
				}
			}
			catch (Exception ignored)
			{

			}
		}
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Clearing the field makes onDestroy's null check skip releasing the WebView.
		this.webView.destroy();
		this.webView = null;
	}

	@Override
	public void onPause()
	{
		// The WebView is paused before the activity's own pause.
		WebViewHelper.pauseWebView(this.webView);
		super.onPause();
	}

	/**
	 * Custom views such as fullscreen video go to fullscreenHelper, and a page closing its window
	 * finishes this screen.
	 */
	public final WebChromeClient chromeClient = new WebChromeClient()
	{
		@Override
		public void onHideCustomView()
		{
			ControllerActivity.this.fullscreenHelper.hideCustomView();
			super.onHideCustomView();
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback)
		{
			ControllerActivity.this.fullscreenHelper.showCustomView(view, callback);
			super.onShowCustomView(view, callback);
		}

		@Override
		public void onCloseWindow(WebView window)
		{
			ControllerActivity.this.finish();
		}
	};

	/**
	 * Set by the first onPageFinished only, so later page finishes do not report rendering or fire
	 * impressions again.
	 */
	public AtomicBoolean pageLoaded = new AtomicBoolean(false);
	/**
	 * Set by the touch listener on a short tap and not cleared in this class, so after the first
	 * tap every non-javascript navigation is treated as a click.
	 */
	public AtomicBoolean clicked = new AtomicBoolean(false);

	/**
	 * Zero until the first page finish; while zero, the click reporting interval is sent as -1.
	 */
	public long pageLoadTime = 0;
	public long touchDownTime = 0;

	/**
	 * Coordinates in WebView pixels, written by the touch listener and read when composing click
	 * macros.
	 */
	public volatile int clickDownX = 0;
	public volatile int clickDownY = 0;
	public volatile int clickUpX = 0;
	public volatile int clickUpY = 0;

	public final WebViewClient webViewClient = new WebViewClient()
	{
		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);

			// compareAndSet lets exactly one page finish run the rest of this method.
			if (!ControllerActivity.this.pageLoaded.compareAndSet(false, true))
			{
				return;
			}
			if (ControllerActivity.this.webView != null)
			{
				WebViewHelper.injectScript(ControllerActivity.this.webView, ControllerActivity.this.adData);

				ControllerActivity.this.pageLoadTime = System.currentTimeMillis();
				if (ControllerActivity.this.adController.listener != null)
				{
					adController.handler.post(new RenderedNotifier(ControllerActivity.this.adController));
				}

				// After one second the WebView's size, on-screen rectangle and shown state fill
				// the impression macros, e.g. a 1080x1920 view at the screen origin gives
				// {xy_sdk_right} 1080 and {xy_sdk_bottom} 1920.
				webView.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						// The screen may have been torn down during the delay, which clears
						// webView.
						if (ControllerActivity.this.webView != null)
						{
							final Rect rect = new Rect();
							ControllerActivity.this.webView.getGlobalVisibleRect(rect);
							final boolean visible = ControllerActivity.this.webView.isShown();

							Map<String, String> macros = new HashMap<>();
							macros.put("{xy_sdk_width}", Integer.toString(ControllerActivity.this.webView.getWidth()));
							macros.put("{xy_sdk_height}", Integer.toString(ControllerActivity.this.webView.getHeight()));
							macros.put("{xy_sdk_left}", Integer.toString(rect.left));
							macros.put("{xy_sdk_right}", Integer.toString(rect.right));
							macros.put("{xy_sdk_top}", Integer.toString(rect.top));
							macros.put("{xy_sdk_bottom}", Integer.toString(rect.bottom));
							macros.put("{xy_sdk_visible}", Boolean.toString(visible));
							ControllerActivity.this.adData.fireTrackersWithMacros("impression_trackers", macros);

							if (ControllerActivity.this.adController.listener != null)
							{
								adController.handler.post(new ImpressionFinishedNotifier(ControllerActivity.this.adController));
							}
						}
					}
				}, 1000);
			}
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
		{
			super.onReceivedError(view, request, error);
			// Request-based errors, API 23 and later, are reported as impression errors with their
			// code and description.
			ControllerActivity.this.adController.notifyImpressionError(
				error.getErrorCode(),
				error.getDescription().toString()
			);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			super.onReceivedError(view, errorCode, description, failingUrl);

			// On API 23 and later errors are reported by the request-based overload above, so this
			// one reports only on older versions.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				return;
			}
			ControllerActivity.this.adController.notifyImpressionError(
				errorCode, description
			);
		}

		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
		{
			super.onReceivedHttpError(view, request, errorResponse);

			// HTTP error responses are reported with their status code and reason phrase, e.g. 404
			// and its phrase.
			ControllerActivity.this.adController.notifyImpressionError(
				errorResponse.getStatusCode(),
				errorResponse.getReasonPhrase()
			);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			// Any SSL error cancels the load instead of proceeding.
			handler.cancel();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// ignore javascript intents
			if (url.toLowerCase().startsWith("javascript:"))
			{
				return super.shouldOverrideUrlLoading(view, url);
			}

			// check for response data
			if (ControllerActivity.this.adData == null)
			{
				return super.shouldOverrideUrlLoading(view, url);
			}

			// Navigation counts as a click only after a recorded tap; otherwise the WebView loads
			// the URL itself.
			if (ControllerActivity.this.clicked.get())
			{
				// calculate click reporting interval
				long reportingInterval = -1L;
				// Time since the first page finish, e.g. finished at 10,000 ms and clicked at
				// 12,500 ms gives 2500.
				if (ControllerActivity.this.pageLoadTime > 0L)
				{
					reportingInterval = System.currentTimeMillis() - ControllerActivity.this.pageLoadTime;
				}

				// compose macros
				Map<String, String> macros = new HashMap<>();
				macros.put("{xy_sdk_width}", Integer.toString(ControllerActivity.this.webView.getWidth()));
				macros.put("{xy_sdk_height}", Integer.toString(ControllerActivity.this.webView.getHeight()));

				macros.put("{xy_sdk_click_down_x}", Integer.toString(ControllerActivity.this.clickDownX));
				macros.put("{xy_sdk_click_down_y}", Integer.toString(ControllerActivity.this.clickDownY));

				macros.put("{xy_sdk_click_up_x}", Integer.toString(ControllerActivity.this.clickUpX));
				macros.put("{xy_sdk_click_up_y}", Integer.toString(ControllerActivity.this.clickUpY));

				macros.put("{xy_sdk_reporting_interval}", Long.toString(reportingInterval));

				// handle landing page action
				boolean handled = WebViewHelper.handleLinkAction(
					ControllerActivity.this,
					ControllerActivity.this.adController,
					ControllerActivity.this.unitId,
					ControllerActivity.this.adData,
					url,
					false,
					macros
				);

				// A handled link fires click trackers with the same macros and notifies the
				// listener; handled or not, returning true keeps the WebView from loading the URL.
				if (handled)
				{
					ControllerActivity.this.adData.fireTrackersWithMacros("click_trackers", macros);

					if (ControllerActivity.this.adController.listener != null)
					{
						ControllerActivity.this.adController.handler.post(
							new ClickNotifier(ControllerActivity.this.adController)
						);
					}

					// end execution
					if (ControllerActivity.this.adData.getAction() != 6 &&
						ControllerActivity.this.adData.getAction() != 9)
					{
						// Action codes 6 and 9 keep the screen open after a click; any other
						// action closes it.
						ControllerActivity.this.finish();
					}

					return true;
				}
				return true;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}
	};

	/**
	 * Each dispatch call from page script is posted to the dispatcher's handler as a custom event,
	 * so listeners run on that handler's thread and not on the JavaScript bridge thread.
	 */
	public class JsBridge
	{
		@JavascriptInterface
		public void dispatch(String eventType, String eventData)
		{
			ControllerActivity.this.adController.handler.post(new CustomEventNotifier(adController, eventType, eventData));
		}
	}

	public JsBridge bridge = new JsBridge();

	/**
	 * Downloads started by the page are passed with the ad response to DownloadHelper.
	 */
	public DownloadListener downloadListener = new DownloadListener()
	{
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
		{
			Uri uri = Uri.parse(url);
			DownloadHelper.startDownload(uri, adData);
		}
	};

	public View.OnTouchListener touchListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent)
		{
			long now = System.currentTimeMillis();
			// The previous down time is read before ACTION_DOWN overwrites it; on ACTION_UP it is
			// the matching down time.
			long since = touchDownTime;

			boolean ignore = false;
			switch (motionEvent.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					touchDownTime = now;
					clickDownX = (int)motionEvent.getX();
					clickDownY = (int) motionEvent.getY();

					// prevent double clicks
					if (now - since < 300L)
					{
						// A down within 300 ms of the previous down is consumed, so the WebView
						// never sees the second tap of a double tap.
						ignore = true;
					}
					break;

				case MotionEvent.ACTION_UP:
					// An up within 200 ms of its down counts as a tap, e.g. up 150 ms after down
					// records coordinates and sets clicked, while 250 ms records nothing.
					if (now - since < 200L)
					{
						clickUpX = (int)motionEvent.getX();
						clickUpY = (int)motionEvent.getY();

						clicked.set(true);
						view.performClick();
					}
					break;
			}
			// Only the consumed double-tap down returns true; every other event also reaches the
			// WebView.
			return ignore;
		}
	};
}
