/*
 * Runnable that passes the DownloadInfo's percent to the listener's onProgressChanged; the percent
 * is read when run, not when built.
 */
package app.core;

import app.download.DownloadInfo;
import app.download.callback.DownloadListener2;

public final class ProgressNotifier implements Runnable {
    public final DownloadListener2 listener;
    public final DownloadInfo info;

    public ProgressNotifier(DownloadListener2 l, DownloadInfo i) {
        listener = l;
        info = i;
    }

    @Override
    public void run() {
        listener.onProgressChanged(info.getPercent());
    }
}
