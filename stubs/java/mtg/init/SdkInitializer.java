package mtg.init;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import download.cache.DownloadCache;
import download.log.LogListener;

/**
 * Stand-in for Mintegral's (renamed) SDK initializer: the config and state that
 * OpenSetAdManager.initSdk fills in; lock is held while the SDK is set up. Its cache callback and
 * download listener are what it gives the download engine.
 */
public class SdkInitializer {

    public static final ReentrantLock lock = new ReentrantLock();
    public static Map<String, String> config;

    public Context appContext;
    public volatile boolean ready;

    public Map<String, String> buildConfig(String appId, String appKey) {
        Map<String, String> config = new HashMap<String, String>();
        config.put("appId", appId);
        config.put("appKey", appKey);
        return config;
    }

    /** The cache backend this SDK hands to the download engine. */
    public static class CacheCallback implements DownloadCache {
        public final SdkInitializer initializer;

        public CacheCallback(SdkInitializer initializer) {
            this.initializer = initializer;
        }
    }

    /** Writes the download engine's log lines to the Android log. */
    public static class DownloadListener implements LogListener {
        public final SdkInitializer initializer;

        public DownloadListener(SdkInitializer initializer) {
            this.initializer = initializer;
        }

        @Override
        public void log(String tag, String message) {
            Log.d(tag, message);
        }
    }
}
