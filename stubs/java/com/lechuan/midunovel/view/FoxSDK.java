package com.lechuan.midunovel.view;

import android.app.Application;
import android.graphics.Color;

/**
 * Stand-in for Fox (Tuia)'s FoxSDK: init records the application and the app key and secret.
 */
public class FoxSDK {

    /** The colour of every Fox placeholder. */
    public static final int COLOR = Color.rgb(21, 101, 192);

    public static Application application;
    public static String appKey;
    public static String appSecret;

    public static void init(Application application, String appKey, String appSecret) {
        FoxSDK.application = application;
        FoxSDK.appKey = appKey;
        FoxSDK.appSecret = appSecret;
    }
}
