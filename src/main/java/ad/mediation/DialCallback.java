/*
 * Two callbacks that separate a top-prize outcome from a small award.
 */
package ad.mediation;

/**
 * Set by DialLauncher; told which prize a spin of the dial won.
 */
public interface DialCallback {
    void onTopPrize();

    void onSmallAward();
}
