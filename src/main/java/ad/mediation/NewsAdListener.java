/*
 * A single-method callback, so any anonymous class overriding onTimeOver can serve as the
 * listener.
 */
package ad.mediation;

/**
 * Set by NewsAdManager.openNewsFeed; told when the news page's countdown ends, with the reward
 * id reported for it ("" when none was reported).
 */
public interface NewsAdListener {
    void onTimeOver(String rewardId);
}
