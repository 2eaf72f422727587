package lib.net.http.queue;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;

/**
 * Stand-in for the (renamed) cache dispatcher: the stand-in caches no answers, so it passes each
 * request on to the network queue until quit.
 */
public class CacheDispatcher extends Thread {

    public final BlockingQueue<Runnable> cacheQueue;
    public final BlockingQueue<Runnable> networkQueue;
    public final RequestCacheFile cache;
    public final Handler delivery;
    public volatile boolean quit;

    public CacheDispatcher(BlockingQueue<Runnable> cacheQueue, BlockingQueue<Runnable> networkQueue, RequestCacheFile cache, Handler delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!quit) {
            try {
                networkQueue.put(cacheQueue.take());
            } catch (InterruptedException e) {
                // quit decides
            }
        }
    }
}
