/*
 * Built by the GifDrawable decoder once per image block; showFrame reads delay to schedule the
 * next tick.
 */
package app.gif;

import android.graphics.Bitmap;

/**
 * Frame holding the image graphic and delay in milliseconds.
 */
public class GifFrame {
    public Bitmap image;
    public int delay;

    public GifFrame(Bitmap image, int delay) {
        this.image = image;
        this.delay = delay;
    }
}
