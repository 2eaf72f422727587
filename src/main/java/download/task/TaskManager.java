package download.task;

import android.content.Context;

import download.DownloadManager2;
import download.cache.CacheIndex;

import java.io.File;

/**
 * Holds the DownloadManager2 the tasks use and the cache index, kept in the app's files dir.
 */
public final class TaskManager {
   private static final TaskManager INSTANCE = new TaskManager();
   public volatile DownloadManager2 manager;
   public volatile CacheIndex cacheIndex;

   public static TaskManager getInstance() {
      return INSTANCE;
   }

   public final void init(Context context, DownloadManager2 manager) {
      this.manager = manager;
      this.cacheIndex = new CacheIndex(new File(context.getFilesDir(), "download"));
      DownloadLog.get().logger = manager.listener;
   }
}
