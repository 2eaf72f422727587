/*
 * Turns DownloadInfo updates into one system notification per download key. The key's hashCode
 * serves as the notification id and as the PendingIntent request code. updateNotification is the
 * entry point. It decides whether the kept entry can be reused, calls showNotification to build a
 * new one when the status changes, and otherwise only rewrites the percent in the kept
 * RemoteViews. A tap or swipe goes to AppDownloadHandlerService as a continue, install or delete
 * action carrying the key. Every notification is posted to one silent, low-importance channel.
 */
package app.download.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.dallara.fs.download.service.AppDownloadHandlerService;

import app.core.AppContext;
import app.download.DownloadInfo;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import ads.core.ForwardingConfig;

import java.util.HashMap;

/**
 * Shows one notification per download key, posted with the key's hashCode as its id. The built
 * Notification is kept so that later progress updates can reuse its RemoteViews.
 */
public class DownloadNotifications {

    /**
     * Keyed by download key. An entry is added only after a notification was posted, and removed
     * when it is cancelled or replaced.
     */
    public final HashMap<String, NotifyEntry> entries = new HashMap<>();

    /**
     * The application context, so the singleton holds no activity.
     */
    public final Context appContext;
    public final NotificationManager notificationManager;
    public final String channelId;

    /**
     * Private constructor; the only instance comes from InstanceHolder.
     */
    private DownloadNotifications(Context context) {
        appContext = context.getApplicationContext();
        // The one channel that every download notification is posted to.
        channelId = "xm_download_notify";
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Low importance and a null sound keep the frequent
        // progress updates silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, "下载进度通知", importance);
            mChannel.setDescription("通知栏");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Status 1 cancels the notification. Other statuses post a new notification when the status
     * changes (and every time for 2, the install offer), then re-notify only when the percent
     * changes.
     */
    public synchronized void updateNotification(DownloadInfo info) {
        String key = info.key;
        if (TextUtils.isEmpty(key)) {
            return;
        }
        int status = info.status;
        NotifyEntry entry = entries.get(key);
        // Example: an entry at status 4 and an update at status 5 means the entry is dropped and
        // rebuilt showing "暂停". An update at status 4 keeps it. Status 2 is always rebuilt, so the
        // install notification is posted again.
        if (entry != null && status != 1 && (entry.status != status || status == 2)) {
            entries.remove(key);
            entry = null;
        }
        if (entry == null) {
            // A cancel for a key with no notification has nothing to remove.
            if (status == 1) {
                return;
            }
            // Posting again under the same id replaces the shown notification in place.
            showNotification(info);
            // showNotification adds no entry for statuses it does not handle, so this can still be
            // null.
            entry = entries.get(key);
            if (entry == null) {
                return;
            }
        }
        // Status 1 removes the notification; any other status refreshes the progress.
        if (status == 1) {
            entries.remove(key);
            // The same hashCode id that showNotification posted under.
            notificationManager.cancel(key.hashCode());
        } else {
            Notification notification = entry.notification;
            // A new entry starts at the percent it shows, so it is not re-notified at once.
            if (entry.progress != info.getPercent()) {
                RemoteViews remoteViews = notification.contentView;
                String percentText = info.getPercent() + "%";
                remoteViews.setTextViewText(ViewIds.download_notification_progress, percentText);
                remoteViews.setProgressBar(ViewIds.download_notification_progressbar, 100, info.getPercent(), false);
                notificationManager.notify(key.hashCode(), notification);
                entry.progress = info.getPercent();
            }
        }
    }

    /**
     * Builds and posts a notification only for statuses 2, 3, 4 and 5. It does nothing if the key
     * already has an entry.
     */
    public void showNotification(DownloadInfo info) {
        if (info == null || TextUtils.isEmpty(info.key)) {
            return;
        }

        NotifyEntry entry = entries.get(info.key);
        if (entry != null) return;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, channelId);
        // A tap also removes the notification from the shade.
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());

