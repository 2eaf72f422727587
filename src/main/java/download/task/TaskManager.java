/*
 * Singleton that init must configure before any task runs; NetworkDownload and TaskRunnable read
 * its config.
 */
package download.task;

import android.content.Context;

import download.DownloadConfig;
import download.cache.CacheIndex;

import java.io.File;

/**
 * Holds the DownloadConfig the tasks use and the cache index, kept in the app's files dir.
 */
public final class TaskManager {
   private static final TaskManager INSTANCE = new TaskManager();
   public volatile DownloadConfig config;
   public volatile CacheIndex cacheIndex;

   public static TaskManager getInstance() {
      return INSTANCE;
   }

   public final void init(Context context, DownloadConfig config) {
      this.config = config;
      // Every init makes a new index with no map loaded. Records are read from
      // filesDir/download/index on first use.
      this.cacheIndex = new CacheIndex(new File(context.getFilesDir(), "download"));
      DownloadLog.get().logger = config.listener;
   }
}
