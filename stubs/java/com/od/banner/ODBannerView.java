package com.od.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.od.OpenDsp;
import com.od.util.ODListener;

/**
 * Stand-in for OpenDsp's ODBannerView: shows the banner of posId in the container until it is
 * closed ("×").
 */
public class ODBannerView {

    private static ODBannerView instance;

    public static ODBannerView getInstance() {
        if (instance == null) {
            instance = new ODBannerView();
        }
        return instance;
    }

    public void showBanner(Activity activity, ViewGroup container, String posId, ODListener listener) {
        OpenDsp.showIn(container, posId, listener, 0);
    }
}
