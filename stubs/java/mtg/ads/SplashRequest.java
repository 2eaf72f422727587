package mtg.ads;

import android.view.View;
import android.view.ViewGroup;

import com.mintegral.msdk.MIntegralSDK;

import mtg.splash.SplashLoadCallback;
import standin.StandIn;

/**
 * Stand-in for Mintegral's (renamed) splash request: splashView.load answers on the main looper
 * with the placeholder in container and a 5 s countdown that ends in onClose, or
 * loadCallback.callback.onLoadFail when the unit id is blank.
 */
public class SplashRequest {

    public final String unitId;
    public final SplashView splashView;

    public SplashRequest(String placementId, String unitId, boolean canSkip, int timeout) {
        this.unitId = unitId;
        this.splashView = new SplashView(this);
        this.splashView.timeout = timeout;
    }

    public static class SplashView {
        public final SplashRequest config;
        public int timeout;
        public SplashLoadCallback loadCallback;
        public CountdownListener callback;
        public ViewGroup container;
        /** The SDK's own splash layout; the stand-in has none, so this stays null. */
        public SplashContainer splashContainer;

        public SplashView(SplashRequest config) {
            this.config = config;
        }

        public void load(String token, int timeout) {
            StandIn.answer(new Runnable() {
                @Override
                public void run() {
                    if (StandIn.blank(config.unitId)) {
                        loadCallback.callback.onLoadFail("unit id is blank", 1);
                        return;
                    }
                    final View ad = StandIn.adView(container.getContext(), MIntegralSDK.AD_COLOUR, new Runnable() {
                        @Override
                        public void run() {
                            callback.onClick();
                        }
                    });
                    container.addView(ad);
                    callback.onShow();
                    StandIn.MAIN.post(new Runnable() {
                        long left = 5000;

                        @Override
                        public void run() {
                            if (left == 0) {
                                container.removeView(ad);
                                callback.onClose();
                                return;
                            }
                            callback.onTick(left);
                            left -= 1000;
                            StandIn.MAIN.postDelayed(this, 1000);
                        }
                    });
                }
            });
        }
    }

    public static class SplashContainer {
        public ViewGroup devContainer;

        public void setDevContainer(ViewGroup devContainer) {
            this.devContainer = devContainer;
        }
    }
}
