/*
 * Ad model that keeps all its content in flat public fields rather than a nested AdInfo, with a
 * fixed type of 5, always counted as pull and never as download-prior. Reports go through the
 * AppUtils dispatchers; exposure and tap also send tracking URLs tagged with the values 35 and 26.
 * Its download URL falls back to the description when directUrl is empty. The primary and
 * secondary param arrays come back with a fresh timestamp in place of the time_stamp placeholder.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.text.TextUtils;

import app.promo.ImageItem;
import app.promo.Layout;
import app.download.DownloadInfo;
import ad.report.ValueHolder;
import util.AppUtils;

public class PlainAd extends BaseAd {
    public Layout layout;
    public String packageName;
    public String description;
    public String apkName;
    public String directUrl;
    public String imageUrl;
    public String openUrl;
    public String comment;
    public String title;
    public String[] paramsPrimary;
    public String[] paramsSecondary;
    public String[] paramsExtra;
    public String iconUrl;
    public String[] paramsMore;
    public String[] paramsMisc;
    public String[] paramsOther;
    public String[] paramsLast;
    public List<ImageItem> images;
    public String subTitle;
    /**
     * Either this or installReady makes isDownloadable true.
     */
    public boolean downloadReady;
    public boolean installReady;
    public String resolvedName;
    /**
     * Final and created in the constructor, so it is never null.
     */
    public final Map<String, Boolean> flags;
    public String adTag;
    public boolean closable;
    public String tag;
    public HashMap<String, List<String>> urlParams;

    public PlainAd() {
        new HashMap<>();
        flags = new HashMap<>();
    }

    @Override
    public void setSize(int w, int h) {
        if (layout == null) {
            layout = new Layout();
        }
        layout.width = w;
        layout.height = h;
        AppUtils.markAdShown(this);
    }

    @Override
    public void reportExposure() {
        AppUtils.dispatchAdEvent(8, this);
        ValueHolder reportValue = new ValueHolder("35");
        // Exposure is dispatched as event 8 first, then tracking URLs go out tagged 35; reportTap
        // does the same with 6 and 26.
        AppUtils.reportTrackingUrls(reportValue, this);
    }

    @Override
    public void reportTap() {
        AppUtils.dispatchAdEvent(6, this);
        ValueHolder reportValue = new ValueHolder("26");
        AppUtils.reportTrackingUrls(reportValue, this);
    }

    @Override
    public String getFileName() {
        if (resolvedName == null) {
            // The name is cached from the download URL at the first call, so a later change to
            // directUrl or description does not refresh it; a null result is looked up again next
            // time.
            resolvedName = AppContext.instance.getFileName(getDownloadUrl());
        }
        return resolvedName;
    }

    @Override
    public int getType() {
        // Fixed type code, not taken from parsed data as DownloadAd's is.
        return 5;
    }

    @Override
    public Layout getLayout() {
        return layout;
    }

    @Override
    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    @Override
    public void reportImpression(DownloadInfo c) {
        AppUtils.dispatchImpressionEvent(this, c);
    }

    @Override
    public String getPackage() {
        return packageName;
    }

    @Override
    public void reportShow(DownloadInfo c) {
        AppUtils.dispatchShowEvent(this, c);
    }

    @Override
    public void reportClick(DownloadInfo c) {
        AppUtils.dispatchClickEvent(this, c);
    }

    @Override
    public boolean isDownloadable() {
        return downloadReady || installReady;
    }

    @Override
    public void reportFinish() {
        AppUtils.dispatchFinishEvent(this);
    }

    @Override
    public void reportPlay(DownloadInfo p) {
        AppUtils.dispatchPlayEvent(this, p);
    }

    @Override
    public void reportDownload(DownloadInfo d) {
        AppUtils.dispatchDownloadEvent(this, d);
    }

    @Override
    public void reportResult(DownloadInfo c) {
        AppUtils.dispatchResultEvent(this);
    }

    @Override
    public void reportClose() {
        AppUtils.dispatchCloseEvent(this);
    }

    @Override
    public void reportView() {
        AppUtils.dispatchViewEvent(this);
    }

    @Override
    public boolean isPull() {
        return true;
    }

    @Override
    public boolean isDownloadPrior() {
        return false;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public String getAdTag() {
        return adTag;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String getApkName() {
        return apkName;
    }

    @Override
    public String getOpenUrl() {
        return openUrl;
    }

    @Override
    public List<ImageItem> getImages() {
        return images;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setTitle(String s) {
        title = s;
    }

    @Override
    public void setApkName(String n) {
        apkName = n;
    }

    @Override
    public String getDownloadUrl() {
        // An empty or null directUrl falls back to description, whose text is then returned as the
        // URL whether or not it is one.
        return TextUtils.isEmpty(directUrl) ? description : directUrl;
    }

    @Override
    public void openTarget(boolean browser) {
        AppUtils.openAdTarget(this, browser);
    }

    // Returns a copy with k replaced by v in every entry, or t itself when there is nothing to do
    public static String[] replaceInArray(String[] t, String k, String v) {
        // A null array or an empty replacement returns t itself, not a copy; otherwise every entry
        // must be non-null since replace is called on each, e.g. {"id=time_stamp"} with "X" gives
        // {"id=X"}.
        if (t == null || TextUtils.isEmpty(v)) return t;
        String[] arr = new String[t.length];
        for (int i = 0; i < t.length; i++) {
            arr[i] = t[i].replace(k, v);
        }
        return arr;
    }

    public String[] getPrimaryParams() {
        // Seventeen digits, year down to milliseconds, in the default time zone, made fresh on
        // each call, so values differ between calls once a millisecond has passed.
        String ts = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        return replaceInArray(paramsPrimary, "time_stamp", ts);
    }

    public String[] getSecondaryParams() {
        // Same substitution as getPrimaryParams, applied to the secondary array only.
        String ts = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        return replaceInArray(paramsSecondary, "time_stamp", ts);
    }
}
