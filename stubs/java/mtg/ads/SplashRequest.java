package mtg.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mintegral.msdk.base.entity.CampaignEx;

import ads.setting.UnitSettings;
import ads.splash.bridge.SplashJsBridge;
import ads.splash.controller.SplashShowListener;
import ads.splash.loader.SplashAdLoader;
import ads.splash.view.SplashWebView;
import mtg.splash.SplashLoadCallback;
import standin.StandIn;

/**
 * Stand-in for Mintegral's (renamed) splash request: splashView.load hands on to the SDK's loader
 * (ads.splash.loader.SplashAdLoader) with a new splash container, a timeout of timeout seconds and
 * request type 2 (show once loaded); the loader reports to loadCallback and shows the campaign
 * through splashView.show.
 */
public class SplashRequest {

    public final String placementId;
    public final String unitId;
    public final SplashView splashView;

    public SplashRequest(String placementId, String unitId, boolean canSkip, int timeout) {
        this.placementId = placementId;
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
        /** The SDK's own splash layout; null until load makes one. */
        public SplashContainer splashContainer;
        /** Cleared once the view has reported a load, so it reports one. */
        public boolean pendingLoad = true;
        public UnitSettings unitSetting;
        public SplashShowListener showListener;
        /** The layout show puts the splash in, inside container. */
        public View adLayout;

        public SplashView(SplashRequest config) {
            this.config = config;
        }

        public void load(String token, int timeout) {
            splashContainer = new SplashContainer(container.getContext());
            SplashAdLoader loader = new SplashAdLoader(config.placementId, config.unitId, timeout * 1000L);
            loader.splashCallback = loadCallback;
            loader.splashContainer = splashContainer;
            splashContainer.loader = loader;
            loader.startTimeout(timeout * 1000L);
            loader.loadSplashAd(container.getContext(), token, 2);
        }

        /**
         * Shows a loaded campaign: the splash container in adLayout in container; a tap is a
         * click, and after showListener's countdown it closes. The other two arguments don't
         * change what the stand-in shows.
         */
        public void show(CampaignEx campaign, int index, boolean now) {
            splashContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showListener.onClick();
                }
            });
            ((ViewGroup) adLayout).addView(splashContainer);
            container.addView(adLayout);
            showListener.onShow();
            StandIn.MAIN.post(new Runnable() {
                long left = showListener.countdown * 1000L;

                @Override
                public void run() {
                    if (left <= 0) {
                        container.removeView(adLayout);
                        showListener.onDismiss();
                        return;
                    }
                    showListener.onTick(left);
                    left -= 1000;
                    StandIn.MAIN.postDelayed(this, 1000);
                }
            });
        }
    }

    public static class SplashContainer extends FrameLayout {
        public ViewGroup devContainer;
        /** The loader that fills this container; its bridge's ready call goes to it. */
        public SplashAdLoader loader;
        public final SplashWebView splashWebview;
        public SplashJsBridge jsBridge;
        public boolean h5Ready;
        public boolean videoReady;

        public SplashContainer(Context context) {
            super(context);
            splashWebview = new SplashWebView(context);
            addView(splashWebview);
        }

        public void setDevContainer(ViewGroup devContainer) {
            this.devContainer = devContainer;
        }

        public SplashWebView getSplashWebview() {
            return splashWebview;
        }

        public void setSplashJSBridgeImpl(SplashJsBridge bridge) {
            jsBridge = bridge;
            bridge.container = this;
            splashWebview.addJavascriptInterface(bridge, "splashBridge");
        }

        public boolean isH5Ready() {
            return h5Ready;
        }

        public void setH5Ready(boolean ready) {
            h5Ready = ready;
        }

        public boolean isVideoReady() {
            return videoReady;
        }

        public void setVideoReady(boolean ready) {
            videoReady = ready;
        }

        /** Forgets the readiness of an earlier campaign's parts. */
        public void resetState() {
            h5Ready = false;
            videoReady = false;
        }
    }
}
