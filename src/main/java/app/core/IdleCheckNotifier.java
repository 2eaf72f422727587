/*
 * Runnable that calls onIdle on the listener it was built with when run.
 */
package app.core;

import app.download.callback.DownloadListener2;

public final class IdleCheckNotifier implements Runnable {
    public final DownloadListener2 listener;

    public IdleCheckNotifier(DownloadListener2 l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.onIdle();
    }
}
