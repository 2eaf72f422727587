/*
 * Thread factory for the download pools; it numbers threads in the order they are created.
 */
package download.task;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads named "download-N" that run at the given android.os.Process priority (10 is
 * THREAD_PRIORITY_BACKGROUND).
 */
public final class NamedThreadFactory implements ThreadFactory {
   public final int priority;
   /**
    * Shared by every thread this factory makes and starting at 0, so the first thread is
    * download-1.
    */
   public final AtomicInteger count = new AtomicInteger();

   public NamedThreadFactory(int priority) {
      this.priority = priority;
   }

   @Override
   public final Thread newThread(final Runnable runnable) {
      return new Thread(new Runnable() {
         @Override
         public final void run() {
            // Set inside the new thread, because setThreadPriority changes the priority of the
            // calling thread.
            Process.setThreadPriority(NamedThreadFactory.this.priority);
            runnable.run();
         }
      }, "download-" + this.count.incrementAndGet());
   }
}
