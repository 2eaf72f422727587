/*
 * Runnable that calls onInstalled on the listener it was built with when run.
 */
package app.core;

import app.download.callback.DownloadListener2;

public final class InstallFinishNotifier implements Runnable {
    public final DownloadListener2 listener;

    public InstallFinishNotifier(DownloadListener2 l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.onInstalled();
    }
}
