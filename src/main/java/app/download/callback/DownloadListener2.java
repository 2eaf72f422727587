package app.download.callback;

/**
 * An ad's download listener, called on the main thread.
 */
public interface DownloadListener2 {

    /** The download started, at this percent. */
    void onStateChanged(int percent);

    void onProgressChanged(int percent);

    void onDownloadFinished();

    /** Not downloading: never started, paused, cancelled or failed. */
    void onIdle();

    void onInstalled();
}
