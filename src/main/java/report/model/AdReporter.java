/*
 * Adapts a SplashInfo to the reporter payload, exposing its package name, ad id and image URLs
 * with null-tolerant getters, and holds the ReportSender it registers as a callback.
 */
package report.model;

import ads.splash.SplashInfo;
import report.event.ReportSender;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AdReporter extends AbstractReporter {

    public SplashInfo adInfo;

    public AdReporter(SplashInfo adInfo) {
        this.adInfo = adInfo;
    }

    public String getPackageName() {
        return adInfo != null ? adInfo.packageName : null;
    }

    public String getAdId() {
        return adInfo != null ? adInfo.adId : null;
    }

    /**
     * imageUrls is parsed as JSON array text: "[\"a\",\"b\"]" gives two UrlItems and "[]" an empty
     * list, while malformed text or a null info gives null.
     */
    public List<UrlItem> getUrlItems() {
        try {
            if (adInfo != null && adInfo.imageUrls != null) {
                JSONArray array = new JSONArray(adInfo.imageUrls);
                final int count = array.length();
                ArrayList<UrlItem> list = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    list.add(new UrlItem(array.optString(i)));
                }
                return list;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** The download report sender, held here since listeners keeps it only weakly. */
    public ReportSender sender;

    public void report(ReportSender sender) {
        this.sender = sender;
        addCallback(sender);
    }

    public boolean hasAdInfo() {
        // True only when both the ad info and its package name are set.
        return adInfo != null && adInfo.packageName != null;
    }
}
