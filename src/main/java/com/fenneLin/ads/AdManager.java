/*
 * Holds process-wide ad SDK state in static fields and fills it once through init; getContext and
 * getPrefs return null until init has run. init resolves the app and reward app IDs against values
 * persisted through AccountManager and reads the package name, version and label. It then starts
 * background work: a delayed WebView user-agent read, cache setup, a sweep of stale external cache
 * files, and a reflective check for ad SDK classes. userAgent and adSdkNames are written later by
 * those tasks, so they may still be empty when init returns.
 */
package com.fenneLin.ads;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.fenneLin.crypto.CryptoUtils;
import com.fenneLin.storage.AccountManager;
import com.fenneLin.utils.CacheUtils;
import com.fenneLin.utils.DebugUtils;
import com.fenneLin.utils.StringUtils;

import java.io.File;

public class AdManager {

    public static boolean isDebug;

    /**
     * Set only at the end of init, after all other steps, so any later init call returns at once.
     */
    public static boolean initialized = false;


    public static String packageName = "";

    public static String appName = "";

    public static String lastAppId;

    public static String rewardAppId;

    public static String appVersion;

    /**
     * True when init was told not to check, or when the isApplicationStart stack walk stopped at
     * an Application, Thread or application-named frame.
     */
    public static boolean isAppProcess = false;

    public static String channelId;

    public static String localCity;

    /**
     * Comma-separated names of the detected SDKs, written from the background thread in
     * detectAdSdks.
     */
    public static String adSdkNames = "";

    public static String userAgent;

    public static String getChannelId() {
        return channelId;
    }

    public static String setChannelId(String cid) {
        channelId = cid;
        return channelId;
    }

    public static void init(Context ctx, String appid, String rewardAppid, boolean judgeAppProc) {
        if (initialized) return;
        appContext = ctx.getApplicationContext();
        if (judgeAppProc) {  //防止application触发
            isAppProcess = isApplicationStart();
        } else {
            isAppProcess = true;
        }

        userAgent = AccountManager.getString("user_agent", "");
        localCity = AccountManager.getString("local_city", "");

        // An empty appid falls back to the last stored one, which may be null; a non-empty appid
        // is saved for the next run.
        String tmpAppId = appid;
        if (StringUtils.isEmpty(tmpAppId)) {
            tmpAppId = AccountManager.getString("last_appid", null);
        } else {
            AccountManager.putString("last_appid", tmpAppId);
        }
        lastAppId = tmpAppId;

        String lastRewardAppId = AccountManager.getString("last_reward_appid", null);
        String tmpRewardAppId = rewardAppid;
        // Fallback order is argument, then stored value, then a fixed default, so tmpRewardAppId
        // is never empty below.
        if (StringUtils.isEmpty(tmpRewardAppId)) tmpRewardAppId = lastRewardAppId;
        if (StringUtils.isEmpty(tmpRewardAppId)) {
            tmpRewardAppId = "8098";
        }
        // A different reward app ID wipes all AccountManager data before the new ID is stored,
        // save the app ID argument stored above. This also happens on first run, when nothing is
        // stored yet. The same ID in another letter case does not wipe anything.
        if (!tmpRewardAppId.equalsIgnoreCase(lastRewardAppId)) {
            AccountManager.clear(new String[0]);
            AccountManager.reset();
            AccountManager.putString("last_reward_appid", tmpRewardAppId);
            if (StringUtils.isNotEmpty(appid)) AccountManager.putString("last_appid", appid);
        }
        rewardAppId = tmpRewardAppId;

        // Package details are read only while appVersion is empty; any exception sets a fixed
        // version string and keeps whatever packageName was set before it.
        if (StringUtils.isEmpty(appVersion)) {
            try {
                packageName = appContext.getPackageName();
                PackageInfo info = appContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
                appVersion = info.versionName;
                if (info.applicationInfo.labelRes > 0) {
                    appName = appContext.getResources().getString(info.applicationInfo.labelRes);
                }
            } catch (Exception e) {
                appVersion = "4.3";
            }
        }

        // Each of these returns at once, handing its work to a new thread or to a delayed
        // main-looper post.
        loadUserAgent();
        startExtraTasks();
        cleanCache();
        detectAdSdks();

        // The install time is written only when the stored value is 0, so it is kept across runs
        // but written again after the reward-ID wipe above.
        if(AccountManager.getLong("app_install_time",0L) == 0L) AccountManager.putLong("app_install_time",System.currentTimeMillis());

        AccountManager.flush();
        initialized = true;
        Log.i("xxxxxxxxxxxxxxx", "Ym sdk current version is 4.0-1.9; release time = 2020-08-20 15:00:00; debug = "+DebugUtils.isDebug());
    }

    /**
     * The prefix is whatever channelId holds at call time, as set by setChannelId.
     */
    public static String sign(String authCode) {
        // A null channelId yields the literal prefix "null" through string concatenation.
        return channelId + CryptoUtils.hash(authCode);
    }

