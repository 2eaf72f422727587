package lib.ads.sdk.loader.fetch;

import lib.ads.sdk.base.common.download.DownloadQueue;

/**
 * Stand-in for Mintegral's (renamed) resource fetcher: the one queue its fetch tasks run on.
 */
public class UrlFetcher {

    public final DownloadQueue downloadQueue = new DownloadQueue();

    public static class Holder {
        public static final UrlFetcher instance = new UrlFetcher();
    }
}
