/*
 * Runnable that calls onSuccess when a listener is set, then releases the task, clearing listener
 * and observer and letting DownloadQueue start the next waiting task.
 */
package download.task;

import download.DownloadRequestListener;
import download.DownloadRequest;

public final class SuccessNotifier implements Runnable {
   public final DownloadTask task;
   public final DownloadRequest request;

   @Override
   public final void run() {
      DownloadRequestListener listener = this.task.listener;
      if(listener != null) {
         listener.onSuccess(this.request);
      }

      DownloadTask.release(this.task);
   }

   public SuccessNotifier(DownloadTask task, DownloadRequest request) {
      this.task = task;
      this.request = request;
   }
}
