package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/**
 * Stand-in for Pangle's TTAdNative: each load answers later on the main looper with its ads, or
 * with onError when the slot's code id is blank.
 */
public class TTAdNative {

    static final int BLANK_CODE = 1;
    static final String BLANK_MESSAGE = "code id is blank";

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    /**
     * In this stub nothing is fetched: any non-blank code id yields adCount placeholder ads and
     * only a blank one fails, whereas the real SDK requests ads over the network and can fail for
     * other reasons.
     */
    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener) {
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                if (StandIn.blank(slot.codeId)) {
                    listener.onError(BLANK_CODE, BLANK_MESSAGE);
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.adCount; i++) {
                    ads.add(new TTNativeExpressAd(context, slot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    /** The ad answers at once, so the timeout never runs out here. */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                if (StandIn.blank(slot.codeId)) listener.onError(BLANK_CODE, BLANK_MESSAGE);
                else listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    /**
     * Here the ad is reported cached right after it loads, with no video download in between.
     */
    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                if (StandIn.blank(slot.codeId)) {
                    listener.onError(BLANK_CODE, BLANK_MESSAGE);
                    return;
                }
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                if (StandIn.blank(slot.codeId)) {
                    listener.onError(BLANK_CODE, BLANK_MESSAGE);
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            }
        });
    }
}
