package ads.core;

import android.app.Activity;

/**
 * Each method receives the activity being attached or detached.
 */
public interface ActivityCallback {
    void onActivityAttached(Activity activity);

    void onActivityDetached(Activity activity);
}
