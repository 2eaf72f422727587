package ads.splash;

import sdk.ads.mediation.splash.model.AdLoadCallback;

public class SplashAdapterF implements AdLoadCallback<Object> {
}
