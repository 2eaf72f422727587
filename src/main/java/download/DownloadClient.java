/*
 * Single shared client reached through Holder.instance; each newRequestBuilder call returns a
 * fresh RequestBuilder wrapping the given request.
 */
package download;

import download.task.RequestBuilder;

public final class DownloadClient {
   public boolean initialized = false;

   private DownloadClient() {
   }

   public static final class Holder {
      public static final DownloadClient instance = new DownloadClient();
   }

   public final synchronized RequestBuilder newRequestBuilder(DownloadRequest<?> request) {
      return new RequestBuilder<>(request);
   }
}
