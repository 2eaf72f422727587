package lib.net.http.queue;

import ads.core.Marker;

/**
 * Stand-in for the (renamed) default retry policy: one retry after a 2.5 s timeout.
 */
public class DefaultRetryPolicy implements Marker {

    public int timeoutMs = 2500;
    public int maxRetries = 1;
}
