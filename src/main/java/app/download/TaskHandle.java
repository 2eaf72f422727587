package app.download;

/**
 * A download that DownloadManager runs on its threads.
 */
public interface TaskHandle extends Runnable {
}
