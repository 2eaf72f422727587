/*
 * Receives video playback events for the reward interstitial and writes each one to the log. The
 * caller hears of shows and rewards through XinyiInterstitialListener instead.
 */
package ad.adapter;

import android.util.Log;

import ad.mediation.AdEventListener;
import ad.cache.VideoJsBridge;
import ad.cache.VideoListener;

public class XinyiVideoListener implements VideoListener {
    public final AdEventListener callback;
    public final boolean rewardEnabled;
    public final String adId;

    public XinyiVideoListener(AdEventListener callback, boolean rewardEnabled, String adId) {
        this.callback = callback;
        this.rewardEnabled = rewardEnabled;
        this.adId = adId;
    }

    @Override
    public void onVideoTimeUpdate(double seconds, double duration) {
        // Only the event name is logged; the seconds and duration values are not.
        Log.e("aaaaaa", "---onVideoTimeUpdate");
    }

    @Override
    public void onVideoVolumeChange(double volume, boolean mute) {
        Log.e("aaaaaa", "---onVideoVolumeChange");
    }

    @Override
    public void onVideoLoad(VideoJsBridge.VideoMetadata videoMetadata) {
        // The video metadata is not read; only the event name is logged.
        Log.e("aaaaaa", "---onVideoLoad");
    }

    @Override
    public void onVideoError() {
        Log.e("aaaaaa", "---onVideoError");
    }

    @Override
    public void onVideoBreak() {
        Log.e("aaaaaa", "---onVideoBreak");
    }

    @Override
    public void onVideoPause() {
        Log.e("aaaaaa", "---onVideoPause");
    }

    @Override
    public void onVideoPlay() {
        Log.e("aaaaaa", "---onVideoPlay");
    }
}
