package lib.ads.sdk.base.common.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Mintegral's (renamed) thread factory: numbered daemon threads.
 */
public class ThreadFactoryImpl implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable task) {
        Thread thread = new Thread(task, "mtg-pool-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
