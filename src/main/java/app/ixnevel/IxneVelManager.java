/*
 * Singleton that holds the SDK config and the ext value. The ext value is restored from storage
 * when the instance is built, and it is sent with each main poll.
 */
package app.ixnevel;

import ads.core.ForwardingConfig;
import ads.core.SdkConfig;

public class IxneVelManager {

    public static class ManagerInstanceHolder {
        /**
         * Built the first time getInstance touches the holder class.
         */
        public static IxneVelManager instance = new IxneVelManager();
    }

    public static IxneVelManager getInstance() {
        return ManagerInstanceHolder.instance;
    }

    public String ext;
    public SdkConfig api;

    IxneVelManager() {
        SdkConfig config = ForwardingConfig.instance;
        api = config;
        // Null until PollingResponseHandler first stores a value under this key.
        ext = config.getStringValue(config.getContext(), "KEY_ADV_POLLING_EXT", null);
    }

    public interface PollingCallback {}
}
