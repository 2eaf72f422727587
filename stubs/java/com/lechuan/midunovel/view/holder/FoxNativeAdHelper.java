package com.lechuan.midunovel.view.holder;

/**
 * Stand-in for Fox (Tuia)'s FoxNativeAdHelper: hands out the native splash holder.
 */
public class FoxNativeAdHelper {

    public static FoxNativeSplashHolder getNativeSplashHolder() {
        return new FoxNativeSplashHolder();
    }
}
