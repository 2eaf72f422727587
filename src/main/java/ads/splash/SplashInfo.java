/*
 * A plain holder with public mutable fields and no logic. SplashResponseHandler writes it and the
 * reports read it. Any field left unset stays null, or 0 for imageMode.
 */
package ads.splash;

/**
 * What the reports tell of a shown own-network ad, filled by SplashResponseHandler from the ad.
 */
public class SplashInfo {
    /** The package name, set only for download ads. */
    public String packageName;
    /** The ad id. */
    public String adId;
    /** The image URLs as a JSON array. */
    public String imageUrls;
    /** The material type. */
    public int imageMode;
    /** The click URL. */
    public String clickUrl;
    /** The title. */
    public String title;
    /** The description. */
    public String description;
    /** The icon URL. */
    public String iconUrl;
    /** The ad source. */
    public String sourceName;
    /**
     * These four are set and read like the fields above. They stay null when the ad gives no value
     * for them.
     */
    public String deepLink;
    public String videoUrl;
    public String endCardUrl;
    public String appName;
}
