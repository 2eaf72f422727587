package lib.ads.sdk.setting;

/**
 * Stand-in for Mintegral's (renamed) app setting, which its server sends: cacheTtl is how long
 * cached files live (s), cfc 1 excludes campaigns whose frequency cap is reached.
 */
public class AdSetting {

    public int cacheTtl = 86400;
    public int cfc = 1;
}
