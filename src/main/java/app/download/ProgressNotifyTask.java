package app.download;

import com.dallara.shadow.interfaces.TaskPriority;

import common.Task;

/**
 * Hands one progress step of a download to its notifier, off the download thread.
 */
public class ProgressNotifyTask implements Task {
    public final DownloadNotifier notifier;
    public final DownloadInfo info;

    public ProgressNotifyTask(DownloadNotifier notifier, DownloadInfo info) {
        this.notifier = notifier;
        this.info = info;
    }

    @Override
    public void run() {
        notifier.notifyProgress(info);
    }

    @Override
    public String getName() {
        return "download progress";
    }

    @Override
    public TaskPriority getPriority() {
        return TaskPriority.NORMAL;
    }
}
