package mtg.core;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Mintegral's (renamed) SDK manager: init records the config (app id and key) and
 * the context.
 */
public class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();

    public Map<String, String> config;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Map<String, String> config, Context context) {
        this.config = config;
        SdkContext.getInstance().context = context;
    }
}
