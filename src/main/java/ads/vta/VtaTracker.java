/*
 * Lazily created shared instance whose two fields are filled by requestTracking. Until that runs,
 * both are null.
 */
package ads.vta;

import android.os.Build;

import ads.core.AppInfo;
import ads.core.ForwardingConfig;

/**
 * Where requests say they come from: qid (sent as srcqid) is the host app's channel and plat
 * (srcplat) the device maker.
 */
public class VtaTracker {

    public static class Holder {
        public static final VtaTracker INSTANCE = new VtaTracker();
    }

    public String qid;
    public String plat;

    public void requestTracking() {
        AppInfo appInfo = ForwardingConfig.instance.getAppInfo();
        // qid stays null when the config gives no AppInfo, and otherwise takes whatever channel
        // the AppInfo holds.
        qid = appInfo == null ? null : appInfo.getChannel();
        // Build.MANUFACTURER is fixed for the device, so plat is the same on every call.
        plat = Build.MANUFACTURER;
    }
}
