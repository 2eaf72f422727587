package lib.measure.omid.core.api.session;

/**
 * Stand-in for the (renamed) OM SDK ad session: its configuration and context; the stand-in
 * measures nothing.
 */
public class OmAdSession {

    public final OmAdSessionFactory configuration;
    public final OmAdSessionContext context;

    public OmAdSession(OmAdSessionFactory configuration, OmAdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static OmAdSession createSession(OmAdSessionFactory configuration, OmAdSessionContext context) {
        // This stub makes the session whether or not OmSdkManager is active; the OM SDK's
        // createAdSession throws IllegalStateException before activation.
        return new OmAdSession(configuration, context);
    }
}
