package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import standin.StandIn;

/**
 * Stand-in for Tencent GDT's UnifiedBannerView: a view the host adds to its layout; loadAD fills
 * it with the placeholder of the slot.
 */
public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private final UnifiedBannerADListener listener;

    /**
     * The appId is ignored in this stub, while GDT's constructor of this form uses it for the ad
     * request.
     */
    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        // This stub shows a local placeholder and reports exposure at once, unlike GDT, which
        // requests the ad over the network and reports exposure when it is seen.
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                if (StandIn.blank(posId)) {
                    listener.onNoAD(new AdError(4001, "blank posId"));
                    return;
                }
                removeAllViews();
                addView(StandIn.adView(getContext(), GDTADManager.COLOR, new Runnable() {
                    @Override
                    public void run() {
                        listener.onADClicked();
                    }
                }), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                listener.onADReceive();
                listener.onADExposure();
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
