/*
 * Runs queued tasks one at a time. enqueue appends a task and starts it only when none is active,
 * and each task's finish calls scheduleNext to start the next one.
 */
package ad.task;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialTaskExecutor implements QueuedAsyncTask.TaskQueue {

    public final ArrayDeque<QueuedAsyncTask> pendingTasks = new ArrayDeque<>();
    public QueuedAsyncTask activeTask = null;
    public final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
    /**
     * A single-thread pool, so each task's background work also runs one at a time.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, workQueue);

    public final void scheduleNext() {
        if (((activeTask = pendingTasks.poll()) != null)) {
            activeTask.executeOnExecutor(executor);
        }
    }

    public void enqueue(QueuedAsyncTask task) {
        task.queue = this;
        pendingTasks.add(task);
        // While a task is active, new tasks only wait; that task's finish drives scheduleNext.
        if (null == activeTask) {
            scheduleNext();
        }
    }
}
