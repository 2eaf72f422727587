package com.mintegral.msdk.base.download;

/**
 * Stand-in for the Mintegral SDK's download status type: the states download.task.DownloadQueue
 * and DownloadWorker give a task.
 */
public enum f_2 {
    QUEUED, DELAY, RETRY, CANCELLED
}
