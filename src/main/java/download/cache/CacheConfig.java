/*
 * Immutable cache settings, copied once from a mutable Builder.
 */
package download.cache;

/**
 * maxAge is how long, in milliseconds, a downloaded file is served from the cache; capacity is how
 * many index entries are kept.
 */
public final class CacheConfig {
   public final long maxAge;
   public final long capacity;

   /**
    * The values are copied here, so later changes to the Builder don't reach this config.
    */
   public CacheConfig(CacheConfig.Builder builder) {
      this.maxAge = builder.maxAge;
      this.capacity = builder.capacity;
   }

   public static final class Builder {
      public long maxAge;
      public long capacity;
   }
}
