/*
 * Turns a download URL into the key its cache record is filed under.
 */
package download.key;

public final class CacheKeys {
   private static final CacheKeys INSTANCE = new CacheKeys();

   public static CacheKeys getInstance() {
      return INSTANCE;
   }

   /**
    * The key is the URL without its query, so one resource fetched with different query strings
    * is cached once.
    */
   public final String resolve(String url) {
      int query = url.indexOf('?');
      return query < 0 ? url : url.substring(0, query);
   }
}
