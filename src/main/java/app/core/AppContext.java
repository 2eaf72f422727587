/*
 * Holds the host Context and offers app-level helpers: a single-thread task queue, url file names,
 * APK downloads, image loads and a small key-value store. Other classes read the static instance,
 * so it must be assigned before they run. ValueStore is an inner class and reaches the store
 * through the outer context.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import ad.device.AdEventTracker;
import ads.core.ForwardingConfig;
import ads.core.ImageLoader;
import app.download.DownloadManager;
import common.Task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The splash SDK's app-level services: the host's context, background tasks, the value
 * store and image loading. SdkContext creates the instance.
 */
public class AppContext {
    /**
     * Null until assigned. DownloadManager and DownloadNotifications read it when they are
     * created.
     */
    public static AppContext instance;

    public final Context context;
    public final ValueStore valueStore;

    public AppContext(Context context) {
        this.context = context;
        this.valueStore = new ValueStore();
    }

    public Context getContext() {
        return context;
    }

    /** One worker thread, so tasks run in the order they were submitted (a download's steps too). */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void submitTask(Task task) {
        executor.execute(task);
    }

    /** The file name at the end of url's path, or null when it has none. */
    public String getFileName(String url) {
        // Example: a url whose path ends in "/pkg/app.apk", with a query after it, gives
        // "app.apk". A url with no path segments gives null.
        return url == null ? null : Uri.parse(url).getLastPathSegment();
    }

    /** Downloads the ad's APK, shown in a notification and told to the ad's listeners. */
    public void addNotifier(BaseAd ad) {
        // Delegates to DownloadManager.start, which ignores the call while the same url is queued
        // or running.
        DownloadManager.Holder.instance.start(ad);
    }

    public ValueStore getValueStore() {
        return valueStore;
    }

    /** Loads the image at url for the callback. */
    public void loadImage(Context context, String url, ImageLoader.LoadCallback callback) {
        // Uses whichever image loader ForwardingConfig holds, and passes on the given context, not
        // the stored one.
        ForwardingConfig.instance.getImageLoader().load(context, url, callback);
    }

    /**
     * Values kept for later requests, in the SDK's key-value store (a missing key reads ""): the
     * ad server's callback parameters and the daily hbase link reply.
     */
    public class ValueStore {

        public String getValue(String key) {
            return AdEventTracker.getValue(context, key);
        }

        public void putValue(String key, String value) {
            AdEventTracker.putValue(context, key, value);
        }

        public void saveHbase(String text) {
            // Each save replaces the previous reply under the single key "hbasejson".
            putValue("hbasejson", text);
        }

        public String getHbase() {
            return getValue("hbasejson");
        }
    }
}
