/*
 * Holds one static Context for the web-ad code; it stays null until something sets it.
 */
package ad.cache;

import android.content.Context;

/**
 * The application context of the web-ad code; XinyiLoader sets it before the first load.
 */
public final class SdkInitializer {
    public static Context appContext;
}
