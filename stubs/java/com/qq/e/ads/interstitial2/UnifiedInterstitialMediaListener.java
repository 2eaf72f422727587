package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/** Stand-in for Tencent GDT's UnifiedInterstitialMediaListener: the video events of an interstitial. */
public interface UnifiedInterstitialMediaListener {

    void onVideoComplete();

    void onVideoError(AdError adError);

    void onVideoInit();

    void onVideoLoading();

    void onVideoPause();

    void onVideoReady(long duration);

    void onVideoStart();

    void onVideoPageClose();

    void onVideoPageOpen();
}
