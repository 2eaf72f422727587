/*
 * A Runnable that reports one download's percent to a DownloadListener2 when it runs.
 */
package app.core;

import app.download.DownloadInfo;
import app.download.callback.DownloadListener2;

/**
 * Runs onProgressChanged with the current percent; the listener must be non-null.
 */
public final class ProgressCheckNotifier implements Runnable {
    public final DownloadInfo info;
    public final DownloadListener2 listener;

    public ProgressCheckNotifier(DownloadListener2 l, DownloadInfo i) {
        listener = l;
        info = i;
    }

    @Override
    public void run() {
        // The percent is read at run time, not at construction, so a copied info gives a fixed
        // value.
        listener.onProgressChanged(info.getPercent());
    }
}
