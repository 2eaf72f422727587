package lib.net.http.queue;

import ads.core.Marker;

/**
 * Stand-in for the (renamed) network of the request queue, with its retry policy.
 */
public class CacheRequestWrapper {

    public final Marker retryPolicy;

    public CacheRequestWrapper(Marker retryPolicy) {
        this.retryPolicy = retryPolicy;
    }
}
