/*
 * Mutable decoding state plus low-level readers for one GIF parse: GifDrawable sets input and
 * fills the other fields as it walks the stream. The readers never throw. Read failures set status
 * to 1, which hasError reports, while end of input shows up as -1 values the caller must check.
 */
package app.gif;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.List;

public class GifHeader {
    /**
     * A length byte is at most 255, so 256 bytes always hold one sub-block.
     */
    public byte[] blockBuffer = new byte[256];
    /**
     * Length byte of the last block read; it is -1 at end of input, which also ends skipImage's
     * loop.
     */
    public int blockSize = 0;

    // LZW decoder working arrays
    public short[] prefix;
    public byte[] suffix;
    public byte[] pixelStack;
    /**
     * Decoded color indices of the current frame, reused and grown across frames.
     */
    public byte[] pixels;

    public List<GifFrame> frames; // frames read from current file
    public int width, height; // full image width/height
    public int frameCount;

    public int bgColor; // background color
    public int bgColorIndex;
    public int lastBgColor; // previous bg color
    public boolean hasGlobalColorTable;
    public boolean hasTransparency = false;
    public boolean hasLocalColorTable;

    // current frame parameters
    public int frameX, frameY;
    public int frameWidth, frameHeight;

    // last graphic control extension info
    public int delay = 0; // delay in milliseconds
    public int dispose = 0;
    // 0=no action; 1=leave in place; 2=restore to bg; 3=restore to prev
    public int transparentColorIndex;
    public boolean interlace;

    public int globalColorTableSize;
    public int[] globalColorTable;
    public int[] activeColorTable;

    public Bitmap currentImage;
    public Bitmap lastImage; // previous frame
    public int lastDispose = 0;

    public int lastX, lastY, lastWidth, lastHeight;

    public InputStream input;
    /**
     * 0 means no error; any other value stops decoding.
     */
    public int status;


    public final boolean hasError() {
        return status != 0;
    }

    /**
     * Reads next variable length block from input
     */
    public final int readBlock() {
        // Reads the length byte, then loops because InputStream.read may return fewer bytes than
        // asked. A short read marks an error. Returns the number of bytes read, which is 0 for the
        // terminator block.
        blockSize = readByte();
        int n = 0;
        if (blockSize > 0) {
            try {
                int count = 0;
                while (n < blockSize) {
                    count = input.read(blockBuffer, n, blockSize - n);
                    if (count == -1) {
                        break;
                    }
                    n += count;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (n < blockSize) {
                status = 1;
            }
        }
        return n;
    }

    /**
     * Read short in LSB order
     */
    public final int readShort() {
        // read 16-bit value, LSB first
        return readByte() | (readByte() << 8);
    }

    /**
     * Skips variable length blocks up to and including the next zero length block.
     */
    public final void skipImage() {
        do {
            readBlock();
        } while (blockSize > 0 && !hasError());
    }

    /**
     * Reads single byte
     */
    public final int readByte() {
        int curByte = 0;
        try {
            // At end of input InputStream.read returns -1, which is passed through without setting
            // status; only an exception counts as an error.
            curByte = input.read();
        } catch (Exception e) {
            status = 1;
        }
        return curByte;
    }

    /**
     * Reads color table as 256 RGB integer values
     */
    public final int[] readColorTable(int ncolors) {
        // For example, 256 colors need 768 bytes; a short read leaves tab null and sets status.
        int nbytes = 3 * ncolors;
        int[] tab = null;
        byte[] c = new byte[nbytes];
        int n = 0;
        try {
            int count = 0;
            while (n < nbytes) {
                count = input.read(c, n, nbytes - n);
                if (count == -1) {
                    break;
                }
                n += count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (n < nbytes) {
            status = 1;
        } else {
            tab = new int[256]; // max size to avoid bounds checks
            int i = 0;
            int j = 0;
            while (i < ncolors) {
                int r = c[j++] & 0xff;
                int g = c[j++] & 0xff;
                int b = c[j++] & 0xff;
                // Alpha is forced to 0xff so no real color equals 0, the value the frame copy
                // treats as transparent; entries past ncolors stay 0.
                tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return tab;
    }
}
