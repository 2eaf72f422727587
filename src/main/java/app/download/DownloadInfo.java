/*
 * Mutable record of one APK download, shared by the manager, tasks and notifications. copy gives a
 * snapshot, so listeners on other threads see fixed values.
 */
package app.download;

import app.promo.Layout;

/**
 * One APK download: its key (the raw url), status (1 cancelled or failed, 2 done, 3 about to
 * start, 4 running, 5 paused) and progress.
 */
public class DownloadInfo {
    public String key;
    public int status;
    public String title;
    /** The raw url, which may need a click-id lookup. */
    public String rawUrl;
    public String filePath;
    /** The direct url that is downloaded. */
    public String directUrl;
    /** The click position, for the url macros. */
    public Layout source;
    /** The MD5 of the finished file. */
    public String md5;
    public String clickId;
    public long totalSize;
    public long downloadedSize;

    /**
     * Shallow copy: source is the same Layout object in both records.
     */
    public DownloadInfo copy() {
        DownloadInfo info = new DownloadInfo();
        info.key = key;
        info.status = status;
        info.title = title;
        info.rawUrl = rawUrl;
        info.filePath = filePath;
        info.directUrl = directUrl;
        info.source = source;
        info.md5 = md5;
        info.clickId = clickId;
        info.totalSize = totalSize;
        info.downloadedSize = downloadedSize;
        return info;
    }

    /** 0 while the total size is unknown. */
    public int getPercent() {
        // Multiplies before dividing, in long. Example: 512 of 2048 bytes gives 51200 / 2048 = 25.
        // 999 of 1000 gives 99, because integer division rounds down.
        return totalSize > 0 ? (int) (downloadedSize * 100 / totalSize) : 0;
    }
}
