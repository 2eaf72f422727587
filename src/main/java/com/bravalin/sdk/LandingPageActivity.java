/*
 * Shows the URL from the launching intent's data in a full-screen WebView, with a hidden action
 * bar and a menu for back, forward, refresh and close. allowExternalNavigation returns false, so
 * http, https and javascript URLs load in the WebView and any other scheme goes to the system as
 * an ACTION_VIEW intent. Downloads go to DownloadHelper together with the ad response parsed from
 * the data extra.
 */
package com.bravalin.sdk;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ad.cache.FlagHolder;
import ad.cache.FullscreenHelper;
import ad.cache.LayoutIds;
import ad.cache.Logger;
import ad.cache.ResourceIds;
import ad.cache.SoftKeyboardResizer;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

public class LandingPageActivity extends Activity
{
	public String url = null;
	public final FlagHolder helper = new FlagHolder();
	public WebView webView;
	public AdResponse adData;
	public FullscreenHelper fullscreenHelper;

	/**
	 * Returning false keeps web URLs inside this WebView; with true, shouldOverrideUrlLoading
	 * would send every URL, web ones included, through the external intent path.
	 */
	public static boolean allowExternalNavigation()
	{
		return false;
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			// Any exception from the orientation request is swallowed so the screen still opens.
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		catch (Exception ignored)
		{

		}

		// request ActionBar overlay
		this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

		// configure activity layout
		super.onCreate(savedInstanceState);

		View decorView = this.getWindow().getDecorView();
		decorView.setSystemUiVisibility(
			View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
				View.SYSTEM_UI_FLAG_FULLSCREEN
		);

		this.getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN
		);

		// resize layout for the soft keyboard
		this.getWindow().setSoftInputMode(
			WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
		);

		// On Lollipop and later the status and navigation bars are coloured transparent so the
		// page shows through them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// translucent navigation bar
			this.getWindow().setNavigationBarColor(Color.TRANSPARENT);

