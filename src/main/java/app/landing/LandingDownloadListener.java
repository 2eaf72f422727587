/*
 * Handles a download started from the landing page's web view. The activity's ad is reused when it
 * is downloadable; otherwise a bare DownloadAd carrying only the download URL is built. Either one
 * is passed to AppContext.addNotifier.
 */
package app.landing;

import android.webkit.DownloadListener;

import com.dallara.fs.activity.XMLandingActivity;

import app.core.AdInfo;
import app.core.AppContext;
import app.core.BaseAd;
import app.core.DownloadAd;

public class LandingDownloadListener implements DownloadListener {
    public final XMLandingActivity activity;

    public LandingDownloadListener(XMLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        BaseAd ad;
        if (activity.adData.isDownloadable()) {
            ad = activity.adData;
        } else {
            // The substitute has no title, package or report data, only the URL the page asked
            // for; the user agent, mimetype and length are not used.
            DownloadAd da = new DownloadAd();
            if (da.info == null) da.info = new AdInfo();
            da.info.downloadUrl = url;
            ad = da;
        }
        AppContext.instance.addNotifier(ad);
    }
}
