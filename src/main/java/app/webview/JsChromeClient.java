/*
 * Hooks WebView chrome events into the shared WebViewController: file chooser requests from the
 * page go to its picker, and the default video poster becomes a blank bitmap.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class JsChromeClient extends WebChromeClient {

    public final WebViewController controller;

    public JsChromeClient(WebViewController controller) {
        this.controller = controller;
    }

    /**
     * 视频默认海报，返回 1x1 的空白图
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    /**
     * 打开文件
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Stored before the picker launches because the result arrives later in
        // controller.onActivityResult, which answers this callback once and clears it; returning
        // true commits to giving that answer.
        controller.filePathCallback = filePathCallback;
        controller.openImageChooser();
        return true;
    }

}
