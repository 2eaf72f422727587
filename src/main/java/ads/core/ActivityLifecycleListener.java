/*
 * Declares one callback per activity lifecycle step, from creation through destruction, each given
 * the activity concerned.
 */
package ads.core;

import android.app.Activity;

public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity);
    void onActivityStarted(Activity activity);
    void onActivityResumed(Activity activity);
    void onActivityPaused(Activity activity);
    void onActivityStopped(Activity activity);
    void onActivityDestroyed(Activity activity);
}
