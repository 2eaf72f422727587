package ads.splash;

/**
 * What the reports tell of a shown own-network ad, filled by SplashResponseHandler from the ad.
 * The names are those the reports read; each comment gives the ad value behind it.
 */
public class SplashInfo {
    /** The package name, set only for download ads. */
    public String sessionId;
    /** The ad id. */
    public String pageId;
    /** The image URLs as a JSON array. */
    public String urlJson;
    /** The material type. */
    public int ranking;
    /** The click URL. */
    public String channel;
    /** The title. */
    public String subChannel;
    /** The description. */
    public String sign;
    /** The icon URL. */
    public String dspId;
    /** The ad source. */
    public String sourceName;
    public String deepLink;
    public String ratio;
    public String clickArea;
    public String adSpace;
}
