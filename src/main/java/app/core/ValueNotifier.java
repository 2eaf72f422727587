/*
 * Runnable that passes the DownloadInfo's percent to onStateChanged, reading it at run time rather
 * than at construction.
 */
package app.core;

import app.download.DownloadInfo;
import app.download.callback.DownloadListener2;

public final class ValueNotifier implements Runnable {
    public final DownloadListener2 listener;
    public final DownloadInfo info;

    public ValueNotifier(DownloadListener2 l, DownloadInfo i) {
        listener = l;
        info = i;
    }

    @Override
    public void run() {
        listener.onStateChanged(info.getPercent());
    }
}
