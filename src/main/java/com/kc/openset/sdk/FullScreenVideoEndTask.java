/*
 * Posted when a full-screen video ends; it logs nothing and forwards the end to the caller as
 * onSkip with an empty string.
 */
package com.kc.openset.sdk;

public class FullScreenVideoEndTask implements Runnable {


    @Override
    public void run() {
        parent.videoListener.onSkip("");
    }

    public final OpenDspSDK.FullScreenVideoListener parent;

    public FullScreenVideoEndTask(final OpenDspSDK.FullScreenVideoListener parent) {
        this.parent = parent;
    }
}
