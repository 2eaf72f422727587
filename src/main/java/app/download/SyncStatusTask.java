package app.download;

import android.content.Context;

import com.dallara.shadow.interfaces.TaskPriority;

import java.io.File;

import app.core.BaseAd;
import app.core.DownloadEndNotifier;
import app.core.DownloadFinishNotifier;
import app.core.IdleCheckNotifier;
import app.core.IdleNoticeNotifier;
import app.core.InstallFinishNotifier;
import app.core.InstallNoticeNotifier;
import app.core.ProgressNoticeNotifier;
import app.core.ProgressCheckNotifier;
import common.Task;

/**
 * Tells an ad's listeners, once attached, where its app stands: installed, downloaded,
 * downloading (with the percent) or idle.
 */
public class SyncStatusTask implements Task {
    public final Context context;
    public final BaseAd ad;

    public SyncStatusTask(Context context, BaseAd ad) {
        this.context = context;
        this.ad = ad;
    }

    @Override
    public void run() {
        String url = ad.getDownloadUrl();
        if (isInstalled(ad.getPackage())) {
            DownloadNotifier.post(ad.getListener(), new InstallFinishNotifier(ad.getListener()), ad.getPreviousListener(), new InstallNoticeNotifier(ad.getPreviousListener()));
        } else if (url != null && new File(DownloadManager.filePath(url)).exists()) {
            DownloadNotifier.post(ad.getListener(), new DownloadEndNotifier(ad.getListener()), ad.getPreviousListener(), new DownloadFinishNotifier(ad.getPreviousListener()));
        } else if (ad.isDownloading()) {
            DownloadInfo info = ad.downloadTask.taskInfo.copy();
            DownloadNotifier.post(ad.getListener(), new ProgressCheckNotifier(ad.getListener(), info), ad.getPreviousListener(), new ProgressNoticeNotifier(ad.getPreviousListener(), info));
        } else {
            DownloadNotifier.post(ad.getListener(), new IdleCheckNotifier(ad.getListener()), ad.getPreviousListener(), new IdleNoticeNotifier(ad.getPreviousListener()));
        }
    }

    public boolean isInstalled(String packageName) {
        try {
            return packageName != null && context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getName() {
        return "download status";
    }

    @Override
    public TaskPriority getPriority() {
        return TaskPriority.NORMAL;
    }
}
