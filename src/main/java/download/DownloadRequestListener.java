/*
 * Callbacks that report how a DownloadRequest ended: success, failure with its DownloadError, or
 * cancel.
 */
package download;

/**
 * Called by the notifier runnables, which skip the call once release has cleared the listener.
 */
public interface DownloadRequestListener<T> {
   void onSuccess(DownloadRequest<T> request);

   void onFailure(DownloadRequest<T> request, DownloadError error);

   void onCancel(DownloadRequest<T> request);
}
