/*
 * The worker-thread body of one queued task: it runs the download, turns any RuntimeException into
 * a failed response and picks which notifier to post.
 */
package download.task;

import com.mintegral.msdk.base.download.c_2;

import download.DownloadError;
import download.DownloadConfig;
import download.DownloadResponse;

/**
 * Runs a task's DownloadWorker on the priority pool and posts the matching notifier to the
 * config's handler. The task's sequence orders tasks of one priority.
 */
public final class TaskRunnable implements Runnable {
   public final DownloadTask task;
   public final c_2 priority;
   public final int sequence;

   public TaskRunnable(DownloadTask task) {
      this.task = task;
      // Priority and sequence are copied now, so later changes to the task don't change this
      // runnable's place.
      this.priority = task.priority;
      this.sequence = task.sequence;
   }

   @Override
   public final void run() {
      TaskManager taskManager = TaskManager.getInstance();
      DownloadConfig config = taskManager.config;
      DownloadResponse response;
      try {
         response = new DownloadWorker(this.task, this.task.request, taskManager.cacheIndex).download();
      } catch (RuntimeException e) {
         // A RuntimeException in the worker still ends in a FailureNotifier instead of no
         // callback.
         response = new DownloadResponse();
         response.error = new DownloadError(e);
      }
      Runnable notifier;
      if (response.cancelled) {
         // Cancelled after a cache hit is a cancel; cancelled before the file was complete is a failure.
         notifier = response.success ? new CancelNotifier(this.task, this.task.request) : new CancelFailureNotifier(this.task, this.task.request);
      } else if (response.success) {
         notifier = new SuccessNotifier(this.task, this.task.request);
      } else {
         notifier = new FailureNotifier(this.task, this.task.request, response.error);
      }
      // Listeners run on the handler's thread, not on this pool thread.
      config.handler.post(notifier);
   }
}
