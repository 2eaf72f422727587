/*
 * Resolves one task to a DownloadResponse, trying cached files before the network. It asks
 * CacheIndex for the entry under the task's tag, waits up to ten seconds on a latch, then runs
 * CacheFileQuery; retryCount decides what follows. On a cache hit it delivers a DownloadRange to
 * the observer, saves the entry back with the task's downloaded size and version plus one, and
 * flags the response cancelled if the task was cancelled meanwhile. On a miss it falls back to
 * NetworkDownload, for retryCount 1 only after a second cache attempt under downloadPath.
 */
package download.task;

import app.util2.AppUtils;

import com.mintegral.msdk.base.download.f_2;

import download.DownloadRange;
import download.DownloadRequest;
import download.DownloadResponse;
import download.cache.CacheIndex;
import download.cache.CacheInfo;

import ad.util.TextBuilder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class DownloadWorker implements DownloadStep {
   public volatile DownloadTask task;
   public volatile DownloadRequest request;
   public CacheIndex cache;
   /**
    * Written by the CacheIndex callback and read after the latch; if no answer arrives within ten
    * seconds the earlier value is used, null on the first lookup.
    */
   public CacheInfo cachedInfo = null;

   public final DownloadResponse download() {
      String cacheKey = this.task.cacheKey;
      // Checks the request's int priority, not the task's; 0 returns success with no cache lookup
      // or transfer.
      if(this.request.priority == 0) {
         DownloadResponse emptyResponse = new DownloadResponse();
         emptyResponse.success = true;
         DownloadLog.get().logger.log("DownloadTask", String.format("\u8d44\u6e90\u7684 downloadRate \u4e3a 0"));
         return emptyResponse;
      } else {
         String tag = this.task.tag;
         int retryCount = this.task.retryCount;
         // Count of one: the lookup callback opens it once.
         final CountDownLatch latch = new CountDownLatch(1);
         this.cache.lookup(cacheKey, tag, new CacheIndex.Callback() {
            @Override
            public final void onResult(CacheInfo info) {
               DownloadWorker.this.cachedInfo = info;
               latch.countDown();
            }
         });

         try {
            // The boolean result is ignored, so a timeout continues with cachedInfo unchanged.
            latch.await(10L, TimeUnit.SECONDS);
         } catch (InterruptedException e) {
            DownloadLog.get().logger.log("DownloadTask", TextBuilder.of("").append(e.getMessage()).toString());
            latch.countDown();
         }

         DownloadLog.get().logger.log("DownloadTask", String.format("\u5f00\u59cb\u4ece\u6700\u4f18\u7f13\u5b58\u8def\u5f84 %s \u4e2d\u67e5\u8be2\u6587\u4ef6", tag));
         DownloadResponse response = (new CacheFileQuery(this.task, this.cachedInfo, this.cache, cacheKey, this.request)).download();
         // retryCount 0 tries the tag cache then the network; 1 tries the tag cache, the
         // downloadPath cache, then the network; any other value returns the tag query's response,
         // going to the network only when that response is null.
         switch(retryCount) {
         case 0:
            if(AppUtils.isNotNull(response) && response.success) {
               long offset = this.task.offset;
               long downloadedSize = this.task.downloadedSize;
               // The range spans offset to downloadedSize, and its mode slot receives the value
               // from AppUtils.percentage.
               int percentage = AppUtils.percentage(downloadedSize, offset);
               DownloadRange range = new DownloadRange(offset, downloadedSize, percentage);
               deliverRange(this.task, this.request, range);
               DownloadLog.get().logger.log("DownloadTask", String.format("\u4ece %s \u67e5\u8be2\u5230\u53ef\u7528\u7684\u6587\u4ef6", tag));
               CacheInfo info = this.cachedInfo;
               // Rebuilds the entry keeping each field except the seventh, which takes
               // task.downloadedSize, and the version, incremented so version 3 becomes 4; the
               // result replaces cachedInfo and is saved under tag.
               this.cachedInfo = CacheInfo.create(info.url, info.filePath, info.fileName, info.md5, info.tag, info.extra, this.task.downloadedSize, info.size, info.lastModified, info.version + 1, info.expireTime);
               this.cache.save(this.cachedInfo, tag);
               // Cancellation during the query does not discard the result; it is only marked on
               // the response.
               if(this.task.status == f_2.CANCELLED) {
                  response.cancelled = true;
               }

               return response;
            } else {
               DownloadLog.get().logger.log("DownloadTask", String.format("\u5f00\u59cb\u4ece %s \u4e0b\u8f7d\uff0c\u5df2\u7ecf\u4e0b\u8f7d\u7684\u6587\u4ef6\u5927\u5c0f\u4e3a %d", this.request.url, Long.valueOf(this.task.offset)));
               // The network fallback receives whatever cachedInfo the lookup left, possibly null,
               // and the task's current offset.
               return (new NetworkDownload(this.task, this.cachedInfo, this.cache, this.request)).download();
            }
         case 1:
            // Same hit handling as retryCount 0.
            if(AppUtils.isNotNull(response) && response.success) {
               long downloadedSize = this.task.downloadedSize;
               long offset = this.task.offset;
               int percentage = AppUtils.percentage(downloadedSize, offset);
               DownloadRange range = new DownloadRange(offset, downloadedSize, percentage);
               deliverRange(this.task, this.request, range);
               DownloadLog.get().logger.log("DownloadTask", String.format("\u4ece %s \u67e5\u8be2\u5230\u6587\u4ef6", tag));
               CacheInfo info = this.cachedInfo;
               this.cachedInfo = CacheInfo.create(info.url, info.filePath, info.fileName, info.md5, info.tag, info.extra, this.task.downloadedSize, info.size, info.lastModified, info.version + 1, info.expireTime);
               this.cache.save(this.cachedInfo, tag);
               if(this.task.status == f_2.CANCELLED) {
                  response.cancelled = true;
               }

               return response;
            } else {
               String downloadPath = this.task.downloadPath;
               final CountDownLatch pathLatch = new CountDownLatch(1);
               // Overwrites cachedInfo with the downloadPath result, so the network fallback below
               // receives this entry, not the one found under tag.
               this.cache.lookup(cacheKey, downloadPath, new CacheIndex.Callback() {
                  @Override
                  public final void onResult(CacheInfo info) {
                     DownloadWorker.this.cachedInfo = info;
                     pathLatch.countDown();
                  }
               });

               try {
                  pathLatch.await(10L, TimeUnit.SECONDS);
               } catch (InterruptedException e) {
                  pathLatch.countDown();
               }

               DownloadResponse pathResponse = (new CacheFileQuery(this.task, this.cachedInfo, this.cache, cacheKey, this.request)).download();
               if(AppUtils.isNotNull(pathResponse) && pathResponse.success) {
                  long downloadedSize = this.task.downloadedSize;
                  long offset = this.task.offset;
                  int percentage = AppUtils.percentage(downloadedSize, offset);
                  DownloadRange range = new DownloadRange(offset, downloadedSize, percentage);
                  deliverRange(this.task, this.request, range);
                  DownloadLog.get().logger.log("DownloadTask", String.format("\u4ece %s \u67e5\u8be2\u5230\u6587\u4ef6", tag));
                  CacheInfo info = this.cachedInfo;
                  this.cachedInfo = CacheInfo.create(info.url, info.filePath, info.fileName, info.md5, info.tag, info.extra, this.task.downloadedSize, info.size, info.lastModified, info.version + 1, info.expireTime);
                  // Saved under tag even though the entry came from the downloadPath lookup.
                  this.cache.save(this.cachedInfo, tag);
                  if(this.task.status == f_2.CANCELLED) {
                     pathResponse.cancelled = true;
                  }

                  return pathResponse;
               }

               DownloadLog.get().logger.log("DownloadTask", String.format("\u5f00\u59cb\u4ece %s \u4e0b\u8f7d\uff0c\u5df2\u7ecf\u4e0b\u8f7d\u7684\u6587\u4ef6\u5927\u5c0f\u4e3a %d", this.request.tag, Long.valueOf(this.task.offset)));
               return (new NetworkDownload(this.task, this.cachedInfo, this.cache, this.request)).download();
            }
         default:
            // A non-null failed response is returned as is without a network attempt.
            if(response == null) {
               response = (new NetworkDownload(this.task, this.cachedInfo, this.cache, this.request)).download();
            }

            return response;
         }
      }
   }

   /**
    * Skips cancelled tasks; deliverToObserver repeats the same check before scheduling.
    */
   public final void deliverRange(DownloadTask task, DownloadRequest request, DownloadRange range) {
      if(task.status != f_2.CANCELLED) {
         task.deliverToObserver(request, range);
      }

   }

   public DownloadWorker(DownloadTask task, DownloadRequest request, CacheIndex cache) {
      this.task = task;
      this.request = request;
      this.cache = cache;
   }
}
