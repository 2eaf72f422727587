/*
 * The common contract for the cache and network ways of serving a task.
 */
package download.task;

import download.DownloadResponse;

/**
 * One way of serving a task. CacheFileQuery returns null when the cache can't serve it.
 */
public interface DownloadStep {
   DownloadResponse download();
}
