package lib.measure.omid.core.api.session;

/**
 * Stand-in for the (renamed) OM SDK partner: the integrating SDK's name and version.
 */
public class OmPartner {

    public final String name;
    public final String version;

    /**
     * This stub takes any name and version; the OM SDK rejects an empty name or version.
     */
    public OmPartner(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
