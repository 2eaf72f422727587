/*
 * Marks this splash adapter as an AdLoadCallback over untyped results; it declares nothing beyond
 * that interface.
 */
package ads.splash;

import sdk.ads.mediation.splash.model.AdLoadCallback;

public class GdtSplashAdapter implements AdLoadCallback<Object> {
}
