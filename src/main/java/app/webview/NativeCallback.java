package app.webview;

/**
 * 原生 Android 回调
 */
public interface NativeCallback {

}
