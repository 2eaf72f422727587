package com.fenneLin.utils;

import com.fenneLin.ads.AdManager;

/**
 * Stand-in for the novel SDK's debug switch: AdManager.isDebug.
 */
public class DebugUtils {

    public static boolean isDebug() {
        return AdManager.isDebug;
    }
}
