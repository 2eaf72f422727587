/*
 * Sends the main poll request and handles its reply for PollingScheduler. A successful reply sets
 * the poll interval and, when it carries an adv_position object, stores that object with the
 * device id in PollingConfig. A failure schedules a retry after 30 seconds, up to a limit. Every
 * path shown clears the scheduler's requesting flag, so that the next scheduled message can start
 * a new cycle.
 */
package app.ixnevel;

import android.text.TextUtils;

import ads.core.Config;
import ads.core.Result;
import ads.core.SdkConfig;
import app.core2.DeviceInfoImpl;
import app.network.TextRequest;
import common.ExtraInfoSource;

import java.util.Map;

import org.json.JSONObject;

public class PollRequester implements IxneVelManager.PollingCallback {

    public final PollingScheduler scheduler;

    public PollRequester(PollingScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public void sendRequest() {
        String url = scheduler.api.getRequestUrl();
        if (!scheduler.api.isValidUrl(url)) {
            // Clearing the flag here matters because onMessage only starts a cycle when the flag
            // is false.
            scheduler.requesting.set(false);
            return;
        }
        Result.ResultCallback callback = new Result.ResultCallback<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                // Resetting the count on success means the failure limit applies only to failures
                // in a row.
                scheduler.failCount = 0;
                try {
                    String data = result.data;

                    ExtraInfoSource extra = scheduler.api.getExtraInfo();
                    if (extra != null) {
                        data = extra.decodeField(data);
                    }

                    JSONObject resp = new JSONObject(data);
                    // The server gives the interval in seconds, with 1800 as the default. It is
                    // turned into milliseconds and held to at least one minute: a value of 20
                    // gives 20000 ms, which is raised to 60000.
                    scheduler.interval = resp.optInt("adv_polling_interval", 30 * 60) * 1000L;
                    scheduler.interval = Math.max(scheduler.interval, 60 * 1000);

                    JSONObject advs = resp.optJSONObject("advs");
                    String did = resp.optString("did");
                    // If the reply has no "advs" object, this line throws, and the catch skips the
                    // config update while the next poll is still scheduled.
                    JSONObject config = advs.optJSONObject("adv_position");
                    // deviceId save into adv_position json
                    if(null != config && !TextUtils.isEmpty(did)) {
                        config.put("did", did);
                    }
                    // A reply without adv_position keeps the stored plan.
                    if (null != config) {
                        PollingConfig.getInstance().setConfig(config);
                    }
                } catch (Exception e) {
                    if (scheduler.api.isDebugMode()) {
                        e.printStackTrace();
                    }
                }

                // The next poll is scheduled before the flag is cleared, and the code after the
                // catch runs even when parsing fails.
                scheduler.scheduleNextPoll();
                scheduler.requesting.set(false);
            }

            @Override
            public void onFailure(Result<String> result) {
                scheduler.failCount++;
                // 如果失败的次数此时大于3次-此时终止轮询
                if (scheduler.failCount > 3) {
                    // No retry is scheduled; the next resume may poll again.
                    scheduler.requesting.set(false);
                    return;
                }
                scheduler.scheduleRetry();
                scheduler.requesting.set(false);
            }
        };
        TextRequest textRequest = new TextRequest(1, url, callback) {

            @Override
            public Map<String, String> getParams() {
                Config sdkConfig = scheduler.api.getConfig();
                Map<String, String> params = scheduler.api.getExtras();
                SdkConfig api = scheduler.api;
                // The config object must be a DeviceInfoImpl, or this cast throws.
                DeviceInfoImpl deviceInfo = (DeviceInfoImpl) sdkConfig;

                params.put("province", api.getStringValue(deviceInfo.getProvince()));
                params.put("city", api.getStringValue(deviceInfo.getCity()));
                params.put("position", api.getStringValue(deviceInfo.getPosition()));
                params.put("srcplat", api.getStringValue(deviceInfo.getManufacturer()));
                params.put("srcqid", api.getStringValue(deviceInfo.getQid()));
                params.put("ext", api.getStringValue(IxneVelManager.getInstance().ext));

                api.getConfig().flush();
                params.put("userflag", api.getStringValue(null));

                ExtraInfoSource extra = api.getExtraInfo();
                if (extra != null) {
                    // encodeMap's returned map replaces the plain parameters and is what gets
                    // sent.
                    params = extra.encodeMap(params);
                }

                return params;
            }
        };
        scheduler.api.submitRequest(textRequest);
    }
}
