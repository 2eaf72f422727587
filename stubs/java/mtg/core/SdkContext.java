package mtg.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Mintegral's (renamed) context holder: the context SdkManager.init was given, and
 * the app id and key of its config ("" before init).
 */
public class SdkContext {

    private static final SdkContext INSTANCE = new SdkContext();

    public Context context;
    /** Campaign ids of apps installed from ads; the stand-in learns of none. */
    public final List<Long> installIds = new ArrayList<>();

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return config("appId");
    }

    public String getAppKey() {
        return config("appKey");
    }

    private static String config(String key) {
        java.util.Map<String, String> config = SdkManager.getInstance().config;
        return config == null ? "" : config.get(key);
    }

    public List<Long> getInstallIds() {
        return installIds;
    }

    /** The package the SDK's resources are looked up in: the app's own. */
    public String getResPackage() {
        return context.getPackageName();
    }
}
