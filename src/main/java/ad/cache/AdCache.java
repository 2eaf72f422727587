/*
 * Keeps one ad unit's response ready to show. load() fetches an ad, caches its script and preload
 * files, and stores the response JSON with a timestamp in SharedPreferences. isReady() restores
 * that entry when memory holds nothing, and it requires each preload to be cached. waitAndShow()
 * polls until the ad is ready, then opens ControllerActivity and clears the entry. Outcomes reach
 * the unit's AdEventDispatcher as tasks posted to its handler.
 */
package ad.cache;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.bravalin.sdk.AdResponse;
import com.bravalin.sdk.ControllerActivity;
import com.bravalin.sdk.ReportRequest;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdCache {

    public static final Map<String, VideoListener> loadedAds = new ConcurrentHashMap<>();
    /**
     * Dispatchers keyed by unit id; the constructor registers its own, so a second AdCache for the
     * same unit replaces the first one's entry.
     */
    public static final Map<String, AdEventDispatcher> listenersByUnit = new ConcurrentHashMap<>();

    public SharedPreferences prefs;
    public final AdEventDispatcher listeners = new AdEventDispatcher();
    public String unitId;
    public int adType;
    public String adData;
    public boolean ready;
    public Set<String> preloadUrls;// 素材资源
    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates this AdCache; the 200 ms re-checks run there.
     */
    public final Handler handler = new Handler();

    public AdCache(String unitId, int adType) {
        this.unitId = unitId;
        this.adType = adType;
        AdCache.listenersByUnit.put(unitId, listeners);
    }

    public boolean loading = false;
    public boolean immersive = true;
    public long loadedAt = 0L;
    public int retries = 0;
    public int maxRetries = 5;

    /**
     * Shows the ad only while fewer than delay ms have passed since loadedAt; outside that window,
     * or once retries are used up, it reports an impression failure instead.
     */
    public final void waitAndShow(final long delay) {
        if (System.currentTimeMillis() - loadedAt < delay) {
            if (isReady()) {
                Context ctx = SdkInitializer.appContext;
                Intent it = new Intent(ctx, ControllerActivity.class);
                it.putExtra("unit_id", unitId);
                it.putExtra("data", adData);
                it.putExtra("immersive", immersive);
                it.putExtra("type", adType);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an
                // application context rather than an activity.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                ctx.startActivity(it);
                // Clearing both memory and the stored entry means this response is never shown
                // twice; the next isReady() finds nothing, so a new load is needed.
                adData = null;
                ready = false;
                prefs.edit().remove(unitId).remove(unitId + "_date").remove(unitId + "_preloads").apply();// 移除缓存
            } else {
                // A loaded ad whose preloads are still downloading only waits for them.
                if (!loading && !ready) {
                    // Post-increment: with maxRetries 5 the values 0 to 4 each allow a load, and
                    // the sixth check fails the impression. Counting happens only when no load is
                    // running and nothing is ready.
                    if (retries++ >= maxRetries) {
                        AdEventDispatcher dispatcher = listeners;
                        if (dispatcher.listener != null) {
                            dispatcher.handler.post(new ImpressionFailedTask(dispatcher));
                        }
                        return;
                    }
                    load();
                }
                // Each pass re-tests the delay window, so polling ends when the ad shows, retries
                // run out, or the window closes.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        waitAndShow(delay);
                    }
                }, 200);
            }
        } else {
            AdEventDispatcher dispatcher = listeners;
            if (dispatcher.listener != null) {
                dispatcher.handler.post(new ImpressionFailedTask(dispatcher));
            }
        }
    }

    /**
     * Starts at most one request at a time, and none when a usable ad exists; the callback clears
     * loading first, so a failed request lets waitAndShow retry.
     */
    public void load() {
        if (isReady()) return;// 如果缓存中已经有这个资源就不进行预加载了
        if (loading) return;
        loading = true;
        int w = DisplayInfo.width, h = DisplayInfo.height;
        // Type 0 always requests a 640x960 creative; other types use the screen size.
        if (adType == 0) {
            w = 640;
            h = 960;
        }
        ReportRequest.sendRequest(unitId, w, h, new RequestCallback(){
            public void onResponse(AdResponse response, Exception error) {
                loading = false;
                if (error != null) {
                    AdEventDispatcher dispatcher = listeners;
                    if (dispatcher.listener != null) {
                        dispatcher.handler.post(new LoadFailedTask(dispatcher, error));
                    }
                } else {
                    String js = response.getJsUrl();
                    // The query string is dropped before caching, e.g. "a.js?v=2" is cached as
                    // "a.js".
                    int i = js.indexOf('?'); // 截取第一个？之前的部分
                    WebResourceCache.cacheUrl(i < 0 ? js : js.substring(0, i));// 下载这个js文件
                    String[] urls = response.getPreloads();
                    if (urls != null) {
                        WebResourceCache.cache.cleanupExpired();
                        for (String url : urls) {
                            WebResourceCache.cacheUrl(url);// 下载相关东西
                        }
                    }
                    adData = response.responseJson.toString(); // 返回广告数据
                    prefs.edit().putString(unitId, adData).putLong(unitId + "_date", System.currentTimeMillis())
                            .putStringSet(unitId + "_preloads", urls != null ? new HashSet<String>(Arrays.asList(urls)) : null).apply();// 放入缓存中
                    preloadUrls = urls != null ? new HashSet<String>(Arrays.asList(urls)) : null;
                    // Set while preloads may still be downloading; isReady() returns false until
                    // each is cached, without clearing this flag.
                    ready = true;
                    AdEventDispatcher dispatcher = listeners;
                    if (dispatcher.listener != null) {
                        dispatcher.handler.post(new LoadedTask(dispatcher));
                    }
                }
            }
        });
    }

    /**
     * When not ready, reloads data, timestamp and preload set from storage, and assigns prefs,
     * which load() and the show path use afterwards. Entries older than one hour count as absent:
     * saved at T and read at T + 3,600,001 ms gives null, and a missing date reads as 0. A ready
     * ad still reports false while any preload has no cached file.
     */
    public boolean isReady() {
        if (!ready) {
            Context ctx = SdkInitializer.appContext;
            prefs = ctx.getSharedPreferences("adtalos_cache", Context.MODE_PRIVATE);
            adData = prefs.getString(unitId, null);
            long time = prefs.getLong(unitId + "_date", 0L);
            preloadUrls = prefs.getStringSet(unitId + "_preloads", null);
            if (time + 60 * 60 * 1000 < System.currentTimeMillis()) {
                adData = null;
            }
            ready = (adData != null && !adData.isEmpty());
        }
        if (ready && preloadUrls != null) {
            for (String url : preloadUrls) {
                String uri = WebResourceCache.findCachedFileUrl(url);
                if (uri == null) {
                    return false;
                }
            }
        }
        return ready;
    }

}
