/*
 * A single eagerly built instance; INSTANCE and getInstance always return that same object.
 */
package ads.vta;

/**
 * Link settings. The SDK's settings name no service for them and nothing reads them, so refresh
 * has nothing to fetch.
 */
public class LinkConfig {
    public static final LinkConfig INSTANCE = new LinkConfig();

    public static LinkConfig getInstance() {
        return INSTANCE;
    }

    public void refresh() {
    }
}
