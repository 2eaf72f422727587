package download;

/**
 * Holds the exception handed to DownloadListener2.onFailure.
 */
public final class DownloadError {
   public Exception exception;

   public DownloadError(Exception exception) {
      this.exception = exception;
   }
}