    public static void detectAdSdks() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each probe has its own try so one missing class does not stop the others;
                // Class.forName throws instead of returning null, so the catch is the path for an
                // absent SDK.
                StringBuilder adLoadedSdk = new StringBuilder();
                try {
                    if (Class.forName("com.sigmob.windad.WindAds") != null) {
                        adLoadedSdk.append("sigmobsdk,");
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                try {
                    if (Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD") != null) {
                        adLoadedSdk.append("gdtsdk,");
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                try {
                    if (Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk") != null) {
                        adLoadedSdk.append("snssdk,");
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }


                // Drops the trailing comma, so two hits "x,y," become "x,y"; with no hits
                // adSdkNames keeps its previous value.
                if (adLoadedSdk.length() > 0) {
                    adLoadedSdk.deleteCharAt(adLoadedSdk.length() - 1);
                    adSdkNames = adLoadedSdk.toString();
                }

            }
        }).start();
    }

    public static void clearExpiredFiles(File file) {
        clearOldFiles(file);
    }

    /**
     * Recurses into subdirectories and deletes only files, leaving the directories in place; a
     * null listing is skipped.
     */
    public static void clearOldFiles(File cfgDir) {
        try {
            if (cfgDir.exists()) {
                File[] files = cfgDir.listFiles();
                if (files != null) {
                    for (File dirfile : files) {
                        if (dirfile.isDirectory()) clearOldFiles(dirfile);
                        else if (System.currentTimeMillis() - dirfile.lastModified() > 2592000000L) {//30days
                            dirfile.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cleanCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // "a" only names a child whose parent is the cache directory, which is created
                    // before the sweep.
                    String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ibkcache/";
                    File expiredFilesDir = new File(cacheDir + "a");
                    // mkdirs creates the cache directory when it is missing; any exception from
                    // storage access is caught and printed, so the sweep simply ends.
                    expiredFilesDir.getParentFile().mkdirs();
                    clearExpiredFiles(expiredFilesDir.getParentFile());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    public static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    public static SharedPreferences getPrefs() {
        // Before init sets appContext this returns null; afterwards it returns the private
        // "ibkad_config" preferences.
        if (appContext == null) return null;
        return appContext.getSharedPreferences("ibkad_config", Context.MODE_PRIVATE);
    }

    public static void loadUserAgent() {
        // The check is made twice: here it skips scheduling when a user agent was already stored,
        // and after the 2000 ms delay it skips the work if another call set one meanwhile.
        if (StringUtils.isEmpty(userAgent) && getContext() != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (StringUtils.isEmpty(userAgent) && getContext() != null) {
                            // The WebView is built on the main looper where the handler posts; the
                            // string is kept both in memory and in AccountManager, so later inits
                            // skip this.
                            String ua1 = new WebView(getContext()).getSettings().getUserAgentString();
                            if (StringUtils.isNotEmpty(ua1)) {
                                AccountManager.putString("user_agent", ua1);
                                userAgent = ua1;
                            }
                        }
                    } catch (Throwable throwable) {
                        // 获取 UA 失败时忽略
                    }
                }
            }, 2000);
        }
    }

    /**
     * Walks the current stack from the caller of a YmConfig init, initNovel or initAds frame, or
     * else from the frame after the first com.fenneLin.utils frame. Returns true at the first
     * Application or Thread subclass, or at a class name containing "application". Returns false
     * only when the walk runs off the stack, and any exception leaves the result true.
     */
    public static boolean isApplicationStart() {
        boolean retVal = true;
        try {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            int i0 = 0;
            // 定位 YmConfig 初始化入口，从其调用方开始检查
            while (i0 < ste.length) {
                String trace = ste[i0].getClassName();
                String apiName = ste[i0].getMethodName();
                // i0 is incremented before the match test, so after the break it points at the
                // frame just below the matched init frame, which is its caller.
                ++i0;
                if ((trace.equalsIgnoreCase("com.fenneLin.views.YmConfig") && (apiName.equalsIgnoreCase("init") || apiName.equalsIgnoreCase("initNovel") || apiName.equalsIgnoreCase("initAds")))) {
                    break;
                }
            }
            // A match on the very last frame also leaves i0 equal to the length, so this fallback
            // runs in that case too.
            if (i0 == ste.length) {
                // 未找到入口时，从 com.fenneLin.utils 的调用方开始检查
                for (i0 = 0; i0 < ste.length; ++i0) {
                    String trace = ste[i0].getClassName();
                    if (trace.contains("com.fenneLin.utils")) {
                        // Steps past the matching frame; if no frame matches, i0 ends at the
                        // length and the walk below returns false at once.
                        ++i0;
                        break;
                    }
                }
            }
            // Frames are checked from i0 toward the bottom of the stack, that is, toward the
            // thread's entry point.
            for (; ; ++i0) {
                if (i0 >= ste.length) {
                    retVal = false;
                    break;
                }
                String trace = ste[i0].getClassName();
                // Inner and anonymous class names are cut at the first '$', so the outermost class
                // is the one loaded and tested.
                int index = trace.indexOf('$');
                if (index != -1)
                    trace = trace.substring(0, index);
                try {
                    Class cls = Class.forName(trace);
                    if (Application.class.isAssignableFrom(cls)) {
                        break;
                    } else if (Thread.class.isAssignableFrom(cls)) {
                        break;
                    } else if (trace.contains("application") || trace.contains("Application")) {
                        break;
                    }
                } catch (Throwable t) {
                    // 无法加载的类跳过
                }
            }
        } catch (Exception e) {
            Log.i("xxxxxxxxxxxxxxx", "app check fail", e);
        }
        return retVal;
    }

    public static void startExtraTasks() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // CacheUtils.init runs on its own thread, so init does not wait for it.
                CacheUtils.init();
            }
        }).start();
    }

}
