/*
 * Runnable whose run calls onDownloadFinished on the stored listener, which must not be null.
 */
package app.core;

import app.download.callback.DownloadListener2;

public final class DownloadDoneNotifier implements Runnable {
    public final DownloadListener2 listener;

    public DownloadDoneNotifier(DownloadListener2 l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.onDownloadFinished();
    }
}
