/*
 * The contract between a running download and its owner; every method receives the task's
 * DownloadInfo.
 */
package app.download;

import com.dallara.fs.exception.DownloadException;

/**
 * What a DownloadTask reports as it runs.
 */
public interface DownloadCallback {

    void notifyStart(DownloadInfo info);

    /** Status 4 running, 5 paused or 2 done. */
    void notifyProgress(DownloadInfo info);

    void notifyCancel(DownloadInfo info);

    /**
     * The failure arrives as a DownloadException together with the info as it stood at that
     * moment.
     */
    void notifyException(DownloadInfo info, DownloadException e);

    /** Called when the task's run ends, whatever the outcome. */
    void removeTask(DownloadInfo info);
}
