/*
 * A single eagerly built instance; INSTANCE and getInstance give the same object.
 */
package ads.vta;

/**
 * The installed-app list. Nothing in the SDK reads it, so fetchAppList has nothing to do.
 */
public class AppListManager {
    public static final AppListManager INSTANCE = new AppListManager();

    public static AppListManager getInstance() {
        return INSTANCE;
    }

    public void fetchAppList() {
    }
}
