/*
 * Process-wide store of the last polled ad config together with the time it was stored. The
 * constructor restores both from storage, and setConfig replaces both in memory and in storage.
 * AdSlotPlanParser reads the config and compares updateTime with each plan's load time to decide
 * whether the plan must be rebuilt.
 */
package app.ixnevel;

import android.content.Context;

import ads.core.ForwardingConfig;

import org.json.JSONObject;

public class PollingConfig {

    /**
     * volatile lets getInstance's double-checked locking publish a fully built instance to other
     * threads.
     */
    public static volatile PollingConfig instance;
    /**
     * 最后更新时间，用于判断广告计划是否准备发生了变化
     */
    public long updateTime;

    public JSONObject config;

    public PollingConfig() {
        try {
            Context context = ForwardingConfig.instance.getContext();
            // A default of 1 rather than 0 keeps a config that was never stored from matching an
            // EmptyAdSlotPlan's load time of 0.
            updateTime = ForwardingConfig.instance.getLongValue(context, "key_adv_polling_update_time", 1L);

            String json = ForwardingConfig.instance.getStringValue(context, "KEY_ADV_POLLING_JSON", "{}");
            config = new JSONObject(json);
        } catch (Exception ignored) {}
    }

    public void setConfig(JSONObject config) {
        try {
            this.config = config;
            // The config and time are set in memory before they are persisted, so a failure while
            // saving still leaves the new plan data in effect for this run.
            updateTime = System.currentTimeMillis();

            Context context = ForwardingConfig.instance.getContext();
            ForwardingConfig.instance.setLongValue(context, "key_adv_polling_update_time", updateTime);
            ForwardingConfig.instance.setStringValue(context, "KEY_ADV_POLLING_JSON", config.toString());
        } catch (Exception ignored) {}
    }

    public static PollingConfig getInstance() {
        if (null == instance) {
            synchronized (PollingConfig.class) {
                if (null == instance) {
                    instance = new PollingConfig();
                }
            }
        }

        return instance;
    }
}
