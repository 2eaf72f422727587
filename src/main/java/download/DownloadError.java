package download;

/**
 * Holds the exception handed to DownloadRequestListener.onFailure.
 */
public final class DownloadError {
   public Exception exception;

   public DownloadError(Exception exception) {
      this.exception = exception;
   }
}
