/*
 * Callbacks for a web ad's video: load, playback progress, volume, play, pause, break and error.
 */
package ad.cache;

/**
 * Events of the video in a web ad, for the unit's entry in AdCache.loadedAds.
 */
public interface VideoListener {
    void onVideoLoad(VideoJsBridge.VideoMetadata videoMetadata);

    void onVideoTimeUpdate(double seconds, double duration);

    void onVideoVolumeChange(double volume, boolean mute);

    void onVideoPlay();

    void onVideoPause();

    void onVideoBreak();

    void onVideoError();
}
