/*
 * Sends device identifiers to the hbase URL at most once per calendar day and stores the non-empty
 * reply in AppContext's value store, where RequestParams later reads it as hbasejson. The static
 * activityListener submits a fresh task on every return to the foreground. run compares today's
 * yyyy-MM-dd string with the date saved under key_last_req_time. That date is written only after a
 * non-empty reply, so a failed request, an empty reply or an invalid URL lets the next foreground
 * try again. When getExtraInfo returns a source, it encodes the outgoing map and decodes the
 * reply.
 */
package app.splash;

import common.ExtraInfoSource;
import common.Task;

import android.app.Activity;
import android.text.TextUtils;

import ads.core.ActivityCallback;
import ads.core.AppInfo;
import ads.core.Config;
import ads.core.ForwardingConfig;
import ads.core.Result;
import ads.core.SdkConfig;
import app.core.AppContext;
import app.core2.DeviceInfoImpl;
import app.network.StringRequest;
import com.dallara.shadow.interfaces.TaskPriority;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HbaseLinkTask implements Task {
    /**
     * Points at the shared ForwardingConfig singleton, so every task the listener creates reads
     * and writes the same stored date.
     */
    public SdkConfig api = ForwardingConfig.instance;

    /**
     * Every return to the foreground submits a new task. The date check in run is what stops
     * repeated returns from repeating the request.
     */
    public static ActivityCallback activityListener = new ActivityCallback() {
        @Override
        public void onForeground(Activity activity) {
            AppContext.instance.submitTask(new HbaseLinkTask());
        }

        @Override
        public void onBackground(Activity activity) {
        }
    };

    @Override
    public void run() {
        // The request is sent at most once per day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // With no stored date, the null default never equals today, so the first run on a device
        // always proceeds.
        if (!today.equals(this.api.getStringValue(AppContext.instance.getContext(), "key_last_req_time", null))) {
            String url = this.api.getHbaseUrl();
            // An invalid URL exits without storing the date, so the check repeats on the next
            // foreground.
            if (this.api.isValidUrl(url)) {
                Map<String, String> params = new HashMap<>();
                Config config = this.api.getConfig();
                AppInfo appInfo = this.api.getAppInfo();
                // getConfig's result is cast to DeviceInfoImpl; any other Config type throws
                // ClassCastException here.
                params.put("ime", this.api.getStringValue(((DeviceInfoImpl) config).getImei()));
                params.put("os", "android");
                params.put("uniqueid", this.api.getStringValue(((DeviceInfoImpl) config).getAndroidId()));
                appInfo.getVersionName();
                params.put("apptypeid", this.api.getStringValue("300006"));
                params.put("oaid", this.api.getStringValue(appInfo.getAppId()));
                params.put("aaid", this.api.getStringValue("YOUR_AAID"));
                params.put("hispidc", this.api.getStringValue(((DeviceInfoImpl) config).getHistoryPidc()));
                params.put("hiscidc", this.api.getStringValue(((DeviceInfoImpl) config).getHistoryCidc()));
                ExtraInfoSource fun = this.api.getExtraInfo();
                // Without an ExtraInfoSource the plain map is sent as it is.
                final Map<String, String> finalParams = fun != null ? fun.encodeMap(params) : params;
                this.api.submitRequest(new StringRequest(1, url, finalParams, Collections.emptyMap(), new Result.ResultCallback<String>() {
                    @Override
                    public void onSuccess(Result<String> result) {
                        try {
                            String text = result.data;
                            ExtraInfoSource fun = HbaseLinkTask.this.api.getExtraInfo();
                            if (fun != null) {
                                text = fun.decodeField(text);
                            }
                            if (!TextUtils.isEmpty(text)) {
                                // The date is saved before the reply itself; an empty decoded
                                // reply skips both writes.
                                HbaseLinkTask.this.api.setStringValue(AppContext.instance.getContext(), "key_last_req_time", today);
                                AppContext.instance.getValueStore().saveHbase(text);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Result<String> result) {
                    }
                }));
            }
        }
    }

    @Override
    public String getName() {
        return "hbaselink";
    }

    @Override
    public TaskPriority getPriority() {
        return TaskPriority.NORMAL;
    }
}
