/*
 * Shows a fullscreen custom view, given with a WebChromeClient.CustomViewCallback, on top of the
 * WebView's root view and switches the window to immersive mode. showCustomView adds the view,
 * hides the WebView and starts hiding the system UI. hideCustomView undoes those steps and reports
 * back through the saved callback. While fullscreen, a listener hides the system bars again one
 * second after they reappear.
 */
package ad.cache;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class FullscreenHelper {
    public static final ViewGroup.LayoutParams FULLSCREEN_PARAMS = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Non-null exactly while a custom view is shown; both show and hide check it.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public WebView webView;
    /**
     * Kept so that leaving fullscreen can cancel a re-hide still pending on the view group.
     */
    public Runnable hideSystemUiRunnable;

    public static class HideSystemUiRunnable implements Runnable {
        public final ViewGroup group;

        public HideSystemUiRunnable(ViewGroup viewGroup) {
            this.group = viewGroup;
        }

        public void run() {
            this.group.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
        public final ViewGroup group;
        public final Runnable runnable;

        public SystemUiVisibilityListener(ViewGroup viewGroup, Runnable runnable) {
            this.group = viewGroup;
            this.runnable = runnable;
        }

        public void onSystemUiVisibilityChange(int visibility) {
            // system bars came back: hide them again shortly
            if ((visibility & View.SYSTEM_UI_FLAG_LOW_PROFILE) == 0) {
                // LOW_PROFILE is one of the flags HideSystemUiRunnable sets, so a cleared bit
                // means the hidden state was lost. The reset to VISIBLE followed by the 1000 ms
                // post gives a one-second pause before hiding again.
                this.group.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                this.group.postDelayed(this.runnable, 1000);
            }
        }
    }

    public FullscreenHelper(WebView webView) {
        this.webView = webView;
    }

    /**
     * true hides the bars now and installs the listener that keeps them hidden. false removes the
     * listener and any pending re-hide, then shows the bars.
     */
    public final void setFullscreenUi(ViewGroup viewGroup, boolean fullscreen) {
        if (fullscreen) {
            hideSystemUiRunnable = new HideSystemUiRunnable(viewGroup);
            hideSystemUiRunnable.run();
            viewGroup.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(viewGroup, hideSystemUiRunnable));
            return;
        }
        viewGroup.setOnSystemUiVisibilityChangeListener(null);
        // Without this, a re-hide posted within the last second would hide the bars again after
        // fullscreen has ended.
        viewGroup.removeCallbacks(hideSystemUiRunnable);
        viewGroup.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public void hideCustomView() {
        if (this.customView != null) {
            ViewGroup viewGroup = (ViewGroup) this.webView.getRootView();
            if (viewGroup != null) {
                viewGroup.removeView(this.customView);
                this.webView.setVisibility(View.VISIBLE);
                setFullscreenUi(viewGroup, false);
                // The field is cleared before the callback, so a showCustomView call made from
                // inside onCustomViewHidden is accepted.
                this.customView = null;
                this.customViewCallback.onCustomViewHidden();
            }
        }
    }

    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one custom view at a time: a second one is refused at once by reporting it as
        // hidden.
        if (this.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        ViewGroup viewGroup = (ViewGroup) this.webView.getRootView();
        if (viewGroup != null) {
            viewGroup.addView(view, FULLSCREEN_PARAMS);
            this.customView = view;
            view.setBackgroundColor(Color.BLACK);
            setFullscreenUi(viewGroup, true);
            // INVISIBLE rather than GONE keeps the WebView's size and place in the layout while it
            // is covered.
            this.webView.setVisibility(View.INVISIBLE);
            this.customViewCallback = callback;
        }
    }
}
