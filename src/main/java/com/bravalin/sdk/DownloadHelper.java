/*
 * Drives APK downloads for ad responses through the system DownloadManager and follows each one to
 * installation, firing the response's trackers when the download begins, when it ends and when the
 * app is installed. startDownload first tries to launch an app that is already installed. It then
 * tries to reuse an earlier download recorded in the DownloadDao for the same target URL, and
 * otherwise enqueues a new request. The two receivers carry the flow on: a finished download leads
 * to installApk, which maps the archive's package name to the download id, and a later
 * package-added broadcast uses that map to find the response again. pendingDownloads and
 * packageDownloadIds are shared by all these paths, keyed by download id and by package name.
 */
package com.bravalin.sdk;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.widget.Toast;

import ad.cache.DownloadDao;
import ad.cache.Logger;
import ad.cache.SdkInitializer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

public final class DownloadHelper {
    /**
     * Persistent store keyed by target URL. It holds the DownloadManager id and, once installApk
     * has read the archive, its package name and version code. It is opened once in the static
     * block and used by startDownload, installApk and the download receiver.
     */
    public static final DownloadDao downloadRecords;

    /**
     * 待处理下载的映射表 <br>
     * key: download id, value: 广告响应
     */
    public static final Map<Long, AdResponse> pendingDownloads = new ConcurrentHashMap<>();
    /**
     * Maps an archive's package name to its download id. installApk fills it and the install
     * receiver drains it, using the id to take the matching response out of pendingDownloads.
     */
    public static final Map<String, Long> packageDownloadIds = new ConcurrentHashMap<>();
    public static BroadcastReceiver downloadReceiver;
    public static BroadcastReceiver installReceiver;

