package sdk.ads.mediation.splash.model;

/**
 * Handed to each ad request's load call so the request can report a show back to its loader.
 */
public interface AdShowHandle {
}
