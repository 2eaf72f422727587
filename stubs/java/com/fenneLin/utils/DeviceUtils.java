package com.fenneLin.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.fenneLin.ads.AdManager;

/**
 * Stand-in for the novel SDK's device values, read from AdManager's context; the phone ids and
 * the MAC address are not given to apps, so they come back empty or as the placeholder MAC.
 */
public class DeviceUtils {

    public static String getImei() {
        return "";
    }

    public static String getImsi() {
        return "";
    }

    public static String getMac() {
        return "02:00:00:00:00:00";
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(AdManager.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static long getTotalRam() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) AdManager.getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem;
    }

    public static long getTotalRom() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static Point getScreenSize() {
        DisplayMetrics metrics = AdManager.getContext().getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static double getScreenInches() {
        DisplayMetrics metrics = AdManager.getContext().getResources().getDisplayMetrics();
        return Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
    }
}
