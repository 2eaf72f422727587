package lib.ads.sdk.base.common.cache;

/**
 * Stand-in for Mintegral's (renamed) memory cache type.
 */
public interface LruCacheType<K, V> {

    V get(K key);

    V put(K key, V value);
}
