package ads.splash.request;

import android.content.Context;

import ads.base.common.net.request.AdRequestClient;

/**
 * Stand-in for Mintegral's (renamed) splash request client: the ad request client as splash uses
 * it.
 */
public class SplashRequestClient extends AdRequestClient {

    public SplashRequestClient(Context context) {
        super(context);
    }
}
