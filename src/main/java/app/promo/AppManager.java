/*
 * Process-wide holder created lazily with double-checked locking, keeping the application context
 * and a lazily made Storage, which is an AdRequestStarter. The volatile fields make the unlocked
 * checks see fully built objects. The Context of the first getInstance call wins, and later ones
 * are ignored.
 */
package app.promo;

import android.app.Application;
import android.content.Context;

import app.ad.splash.AdRequestStarter;

public class AppManager {
    public static volatile AppManager instance;
    public volatile Storage cache;
    public Application app;
    public final Object lock = new Object();

    public AppManager(Context c) {
        app = (Application) c.getApplicationContext();
    }

    public static AppManager getInstance(Context c) {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager(c);
                }
            }
        }
        return instance;
    }

    public Storage getCache() {
        if (cache == null) {
            synchronized (lock) {
                if (cache == null) cache = new AdRequestStarter();
            }
        }
        return cache;
    }
}
