/*
 * Anything that can produce a DownloadTask for the engine to run.
 */
package download.task;

public interface Buildable<T> {
   DownloadTask<T> build();
}
