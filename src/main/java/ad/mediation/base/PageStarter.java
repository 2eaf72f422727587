/*
 * One method, so an anonymous class can supply the countdown start.
 */
package ad.mediation.base;

/**
 * Called by the news list when the user scrolls, to start the news page's countdown.
 */
public interface PageStarter {
    void start();
}
