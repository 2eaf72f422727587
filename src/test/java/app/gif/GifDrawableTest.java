/*
 * Checks that GifDrawable decodes a GIF held in a byte array into frames with bitmaps and delays,
 * steps through them when the scheduled runnable runs, and stops when hidden. A hand-built
 * two-frame image drives the main test. GifHeader's color table is also read from a stream that
 * returns one byte per read. The last test feeds data that is not a GIF.
 */
package app.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GifDrawableTest {

    /** A 1x1 GIF of two frames, red then blue, each shown for 10/100 s. */
    static byte[] twoFrameGif() {
        int[] bytes = {
                'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0x80, 0, 0,
                0xFF, 0, 0, 0, 0, 0xFF,
                0x21, 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 0x01, 0,
                0x21, 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x4C, 0x01, 0,
                0x3B};
        // Values above 0x7F cannot be written as byte literals without casts, so they are kept as
        // ints and narrowed one by one.
        byte[] gif = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            gif[i] = (byte) bytes[i];
        }
        return gif;
    }

    @Test
    public void decodesFramesAndPlaysThemInTurn() {
        GifDrawable drawable = new GifDrawable(twoFrameGif(), 0, twoFrameGif().length);
        assertEquals(2, drawable.frames.size());
        assertEquals(1, drawable.getIntrinsicWidth());
        // The delay of 10 hundredths of a second is held in milliseconds: 10 × 10 = 100.
        assertEquals(100, drawable.frames.get(0).delay);
        assertEquals(Color.RED, drawable.frames.get(0).image.getPixel(0, 0));
        assertEquals(Color.BLUE, drawable.frames.get(1).image.getPixel(0, 0));

        final List<Runnable> scheduled = new ArrayList<>();
        // The callback captures what start schedules instead of posting it. Running a captured
        // step moves to the next frame, and after the last frame it wraps to 0.
        drawable.setCallback(new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) { }
            public void scheduleDrawable(Drawable who, Runnable what, long when) { scheduled.add(what); }
            public void unscheduleDrawable(Drawable who, Runnable what) { scheduled.remove(what); }
        });
        drawable.start();
        assertTrue(drawable.isRunning());
        scheduled.remove(0).run();
        assertEquals(1, drawable.currentFrame);
        scheduled.remove(0).run();
        assertEquals(0, drawable.currentFrame);
        drawable.setVisible(false, false);
        assertTrue(!drawable.isRunning());

        // The global color table read from a stream that hands over one byte at a time.
        GifHeader header = new GifHeader();
        // The stream covers 6 bytes from offset 13, which is what readColorTable(2) reads at 3
        // bytes per entry. The override caps each read at one byte, so the reader must keep
        // reading until it has all six.
        header.input = new FilterInputStream(new ByteArrayInputStream(twoFrameGif(), 13, 6)) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return super.read(b, off, Math.min(len, 1));
            }
        };
        int[] table = header.readColorTable(2);
        assertTrue(!header.hasError());
        assertEquals(Color.RED, table[0]);
        assertEquals(Color.BLUE, table[1]);
    }

    @Test
    public void rejectsDataThatIsNoGif() {
        // Data that does not start with the GIF signature gives no frames. start leaves the
        // drawable stopped, and draw must return without throwing.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 0, 0, 0, 0};
        GifDrawable drawable = new GifDrawable(png, 0, png.length);
        assertTrue(drawable.frames.isEmpty());
        drawable.start();
        assertTrue(!drawable.isRunning());
        drawable.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)));
    }
}
