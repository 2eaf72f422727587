package ads.splash;

import sdk.ads.mediation.splash.model.AdLoadCallback;

public class SplashAdapterC implements AdLoadCallback<Object> {
}