			// translucent status bar
			this.getWindow().setStatusBarColor(Color.TRANSPARENT);
		}

		ViewGroup contentView = this.getWindow().findViewById(
			Window.ID_ANDROID_CONTENT);

		Intent intent = this.getIntent();
		try
		{
			// A parse failure only logs, leaving adData null; the page still loads, and downloads
			// then pass null to DownloadHelper.
			this.adData = new AdResponse(intent.getStringExtra("data"));
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
		}

		// The intent's data URI is the page to load; it is converted with toString for loadUrl.
		Uri data = intent.getData();

		this.webView = new WebView(this);
		contentView.addView(this.webView, new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT
		));

		this.fullscreenHelper = new FullscreenHelper(this.webView);

		WebViewHelper.applyWebViewLayout(this.webView);
		WebSettings webSettings = this.webView.getSettings();
		WebViewHelper.applyWebSettings(webSettings);

		this.webView.setWebChromeClient(this.chromeClient);
		this.webView.setWebViewClient(this.webViewClient);

		this.webView.setDownloadListener(this.downloadListener);

		// WebView timers are process-wide, so they are resumed in case another WebView paused
		// them.
		this.webView.resumeTimers();
		this.webView.loadUrl(data.toString());

		// The action bar is stripped of title, logo and home, given its own background, and then
		// hidden.
		ActionBar actionBar = this.getActionBar();
		if (actionBar != null)
		{
			actionBar.setTitle("");
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#c0000000")));
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowCustomEnabled(false);
			actionBar.hide();
		}

		new SoftKeyboardResizer(this);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater menuInflater = this.getMenuInflater();
		// The menu from LayoutIds.menu supplies the back, forward, refresh and close items handled
		// in onOptionsItemSelected.
		menuInflater.inflate(LayoutIds.menu, menu);
		return true;
	}

	@Override
	public void onDestroy()
	{
		if (this.webView != null)
		{
			WebViewHelper.releaseWebView(this.webView);
		}
		super.onDestroy();
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		this.webView.destroy();
		this.webView = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Back and forward act only when the WebView has history in that direction; refresh
		// reloads and close finishes the screen.
		if (item.getItemId() == ResourceIds.action_back)
		{
			if (this.webView.canGoBack())
			{
				this.webView.goBack();
			}
		}
		else if (item.getItemId() == ResourceIds.action_forward)
		{
			if (this.webView.canGoForward())
			{
				this.webView.goForward();
			}
		}
		else if (item.getItemId() == ResourceIds.action_refresh)
		{
			this.webView.reload();
		}
		else if (item.getItemId() == ResourceIds.action_close)
		{
			this.finish();
		}
		// Returning true marks every item as handled, including ones that matched no branch.
		return true;
	}

	@Override
	public void onPause()
	{
		WebViewHelper.pauseWebView(this.webView);
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Back and forward are enabled from the WebView history; onPageFinished invalidates the
		// menu so this runs again after each load.
		MenuItem back = menu.findItem(ResourceIds.action_back);
		back.setEnabled(this.webView.canGoBack());

		MenuItem forward = menu.findItem(ResourceIds.action_forward);
		forward.setEnabled(this.webView.canGoForward());

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		WebViewHelper.resumeWebView(this.webView);
	}

	@Override
	public void onBackPressed()
	{
		// Back walks the WebView history first and leaves the screen only when there is none.
		if (this.webView.canGoBack())
		{
			this.webView.goBack();
		}
		else
		{
			super.onBackPressed();
		}
	}

	public final WebChromeClient chromeClient = new WebChromeClient()
	{
		@Override
		public void onHideCustomView()
		{
			LandingPageActivity.this.fullscreenHelper.hideCustomView();
			super.onHideCustomView();
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback)
		{
			LandingPageActivity.this.fullscreenHelper.showCustomView(view, callback);
			super.onShowCustomView(view, callback);
		}

		@Override
		public void onCloseWindow(WebView window)
		{
			LandingPageActivity.this.finish();
		}
	};

	public AtomicBoolean pageFinished = new AtomicBoolean(false);

	public final WebViewClient webViewClient = new WebViewClient()
	{
		@Override
		public void onPageFinished(WebView webView, String urlPage)
		{
			super.onPageFinished(webView, urlPage);
			// Invalidating the menu refreshes the back and forward enabled states for the new
			// history.
			LandingPageActivity.this.invalidateOptionsMenu();

			// True from a page's finish until the next page starts.
			LandingPageActivity.this.pageFinished.compareAndSet(false, true);
		}

		@Override
		public void onPageStarted(WebView webView, String urlPage, Bitmap favicon)
		{
			super.onPageStarted(webView, urlPage, favicon);
			LandingPageActivity.this.pageFinished.set(false);
		}

		@Override
		public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError)
		{
			// Any SSL error cancels the load instead of proceeding.
			sslErrorHandler.cancel();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// For example an https link returns the default result and loads in place, while a
			// tel: link skips this check and goes to the intent below.
			if (!allowExternalNavigation())
			{
				// ignore http intents
				if (url.toLowerCase().startsWith("http://") || 
					url.toLowerCase().startsWith("https://") || 
					url.toLowerCase().startsWith("javascript:"))
				{
					return super.shouldOverrideUrlLoading(view, url);
				}
			}

			try
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setData(Uri.parse(url));

				// If no activity takes the URL, startActivity throws and a warning is logged; true
				// is returned either way, so the WebView never loads a non-web URL itself.
				LandingPageActivity.this.startActivity(intent);

				// close activity if the web view has no hit test result
				if (LandingPageActivity.this.webView.getHitTestResult() == null)
				{
					LandingPageActivity.this.finish();
				}
			}
			catch (Exception ex)
			{
				Logger.logWarning("LandingPageActivity.shouldOverrideUrlLoading", ex);
			}
			return true;
		}
	};

	public DownloadListener downloadListener = new DownloadListener()
	{
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
		{
			Uri uri = Uri.parse(url);
			// Downloads go to DownloadHelper with this screen's ad response.
			DownloadHelper.startDownload(uri, LandingPageActivity.this.adData);
		}
	};
}
