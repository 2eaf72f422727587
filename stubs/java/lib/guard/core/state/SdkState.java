package lib.guard.core.state;

import android.content.Context;

/**
 * Stand-in for Mintegral's (renamed) SDK state: the context it was started with, if any.
 */
public class SdkState {

    public static final SdkState instance = new SdkState();

    public Context context;
}
