/*
 * The cache-hit step: it checks the file a record names and, when the file is complete and fresh,
 * marks the task as done without touching the network.
 */
package download.task;

import download.DownloadRequest;
import download.DownloadResponse;
import download.cache.CacheIndex;
import download.cache.CacheInfo;

import java.io.File;

/**
 * Serves a task from the file its index record names: null when there is no record, the file is
 * shorter than the record's size (a partial download) or the record has expired.
 */
public final class CacheFileQuery implements DownloadStep {
   public final DownloadTask task;
   public final CacheInfo info;
   public final CacheIndex index;
   public final String key;
   public final DownloadRequest request;

   public CacheFileQuery(DownloadTask task, CacheInfo info, CacheIndex index, String key, DownloadRequest request) {
      this.task = task;
      this.info = info;
      this.index = index;
      this.key = key;
      this.request = request;
   }

   @Override
   public final DownloadResponse download() {
      if (this.info == null) {
         return null;
      }
      File file = new File(this.info.filePath, this.info.fileName);
      // Example: a record with size 1000 and a 600-byte file is partial and refused. A 1000-byte
      // file whose expireTime has passed is refused too.
      if (!file.exists() || file.length() < this.info.size || this.info.expireTime < System.currentTimeMillis()) {
         return null;
      }
      // Offset and downloadedSize both become the whole file length, and request.fileName the full
      // path, so the caller sees a finished download.
      this.task.offset = file.length();
      this.task.downloadedSize = file.length();
      this.request.fileName = file.getPath();
      DownloadResponse response = new DownloadResponse();
      response.success = true;
      return response;
   }
}
