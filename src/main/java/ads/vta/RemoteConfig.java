/*
 * A single eagerly built instance whose lifecycleListener is built once along with it.
 */
package ads.vta;

import android.app.Activity;

import ads.core.ActivityCallback;

/**
 * Remote settings, refreshed as the app comes and goes. Nothing in the SDK reads them, so the
 * listener has nothing to do.
 */
public class RemoteConfig {
    public static final RemoteConfig INSTANCE = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Its type matches the parameter of SdkConfig.addActivityCallback. Both overrides do nothing,
     * so the app moving to the background or foreground has no effect here.
     */
    public final ActivityCallback lifecycleListener = new ActivityCallback() {
        @Override
        public void onBackground(Activity activity) {
        }

        @Override
        public void onForeground(Activity activity) {
        }
    };
}