        // The layout follows the dark-mode check at build time. A shown notification keeps its
        // layout until it is rebuilt.
        int layout = ForwardingConfig.instance.isDarkMode(appContext) ? LayoutIds.xm_download_notification_layout_dark : LayoutIds.xm_download_notification_layout;
        RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), layout);
        remoteViews.setTextViewText(ViewIds.download_notification_title, info.title);

        int iconRes = 0;
        // Status 1 and any unknown status leave iconRes at 0.
        switch (info.status) {
            case 2:
                iconRes = android.R.drawable.stat_sys_download_done;
                remoteViews.setTextViewText(ViewIds.download_notification_progress, "立即安装");
                break;
            case 3:
                iconRes = android.R.drawable.stat_sys_download;
                remoteViews.setTextViewText(ViewIds.download_notification_progress, "即将开始");
                break;
            case 4:
                iconRes = android.R.drawable.stat_sys_download;
                remoteViews.setTextViewText(ViewIds.download_notification_progress, info.getPercent() + "%");
                break;
            case 5:
                iconRes = android.R.drawable.stat_sys_warning;
                remoteViews.setTextViewText(ViewIds.download_notification_progress, "暂停");
                break;
        }

        // Other statuses get no notification.
        if (iconRes == 0) {
            return;
        }

        builder.setSmallIcon(iconRes);

        // The bar always spans 0 to 100. For statuses 2, 3 and 5 it shows the current percent,
        // which is 0 while the size is unknown.
        remoteViews.setProgressBar(ViewIds.download_notification_progressbar, 100, info.getPercent(), false);

        // A tap resumes the download on status 5 and installs it on status 2; other statuses get
        // no tap action. Extras are not part of a PendingIntent's identity, so each key's hashCode
        // is its request code.
        if (info.status == 5) {
            Intent intent = new Intent(appContext, AppDownloadHandlerService.class);
            // Continue, install and delete differ in action. So they stay distinct PendingIntents
            // even though they share one request code.
            intent.setAction("com.xm.dsp.AppDownloadContinue");
            intent.putExtra("extra_raw_url", info.key);
            // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent that already
            // exists. FLAG_IMMUTABLE is required from Android 12 on.
            builder.setContentIntent(PendingIntent.getService(appContext, info.key.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        } else if (info.status == 2) {
            Intent intent = new Intent(appContext, AppDownloadHandlerService.class);
            intent.setAction("com.xm.dsp.AppDownloadInstall");
            intent.putExtra("extra_raw_url", info.key);
            builder.setContentIntent(PendingIntent.getService(appContext, info.key.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        // Lights and sound are cleared on the notification itself as well, for devices below O
        // that have no channel.
        Notification notification = builder.setLights(0, 0, 0).setSound(null).build();
        // Set after build(); updateNotification later edits this same contentView.
        notification.contentView = remoteViews;

        Intent deleteIntent = new Intent();
        deleteIntent.putExtra("extra_raw_url", info.key);
        deleteIntent.setClass(appContext, AppDownloadHandlerService.class);
        deleteIntent.setAction("com.xm.dsp.AppDownloadDelete");
        // Swiping the notification away sends the delete action with the key to the service.
        notification.deleteIntent = PendingIntent.getService(appContext.getApplicationContext(), info.key.hashCode(), deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Progress and status record what is shown, for updateNotification's comparisons.
        entry = new NotifyEntry();
        entry.notification = notification;
        entry.progress = info.getPercent();
        entry.status = info.status;
        entries.put(info.key, entry);
        // Uses the same id that updateNotification passes to cancel and notify.
        notificationManager.notify(info.key.hashCode(), notification);
    }

    // Holds the single notifier instance.
    public static class InstanceHolder {
        /**
         * Built on first use of InstanceHolder, so AppContext.instance must be set by then.
         */
        public static final DownloadNotifications instance = new DownloadNotifications(AppContext.instance.getContext());
    }

}
