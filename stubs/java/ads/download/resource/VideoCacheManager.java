package ads.download.resource;

import android.content.Context;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.download.listener.VideoPlayListener;
import lib.ads.sdk.loader.fetch.UrlFetchTask;
import lib.ads.sdk.loader.fetch.UrlFetcher;

/**
 * Stand-in for Mintegral's (renamed) video cache: load registers a unit's campaigns and listener,
 * isReady says whether all their videos are already in the cache, and start downloads the
 * missing ones, telling the listener per video.
 */
public class VideoCacheManager {

    private static final VideoCacheManager INSTANCE = new VideoCacheManager();

    public final Map<String, List<CampaignEx>> campaigns = new ConcurrentHashMap<>();
    public final Map<String, VideoPlayListener> listeners = new ConcurrentHashMap<>();
    public File dir;

    public static VideoCacheManager getInstance() {
        return INSTANCE;
    }

    public void load(Context context, String unitId, List<CampaignEx> list, int adType, VideoPlayListener listener) {
        dir = new File(context.getCacheDir(), "mtg_videos");
        campaigns.put(unitId, list);
        listeners.put(unitId, listener);
    }

    public File getFile(CampaignEx campaign) {
        return new File(dir, Integer.toHexString(campaign.getVideoUrlEncode().hashCode()));
    }

    public boolean isReady(int adType, String unitId, boolean bid) {
        for (CampaignEx campaign : campaigns.get(unitId)) {
            if (!getFile(campaign).isFile()) {
                return false;
            }
        }
        return true;
    }

    public void start(String unitId) {
        final VideoPlayListener listener = listeners.get(unitId);
        for (final CampaignEx campaign : campaigns.get(unitId)) {
            UrlFetcher.Holder.instance.downloadQueue.executor.execute(new Runnable() {
                @Override
                public void run() {
                    File file = getFile(campaign);
                    try {
                        UrlFetchTask.download(campaign.getVideoUrlEncode(), file);
                        listener.onVideoReady(file.getPath());
                    } catch (IOException e) {
                        file.delete();
                        listener.onVideoFailed(e.getMessage(), file.getPath());
                    }
                }
            });
        }
    }
}
