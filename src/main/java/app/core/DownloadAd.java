/*
 * Ad model whose download and install details live in a nested AdInfo and whose other content sits
 * in public fields. Most getters read info and return null or false when it is absent, while
 * setTitle creates it on demand. Each report method hands the ad, and usually the DownloadInfo, to
 * a matching AppUtils dispatcher; reportDownload also caches the percent, and reportClick in mode
 * 1 flags a pending install. toStringList and parseImages turn JSON arrays into lists.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.core.ForwardingConfig;
import app.promo.ImageItem;
import app.promo.Layout;
import app.download.DownloadInfo;
import app.sdk.promo.event.AdEvent;
import ad.report.ValueHolder;
import util.AppUtils;

public class DownloadAd extends BaseAd {
    public AdInfo info;
    public String openUrl;
    public String comment;
    public int type;
    /**
     * Last download percent seen by reportDownload; 0 until the first call.
     */
    public int percent;
    public int mode;
    public String brand;
    public String resolvedName;
    /**
     * Set by reportClick while mode is 1; nothing in this class clears it.
     */
    public boolean pendingInstall;
    public boolean showClose;
    public boolean hidden;
    public String packageName;
    public String subTitle;
    public boolean skippable;
    public List<String> trackingUrls;
    public List<String> clickUrls;
    /**
     * Wall-clock milliseconds of the last openTarget call; 0 before any.
     */
    public long lastClickTime;
    public String description;
    public String reportUrl;
    public VideoInfo video;
    public List<String> impressionUrls;
    public List<ImageItem> images;
    public List<String> closeUrls;
    public String imageUrl;
    public String extra;
    public Layout layout;
    public String landingUrl;
    public TagInfo tag;
    public String adTag;
    public AdEvent event;

    public DownloadAd() {
        new HashMap<>();
    }

    @Override
    public void setSize(int width, int height) {
        // A layout is created on first use; an existing one keeps its position and margins and
        // only has width and height replaced.
        if (layout == null) {
            layout = new Layout();
        }
        layout.width = width;
        layout.height = height;
        AppUtils.markAdShown(this);
    }

    @Override
    public void setMode(int action) {
        mode = action;
    }

    @Override
    public void setApkName(String n) {
        if (info != null) info.apkName = n;
    }

    @Override
    public boolean isDownloadable() {
        // Needs an AdInfo and a download URL that ForwardingConfig does not report as blocked;
        // with no info this is false without consulting it.
        return info != null && !ForwardingConfig.isBlockedUrl(info.downloadUrl);
    }

    @Override
    public void reportFinish() {
        AppUtils.dispatchFinishEvent(this);
    }

    @Override
    public void reportExposure() {
        AppUtils.dispatchAdEvent(8, this);
        if ((Object) this instanceof PlainAd) {
            ValueHolder reportValue = new ValueHolder("35");
            AppUtils.reportTrackingUrls(reportValue, (PlainAd) (Object) this);
        }
    }

    @Override
    public void reportTap() {
        AppUtils.dispatchAdEvent(6, this);
        if ((Object) this instanceof PlainAd) {
            ValueHolder reportValue = new ValueHolder("26");
            AppUtils.reportTrackingUrls(reportValue, (PlainAd) (Object) this);
        }
    }

    @Override
    public boolean isPull() {
        return info == null ? false : info.isPull;
    }

    @Override
    public boolean isDownloadPrior() {
        return info == null ? false : info.isDownloadPrior;
    }

    @Override
    public int getType() {
        return type;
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
        // The pending-install flag is set before dispatch, so it is already true when the click
        // dispatcher runs.
        if (mode == 1) {
            pendingInstall = true;
        }
        AppUtils.dispatchClickEvent(this, c);
    }

    @Override
    public void reportPlay(DownloadInfo p) {
        AppUtils.dispatchPlayEvent(this, p);
    }

    @Override
    public void reportDownload(DownloadInfo d) {
        // d must not be null, since getPercent is called on it before dispatch.
        percent = d.getPercent();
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
    public String getTitle() {
        return info == null ? null : info.title;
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
    public String getFileName() {
        // Null doubles as the not-yet-resolved marker, so while info is null (or the lookup gives
        // null) the name is looked up again on every call.
        if (resolvedName == null) {
            resolvedName = info == null ? null : AppContext.instance.getFileName(info.downloadUrl);
        }
        return resolvedName;
    }

    @Override
    public String getIconUrl() {
        // The icon comes from the video details, so an ad without a VideoInfo has no icon.
        return video == null ? null : video.iconUrl;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getApkName() {
        return info == null ? null : info.apkName;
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
        // Creating an empty AdInfo here lets a title be set before any parsing; the other
        // info-based getters then read this mostly empty object instead of returning null.
        if (info == null) info = new AdInfo();
        info.title = s;
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public String getDownloadUrl() {
        return info == null ? null : info.downloadUrl;
    }

    @Override
    public String getClickUrl() {
        return landingUrl;
    }

    public String getBrand() {
        return brand;
    }

    @Override
    public void openTarget(boolean browser) {
        AppUtils.openAdTarget(this, browser);
        // Stamped after the target is opened, so a throw from openAdTarget leaves the previous
        // time in place.
        lastClickTime = System.currentTimeMillis();
    }

    public static List<String> toStringList(JSONArray arr) {
        // A null array gives null rather than an empty list; each entry goes through optString, so
        // numbers and booleans come back as their text.
        if (arr == null) return null;
        List<String> ret = new ArrayList<>(arr.length());
        int cnt = arr.length();
        for (int i = 0; i < cnt; i++) {
            ret.add(arr.optString(i));
        }
        return ret;
    }

    public final void parseImages(JSONObject json) {
        try {
            // Only the imageurl of each entry is kept; images stays unchanged when the array is
            // absent or empty, and an entry that is not an object, or a null json, ends parsing
            // through the swallowed exception, keeping the images added so far.
            JSONArray arr = json.optJSONArray("imagesinfo");
            if (arr != null && arr.length() > 0) {
                images = new ArrayList<>();
                int cnt = arr.length();
                for (int i = 0; i < cnt; i++) {
                    JSONObject item = arr.optJSONObject(i);
                    ImageItem d = new ImageItem(item.optString("imageurl"));
                    images.add(d);
                }
            }
        } catch (Exception e) {
        }
    }
}
