/*
 * Shared slot for the log listener. It is volatile so that a logger set by init is seen by the
 * worker threads.
 */
package download.task;

import download.log.LogListener;

/**
 * logger is the DownloadConfig's listener once TaskManager.init has run.
 */
public final class DownloadLog {
   private static final DownloadLog INSTANCE = new DownloadLog();
   public volatile LogListener logger;

   public static DownloadLog get() {
      return INSTANCE;
   }
}
