/*
 * Hands out a fresh SplashLoader on every newRequest call rather than reusing one.
 */
package ads.splash;

import sdk.ads.mediation.splash.model.AdItem;
import sdk.ads.mediation.splash.model.SplashAdapter;

public class OwnNetworkSplashAdapter implements SplashAdapter {

    @Override
    public AdItem newRequest() {
        return new SplashLoader();
    }
}
