/*
 * Runnable that passes the given DownloadError to the task's listener when one is set, then
 * releases the task. Since release nulls the listener, running this notifier twice reports the
 * failure once.
 */
package download.task;

import download.DownloadError;
import download.DownloadRequestListener;
import download.DownloadRequest;

public final class FailureNotifier implements Runnable {
   public final DownloadTask task;
   public final DownloadRequest request;
   public final DownloadError error;

   @Override
   public final void run() {
      DownloadRequestListener listener = this.task.listener;
      if(listener != null) {
         listener.onFailure(this.request, this.error);
      }

      DownloadTask.release(this.task);
   }

   public FailureNotifier(DownloadTask task, DownloadRequest request, DownloadError error) {
      this.task = task;
      this.request = request;
      this.error = error;
   }
}
