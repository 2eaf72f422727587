package app.link;

import android.content.Context;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for Mintegral's (renamed) video tracking: GETs each tracking URL in the background.
 */
public class VideoTrackingHelper {

    public static void track(Context context, CampaignEx campaign, String unitId, final String[] urls, boolean encode, boolean retry) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.getResponseCode();
                        connection.disconnect();
                    } catch (Exception e) {
                        // a lost beacon is not retried
                    }
                }
            }
        }).start();
    }
}
