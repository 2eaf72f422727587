/*
 * A single shared list of AdSession objects. getSessions hands out the live ArrayList itself, so
 * callers see every later add or remove, and any change they make alters the registry.
 */
package ad.measurement.core.engine.impl.tracking;

import ad.measurement.core.engine.impl.session.AdSession;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The ad sessions being measured; the exposure tasks update the ones their ad ids name.
 */
public class SessionRegistry {
    public static final SessionRegistry instance = new SessionRegistry();

    public final ArrayList<AdSession> sessions = new ArrayList<>();

    public Collection<AdSession> getSessions() {
        return sessions;
    }
}
