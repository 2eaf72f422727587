package lib.net.http.queue;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;

/**
 * Stand-in for the (renamed) network dispatcher: runs the requests of the network queue, one at a
 * time, until quit is set and it is interrupted.
 */
public class NetworkDispatcher extends Thread {

    public final BlockingQueue<Runnable> networkQueue;
    public final CacheRequestWrapper network;
    public final RequestCacheFile cache;
    public final Handler delivery;
    public volatile boolean quit;

    public NetworkDispatcher(BlockingQueue<Runnable> networkQueue, CacheRequestWrapper network, RequestCacheFile cache, Handler delivery) {
        this.networkQueue = networkQueue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (!quit) {
            try {
                networkQueue.take().run();
            } catch (InterruptedException e) {
                // quit decides
            }
        }
    }
}
