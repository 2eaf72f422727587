package com.od.util;

import android.view.View;

import java.util.List;

/**
 * Stand-in for OpenDsp's information (feed) listener: the loaded views, then the events of each
 * view; onError gets the code and message when none can be loaded.
 */
public interface ODInformationListener {
    void loadSuccess(List<View> views);

    void onVideoPlayError(View view, String code, String message);

    void onShow(View view);

    void onClick(View view);

    void onClose(View view);

    void onError(String code, String message);
}
