package lib.measure.omid.core.api.session;

import com.iab.omid.library.mintegral.adsession.Owner;

/**
 * Stand-in for the (renamed) OM SDK session configuration: who owns the impression and video
 * events, and whether the ad is isolated.
 */
public class OmAdSessionFactory {

    public final Owner impressionOwner;
    public final Owner videoOwner;
    public final boolean isolated;

    public OmAdSessionFactory(Owner impressionOwner, Owner videoOwner, boolean isolated) {
        this.impressionOwner = impressionOwner;
        this.videoOwner = videoOwner;
        this.isolated = isolated;
    }

    public static OmAdSessionFactory createConfiguration(Owner impressionOwner, Owner videoOwner, boolean isolated) {
        // This stub takes any owners; the OM SDK throws on a null impression owner or on
        // Owner.NONE as impression owner.
        return new OmAdSessionFactory(impressionOwner, videoOwner, isolated);
    }
}
