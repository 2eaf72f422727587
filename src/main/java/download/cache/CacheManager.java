/*
 * Process-wide holder of the CacheConfig. configure must run before any index save or
 * NetworkDownload.save, because they read capacity and maxAge from it.
 */
package download.cache;

public final class CacheManager {
   private static final CacheManager INSTANCE = new CacheManager();
   public volatile CacheConfig config;

   public static CacheManager getInstance() {
      return INSTANCE;
   }

   public final void configure(CacheConfig config) {
      this.config = config;
   }
}
