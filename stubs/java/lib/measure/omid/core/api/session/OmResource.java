package lib.measure.omid.core.api.session;

import java.net.URL;

/**
 * Stand-in for the (renamed) OM SDK verification resource: vendor key, script URL and
 * parameters.
 */
public class OmResource {

    public final String vendorKey;
    public final URL url;
    public final String parameters;

    public OmResource(String vendorKey, URL url, String parameters) {
        this.vendorKey = vendorKey;
        this.url = url;
        this.parameters = parameters;
    }

    public static OmResource of(String vendorKey, URL url) {
        return new OmResource(vendorKey, url, null);
    }

    /**
     * This stub checks nothing; the OM SDK rejects an empty vendor key or parameters and a null
     * URL.
     */
    public static OmResource of(String vendorKey, URL url, String parameters) {
        return new OmResource(vendorKey, url, parameters);
    }
}
