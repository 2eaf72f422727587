/*
 * Runnable that reports a cancelled task to its listener as a failure wrapping an IOException,
 * then releases the task.
 */
package download.task;

import download.DownloadError;
import download.DownloadRequestListener;
import download.DownloadRequest;

import java.io.IOException;

public final class CancelFailureNotifier implements Runnable {
   public final DownloadTask task;
   public final DownloadRequest request;

   @Override
   public final void run() {
      DownloadRequestListener listener = this.task.listener;
      if(listener != null) {
         listener.onFailure(this.request, new DownloadError(new IOException("Download task is cancelled")));
      }

      // Runs even with no listener; release clears listener and observer and lets DownloadQueue
      // start the next task waiting on this cache key.
      DownloadTask.release(this.task);
   }

   public CancelFailureNotifier(DownloadTask task, DownloadRequest request) {
      this.task = task;
      this.request = request;
   }
}
