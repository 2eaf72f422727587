/*
 * Holds one image URL taken from an ad's image list.
 */
package app.promo;

public class ImageItem {
    public String url;

    public ImageItem(String u) {
        url = u;
    }
}
