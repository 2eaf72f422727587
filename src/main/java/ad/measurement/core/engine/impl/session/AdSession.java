/*
 * Pairs an ad id with the state publisher for that ad. Both fields are final, so a session never
 * changes which ad or which publisher it refers to.
 */
package ad.measurement.core.engine.impl.session;

import com.iab.omid.library.mintegral.publisher.AdSessionStatePublisher;

/**
 * A measured ad: its id and the publisher of its exposure state.
 */
public class AdSession {
    public final String adId;
    public final AdSessionStatePublisher publisher;

    public AdSession(String adId, AdSessionStatePublisher publisher) {
        this.adId = adId;
        this.publisher = publisher;
    }
}
