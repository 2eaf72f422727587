package lib.ads.sdk.setting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.setting.UnitSettings;

/**
 * Stand-in for Mintegral's (renamed) settings cache: the app and unit settings its server sent,
 * by app id and unit id; the stand-in's server sends none, so getSetting is null and
 * getUnitSetting is the defaults.
 */
public class CacheConfigManager {

    private static final CacheConfigManager INSTANCE = new CacheConfigManager();

    public final Map<String, AdSetting> settings = new ConcurrentHashMap<>();
    public final Map<String, UnitSettings> unitSettings = new ConcurrentHashMap<>();

    public static CacheConfigManager getInstance() {
        return INSTANCE;
    }

    public AdSetting getSetting(String appId) {
        return settings.get(appId);
    }

    public AdSetting getDefaultSetting() {
        return new AdSetting();
    }

    public UnitSettings getUnitSetting(String appId, String unitId) {
        UnitSettings setting = unitSettings.get(appId + "_" + unitId);
        return setting != null ? setting : new UnitSettings();
    }
}
