/*
 * Posted when a splash fails to show. Holds the splash callback and the error text.
 */
package ad.adapter;

import ad.util.TextBuilder;

//显示开屏错误
public class SplashShowErrorTask implements Runnable {
    public final OpenSetAdManager.SplashCallback callback;
    public final String message;

    public SplashShowErrorTask(OpenSetAdManager.SplashCallback cb, String msg) {
        this.callback = cb;
        this.message = msg;
    }

    @Override
    public void run() {
        // Logs the message, then reports failure through adCallback rather than the OSET listener.
        TextBuilder.log(TextBuilder.of("code:I"), message, "showSplashError");
        // No beacon is sent. The tag passed to TextBuilder.log matches the one the other adapters
        // use for splash errors.
        callback.adCallback.onLoadFailed();
    }
}
