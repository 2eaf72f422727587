/*
 * Runnable whose run calls onInstalled on the listener given at construction.
 */
package app.core;

import app.download.callback.DownloadListener2;

public final class InstalledNotifier implements Runnable {
    public final DownloadListener2 listener;

    public InstalledNotifier(DownloadListener2 l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.onInstalled();
    }
}
