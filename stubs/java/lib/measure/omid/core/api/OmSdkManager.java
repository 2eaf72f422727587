package lib.measure.omid.core.api;

import android.content.Context;

/**
 * Stand-in for the (renamed) OM SDK entry: activated once, with the app context.
 */
public class OmSdkManager {

    public static final OmSdkManager instance = new OmSdkManager();

    public boolean active;
    public Context context;

    public static boolean isActive() {
        return instance.active;
    }

    public void activate() {
        active = true;
    }

    public void initialize(Context context) {
        this.context = context;
    }
}
