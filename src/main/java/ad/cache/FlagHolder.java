package ad.cache;

/**
 * Held by LandingPageActivity; it carries nothing.
 */
public final class FlagHolder {
}
