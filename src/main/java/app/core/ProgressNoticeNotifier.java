/*
 * Holds a listener and a download record, and forwards the record's percent to that listener when
 * run.
 */
package app.core;

import app.download.DownloadInfo;
import app.download.callback.DownloadListener2;

/**
 * Same call as ProgressCheckNotifier: passes the percent to onProgressChanged when run.
 */
public final class ProgressNoticeNotifier implements Runnable {
    public final DownloadInfo info;
    public final DownloadListener2 listener;

    public ProgressNoticeNotifier(DownloadListener2 l, DownloadInfo i) {
        listener = l;
        info = i;
    }

    @Override
    public void run() {
        // getPercent gives 0 while totalSize is unknown, so an early run reports 0.
        listener.onProgressChanged(info.getPercent());
    }
}
