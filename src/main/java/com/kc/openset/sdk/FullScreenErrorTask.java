package com.kc.openset.sdk;

import ad.device.AdEventTracker;
import ad.util.TextBuilder;

/**
 * Sends the error code to the tracker and the log, then calls onLoadFailed. The caller never receives
 * the code or the message.
 */
public class FullScreenErrorTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/error/log",parent.activity,parent.requestId,parent.osetPosId,3,"opendsp",String.valueOf(code));
        TextBuilder.log(TextBuilder.of("code:S").append(code).append("---message:"), message, "showFullScreenError");
        parent.errorListener.onLoadFailed();
    }

    public final OpenDspSDK.FullScreenVideoListener parent;
    public final int code;
    public final String message;

    public FullScreenErrorTask(final OpenDspSDK.FullScreenVideoListener parent, final int code, final String message) {
        this.parent = parent;
        this.code = code;
        this.message = message;
    }
}
