/*
 * Plain holder for an ad view's position, size and margins.
 */
package app.promo;

public class Layout {
    public int left;
    public int top;
    public int width;
    public int height;
    public int marginLeft;
    public int marginTop;
}
