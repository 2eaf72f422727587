package download.cache;

/**
 * The cache backend the host hands to DownloadConfig.Builder. The engine keeps its own index
 * (CacheIndex) and calls nothing on it.
 */
public interface DownloadCache {
}
