/*
 * Runnable whose run tells the stored listener the install finished; the listener must be
 * non-null.
 */
package app.core;

import app.download.callback.DownloadListener2;

public final class InstallNoticeNotifier implements Runnable {
    public final DownloadListener2 listener;

    public InstallNoticeNotifier(DownloadListener2 l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.onInstalled();
    }
}
