package lib.ads.sdk.click;

/**
 * Stand-in for Mintegral's (renamed) click callback: told when a click has been handled.
 */
public interface ClickCallback {

    void onClickHandled();
}
