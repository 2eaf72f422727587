/*
 * Exercises the ad SDK's APK download path end to end. A DownloadAd starts or pauses a download,
 * the process-wide DownloadNotifications shows each status, and taps and swipes on the
 * notification go back through AppDownloadHandlerService. A finished file is offered for install
 * and reported to the server. setUp builds a fresh SdkContext and ForwardingConfig and starts the
 * server, which serves the demo APK and records what the SDK sends. Several singletons outlive a
 * test, so setUp clears or rebuilds the state they keep. The remaining tests cover
 * DownloadNotifier alone, resuming from a .download part file, and trimming the APK directory.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.core.AppInfo;
import ads.core.ForwardingConfig;
import app.core.AdInfo;
import app.core.AppContext;
import app.core.DownloadAd;
import app.core2.DeviceInfoImpl;
import app.download.callback.DownloadListener2;
import app.ids.ViewIds;
import app.view.effect.ApiUrls;
import com.dallara.fs.download.service.AppDownloadHandlerService;
import sdk.ads.mediation.init.SdkContext;
import standin.server.StandInServer;
import util.AppUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {

    private Application host;
    private StandInServer server;
    /**
     * The demo APK as read from disk; downloaded files are compared against it byte for byte.
     */
    private byte[] apk;

    /** What a listener of the ad is told, in order. */
    static class Told implements DownloadListener2 {
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());

        public void onStateChanged(int percent) { events.add("state"); }

        public void onProgressChanged(int percent) { events.add("progress " + percent); }

        public void onDownloadFinished() { events.add("finished"); }

        public void onIdle() { events.add("idle"); }

        public void onInstalled() { events.add("installed"); }
    }

    @Before
    public void setUp() throws Exception {
        host = RuntimeEnvironment.getApplication();
        AppInfo appInfo = new AppInfo() {
            public String getAppId() { return "app-7"; }

            public String getVersionName() { return "2.0"; }
        };
        // Each test installs a new SdkContext, and ForwardingConfig is rebuilt from it, so no
        // earlier test's context carries over.
        SdkContext.current = new SdkContext(host, new DeviceInfoImpl(host), null, new ApiUrls(), false, null, appInfo);
        ForwardingConfig.instance = new ForwardingConfig(SdkContext.current);
        server = StandInServer.start();
        apk = Files.readAllBytes(Paths.get("stubs/www/apk/demo.apk"));
        // FileProvider keeps each authority's roots for the process; each test has new directories.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is static, which is why get(null) reads it with no instance.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // The notifier is one per process and made its channel in the first test; Robolectric
        // forgets channels between tests.
        app.download.notify.DownloadNotifications.InstanceHolder.instance.notificationManager.createNotificationChannel(
                new android.app.NotificationChannel("xm_download_notify", "download", android.app.NotificationManager.IMPORTANCE_LOW));
    }

    /**
     * Builds a minimal ad with only the download URL, title and package name set. The package name
     * is what reported matches the install report on.
     */
    private static DownloadAd ad(String url) {
        DownloadAd ad = new DownloadAd();
        ad.info = new AdInfo();
        ad.info.downloadUrl = url;
        ad.setTitle("Demo game");
        ad.packageName = "com.demo.game";
        return ad;
    }

    /**
     * Polls up to 100 times at 50 ms, idling the main looper after each sleep so posted callbacks
     * run. It then asserts once more, so a timeout fails on the last state.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * The notification is looked up by the key's hashCode, so the key string alone finds it; null
     * means none is shown.
     */
    private static Notification shown(String key) {
        return shadowOf(app.download.notify.DownloadNotifications.InstanceHolder.instance.notificationManager).getNotification(key.hashCode());
    }

    private String text(Notification n, int id) {
        // The RemoteViews are inflated into a throwaway FrameLayout so the text they set can be
        // read.
        View v = n.contentView.apply(host, new FrameLayout(host));
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Sends the PendingIntent's saved intent to AppDownloadHandlerService as a single start
     * command. It acts as a tap when given contentIntent and as a swipe when given deleteIntent.
     */
    private void tap(Notification n, boolean delete) {
        Intent intent = shadowOf(delete ? n.deleteIntent : n.contentIntent).getSavedIntent();
        Robolectric.buildService(AppDownloadHandlerService.class, intent).create().startCommand(0, 1);
    }

    private boolean reported(String packageName) throws Exception {
        for (String sent : server.sent("/apppubliclogs/sdkreport")) {
            // Each recorded request is split on its first two spaces, and the third part is taken
            // as the body and passed to StandInServer.sealed to get JSON.
            String body = sent.split(" ", 3)[2];
            JSONObject report = StandInServer.sealed(body);
            // A match needs followpath 10006 and the given packageName inside the additional
            // field, which is itself a JSON string that must be parsed again.
            if (report.getString("followpath").equals("10006") && new JSONObject(report.getString("additional")).getString("packageName").equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void adDownloadPausesContinuesFinishesAndIsOfferedForInstall() throws Exception {
        // The __CLICK_ID__ and __DOWN_X__ parts stay in the string as written, and the ad is keyed
        // by this full string in both shown(url) and filePath(url).
        String url = "http://packages.example/apk/click/demo?cid=__CLICK_ID__&x=__DOWN_X__";
        DownloadAd ad = ad(url);
        Told told = new Told();
        ad.attachListener(told);
        AppContext.instance.addNotifier(ad);
        // Pausing before the download gets going leaves the task in status 5, which the
        // notification shows as 暂停.
        ad.pause();
        await(() -> ad.downloadTask.taskInfo.status == 5 && shown(url) != null);
        assertEquals("暂停", text(shown(url), ViewIds.download_notification_progress));

        // A tap on the paused notification resumes the download through the service until the
        // listener hears finished.
        tap(shown(url), false);
        await(() -> told.events.contains("finished"));
        String path = DownloadManager.filePath(url);
        assertArrayEquals(apk, Files.readAllBytes(Paths.get(path)));
        assertEquals("Demo game", text(shown(url), ViewIds.download_notification_title));
        assertEquals("立即安装", text(shown(url), ViewIds.download_notification_progress));
        assertFalse(server.sent("/apk/click/demo").isEmpty());

        // A tap on the finished notification starts the package installer. After idling, the
        // listener's last two events are finished, then installed.
        tap(shown(url), false);
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = told.events;
        assertEquals(Arrays.asList("finished", "installed"), events.subList(events.size() - 2, events.size()));
        // The listener heard idle before its last state event. On failure, all events are printed.
        assertTrue(events.toString(), events.indexOf("idle") < events.lastIndexOf("state"));

        // Progress reached the listener in the order it was made.
        List<String> progress = new ArrayList<>();
        for (String e : events) {
            if (e.startsWith("progress")) progress.add(e);
        }
        List<String> sorted = new ArrayList<>(progress);
        // Each entry reads "progress N", so substring(9) is N. Sorting by N must not change the
        // order; for example, [progress 10, progress 50] stays as it is.
        sorted.sort((a, b) -> Integer.parseInt(a.substring(9)) - Integer.parseInt(b.substring(9)));
        assertEquals(sorted, progress);
        // The finished run left TaskManager, which reports the ad's package; swiping the notification deletes the file.
        await(() -> reported("com.demo.game"));
        tap(shown(url), true);
        assertFalse(new File(path).exists());

        // A swipe while a download runs, with its progress steps still queued on the worker, ends
        // it: no notification comes back and the listener hears nothing after idle.
        CountDownLatch worker = new CountDownLatch(1), swiped = new CountDownLatch(1);
        // Blocks the shared executor with a task waiting on the worker latch, so progress work
        // queued behind it cannot run until the latch is released.
        AppContext.instance.executor.execute(() -> {
            try {
                worker.await();
            } catch (InterruptedException ignored) { }
        });
        // Accepts one connection on a free loopback port and announces the full Content-Length but
        // sends only the first 8192 bytes. The rest is held until swiped is counted down, so the
        // download is caught midway.
        ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (ServerSocket listening = slow; Socket s = listening.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                // Reads request lines up to the blank line that ends the headers.
                while (!in.readLine().isEmpty()) { }
                OutputStream out = s.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + apk.length + "\r\n\r\n").getBytes());
                out.write(apk, 0, 8192);
                out.flush();
                swiped.await();
                out.write(apk, 8192, apk.length - 8192);
            } catch (Exception ignored) { }
        }).start();
        String running = "http://packages.example:" + slow.getLocalPort() + "/apk/running.apk";
        DownloadAd second = ad(running);
        Told secondTold = new Told();
        second.attachListener(secondTold);
        AppContext.instance.addNotifier(second);
        // Waits until some bytes are written and the notification is up, then swipes while the
        // executor is still blocked.
        await(() -> second.downloadTask.taskInfo.downloadedSize > 0 && shown(running) != null);
        tap(shown(running), true);
        // The rest of the file is released only after the swipe, so the task sees the swipe before
        // it could finish.
        swiped.countDown();
        // The task must be gone from DownloadManager's map before the queued progress work is let
        // through.
        await(() -> !DownloadManager.Holder.instance.tasks.containsKey(running));
        worker.countDown();
        // Waits for an empty task on the same executor, then idles the main looper, so the work
        // freed by the latch has run before the checks.
        AppContext.instance.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shown(running));
        assertEquals("idle", secondTold.events.get(secondTold.events.size() - 1));
    }

    @Test
    public void notifierShowsEachStatusAndTellsBothListeners() throws Exception {
        DownloadAd ad = ad("http://packages.example/apk/notified.apk");
        Told previous = new Told();
        Told current = new Told();
        // Attaching a listener tells it idle. Attaching a second tells the first idle again and
        // the new one idle once, as the waits and the [idle, idle] check show.
        ad.attachListener(previous);
        await(() -> previous.events.size() == 1);
        ad.attachListener(current);
        await(() -> previous.events.size() == 2 && current.events.size() == 1);
        assertEquals("[idle, idle]", previous.events.toString());
        previous.events.clear();
        current.events.clear();

        DownloadNotifier notifier = new DownloadNotifier(ad);
        DownloadInfo info = new DownloadInfo();
        info.key = "http://packages.example/apk/notified.apk";
        info.title = "Demo game";
        info.totalSize = 200;
        String[] shown = new String[4];
        // Statuses 3, 4, 5 and 2 are set with downloadedSize 0, 50, 100 and 150 out of 200. Only
        // status 4 shows a percentage: 50 of 200 gives 25%.
        int[] statuses = {3, 4, 5, 2};
        for (int i = 0; i < 4; i++) {
            info.status = statuses[i];
            info.downloadedSize = 50 * i;
            if (i == 0) {
                notifier.notifyStart(info.copy());
            } else {
                notifier.notifyProgress(info.copy());
            }
            shown[i] = text(shown(info.key), ViewIds.download_notification_progress);
        }
        assertEquals("[即将开始, 25%, 暂停, 立即安装]", Arrays.toString(shown));
        // A tap on a finished download carries the install action.
        assertEquals("com.xm.dsp.AppDownloadInstall", shadowOf(shown(info.key).contentIntent).getSavedIntent().getAction());
        shadowOf(Looper.getMainLooper()).idle();
        // Listener events come through the main looper, so it is idled first. Status 3 gives
        // state, 4 gives progress 25, 5 gives idle and 2 gives finished.
        assertEquals("[state, progress 25, idle, finished]", current.events.toString());
        assertEquals(current.events, previous.events);

        // With two downloads shown, a swipe or tap on each carries its own key.
        DownloadInfo other = info.copy();
        other.key = "http://packages.example/apk/other.apk";
        // other differs only in its key, so it gets a notification of its own.
        notifier.notifyProgress(other);
        for (String key : new String[]{info.key, other.key}) {
            assertEquals(key, shadowOf(shown(key).contentIntent).getSavedIntent().getStringExtra("extra_raw_url"));
            assertEquals(key, shadowOf(shown(key).deleteIntent).getSavedIntent().getStringExtra("extra_raw_url"));
        }

        // notifyCancel with status 1 removes the notification.
        info.status = 1;
        notifier.notifyCancel(info.copy());
        assertEquals(null, shown(info.key));
        // Cancelled while about to start, then started again: it is shown again.
        for (int status : new int[]{3, 1, 3}) {
            info.status = status;
            if (status == 1) {
                notifier.notifyCancel(info.copy());
            } else {
                notifier.notifyStart(info.copy());
            }
        }
        assertEquals("即将开始", text(shown(info.key), ViewIds.download_notification_progress));
    }

    @Test
    public void resumesFromThePartFileOrStartsOverWhenItsRecordDoesNotFit() throws Exception {
        String url = "http://packages.example/apk/demo.apk";
        String path = DownloadManager.filePath(url);
        // Runs twice. First the record's total equals the APK's size, so the 7000-byte part file
        // is continued. Then the total is 99999, which does not fit, so the download starts over.
        // Both rounds must end with the complete file.
        for (long total : new long[]{apk.length, 99999}) {
            Files.write(Paths.get(path + ".download"), Arrays.copyOf(apk, 7000));
            TaskEntry record = new TaskEntry();
            record.totalSize = total;
            record.url = url;
            record.fileName = path;
            // The record is saved for this url and file name so that DownloadTask can find it when
            // it runs.
            AppUtils.saveDownloadRecord(record);
            DownloadInfo info = new DownloadInfo();
            info.key = info.rawUrl = url;
            info.filePath = path;
            // run() is called on this thread, so the task has ended when it returns. Status 2 is
            // the one the notifier shows as 立即安装.
            new DownloadTask(host, info, new DownloadNotifier(ad(url))).run();
            assertEquals(2, info.status);
            assertArrayEquals(apk, Files.readAllBytes(Paths.get(path)));
            // Deleted so that the second round starts with only the new part file.
            new File(path).delete();
        }
    }

    @Test
    public void trimDeletesTheOldestFilesButNotAPendingOne() throws Exception {
        File dir = new File(ForwardingConfig.instance.getApkDir());
        for (int i = 0; i < 10; i++) {
            File f = new File(dir, "f" + i + (i == 0 ? ".apk.download" : ".apk"));
            f.createNewFile();
            // Modification times are set 1000000 ms apart, with f0 the oldest and f9 the newest.
            f.setLastModified(1000000L * (i + 1));
        }
        // f0's part file is registered as pending, so it must survive even though it is the
        // oldest.
        DownloadManager.Holder.instance.pendingFiles.add(new File(dir, "f0.apk.download").getAbsolutePath());
        DownloadInfo info = new DownloadInfo();
        info.filePath = new File(dir, "new.apk").getPath();
        // new.apk does not exist yet. Of the ten files, f1 and f2, the oldest ones that are not
        // pending, are removed, leaving eight.
        new DownloadTask(host, info, null).trimCache();
        String[] left = dir.list();
        Arrays.sort(left);
        assertEquals("[f0.apk.download, f3.apk, f4.apk, f5.apk, f6.apk, f7.apk, f8.apk, f9.apk]", Arrays.toString(left));
    }
}
