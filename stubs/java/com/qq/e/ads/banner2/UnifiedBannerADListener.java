package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

/** Stand-in for Tencent GDT's UnifiedBannerADListener: the events of one banner view. */
public interface UnifiedBannerADListener {

    void onNoAD(AdError adError);

    void onADReceive();

    void onADExposure();

    void onADClicked();
}
