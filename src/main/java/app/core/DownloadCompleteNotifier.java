/*
 * Runnable that, when run, tells the listener it was built with that the download finished; a null
 * listener throws there.
 */
package app.core;

import app.download.callback.DownloadListener2;

public final class DownloadCompleteNotifier implements Runnable {
    public final DownloadListener2 listener;

    public DownloadCompleteNotifier(DownloadListener2 l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.onDownloadFinished();
    }
}
