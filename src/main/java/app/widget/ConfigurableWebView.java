/*
 * Wraps a WebView so its WebSettings can be changed through methods on the view itself, each
 * forwarding one value to the settings object captured in the constructor. applyWebSettings sets a
 * full configuration in one call: it picks a cache mode from network availability, turns on
 * scripts, storage, and file and content access, and accepts third-party cookies. Setters that
 * need a newer Android level check the SDK version and do nothing below it.
 */
package app.widget;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.util.AppUtils;

public class ConfigurableWebView extends WebView {
    /**
     * Captured once in the constructor, and every setter writes through this reference.
     */
    public WebSettings settings ;

    public ConfigurableWebView(Context context) {
        super(context);
        settings = this.getSettings();
    }

    public void applyWebSettings(){
        // With a network, pages load normally. Offline, cached copies are used whenever present,
        // even if stale, and the network is tried only when nothing is cached.
        if (AppUtils.isNetworkAvailable(this.getContext())) {
            this.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            this.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        this.setJavaScriptEnabled(true);
        this.setJavaScriptCanOpenWindowsAutomatically(true);
        this.setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.setAllowFileAccess(true);
        this.setDomStorageEnabled(true);
        this.setDatabaseEnabled(true);
        // Points the app cache at the private "cache" directory that getDir returns from the
        // application context.
        this.setAppCachePath(getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        this.setAppCacheEnabled(false);
        this.setEnableSmoothTransition(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes, a cap of 8 MiB.
        this.setAppCacheMaxSize(8 * 1024 * 1024);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        this.setPluginState(WebSettings.PluginState.ON);

        this.setAllowContentAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookie acceptance is set per WebView and only from Lollipop on, so older
            // devices keep the platform default.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }

    }

	private void setAllowContentAccess(boolean allow) {
	   settings.setAllowContentAccess(allow);
	}

	private void setPluginState(WebSettings.PluginState state) {
	    settings.setPluginState(state);
	}

	public void setEnableSmoothTransition(boolean enable) {
		// Below KitKat the call is skipped, so the value is ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		    settings.setEnableSmoothTransition(enable);
		}
	}

	public void setAppCacheMaxSize(long size) {
	    settings.setAppCacheMaxSize(size);
	}

	public void setAppCachePath(String path) {
	    settings.setAppCachePath(path);
	}

	public void setAllowFileAccess(boolean allow) {
	    settings.setAllowFileAccess(allow);
	}

	public void setAppCacheEnabled(boolean enabled) {
	    settings.setAppCacheEnabled(enabled);
	}

	public void setDatabaseEnabled(boolean enabled) {
	    settings.setDatabaseEnabled(enabled);
	}

	public void setDomStorageEnabled(boolean enabled) {
	    settings.setDomStorageEnabled(enabled);
	}

	public void setCacheMode(int mode) {
	    settings.setCacheMode(mode);
	}

    public void setTextSize(WebSettings.TextSize size) {
        settings.setTextSize(size);
    }

    public void setTextZoom(int size) {
        // Below Jelly Bean this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setTextZoom(size);
        }
    }

    public void setRenderPriority(WebSettings.RenderPriority priority) {
        settings.setRenderPriority(priority);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean open) {
        settings.setJavaScriptCanOpenWindowsAutomatically(open);
    }

    public void setJavaScriptEnabled(boolean enabled){
        // Any exception from enabling JavaScript is printed and swallowed, so applyWebSettings
        // goes on to the remaining settings.
        try {
            settings.setJavaScriptEnabled(enabled);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
