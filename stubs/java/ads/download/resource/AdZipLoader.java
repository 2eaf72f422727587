package ads.download.resource;

import com.mintegral.msdk.base.common.b.c_2;

import java.io.File;

import lib.ads.sdk.base.common.dirs.Directories;
import lib.ads.sdk.loader.fetch.UrlFetchTask;
import lib.ads.sdk.loader.fetch.UrlFetcher;

/**
 * Stand-in for Mintegral's (renamed) ad zip loader: load fetches and unpacks a zip on the
 * fetcher's queue; getZipPath is the file URL of its index.html.
 */
public class AdZipLoader {

    private static final AdZipLoader INSTANCE = new AdZipLoader();

    public static AdZipLoader getInstance() {
        return INSTANCE;
    }

    public void load(String url, AdZipCallback callback) {
        UrlFetchTask task = new UrlFetchTask(callback, url, true);
        UrlFetcher.Holder.instance.downloadQueue.enqueue(task, null);
        UrlFetcher.Holder.instance.downloadQueue.executor.execute(task);
    }

    public File getZipDir(String url) {
        return new File(Directories.resolve(c_2.MINTEGRAL_OTHER), "zip/" + Integer.toHexString(url.hashCode()));
    }

    public String getZipPath(String url) {
        return "file://" + new File(getZipDir(url), "index.html").getAbsolutePath();
    }

    /** Told on the fetch thread. */
    public interface AdZipCallback {

        void onZipReady(String url);

        void onZipFailed(String message, String url);
    }
}
