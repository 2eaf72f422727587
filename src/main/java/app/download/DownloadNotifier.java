package app.download;

import android.os.Handler;
import android.util.Log;

import ads.core.ForwardingConfig;
import app.core.BaseAd;
import app.core.DownloadCompleteNotifier;
import app.core.DownloadDoneNotifier;
import app.core.IdleNotifier;
import app.core.IdleStateNotifier;
import app.core.InstallStateNotifier;
import app.core.InstalledNotifier;
import app.core.ProgressNotifier;
import app.core.ProgressUpdateNotifier;
import app.core.ValueNotifier;
import app.core.ValueUpdateNotifier;
import app.download.callback.DownloadListener2;
import app.download.notify.DownloadNotifications;

import com.dallara.fs.exception.DownloadException;

/**
 * Reports one ad's download to the download notification and, on the main thread, to the ad's
 * current and previous listeners.
 */
public class DownloadNotifier implements DownloadCallback {
    public final BaseAd ad;
    /** The last progress step reported, null before the first step of a run. */
    public DownloadInfo lastReported;

    public DownloadNotifier(BaseAd ad) {
        this.ad = ad;
    }

    @Override
    public void notifyStart(DownloadInfo info) {
        lastReported = null;
        DownloadNotifications.InstanceHolder.instance.updateNotification(info);
        post(listener(), new ValueNotifier(listener(), info), previous(), new ValueUpdateNotifier(previous(), info));
    }

    @Override
    public synchronized void notifyProgress(DownloadInfo info) {
        // Progress steps run on AppContext's worker thread; one that comes after the run paused or
        // ended is stale.
        if (info.status == 4 && lastReported != null && lastReported.status != 4) {
            return;
        }
        lastReported = info;
        DownloadNotifications.InstanceHolder.instance.updateNotification(info);
        if (info.status == 2) {
            post(listener(), new DownloadCompleteNotifier(listener()), previous(), new DownloadDoneNotifier(previous()));
        } else if (info.status == 5) {
            post(listener(), new IdleNotifier(listener()), previous(), new IdleStateNotifier(previous()));
        } else {
            post(listener(), new ProgressNotifier(listener(), info), previous(), new ProgressUpdateNotifier(previous(), info));
        }
    }

    @Override
    public synchronized void notifyCancel(DownloadInfo info) {
        // The run ended: progress steps still queued on the worker are stale.
        lastReported = info;
        DownloadNotifications.InstanceHolder.instance.updateNotification(info);
        post(listener(), new IdleNotifier(listener()), previous(), new IdleStateNotifier(previous()));
    }

    @Override
    public void notifyException(DownloadInfo info, DownloadException e) {
        Log.e("xm", "download failed: " + e.getMessage());
        notifyCancel(info);
    }

    /** The install screen was opened for the finished file. */
    public void notifyInstalled(DownloadInfo info) {
        post(listener(), new InstalledNotifier(listener()), previous(), new InstallStateNotifier(previous()));
    }

    /** A finished, cancelled or failed download leaves the manager; a paused one stays to continue. */
    @Override
    public void removeTask(DownloadInfo info) {
        if (info.status != 5) {
            DownloadManager.Holder.instance.finish(info, ad.getPackage());
        }
    }

    public DownloadListener2 listener() {
        return ad.getListener();
    }

    public DownloadListener2 previous() {
        return ad.getPreviousListener();
    }

    public static void post(DownloadListener2 current, Runnable notice, DownloadListener2 previous, Runnable previousNotice) {
        Handler handler = ForwardingConfig.instance.getHandler();
        if (current != null) {
            handler.post(notice);
        }
        if (previous != null) {
            handler.post(previousNotice);
        }
    }
}
