/*
 * Writes debug and error logs only when this device's IMEI is in a fixed set of test IDs; the IMEI
 * is fetched through ForwardingConfig.instance and cached in deviceId.
 */
package ads.core;

import ad.device.DeviceUtil;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class DebugLog {
    public static Set<String> testDevices = new HashSet<>();
    static {
        testDevices.add("000000000000001");
        testDevices.add("000000000000002");
    }

    public static String deviceId;

    public static boolean isTestDevice() {
        // The lookup runs again on every call while the cached id is empty, because a failed fetch
        // leaves it unset. ForwardingConfig.instance must be assigned first.
        if (ForwardingConfig.instance.isEmptyValue(deviceId)) {
            try {
                deviceId = DeviceUtil.getImei(ForwardingConfig.instance.getContext());
            } catch (Exception e) {
                // ignore
            }
        }
        return !ForwardingConfig.instance.isEmptyValue(deviceId)
                && testDevices.contains(deviceId);
    }

    public static void debug(String tag, String msg) {
        if (isTestDevice()) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable t) {
        if (isTestDevice()) {
            Log.e(tag, msg, t);
        }
    }
}
