/*
 * Outcome of one download attempt: success and cancelled flags plus an optional error, each
 * settable directly or by setter.
 */
package download;

public final class DownloadResponse {
   public DownloadError error;
   public boolean success;
   public boolean cancelled;

   public final void setError(DownloadError error) {
      this.error = error;
   }

   public final void setSuccess(boolean success) {
      this.success = success;
   }

   public final void setCancelled(boolean cancelled) {
      this.cancelled = cancelled;
   }
}
