package ads.splash;

import sdk.ads.mediation.splash.model.AdLoadCallback;

public class SplashAdapterD implements AdLoadCallback<Object> {
}
