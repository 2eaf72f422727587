package ads.splash;

import sdk.ads.mediation.splash.model.AdEventHandler;

public class SplashAdapterJ implements AdEventHandler {
}
