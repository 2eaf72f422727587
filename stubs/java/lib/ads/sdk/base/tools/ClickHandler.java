package lib.ads.sdk.base.tools;

import lib.ads.sdk.click.ClickCallback;

/**
 * Stand-in for Mintegral's (renamed) click handler: tells the callback, if any, that the click
 * has been handled.
 */
public class ClickHandler {

    public static void handle(ClickCallback callback) {
        if (callback != null) {
            callback.onClickHandled();
        }
    }
}
