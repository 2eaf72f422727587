/*
 * Turns the polled config held by PollingConfig into an AdSlotPlan for one placement and slot
 * type. SplashManager's key provider gives the plan key for the placement. The JSON entry under
 * that key gives the on/off flag, the timeout and a list of slots, and each slot is mapped to an
 * ads type and a priority. The plan records the config's update time, so a caller that passes the
 * plan back gets the same object until a newer config is stored.
 */
package app.ixnevel;

import android.text.TextUtils;

import ads.core.ForwardingConfig;
import sdk.ads.mediation.splash.sdk.KeyProvider;
import app.view.effect.SplashManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSlotPlanParser {
    /**
     * 根据广告位信息获取广告计划
     */
    public AdSlotPlan buildSlotPlan(String placeId, int slotType, AdSlotPlan oldPlan) {
        // Returns oldPlan when the stored config is unchanged. Otherwise it builds an
        // ActiveAdSlotPlan from the entry under the plan key. It returns an EmptyAdSlotPlan when
        // there is no key, config or entry, or when parsing throws.
        AdSlotPlan tempPlan = null;
        // 没有发生变化直接返回原始的AdSlotPlan
        if (null != oldPlan) {
            // An EmptyAdSlotPlan reports a load time of 0, while a stored config's time starts at
            // 1 or a clock value, so an empty plan is normally rebuilt on each call.
            if (PollingConfig.getInstance().updateTime == oldPlan.getLoadTime()) {
                return oldPlan;
            }
        }

        try {
            KeyProvider provider = SplashManager.instance.keyProvider;

            String key;
            // The key is assigned inside the condition, so an empty or missing key skips parsing
            // and ends in the empty plan.
            if(null != provider && !TextUtils.isEmpty(key = provider.getPlanKey(placeId))) {
                PollingConfig config = PollingConfig.getInstance();
                // The time is read before the config: setConfig writes the config first, so a plan
                // can only get an older time than its config and is rebuilt on the next call.
                long loadTime = config.updateTime;
                JSONObject data = config.config;
                if(null != data) {
                    // The device id that PollRequester adds to the config, copied into every slot
                    // below.
                    String did = data.optString("did");
                    JSONObject plan = data.optJSONObject(key);
                    if(null != plan) {
                        tempPlan = new ActiveAdSlotPlan();
                        tempPlan.loadTime = loadTime;

                        // optBoolean yields false when "onoff" is absent, so such a plan is
                        // disabled.
                        tempPlan.enabled = plan.optBoolean("onoff");
                        String pid = plan.optString("pid");

                        ForwardingConfig.instance.getStringValue(plan.optString("interval"));

                        // 请求超时时间
                        tempPlan.timeout = ForwardingConfig.instance.getLongValue(plan.optString("ot"), 0);

                        JSONArray array = plan.optJSONArray("plan");
                        // A missing "plan" array leaves array null, so length() throws and the
                        // catch turns the whole result into an empty plan.
                        final int length = array.length();
                        for(int n = 0; n < length; n++) {
                            JSONObject object = array.getJSONObject(n);
                            String adtype = object.optString("adtype");
                            int adsType = -1;
                            // Maps adtype codes to ads types: "4" to 1, "E", "K" and "o" to 2, "A"
                            // to 3, "1" to 4 and "q" to 6. Any other code stays -1 and that entry
                            // is skipped.
                            if("4".equals(adtype)) {
                                adsType = 1;
                            } else if("E".equals(adtype) || "K".equals(adtype) || "o".equals(adtype)) {
                                adsType = 2;
                            } else if("1".equals(adtype)) {
                                adsType = 4;
                            } else if("A".equals(adtype)) {
                                adsType = 3;
                            } else if("q".equals(adtype)) {
                                adsType = 6;
                            }
                            if(-1 != adsType) {
                                // 根据广告位类型和adtype确定优先级
                                int priority = 0;
                                // Priority depends on the slot type: type 3 gives 0; type 2 gives
                                // 1 only for "o"; type 1 gives 2 for "o" and 1 otherwise; type 6
                                // gives 3; type 5 gives 1 only for "K"; any other type gives 0.
                                // For example, slot type 1 with adtype "E" gets priority 1.
                                if(3 != slotType) {
                                    if(2 == slotType) {
                                        if("o".equals(adtype)) {
                                            priority = 1;
                                        }
                                    } else if(1 == slotType) {
                                        priority = "o".equals(adtype) ? 2 : 1;
                                    } else if(6 == slotType) {
                                        priority = 3;
                                    } else if(5 == slotType) {
                                        if("K".equals(adtype)) {
                                            priority = 1;
                                        }
                                    }
                                }
                                PlanSlot slot = new PlanSlot(adsType, slotType, priority);

                                slot.appId = object.optString("appid");
                                slot.tagId = object.optString("tagid");

                                object.optInt("level");
                                object.optString("group");
                                // optString returns an empty string for a missing field, and
                                // Integer.valueOf then throws, so one entry without numbers or
                                // weights makes the whole plan empty.
                                slot.numbers = Integer.valueOf(object.optString("numbers"));
                                slot.weights = Integer.valueOf(object.optString("weights"));

                                // The SDK name is looked up by the mapped ads type, not by the raw
                                // adtype code.
                                slot.sdkName = SplashManager.instance.sdkNameProvider.getSdkName(adsType);

                                slot.deviceId = did;
                                slot.positionId = pid;

                                tempPlan.slots.add(slot);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any partly built plan is dropped, so callers never receive a plan with only some of
            // its slots.
            tempPlan = null;
        }

        // 如果解析时找不到数据，初始化后台数据
        if(null == tempPlan) {
            // init runs before the empty plan is returned, so every call that finds no usable data
            // triggers it again.
            SplashManager.instance.init();
            return new EmptyAdSlotPlan();
        }

        return tempPlan;
    }
}
