package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's MobclickAgent: onEvent logs the event it would count.
 */
public class MobclickAgent {

    /**
     * Unlike Umeng's own MobclickAgent, which records the event for upload to its analytics
     * service, this one only writes a log line and keeps nothing.
     */
    public static void onEvent(Context context, String event) {
        Log.i("MobclickAgent", "event " + event);
    }
}
