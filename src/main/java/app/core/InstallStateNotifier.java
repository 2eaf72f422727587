/*
 * Runnable that reports a finished install to its stored listener when run.
 */
package app.core;

import app.download.callback.DownloadListener2;

public final class InstallStateNotifier implements Runnable {
    public final DownloadListener2 listener;

    public InstallStateNotifier(DownloadListener2 l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.onInstalled();
    }
}
