package lib.net.http.queue;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the (renamed) request queue of Mintegral's network stack: requests (Runnables) go
 * from cacheQueue through the cache dispatcher to networkQueue, where four network dispatchers run
 * them; results are posted to the main thread through cacheStore.
 */
public class RequestQueue {

    public final BlockingQueue<Runnable> cacheQueue = new LinkedBlockingQueue<>();
    public final BlockingQueue<Runnable> networkQueue = new LinkedBlockingQueue<>();
    public final RequestCacheFile responseCache;
    public final CacheRequestWrapper cacheIndex;
    public final Handler cacheStore = new Handler(Looper.getMainLooper());
    public CacheDispatcher cacheDispatcher;
    public final NetworkDispatcher[] networkDispatchers = new NetworkDispatcher[4];

    public RequestQueue(RequestCacheFile responseCache, CacheRequestWrapper network) {
        this.responseCache = responseCache;
        this.cacheIndex = network;
    }
}
