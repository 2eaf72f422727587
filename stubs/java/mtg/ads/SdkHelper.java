package mtg.ads;

import mtg.init.SdkInitializer;

/**
 * Stand-in for Mintegral's (renamed) SDK accessor: hands out the one SdkInitializer.
 */
public class SdkHelper {

    private static final SdkInitializer INSTANCE = new SdkInitializer();

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }
}
