/*
 * Copies every setting from a Builder into a config: cache, handler, log listener, three timeouts,
 * buffer size, retry limit and retry delay. Builder starts each timeout at 20000, buffer size at
 * 64, retries at 10 and retry delay at 10, so only changed values need setting.
 */
package download;

import android.os.Handler;

import download.cache.DownloadCache;
import download.log.LogListener;

public final class DownloadConfig {
   public DownloadCache cache;
   public Handler handler;
   public LogListener listener;
   public long connectTimeout;
   public long readTimeout;
   public long writeTimeout;
   public int bufferSize;
   public int maxRetries;
   public long retryDelay;
   /**
    * References are copied, so the config shares the builder's cache, handler and listener
    * objects.
    */
   public DownloadConfig(DownloadConfig.Builder builder) {
      this.cache = builder.cache;
      this.listener = builder.listener;
      this.handler = builder.handler;
      this.connectTimeout = builder.connectTimeout;
      this.readTimeout = builder.readTimeout;
      this.writeTimeout = builder.writeTimeout;
      this.maxRetries = builder.maxRetries;
      this.bufferSize = builder.bufferSize;
      this.retryDelay = builder.retryDelay;
   }

   public static final class Builder {
      public Handler handler;
      public DownloadCache cache;
      /**
       * Default listener ignores every tag and message, so listener is non-null unless replaced
       * with null.
       */
      public LogListener listener = new LogListener() {
         @Override
         public final void log(String tag, String message) {
         }
      };
      public long connectTimeout = 20000L;
      public long readTimeout = 20000L;
      public long writeTimeout = 20000L;
      public int bufferSize = 64;
      public int maxRetries = 10;
      public long retryDelay = 10L;
   }
}
