/*
 * Opens the news feed screen or builds a news fragment, both with ad spacing clamped to 5..10;
 * openNewsFeed also clamps the time limit, records an open event and stores the listener in
 * AdEventTracker.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.kc.openset.news.OsetNewsActivity;

import ad.device.AdEventTracker;
import news.ui.NewsTabFragment;

import java.util.HashMap;
import java.util.Map;

public class NewsAdManager {
    public boolean verifyEnabled = false;
    public static NewsAdManager instance;

    /**
     * Created on first call; later calls return the same manager, so verifyEnabled persists
     * between opens.
     */
    public static NewsAdManager getInstance() {
        if (instance == null) {
            instance = new NewsAdManager();
        }
        return instance;
    }

    public void openNewsFeed(Activity activity, String posId, String newsPosId, int maxTime, int adInterval, NewsAdListener newsAdListener) {
        // Clamps to 5..10: 3 becomes 5, 12 becomes 10.
        adInterval = adInterval > 10 ? 10 : (adInterval < 5 ? 5 : adInterval);
        // Zero passes through unchanged; other values clamp to 15..300, so 10 becomes 15 and 400
        // becomes 300.
        maxTime = maxTime == 0 ? 0 : (maxTime > 300 ? 300 : (maxTime < 15 ? 15 : maxTime));
        AdEventTracker.newsListener = newsAdListener;
        Map<String, String> params = new HashMap<>();
        params.put("adSpotId", posId);
        params.put("deviceId", AdEventTracker.getDeviceId(activity));
        AdEventTracker.sendTrack(activity, "https://track.adserver.example/track/content/tt/open", params);

        Intent openNewsPage = new Intent(activity, OsetNewsActivity.class);
        openNewsPage.putExtra("posId", posId);
        openNewsPage.putExtra("adInterval", adInterval);
        openNewsPage.putExtra("videoPosId", newsPosId);
        openNewsPage.putExtra("maxTime", maxTime);
        openNewsPage.putExtra("isVerify", verifyEnabled);
        activity.startActivity(openNewsPage);
    }

    public Fragment createNewsFragment(String posId, String newsPosId, int adInterval) {

        NewsTabFragment fragment = new NewsTabFragment();
        // Same 5..10 clamp as openNewsFeed, written as nested branches.
        if (adInterval <= 10) {
            if (adInterval >= 5) {
                fragment.adInterval = adInterval;
            } else {
                fragment.adInterval = 5;
            }
        } else {
            fragment.adInterval = 10;
        }
        fragment.adSpotId = posId;
        fragment.contentPosId = newsPosId;

        return fragment;
    }
}
