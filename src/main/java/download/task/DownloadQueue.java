/*
 * Serialises downloads per cache key: enqueue starts a task only when no task with its key is
 * active, otherwise appends it to that key's waiting list. finish frees the key and starts the
 * first waiting task, so tasks sharing a key run one after another in arrival order. Both methods
 * are synchronized on the queue, keeping activeTasks and waitingTasks consistent. Each enqueue
 * stamps a rising sequence number that orders equal-priority work. Tasks arrive through
 * DownloadTask.resolveCacheKey and leave through DownloadTask.release.
 */
package download.task;

import com.mintegral.msdk.base.download.f_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadQueue<T> {
   public final Map<String, DownloadTask<T>> activeTasks = new ConcurrentHashMap<>();
   public final AtomicInteger sequenceCounter = new AtomicInteger();
   public final Map<String, CopyOnWriteArrayList<DownloadTask<T>>> waitingTasks = new ConcurrentHashMap<>();

   private DownloadQueue() {
   }

   public final synchronized void enqueue(DownloadTask<T> task) {
      String cacheKey = task.cacheKey;
      task.sequence = this.sequenceCounter.incrementAndGet();
      if(this.activeTasks.containsKey(cacheKey)) {
         f_2 status = task.status;
         f_2 retry = f_2.RETRY;
         // A task already marked RETRY keeps that mark while waiting; any other becomes DELAY.
         task.status = status != retry ? f_2.DELAY : retry;
         CopyOnWriteArrayList<DownloadTask<T>> waiting;
         if(this.waitingTasks.containsKey(cacheKey)) {
            waiting = this.waitingTasks.get(cacheKey);
            waiting.add(task);
            this.waitingTasks.remove(cacheKey);
         } else {
            waiting = new CopyOnWriteArrayList<>();
            waiting.add(task);
         }

         this.waitingTasks.put(cacheKey, waiting);
      } else {
         f_2 status = task.status;
         f_2 retry = f_2.RETRY;
         task.status = status != retry ? f_2.QUEUED : retry;
         // Marked active before submission, so a later enqueue of the same key waits instead of
         // starting a second download.
         this.activeTasks.put(cacheKey, task);
         ((DownloadExecutors)DownloadEnv.Holder.instance.executors).priorityPool.submit(new TaskRunnable(task));
      }

   }

   public final synchronized void finish(DownloadTask task) {
      String cacheKey = task.cacheKey;
      this.activeTasks.remove(cacheKey);
      if(this.waitingTasks.containsKey(cacheKey)) {
         CopyOnWriteArrayList<DownloadTask<T>> waiting = this.waitingTasks.remove(cacheKey);
         if(waiting != null && waiting.size() > 0) {
            DownloadTask<T> next = waiting.remove(0);
            // The promoted task becomes QUEUED even if it was marked RETRY while waiting.
            next.status = f_2.QUEUED;
            this.activeTasks.put(cacheKey, next);
            ((DownloadExecutors)DownloadEnv.Holder.instance.executors).priorityPool.submit(new TaskRunnable(next));
            // The rest of the list is put back only when non-empty, so an emptied key leaves no
            // entry.
            if(waiting.size() > 0) {
               this.waitingTasks.put(cacheKey, waiting);
            }
         }
      }

   }

   public static final class Holder {
      public static final DownloadQueue instance = new DownloadQueue<>();
   }
}
