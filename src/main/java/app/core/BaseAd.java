/*
 * Base for the ad models: it keeps the state common to every ad type and leaves each subclass to
 * supply its content getters and report hooks. A download task and two weakly held listeners hang
 * off the ad. attachListener shifts the current listener to previous, stores the new one and
 * submits a SyncStatusTask for this ad to the shared AppContext. pause and cancel only set flags
 * on the current task, so they do nothing before a task is attached. markStep records each of ten
 * steps at most once.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.List;

import app.download.DownloadTask;
import app.promo.ImageItem;
import app.promo.Layout;
import app.download.DownloadInfo;
import app.download.SyncStatusTask;
import app.download.callback.DownloadListener2;

public abstract class BaseAd {
    /**
     * Held weakly, so it reads as null once the listener object is collected.
     */
    public WeakReference<DownloadListener2> previousListenerRef;
    public WeakReference<DownloadListener2> listenerRef;
    public DownloadTask downloadTask;
    public boolean initialized = false;
    public boolean paused = false;
    /**
     * One flag per step index 0 to 9, used through markStep; its length of ten must match that
     * method's bounds.
     */
    public boolean[] stepFlags = {false, false, false, false, false, false, false, false, false, false};
    /** Set by whoever parses the ad; the splash shows showTime as its countdown seconds. */
    public String adId;
    public String source;
    public String logoUrl;
    public int showTime;
    /** The request the ad answered; SplashResponseHandler sets it. */
    public app.promo.AdSlot slot;

    public abstract int getType();

    public abstract Layout getLayout();

    public abstract void setLayout(Layout layout);

    public abstract void reportImpression(DownloadInfo download);

    public abstract String getPackage();

    public abstract void reportShow(DownloadInfo download);

    public abstract String getFileName();

    public abstract void reportClick(DownloadInfo c);

    public abstract boolean isDownloadable();

    public abstract void reportFinish();

    public abstract void reportExposure();

    public abstract void reportTap();

    public abstract void reportPlay(DownloadInfo p);

    public abstract void reportDownload(DownloadInfo d);

    public abstract void reportResult(DownloadInfo c);

    public abstract void reportClose();

    public abstract void reportView();

    public abstract void setSize(int w, int h);

    public abstract boolean isPull();

    public abstract boolean isDownloadPrior();

    public abstract String getTitle();

    public abstract String getIconUrl();

    public abstract String getApkName();

    public abstract void setApkName(String n);

    public abstract String getDownloadUrl();

    public abstract String getSubTitle();

    public abstract String getAdTag();

    public abstract String getImageUrl();

    public abstract String getOpenUrl();

    public abstract List<ImageItem> getImages();

    public abstract String getDescription();

    public abstract void setTitle(String s);

    /**
     * Default for subclasses that keep no mode; setMode below ignores its argument, so only an
     * override such as DownloadAd's keeps a value.
     */
    public int getMode() {
        return 0;
    }

    public void setMode(int m) {
    }

    public abstract void openTarget(boolean browser);

    // Marks a step (0..9) as done; true only the first time it is marked
    public boolean markStep(int step) {
        // Out-of-range steps are refused without touching the array: markStep(3) returns true, a
        // second markStep(3) returns false, and markStep(10) returns false.
        if (step < 0 || step > 9) return false;
        if (stepFlags[step]) {
            return false;
        } else {
            stepFlags[step] = true;
            return true;
        }
    }

    public void attachListener(DownloadListener2 l) {
        // The replaced listener becomes the previous one, so both are told of the download.
        previousListenerRef = listenerRef;
        listenerRef = new WeakReference<>(l);
        // The sync task is built with this ad and handed to the shared context right after the new
        // listener is stored; AppContext.instance must already be set.
        SyncStatusTask task = new SyncStatusTask(AppContext.instance.getContext(), this);
        AppContext.instance.submitTask(task);
    }

    public DownloadListener2 getListener() {
        // Null both when no listener was ever attached and when the weakly held one has been
        // collected, so callers must check.
        return listenerRef == null ? null : listenerRef.get();
    }

    public DownloadListener2 getPreviousListener() {
        return previousListenerRef == null ? null : previousListenerRef.get();
    }

    /** Pauses this ad's download; it keeps its file, to continue from there. */
    public void pause() {
        if (downloadTask != null) {
            downloadTask.paused = true;
        }
    }

    public boolean isDownloading() {
        // True only when a task exists and its status is 3 or 4; with no task this is false
        // instead of throwing.
        return downloadTask != null && (downloadTask.taskInfo.status == 3 || downloadTask.taskInfo.status == 4);
    }

    /** Stops this ad's download and deletes its file. */
    public void cancel() {
        if (downloadTask != null) {
            downloadTask.cancelled = true;
        }
    }

    public String getAdId() {
        return adId;
    }

    public String getSource() {
        return source;
    }

    /** The landing page; null here, DownloadAd overrides it. */
    public String getClickUrl() {
        return null;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getShowTime() {
        return showTime;
    }
}
