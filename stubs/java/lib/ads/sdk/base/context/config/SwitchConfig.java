package lib.ads.sdk.base.context.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Mintegral's (renamed) feature switches, which its server sets: a switch is on only
 * when set to true, and the stand-in's server sets none.
 */
public class SwitchConfig {

    private static final SwitchConfig INSTANCE = new SwitchConfig();

    public final Map<String, Boolean> switches = new ConcurrentHashMap<>();

    public static SwitchConfig getInstance() {
        return INSTANCE;
    }

    public boolean isOn(String name) {
        return Boolean.TRUE.equals(switches.get(name));
    }
}
