/*
 * Runnable whose run tells the listener given at construction that its download finished.
 */
package app.core;

import app.download.callback.DownloadListener2;

public final class DownloadFinishNotifier implements Runnable {
    public final DownloadListener2 listener;

    public DownloadFinishNotifier(DownloadListener2 l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.onDownloadFinished();
    }
}
