/*
 * Runnable whose run calls onIdle on the listener given at construction.
 */
package app.core;

import app.download.callback.DownloadListener2;

public final class IdleStateNotifier implements Runnable {
    public final DownloadListener2 listener;

    public IdleStateNotifier(DownloadListener2 l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.onIdle();
    }
}
