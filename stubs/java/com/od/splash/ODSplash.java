package com.od.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.od.OpenDsp;
import com.od.util.ODListener;

/**
 * Stand-in for OpenDsp's ODSplash: shows the splash of posId in the container; it closes after
 * OpenDsp.SHOW_MS or when skipped ("×").
 */
public class ODSplash {

    private static ODSplash instance;

    public static ODSplash getInstance() {
        if (instance == null) {
            instance = new ODSplash();
        }
        return instance;
    }

    public void showSplash(Activity activity, ViewGroup container, String posId, ODListener listener) {
        OpenDsp.showIn(container, posId, listener, OpenDsp.SHOW_MS);
    }
}
