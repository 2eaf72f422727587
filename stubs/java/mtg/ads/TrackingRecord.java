package mtg.ads;

/**
 * Stand-in for Mintegral's (renamed) splash load listener: told when a splash load fails.
 */
public interface TrackingRecord {

    void onLoadFail(String message, int reqType);
}
