/*
 * Tracks BaseAd download tasks by package name, using a map for lookup and a list that keeps
 * insertion order for eviction. Both methods synchronize on the manager, so the two collections
 * are never changed apart.
 */
package app.download;

import android.text.TextUtils;

import app.core.AppContext;
import app.core.BaseAd;
import ad.report.NoopStringListener;
import ad.report.ReportRequest;
import ads.core.ForwardingConfig;
import ads.core.SdkConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TaskManager {

    /**
     * The map and the list are meant to hold the same tasks; the list order decides which task is
     * evicted first.
     */
    public final Map<String, BaseAd> taskMap = new HashMap<>();
    public final List<BaseAd> taskList = new ArrayList<>(10);

    /**
     * First sends a ReportRequest whose detail is the package name as JSON. Any reporting error is
     * swallowed, so the removal below always proceeds.
     */
    public synchronized void removeTask(String packageName) {
        try {
            JSONObject object = new JSONObject();
            object.put("packageName", packageName);
            String detail = object.toString();
            SdkConfig config = ForwardingConfig.instance;
            try {
                String reportUrl = config.getReportUrl();
                config.submitRequest(new ReportRequest(1, reportUrl, new NoopStringListener(), config, "1", 10006, detail, "null", "null", "null", "null", "null", "null"));
            } catch (Exception e) {
                if (config.isDebugMode()) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
        }
        BaseAd ad = this.taskMap.remove(packageName);
        for (int i = 0; i < this.taskList.size(); i++) {
            BaseAd v = this.taskList.get(i);
            // Only the first list entry with this package is removed.
            if (TextUtils.equals(v.getPackage(), packageName)) {
                this.taskList.remove(i);
                break;
            }
        }
        // A removed ad is always paused, and if it is still downloading it is also cancelled and
        // its notification cleared.
        if (ad != null) {
            ad.pause();
            if (ad.isDownloading()) {
                ad.cancel();
                ForwardingConfig.instance.cancelNotification(AppContext.instance.getContext(), packageName);
            }
        }
    }

    public synchronized void addTask(BaseAd task) {
        try {
            // Eviction starts only once the map holds more than 10 tasks, so it settles at 11: an
            // add at 11 drops the oldest list entry first. A package already present is replaced
            // in the map but appended to the list again.
            if (this.taskMap.size() > 10) {
                BaseAd last = this.taskList.remove(0);
                this.taskMap.remove(last.getPackage());
            }
            taskMap.put(task.getPackage(), task);
            taskList.add(task);
        } catch (Exception ex) {
        }
    }
}
