/*
 * Holds three executors: a fixed pool sized to the processor count that orders waiting work by
 * PriorityTask, a single-thread executor and a cached pool. DownloadQueue submits downloads to the
 * first; DownloadTask uses the cached one.
 */
package download.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadExecutors implements ExecutorProvider {
   public static final int CORE_COUNT = Runtime.getRuntime().availableProcessors();
   public final PriorityExecutor priorityPool;
   public final ExecutorService singleThreadPool;
   public final ExecutorService cachedPool;

   public DownloadExecutors() {
      NamedThreadFactory threadFactory = new NamedThreadFactory(10);
      this.priorityPool = new PriorityExecutor(CORE_COUNT, threadFactory);
      this.singleThreadPool = Executors.newSingleThreadExecutor();
      this.cachedPool = Executors.newCachedThreadPool();
   }
}
