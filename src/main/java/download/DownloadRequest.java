/*
 * Describes one download: URL, tag, priority and a config object, plus a resourceUrl built from
 * the URL. Protocol, "://", host and path are joined, so port, user info, query and fragment are
 * dropped; DownloadTask resolves its cache key from this value, not from url.
 */
package download;

import com.mintegral.msdk.base.download.d_2;

import download.task.DownloadLog;

import java.net.MalformedURLException;
import java.net.URL;

public final class DownloadRequest<T> {
   public d_2 config;
   public String fileName;
   /**
    * Always overwritten by the constructor; a priority of 0 makes DownloadWorker.download report
    * success without any cache lookup or network transfer.
    */
   public int priority = 100;
   public String tag;
   public String resourceUrl;
   public String url;

   public DownloadRequest(T data, String url, String tag, int priority, d_2 config) {
      this.url = url;
      this.tag = tag;
      this.priority = priority;
      this.config = config;

      try {
         URL parsed = new URL(url);
         StringBuilder builder = new StringBuilder();
         builder.append(parsed.getProtocol());
         builder.append("://");
         builder.append(parsed.getHost());
         builder.append(parsed.getPath());
         this.resourceUrl = builder.toString();
         DownloadLog.get().logger.log("DownloadMessage", " resourceUrl: " + this.resourceUrl);
      } catch (MalformedURLException e) {
         // An unparsable URL leaves resourceUrl empty instead of failing construction.
         this.resourceUrl = "";
      }

   }

   public final String getUrl() {
      return this.url;
   }

   public final String getTag() {
      return this.tag;
   }
}
