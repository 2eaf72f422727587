/*
 * Holds two static strings shared by the whole process, both starting empty.
 */
package app.ads;

public class Config {
    public static String currentPosId = "";
    public static String currentUrl = "";
}
