/*
 * Marker interface with no methods, typed by the request's data.
 */
package download;

public interface DownloadObserver<T> {
}
