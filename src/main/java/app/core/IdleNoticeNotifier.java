/*
 * Runnable whose run tells the stored listener it is idle; the listener must be non-null.
 */
package app.core;

import app.download.callback.DownloadListener2;

public final class IdleNoticeNotifier implements Runnable {
    public final DownloadListener2 listener;

    public IdleNoticeNotifier(DownloadListener2 l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.onIdle();
    }
}
