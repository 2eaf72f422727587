package com.fenneLin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenneLin.ads.AdManager;

/**
 * Stand-in for the novel SDK's network check: the active network's type, -1 with none.
 */
public class DeviceUtils2 {

    public static int getNetworkType() {
        NetworkInfo info = ((ConnectivityManager) AdManager.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }
}
