package com.fenneLin.views;

import android.util.Log;

/**
 * Stand-in for the novel-reader SDK's YmConfig: records the task observer, title bar colours and
 * outside user id; openReader logs the opening (the stand-in has no reader screen, and the call
 * gives no context to start one).
 */
public class YmConfig {

    public interface MNovelTaskObserver {
        void onTaskComplete();
    }

    public static MNovelTaskObserver observer;
    public static int titleBarColor;
    public static int titleColor;
    public static String outUserId;

    public static void setNovelTaskObserver(MNovelTaskObserver observer) {
        YmConfig.observer = observer;
    }

    public static void setTitleBarColors(int titleBarColor, int titleColor) {
        YmConfig.titleBarColor = titleBarColor;
        YmConfig.titleColor = titleColor;
    }

    public static void setOutUserId(String outUserId) {
        YmConfig.outUserId = outUserId;
    }

    public static void openReader() {
        Log.i("YmConfig", "openReader for user " + outUserId);
    }
}
