package ads.core;

import android.app.Activity;

/**
 * Told when the app goes to the background or comes back to the foreground, with the activity
 * that took it there.
 */
public interface ActivityCallback {
    void onBackground(Activity activity);

    void onForeground(Activity activity);
}
