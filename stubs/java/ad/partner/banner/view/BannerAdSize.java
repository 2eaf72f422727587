package ad.partner.banner.view;

/**
 * Stand-in for Mintegral's (renamed) banner size: a size type and the banner's width and height
 * in pixels.
 */
public class BannerAdSize {

    public final int type;
    public final int width;
    public final int height;

    public BannerAdSize(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }
}
