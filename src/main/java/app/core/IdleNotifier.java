/*
 * Runnable that reports the idle state to its stored listener when run.
 */
package app.core;

import app.download.callback.DownloadListener2;

public final class IdleNotifier implements Runnable {
    public final DownloadListener2 listener;

    public IdleNotifier(DownloadListener2 l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.onIdle();
    }
}