    static {
        // Class initialization opens the store and registers both receivers, so
        // SdkInitializer.appContext must already be set when any member of this class is first
        // touched.
        downloadRecords = new DownloadDao(SdkInitializer.appContext);
        downloadRecords.open();

        // 创建下载结束的广播接收
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // 如果是下载完成的广播
                    if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                        // The download id is the only link between this broadcast and the response
                        // that startDownload stored in pendingDownloads.
                        long completeId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                        // 获取缓存的下载结束对应的广告信息
                        final AdResponse response = pendingDownloads.get(completeId);

                        // 根据下载 id 查询下载信息
                        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        // The record for this one id is queried to read its local file URI.
                        DownloadManager.Query query = new DownloadManager.Query().setFilterById(completeId);
                        final Cursor c = manager.query(query);
                        if (c != null && c.moveToFirst()) {
                            Uri localUri = null;
                            try {
                                // A null local URI column makes Uri.parse throw. That exception is
                                // swallowed and leaves localUri null, which sends control to the
                                // failure branch below.
                                localUri = Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
                            } catch (Throwable ignored) {
                            }
                            // The cursor is closed here because both branches below need only
                            // localUri.
                            c.close();
                            if (localUri != null) {
                                // On success the entry stays in pendingDownloads so the install
                                // receiver can find the response later. It is dropped only when
                                // installApk cannot show the install screen.
                                Logger.logInfo("DownloadHelper", "Download success", new HashMap<String, Object>() {{
                                    put("target_url", response.getTargetUrl());
                                }});

                                // 下载完成 Tracker
                                response.fireTrackers(response.getTrackers("download_ended_trackers"));

                                // 弹出安装
                                if (!installApk(completeId, response, localUri))
                                    // 无法安装
                                    pendingDownloads.remove(completeId);
                            } else {
                                // 下载记录中找不到本地文件路径
                                downloadRecords.delete(response.getTargetUrl());
                                // Both the DownloadManager entry and the URL record are removed,
                                // so a later startDownload for the same URL enqueues afresh
                                // instead of finding this id.
                                manager.remove(completeId);
                                pendingDownloads.remove(completeId);

                                Logger.logWarnDetailed("DownloadHelper", "Download failed", new HashMap<String, Object>() {{
                                    put("target_url", response.getTargetUrl());
                                }});
                            }
                        } else {
                            // 查找不到下载记录
                            if (c != null)
                                c.close();
                            // When there is no row for this id, the stored URL record and the
                            // pending entry are cleared so the URL can be downloaded again.
                            downloadRecords.delete(response.getTargetUrl());
                            pendingDownloads.remove(completeId);

                            Logger.logWarnDetailed("DownloadHelper", "Download failed", new HashMap<String, Object>() {{
                                put("target_url", response.getTargetUrl());
                            }});
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are logged and swallowed, so one bad broadcast ends only this
                    // handling.
                    Logger.logError("DownloadHelper", "Download failed", e);
                }
            }
        };

        // 创建包安装完成的广播接收
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                        // The data string has the form package:<name>, and the scheme prefix is
                        // stripped to get the key used in packageDownloadIds. For example,
                        // package:com.example.app becomes com.example.app.
                        String packageName = intent.getDataString();
                        if (packageName == null)
                            return;
                        if (packageName.startsWith("package:"))
                            packageName = packageName.substring("package:".length());

                        // Removing the entries from both maps makes the install trackers fire at
                        // most once per download. Packages installed from anywhere else have no
                        // entry and return here.
                        Long completeId = packageDownloadIds.remove(packageName);
                        if (completeId == null)
                            return;

                        // 获取缓存的安装结束对应的广告信息
                        final AdResponse response = pendingDownloads.remove(completeId);
                        if (response == null)
                            return;

                        // Copied into a final local so that the anonymous map initializer below
                        // can capture it.
                        final String packageName_f = packageName;
                        Logger.logInfo("DownloadHelper", "Install complete", new HashMap<String, Object>() {{
                            put("target_url", response.getTargetUrl());
                            put("package_name", packageName_f);
                        }});

                        // 安装完成 Tracker
                        response.fireTrackers(response.getTrackers("installed_trackers"));
                    }
                } catch (Exception e) {
                    Logger.logError("DownloadHelper", "Install failed", e);
                }
            }
        };
        // Registration is the last step, after both receiver fields are assigned, because
        // registerReceivers reads them.
        registerReceivers();
    }

    /**
     * Synchronized on the class, so two concurrent calls cannot both pass the record check and
     * enqueue the same URL twice. Any exception is logged and the call ends without rethrowing.
     */
    public static synchronized void startDownload(Uri linkUri, AdResponse response) {
        try {
            // 读取包名
            final String packageName = response.responseJson.optString("app_bundle");
            // A minimum version of 0 means any installed version of app_bundle counts, so an
            // installed app is launched instead of downloaded. A missing app_bundle gives
            // launchInstalledApp an empty name, and it returns false.
            int versionCode = 0;

            // 查看是否已安装应用
            if (launchInstalledApp(packageName, versionCode))
                return;

            // 启动下载
            final DownloadManager manager = (DownloadManager) SdkInitializer.appContext.getSystemService(Context.DOWNLOAD_SERVICE);

            // 禁用 FileUriExposedException
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }

            final String targetUrl = linkUri.toString();
            try {
                // The link is stored in the response JSON under target_url. If that fails, the
                // failure is logged and the download still goes ahead.
                response.responseJson.put("target_url", targetUrl);
            } catch (JSONException e) {
                Logger.logException("Response.setTargetUrl", e);
            }

            // 查看是否在下载队列中
            Uri localUri = null;
            // A record for this URL means an earlier download exists. Its status decides whether
            // to stop with a toast, reuse the finished file, or fall through to a fresh enqueue.
            DownloadDao.DownloadRecord record = downloadRecords.find(targetUrl);
            if (record != null) {
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(record.id);
                final Cursor c = manager.query(query);
                if (c != null && c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        // Paused, pending and running downloads each close the cursor and return
                        // without enqueuing a duplicate.
                        case DownloadManager.STATUS_PAUSED:
                            Toast.makeText(SdkInitializer.appContext, "下载已暂停，请手动恢复", Toast.LENGTH_SHORT).show();
                            c.close();
                            return;
                        case DownloadManager.STATUS_PENDING:
                            Toast.makeText(SdkInitializer.appContext, "下载已挂起，网络恢复后继续", Toast.LENGTH_SHORT).show();
                            c.close();
                            return;
                        case DownloadManager.STATUS_RUNNING:
                            long totalBytes = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            long bytesSoFar = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            // Progress uses integer math, so 3,500,000 of 10,000,000 bytes gives
                            // 3,500,000 * 100 / 10,000,000 = 35%.
                            Toast.makeText(SdkInitializer.appContext, "正在下载中，已完成 " + (bytesSoFar * 100 / totalBytes) + "%，请耐心等待",
                                    Toast.LENGTH_SHORT).show();
                            c.close();
                            return;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            // 如果应用已安装，弹出启动
                            if (launchInstalledApp(record.packageName, record.version)) {
                                c.close();
                                return;
                            }

                            // 文件已下载，仍然获取本地文件路径以便安装
                            try {
                                localUri = Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
                            } catch (Throwable ignored) {
                            }
                            c.close();

                            // 弹出安装
                            if (localUri != null) {
                                // The response is mapped to the old id before installApk so the
                                // install receiver can find it. If the install screen cannot be
                                // shown, the mapping is undone and a new download is enqueued
                                // below.
                                pendingDownloads.put(record.id, response);
                                if (installApk(record.id, response, localUri))
                                    return;
                                // 无法安装
                                pendingDownloads.remove(record.id);
                            }
                            // This is a break, not a return: a finished file that has no local URI
                            // or cannot be installed is downloaded again.
                            break;
                        // Failed and any other statuses fall through to a new download.
                        default:
                            // 其他状态则关闭游标
                            c.close();
                            break;
                    }
                } else if (c != null) {
                    // 查找不到下载记录则关闭游标
                    c.close();
                }
            }

            // 创建下载请求
            DownloadManager.Request request = new DownloadManager.Request(linkUri);
            request.setMimeType("application/vnd.android.package-archive");

            // 设置下载通知是否可见
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // Android 10 及以上不能创建本地文件扫描
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                request.allowScanningByMediaScanner();

            // 设置外部下载路径为 Dir Downloads
            request.setDestinationInExternalFilesDir(SdkInitializer.appContext, Environment.DIRECTORY_DOWNLOADS, linkUri.getLastPathSegment());

            // 开始下载
            long downloadId = manager.enqueue(request);

            // 记录下载 id
            downloadRecords.save(targetUrl, downloadId, "", 0);
            // The user is then told, the response is mapped to the new id for the completion
            // receiver, and the begin trackers fire.
            Toast.makeText(SdkInitializer.appContext, "已开始下载", Toast.LENGTH_SHORT).show();

            // 缓存下载对应的广告响应
            pendingDownloads.put(downloadId, response);
            Logger.logInfo("DownloadHelper", "Download start", new HashMap<String, Object>() {{
                put("target_url", response.getTargetUrl());
            }});

            // 下载开始 Tracker
            response.fireTrackers(response.getTrackers("download_begin_trackers"));
        } catch (Exception e) {
            // Any failure above is logged and the click ends here.
            Logger.logError("DownloadHelper", "Download failed", e);
        }
    }

    /**
     * 启动已安装的应用
     *
     * @param packageName 应用包名
     * @param minVersion  要求的最低版本号
     * @return 是否已启动应用
     */
    public static boolean launchInstalledApp(final String packageName, int minVersion) {
        // Returns true only when the package is installed at minVersion or newer and its launch
        // intent started. For example, installed version 12 with minVersion 15 returns false, and
        // the caller goes on to download.
        if (packageName != null && !packageName.isEmpty()) {
            final PackageManager packageManager = SdkInitializer.appContext.getPackageManager();
            PackageInfo packageInfo;
            try {
                // A package that is not installed throws NameNotFoundException here, which is read
                // as false.
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
            if (packageInfo == null)
                return false;

            // 已经安装应用，检查安装包版本号
            int versionCode = packageInfo.versionCode;
            if (versionCode >= minVersion) {
                try {
                    Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        // NEW_TASK is required because the application context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        SdkInitializer.appContext.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // 无法启动时视为未处理
                }
            }
        }

        return false;
    }

    /**
     * 安装 apk
     *
     * @param completeId 下载 id
     * @param response   对应的广告响应
     * @param localUri   下载文件的本地路径
     * @return 是否已弹出安装界面
     */
    public static boolean installApk(long completeId, AdResponse response, Uri localUri) {
        // 检查下载的包
        final String filePath = localUri.getPath();
        // The archive is parsed before any state changes. A file that cannot be read as an APK
        // returns false with nothing recorded and the response unchanged.
        PackageInfo packageInfo = SdkInitializer.appContext.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (packageInfo == null)
            return false;

        response.setAppBundle(packageInfo.packageName);
        // Mapping the package name to the download id lets the install receiver match
        // ACTION_PACKAGE_ADDED back to this download. The record is updated too, so a later click
        // can launch the installed app by name and version.
        packageDownloadIds.put(packageInfo.packageName, completeId);
        downloadRecords.save(response.getTargetUrl(), completeId, packageInfo.packageName,
                packageInfo.versionCode);
        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Read permission is granted so the installer activity can open the file URI.
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(localUri, "application/vnd.android.package-archive");
            SdkInitializer.appContext.startActivity(installIntent);
            return true;
        } catch (Throwable t) {
            // A failed launch returns false, but the package mapping and the record saved above
            // stay in place.
            return false;
        }
    }

    /**
     * 注册广播接收
     */
    public static void registerReceivers() {
        // 下载完成广播
        // Android 13 起动态注册需声明是否导出；下载完成广播来自下载管理器进程，须导出
        IntentFilter downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33, a dynamically registered receiver must state whether it is exported. Both
        // receivers are exported because their broadcasts come from system processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            SdkInitializer.appContext.registerReceiver(downloadReceiver, downloadFilter, Context.RECEIVER_EXPORTED);
        else
            SdkInitializer.appContext.registerReceiver(downloadReceiver, downloadFilter);

        // 安装完成广播
        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: data URI, so this filter needs the scheme or it
        // matches nothing.
        installFilter.addDataScheme("package");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            SdkInitializer.appContext.registerReceiver(installReceiver, installFilter, Context.RECEIVER_EXPORTED);
        else
            SdkInitializer.appContext.registerReceiver(installReceiver, installFilter);
    }
}
