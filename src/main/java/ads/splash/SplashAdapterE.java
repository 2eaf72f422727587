package ads.splash;

import sdk.ads.mediation.splash.model.AdLoadCallback;

public class SplashAdapterE implements AdLoadCallback<Object> {
}
