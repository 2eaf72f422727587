package ads.download.listener;

/**
 * Stand-in for Mintegral's (renamed) video cache listener, told on the download thread.
 */
public interface VideoPlayListener {

    void onVideoReady(String path);

    void onVideoFailed(String error, String path);
}
