/*
 * Per-download state built from a RequestBuilder and shared by DownloadQueue, DownloadWorker and
 * the notifier runnables. resolveCacheKey derives the key from the request's resourceUrl and
 * enqueues the task, which starts or queues the download; release is the matching exit that drops
 * listener and observer and lets the queue start the next task with the same key. offset and
 * downloadedSize are updated through setters during the transfer and read by DownloadWorker to
 * build a DownloadRange. status is written by DownloadQueue and compared with CANCELLED before
 * progress is delivered.
 */
package download.task;

import com.mintegral.msdk.base.download.c_2;
import com.mintegral.msdk.base.download.f_2;

import download.DownloadObserver;
import download.DownloadRange;
import download.DownloadRequest;
import download.DownloadRequestListener;
import download.key.CacheKeys;

public final class DownloadTask<T> {
   public String cacheKey;
   public String cachePath;
   public long contentLength;
   public long offset;
   public int retryCount;
   public long expireTime;
   public long lastModified;
   public DownloadRequestListener listener;
   public DownloadObserver observer;
   public String tag;
   public long timeout;
   public f_2 status;
   public c_2 priority;
   public DownloadRequest<T> request;
   public long downloadedSize = 0L;
   public String downloadPath;
   /**
    * Assigned by DownloadQueue.enqueue from its counter; stays 0 until the task is enqueued.
    */
   public int sequence;

   /**
    * Skipped once status is CANCELLED; otherwise the work runs on the cached pool, not on the
    * caller's thread.
    */
   public final void deliverToObserver(DownloadRequest<T> request, DownloadRange range) {
      if(this.status != f_2.CANCELLED) {
         ((DownloadExecutors)DownloadEnv.Holder.instance.executors).cachedPool.execute(new Runnable() {
            @Override
            public final void run() {
               // The observer is read but not notified.
               DownloadObserver observer = DownloadTask.this.observer;
            }
         });
      }

   }

   public final String resolveCacheKey() {
      // cacheKey must be set before enqueue, which reads it to find the active or waiting slot.
      this.cacheKey = CacheKeys.getInstance().resolve(this.request.resourceUrl);
      DownloadQueue.Holder.instance.enqueue(this);
      return this.cacheKey;
   }

   /**
    * Clears listener and observer before finishing, so a notifier run again on the same task
    * delivers nothing to the listener.
    */
   public static void release(DownloadTask task) {
      task.observer = null;
      task.listener = null;
      DownloadQueue.Holder.instance.finish(task);
   }

   public DownloadTask(final RequestBuilder<T> builder) {
      this.priority = builder.priority;
      this.contentLength = builder.contentLength;
      this.lastModified = builder.lastModified;
      this.tag = builder.tag;
      this.request = builder.request;
      this.timeout = builder.timeout;
      this.listener = builder.listener;
      this.cachePath = builder.cachePath;
      this.downloadPath = builder.downloadPath;
      this.retryCount = builder.retryCount;
      this.expireTime = builder.expireTime;
   }

   public final long getOffset() {
      return this.offset;
   }

   public final void setOffset(long offset) {
      this.offset = offset;
   }

   public final long getDownloadedSize() {
      return this.downloadedSize;
   }

   public final void setDownloadedSize(long downloadedSize) {
      this.downloadedSize = downloadedSize;
   }

   public final long getContentLength() {
      return this.contentLength;
   }

   public final long getLastModified() {
      return this.lastModified;
   }

   public final String getCacheKey() {
      return this.cacheKey;
   }

   public final f_2 getStatus() {
      return this.status;
   }

   public final String getTag() {
      return this.tag;
   }

   public final long getTimeout() {
      return this.timeout;
   }

   public final long getExpireTime() {
      return this.expireTime;
   }
}
