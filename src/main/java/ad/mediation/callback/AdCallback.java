/*
 * The method takes no arguments, so a failure carries no reason to the loader.
 */
package ad.mediation.callback;

/**
 * Told by an adapter that its channel failed, so that the loader moves its waterfall to the next
 * channel.
 */
public interface AdCallback {

    void onLoadFailed();
}
