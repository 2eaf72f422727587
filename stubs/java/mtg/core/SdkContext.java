package mtg.core;

import android.content.Context;

/**
 * Stand-in for Mintegral's (renamed) context holder: the context SdkManager.init was given.
 */
public class SdkContext {

    private static final SdkContext INSTANCE = new SdkContext();

    public Context context;

    public static SdkContext getInstance() {
        return INSTANCE;
    }
}
