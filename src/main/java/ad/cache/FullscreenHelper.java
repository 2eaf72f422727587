package ad.cache;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class FullscreenHelper {
    public static final ViewGroup.LayoutParams FULLSCREEN_PARAMS = new ViewGroup.LayoutParams(-1, -1);
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public WebView webView;
    public Runnable hideSystemUiRunnable;

    public static class HideSystemUiRunnable implements Runnable {
        public final ViewGroup group;

        public HideSystemUiRunnable(ViewGroup viewGroup) {
            this.group = viewGroup;
        }

        public void run() {
            this.group.setSystemUiVisibility(5639);
        }
    }

    public static class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
        public final ViewGroup group;
        public final Runnable runnable;

        public SystemUiVisibilityListener(ViewGroup viewGroup, Runnable runnable) {
            this.group = viewGroup;
            this.runnable = runnable;
        }

        public void onSystemUiVisibilityChange(int i) {
            // system bars came back: hide them again shortly
            if ((i & 1) == 0) {
                this.group.setSystemUiVisibility(0);
                this.group.postDelayed(this.runnable, 1000);
            }
        }
    }

    public FullscreenHelper(WebView webView) {
        this.webView = webView;
    }

    public final void setFullscreenUi(ViewGroup viewGroup, boolean z) {
        if (z) {
            hideSystemUiRunnable = new HideSystemUiRunnable(viewGroup);
            hideSystemUiRunnable.run();
            viewGroup.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(viewGroup, hideSystemUiRunnable));
            return;
        }
        viewGroup.setOnSystemUiVisibilityChangeListener((View.OnSystemUiVisibilityChangeListener) null);
        viewGroup.removeCallbacks(hideSystemUiRunnable);
        viewGroup.setSystemUiVisibility(0);
    }

    public void hideCustomView() {
        if (this.customView != null) {
            ViewGroup viewGroup = (ViewGroup) this.webView.getRootView();
            if (viewGroup != null) {
                viewGroup.removeView(this.customView);
                this.webView.setVisibility(View.VISIBLE);
                setFullscreenUi(viewGroup, false);
                this.customView = null;
                this.customViewCallback.onCustomViewHidden();
            }
        }
    }

    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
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
            this.webView.setVisibility(View.INVISIBLE);
            this.customViewCallback = callback;
        }
    }
}
