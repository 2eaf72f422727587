/*
 * A plain holder of public fields; the type, sizes and counts are ints, and nothing here checks or
 * fills them.
 */
package app.promo;

/**
 * One own-network ad request, filled by ads.splash.SplashLoader from the slot's AdInfo and sent by
 * RequestParams.
 */
public class AdSlot {
    public int type;
    public String pageType;
    public String appId;
    public String tagId;
    public int adCount;
    public int imageMode;
    public int styleType;
    public int slotWidth;
    public int slotHeight;
    /** The did the slot plan carries. */
    public String deviceId;
    /** The plan's pid. */
    public String placeId;
}
