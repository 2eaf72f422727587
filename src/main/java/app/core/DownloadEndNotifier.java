/*
 * Runnable that reports a finished download to its stored listener when run.
 */
package app.core;

import app.download.callback.DownloadListener2;

public final class DownloadEndNotifier implements Runnable {
    public final DownloadListener2 listener;

    public DownloadEndNotifier(DownloadListener2 l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.onDownloadFinished();
    }
}
