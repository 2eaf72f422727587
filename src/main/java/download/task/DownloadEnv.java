/*
 * Lazily created singleton that holds the engine's executors. Holder delays creating it until
 * first use.
 */
package download.task;

public final class DownloadEnv {
   public final ExecutorProvider executors = new DownloadExecutors();

   private DownloadEnv() {
   }

   public static final class Holder {
      public static final DownloadEnv instance = new DownloadEnv();
   }
}
