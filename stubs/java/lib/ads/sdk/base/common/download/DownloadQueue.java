package lib.ads.sdk.base.common.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Mintegral's (renamed) resource download queue: enqueue records a task with its tag
 * (itself when there is none); executor runs the tasks.
 */
public class DownloadQueue {

    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final Map<Runnable, Object> tasks = new ConcurrentHashMap<>();

    public void enqueue(Runnable task, Object tag) {
        tasks.put(task, tag == null ? task : tag);
    }
}
