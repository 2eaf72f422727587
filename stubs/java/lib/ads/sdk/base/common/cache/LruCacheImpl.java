package lib.ads.sdk.base.common.cache;

import android.util.LruCache;

/**
 * Stand-in for Mintegral's (renamed) memory cache: Android's LruCache, counting entries;
 * trimToSize(-1) empties it.
 */
public class LruCacheImpl<K, V> extends LruCache<K, V> implements LruCacheType<K, V> {

    public LruCacheImpl(int maxSize) {
        super(maxSize);
    }
}
