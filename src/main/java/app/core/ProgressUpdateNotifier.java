/*
 * Runnable whose run sends the current percent of the stored DownloadInfo to onProgressChanged;
 * both references must be non-null.
 */
package app.core;

import app.download.DownloadInfo;
import app.download.callback.DownloadListener2;

public final class ProgressUpdateNotifier implements Runnable {
    public final DownloadListener2 listener;
    public final DownloadInfo info;

    public ProgressUpdateNotifier(DownloadListener2 l, DownloadInfo i) {
        listener = l;
        info = i;
    }

    @Override
    public void run() {
        listener.onProgressChanged(info.getPercent());
    }
}
