package download.cache;

/**
 * The cache backend the host hands to DownloadManager2.Builder. The engine keeps its own index
 * (CacheIndex) and calls nothing on it.
 */
public interface DownloadCache {
}
