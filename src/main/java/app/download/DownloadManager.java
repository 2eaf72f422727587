/*
 * Keeps one DownloadTask per raw url in tasks and runs the tasks on two worker threads. start
 * builds a DownloadInfo and hands it to run. run marks it status 3, registers the task and its
 * ".download" file, links the task to its ad and queues it. The notification's actions come back
 * by key as resume, install and delete. finish drops a run's bookkeeping when it ends, and Holder
 * keeps the single instance.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import ads.core.ForwardingConfig;
import app.core.AppContext;
import app.core.BaseAd;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the ads' APK downloads, one task per raw url, and answers the notification's actions.
 */
public class DownloadManager {
    /** The resumable files of the downloads that are running or paused, which trimCache keeps. */
    public final Set<String> pendingFiles = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Keyed by DownloadInfo.key, which is the raw url. A finished task stays here so that install
     * can find it.
     */
    public final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    public final TaskManager taskManager = new TaskManager();
    /**
     * At most two downloads run at once; more wait in the queue with status 3.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * Downloads the ad's APK to <apk dir>/<md5 of its url>.apk, unless that url is downloading now.
     * A file already done is offered for install again; a part-done one is resumed.
     */
    public void start(BaseAd ad) {
        String url = ad.getDownloadUrl();
        DownloadTask running = tasks.get(url);
        // Status 3 or 4 means queued or running, so the call is dropped. Any other status, or no
        // task at all, starts a new task that replaces the old entry.
        if (running != null && (running.taskInfo.status == 3 || running.taskInfo.status == 4)) {
            return;
        }
        DownloadInfo info = new DownloadInfo();
        info.key = url;
        info.rawUrl = url;
        info.title = ad.getTitle();
        info.source = ad.getLayout();
        info.filePath = filePath(url);
        // taskManager keeps the ad until finish removes it by package name.
        taskManager.addTask(ad);
        run(new DownloadTask(AppContext.instance.getContext(), info, new DownloadNotifier(ad)));
    }

    /** Continues a paused download from where its file ends. */
    public void resume(String key) {
        DownloadTask paused = tasks.get(key);
        if (paused != null && paused.taskInfo.status == 5) {
            // The new task is built on the same info, context and listener, so progress continues
            // on the existing record.
            run(new DownloadTask(paused.context, paused.taskInfo, paused.listener));
        }
    }

    public void run(DownloadTask task) {
        // Status 3 is set before the task appears in tasks, so a concurrent start already sees it
        // as queued.
        task.taskInfo.status = 3;
        tasks.put(task.taskInfo.key, task);
        // The part file is the final path plus ".download"; finish removes the same name.
        pendingFiles.add(task.taskInfo.filePath + ".download");
        ((DownloadNotifier) task.listener).ad.downloadTask = task;
        executor.execute(task);
    }

    /** Opens the install screen for a finished download. */
    public void install(String key) {
        DownloadTask task = tasks.get(key);
        // Only status 2 has a complete file to install.
        if (task == null || task.taskInfo.status != 2) {
            return;
        }
        Context context = task.context;
        File file = new File(task.taskInfo.filePath);
        Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, context.getPackageName() + ".xmfileprovider", file) : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context start the screen. The read grant lets the installer
        // open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        ((DownloadNotifier) task.listener).notifyInstalled(task.taskInfo.copy());
    }

    /** The notification was swiped away: cancels the download and deletes its files. */
    public void delete(String key) {
        DownloadTask task = tasks.get(key);
        if (task == null) {
            return;
        }
        task.cancelled = true;
        // A running task cleans up itself when it sees the flag.
        if (task.taskInfo.status == 2 || task.taskInfo.status == 5) {
            task.cleanFiles();
            task.taskInfo.status = 1;
            // Status 1 makes finish drop the task from tasks and its ad from taskManager.
            finish(task.taskInfo, ((DownloadNotifier) task.listener).ad.getPackage());
        }
    }

    /** A run that ended other than paused; a finished one stays, for its install. */
    public void finish(DownloadInfo info, String packageName) {
        pendingFiles.remove(info.filePath + ".download");
        // Example: a failed run (status 1) is removed, so the next start begins fresh, while a
        // status 2 task stays for install.
        if (info.status != 2) {
            tasks.remove(info.key);
        }
        taskManager.removeTask(packageName);
    }

    public static String filePath(String url) {
        // Depends only on url, so the same url always gets the same file name in the APK dir.
        return ForwardingConfig.instance.getApkDir() + "/" + ForwardingConfig.instance.digest(url) + ".apk";
    }

    public static class Holder {
        /**
         * Created on first access to Holder, through class initialisation.
         */
        public static final DownloadManager instance = new DownloadManager();
    }
}
