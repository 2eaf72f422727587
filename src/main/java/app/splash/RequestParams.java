/*
 * Assembles the form fields for the splash ad request from the AdSlot, the ForwardingConfig
 * singleton, its device info and values kept in AppContext's value store. SplashRequest takes its
 * target from getUrl and its body from buildParams.
 */
package app.splash;

import ads.core.ForwardingConfig;
import app.core.AppContext;
import app.core2.DeviceInfoImpl;
import app.promo.AdSlot;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    public AdSlot slot;

    public RequestParams(AdSlot slot) {
        // Only the slot is held. All config and store values are read again on each buildParams
        // call, so they reflect the state at send time.
        this.slot = slot;
    }

    public String getUrl() {
        return ForwardingConfig.instance.getAdRequestUrl();
    }

    public Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        // Extras go in first, so any named key put below replaces an extra with the same name.
        map.putAll(ForwardingConfig.instance.getExtras());
        map.put("appid", ForwardingConfig.instance.getStringValue(this.slot.appId));
        map.put("tagid", ForwardingConfig.instance.getStringValue(this.slot.tagId));
        map.put("pgtype", ForwardingConfig.instance.getStringValue(this.slot.pageType));
        // Integer and string fields both go through getStringValue.
        map.put("adcount", ForwardingConfig.instance.getStringValue(this.slot.adCount));
        // This is the reply text HbaseLinkTask saved through saveHbase.
        map.put("hbasejson", ForwardingConfig.instance.getStringValue(AppContext.instance.getValueStore().getHbase()));
        map.put("slotheight", ForwardingConfig.instance.getStringValue(this.slot.slotHeight));
        map.put("slotwidth", ForwardingConfig.instance.getStringValue(this.slot.slotWidth));
        map.put("countryname", ForwardingConfig.instance.getStringValue(ForwardingConfig.instance.getCountry()));
        map.put("provincename", ForwardingConfig.instance.getStringValue(ForwardingConfig.instance.getProvinceName()));
        map.put("cityname", ForwardingConfig.instance.getStringValue(ForwardingConfig.instance.getCityName()));
        map.put("positionname", ForwardingConfig.instance.getStringValue(ForwardingConfig.instance.getPositionName()));
        map.put("hispidc", ForwardingConfig.instance.getStringValue(ForwardingConfig.instance.getHispidc()));
        map.put("hiscidc", ForwardingConfig.instance.getStringValue(ForwardingConfig.instance.getHistoryCidc()));
        // Passback comes from the value cached under callback_params_cache.
        map.put("passback", ForwardingConfig.instance.getStringValue(AppContext.instance.getValueStore().getValue("callback_params_cache")));
        // serverapiver and clientstation are sent without getStringValue.
        map.put("serverapiver", "1.0.1");
        map.put("clientstation", ForwardingConfig.instance.getClientStation());
        map.put("did", ForwardingConfig.instance.getStringValue(this.slot.deviceId));
        map.put("pid", ForwardingConfig.instance.getStringValue(this.slot.placeId));
        // The cast requires getConfig to return a DeviceInfoImpl; otherwise ClassCastException
        // stops the build.
        DeviceInfoImpl deviceInfo = (DeviceInfoImpl) ForwardingConfig.instance.getConfig();
        map.put("srcplat", ForwardingConfig.instance.getStringValue(deviceInfo.getManufacturer()));
        map.put("srcqid", ForwardingConfig.instance.getStringValue(deviceInfo.getQid()));
        map.put("appinfo", ForwardingConfig.instance.getStringValue(ForwardingConfig.instance.getAppInfoJson()));
        // A new map is built on every call, so the caller can encode or change it without
        // affecting later builds.
        return map;
    }
}
