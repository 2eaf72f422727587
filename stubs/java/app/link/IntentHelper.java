package app.link;

/**
 * Stand-in for Mintegral's (renamed) click URL helper: fills the {click_x} and {click_y} marks of
 * a click URL with the click position.
 */
public class IntentHelper {

    public static String fillClickPosition(String url, String x, String y) {
        return url.replace("{click_x}", x).replace("{click_y}", y);
    }
}
