/*
 * Builds its view in code: a full-screen WebView, a banner container, a centered spinner with
 * progress text, and an optional close button. For a non-H5 config, downloadHall fetches updateUrl
 * on a background thread, unpacks it with zip4j into gamePath and posts loadPage back to the main
 * thread. An H5 config loads its url directly. The bridge shares the WebView, the container and
 * this fragment. Music is paused and resumed with the fragment, and the bridge is released in
 * onDestroy.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaowanzi.gamelibrary.common.MediaHelper;

import net.lingala.zip4j.core.ZipFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.ads.HallJsBridge;
import app.hall.activity.HallActivity;
import app.hall.config.GameLaunchConfig;
import app.util2.AppUtils;

/**
 * The hall or a game of the HallActivity's config: its zip is fetched and unpacked to gamePath
 * (once, or again on updateHall), then its index.html runs in a WebView whose page talks to
 * HallJsBridge under the name "HappyGame". container holds the banner.
 */
public class HallView extends LoadingFragment {

    public FrameLayout container;
    public WebView webView;
    public TextView progressText;
    public View loadingView;
    public HallJsBridge bridge;
    public ScreenCapture screenCapture = new ScreenCapture();
    public GameLaunchConfig config;
    public String gamePath;
    public String updateUrl;
    public int hallVersion;
    public boolean updating;
    /** 1 while the files download, 0 once the page is loaded from them. */
    public int loadState;
    public boolean musicPlaying;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Context context = getActivity();
        // The cast means this fragment works only inside HallActivity, whose onCreate sets config
        // before the view is built.
        config = ((HallActivity) context).config;
        RelativeLayout root = new RelativeLayout(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        root.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container = new FrameLayout(context);
        // Added after the WebView, so the banner container draws on top of it at the top of the
        // screen.
        root.addView(container, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingView = new ProgressBar(context);
        progressText = new TextView(context);
        progressText.setVisibility(View.GONE);
        // Both are centered on the same point; in this class progressText is made visible only by
        // a failed download.
        for (View v : new View[]{loadingView, progressText}) {
            RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            center.addRule(RelativeLayout.CENTER_IN_PARENT);
            root.addView(v, center);
        }
        if (config.showCloseBtn) {
            TextView close = new TextView(context);
            close.setText("X");
            close.setOnClickListener(new CloseClickListener(this));
            root.addView(close, AppUtils.dpToPx(46), AppUtils.dpToPx(46));
        }
        bridge = new HallJsBridge(context, webView, container, this);
        webView.addJavascriptInterface(bridge, "HappyGame");
        // Each gameKey gets its own folder under the app's files; for example, gameKey "abc"
        // unpacks to files/hall/abc and its zip downloads as files/hall/abc.zip.
        gamePath = new File(context.getFilesDir(), "hall/" + config.gameKey).getPath();
        if (config.hGame == 1) {
            // H5 games skip the download and the loading view, so updateUrl stays unset for them.
            webView.loadUrl(config.url);
        } else {
            updateUrl = config.url;
            if (config.showLoading) {
                showLoading(false, "");
            }
            downloadHall(false);
        }
        return root;
    }

    /**
     * Loads the page from gamePath, fetching updateUrl first if update is set or the files are
     * missing. A finished update is stored as hall_version.
     */
    public void downloadHall(final boolean update) {
        // Only index.html is checked, so the first run downloads and later runs load at once
        // unless update is set.
        if (!update && new File(gamePath, "index.html").exists()) {
            loadPage();
            return;
        }
        loadState = 1;
        // Bound to the main looper so that both result paths below touch views on the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File zip = new File(gamePath + ".zip");
                    save(updateUrl, zip, progressText);
                    new ZipFile(zip.getPath()).extractAll(gamePath);
                } catch (Exception e) {
                    // A network, file or zip failure all end here; loadState stays 1 and updating
                    // is not cleared, so the failure text remains until another download.
                    AppUtils.logIfDebug("hall", e.toString());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            progressText.setVisibility(View.VISIBLE);
                            progressText.setText("加载失败");
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // hallVersion is whatever was set before downloadHall(true); it is stored
                        // only after a successful update.
                        if (update) {
                            webView.getContext().getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE).edit().putInt("hall_version", hallVersion).apply();
                        }
                        loadPage();
                    }
                });
            }
        }).start();
    }

    private void loadPage() {
        loadState = 0;
        updating = false;
        progressText.setVisibility(View.GONE);
        dismissLoading();
        webView.loadUrl(Uri.fromFile(new File(gamePath, "index.html")).toString());
    }

    /** Fetches url into file, showing the percentage in progress if given. */
    public static void save(String url, File file, final TextView progress) throws IOException {
        java.net.URLConnection connection = new URL(url).openConnection();
        // getContentLength gives -1 when the server sends no length, and the progress text is then
        // never updated.
        long total = connection.getContentLength();
        // Bytes go to a .part file that is renamed only after the whole stream is read, so a
        // broken download leaves nothing under the final name.
        File part = new File(file.getPath() + ".part");
        part.getParentFile().mkdirs();
        InputStream in = connection.getInputStream();
        OutputStream out = new FileOutputStream(part);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                if (progress != null && total > 0) {
                    // Multiplying before dividing keeps integer math from dropping the value; for
                    // 3000 of 12000 bytes, 3000 * 100 / 12000 gives "25%".
                    final String percent = done * 100 / total + "%";
                    // Posted to the view because this runs on the download thread; each buffer
                    // read posts one update.
                    progress.post(new Runnable() {
                        @Override
                        public void run() {
                            progress.setText(percent);
                        }
                    });
                }
            }
        } finally {
            in.close();
            out.close();
        }
        // renameTo reports failure by returning false, so that result is turned into an
        // IOException, which downloadHall then shows as a failed load.
        if (!part.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
    }

    public void hideWaiting() {
        loadingView.setVisibility(View.GONE);
    }

    /** Music that plays pauses while the hall is in the background. */
    public void setMusicPlaying(boolean playing) {
        musicPlaying = playing;
    }

    @Override
    public void onPause() {
        super.onPause();
        // mediaHelper may be null, so both lifecycle methods check it before touching the player.
        MediaHelper helper = bridge.audioManager.mediaHelper;
        if (musicPlaying && helper != null) {
            helper.player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaHelper helper = bridge.audioManager.mediaHelper;
        if (musicPlaying && helper != null) {
            helper.player.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bridge.release();
    }

    /** Saves a picture of the hall to the gallery. */
    public class ScreenCapture {
        public void capture() {
            // Posted through the WebView so the drawing runs on the UI thread, whichever thread
            // calls capture.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    View root = getView();
                    // The bitmap matches the root's current size; a root not yet laid out has
                    // width 0, and createBitmap throws for that.
                    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                    root.draw(new Canvas(bitmap));
                    MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "hall", "");
                }
            });
        }
    }
}
