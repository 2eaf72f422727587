/*
 * Runnable whose run sends the stored DownloadInfo's current percent to the listener's
 * onStateChanged; both must be non-null.
 */
package app.core;

import app.download.DownloadInfo;
import app.download.callback.DownloadListener2;

public final class ValueUpdateNotifier implements Runnable {
    public final DownloadListener2 listener;
    public final DownloadInfo info;

    public ValueUpdateNotifier(DownloadListener2 l, DownloadInfo i) {
        listener = l;
        info = i;
    }

    @Override
    public void run() {
        listener.onStateChanged(info.getPercent());
    }
}
