/*
 * Mutable per-task settings around a DownloadRequest: timeouts, cache and download paths, retry
 * count, listener and priority, defaulting to MEDIUM. build passes this builder to the
 * DownloadTask constructor, which copies field values, so later builder changes do not reach a
 * built task.
 */
package download.task;

import com.mintegral.msdk.base.download.c_2;

import download.DownloadRequest;
import download.DownloadRequestListener;

import java.util.HashMap;
import java.util.List;

public final class RequestBuilder<T> implements Buildable<T> {
   public HashMap<String, List<String>> headers;
   public long contentLength;
   public long lastModified;
   public String tag;
   public long timeout;
   public long expireTime;
   public String cachePath;
   public int retryCount;
   public DownloadRequest<T> request;
   public String downloadPath;
   public DownloadRequestListener listener;
   public c_2 priority = c_2.MEDIUM;

   public RequestBuilder(DownloadRequest<T> request) {
      this.request = request;
   }

   @Override
   public final DownloadTask<T> build() {
      return new DownloadTask<>(this);
   }
}
