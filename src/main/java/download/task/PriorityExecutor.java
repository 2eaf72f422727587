/*
 * Fixed-size pool whose work queue is a PriorityBlockingQueue, so waiting jobs run in PriorityTask
 * order rather than arrival order.
 */
package download.task;

import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityExecutor extends ThreadPoolExecutor {
   public PriorityExecutor(int poolSize, ThreadFactory threadFactory) {
      super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<>(), threadFactory);
   }

   @Override
   public final Future<?> submit(Runnable runnable) {
      PriorityTask task = new PriorityTask((TaskRunnable)runnable);
      // Executes the PriorityTask itself, because the priority queue needs Comparable elements;
      // submit accepts only TaskRunnable.
      this.execute(task);
      return task;
   }


}
