package app.splash;

import ads.core.DeviceInfo;
import ads.core.ForwardingConfig;
import app.core.AppContext;
import app.core2.DeviceInfoImpl;
import app.promo.AdSlot;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the splash ad request parameters from the slot and the global ForwardingConfig.
 */
public class RequestParams {
    public AdSlot slot;

    public RequestParams(AdSlot slot2) {
        this.slot = slot2;
    }

    public String getUserAgent() {
        return ForwardingConfig.instance.getAdRequestUrl();
    }

    public Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        // The common parameters go in first, so the specific keys below overwrite any entry with
        // the same name.
        map.putAll(ForwardingConfig.instance.getCommonParams());
        map.put("appid", ForwardingConfig.instance.encode(this.slot.getAppId()));
        map.put("tagid", ForwardingConfig.instance.encode(this.slot.getTagId()));
        map.put("pgtype", ForwardingConfig.instance.encode(this.slot.pageType));
        // Integer fields go through intToString, while string fields go through encode.
        map.put("adcount", ForwardingConfig.instance.intToString(this.slot.adCount));
        // This carries the value saved by HbaseLinkTask. It is empty until that task has stored a
        // reply.
        map.put("hbasejson", ForwardingConfig.instance.encode(AppContext.instance.getInstallHelper().getHbase()));
        map.put("slotheight", ForwardingConfig.instance.intToString(this.slot.slotHeight));
        map.put("slotwidth", ForwardingConfig.instance.intToString(this.slot.slotWidth));
        map.put("countryname", ForwardingConfig.instance.encode(ForwardingConfig.instance.getCountryName()));
        map.put("provincename", ForwardingConfig.instance.encode(ForwardingConfig.instance.getChannelName()));
        map.put("cityname", ForwardingConfig.instance.encode(ForwardingConfig.instance.getCityName()));
        map.put("positionname", ForwardingConfig.instance.encode(ForwardingConfig.instance.getPositionName()));
        map.put("hispidc", ForwardingConfig.instance.encode(ForwardingConfig.instance.getHispidc()));
        map.put("hiscidc", ForwardingConfig.instance.encode(ForwardingConfig.instance.getDeviceId()));
        map.put("passback", ForwardingConfig.instance.encode(AppContext.instance.getInstallHelper().getValue("callback_params_cache")));
        // serverapiver and clientstation are sent without encode.
        map.put("serverapiver", "1.0.1");
        map.put("clientstation", ForwardingConfig.instance.getClientStation());
        map.put("did", ForwardingConfig.instance.encode(this.slot.deviceId));
        map.put("pid", ForwardingConfig.instance.encode(this.slot.placeId));
        DeviceInfo info = ForwardingConfig.instance.getDeviceInfo();
        // The cast requires the device info to be a DeviceInfoImpl. Any other type throws
        // ClassCastException.
        DeviceInfoImpl deviceInfo = (DeviceInfoImpl) info;
        map.put("srcplat", ForwardingConfig.instance.encode(deviceInfo.getVendorKey()));
        map.put("srcqid", ForwardingConfig.instance.encode(deviceInfo.getOsName()));
        map.put("appinfo", ForwardingConfig.instance.encode(ForwardingConfig.instance.getAppInfoJson()));
        return map;
    }
}
