/*
 * Decodes a whole GIF byte range up front, in the constructor, into a list of full-size RGB_565
 * bitmaps, then plays them back as an Animatable Drawable. The constructor uses a GifHeader as
 * shared scratch state: block parsing, LZW decoding, disposal compositing and interlace reordering
 * all read and write its fields from one loop iteration to the next. Playback runs through
 * scheduleSelf: start sets running and shows the current frame, showFrame posts this Runnable
 * after that frame's delay, and run advances to the next frame modulo the frame count. stop,
 * unscheduleSelf and visibility changes end the cycle by clearing running.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GifDrawable extends Drawable implements Animatable, Runnable
{
    public List<GifFrame> frames;      // frames read from current file
    public int width, height;                       // full image width and height
    /**
     * Index into frames of the bitmap that draw paints; run keeps it in range by wrapping with
     * frames.size().
     */
    public int currentFrame = 0;
    /**
     * Set between start and stop; showFrame only posts the next tick while it is true, so clearing
     * it breaks the chain.
     */
    public boolean running = false;

    /**
     * Shares the source's frames list rather than copying the bitmaps; playback position and
     * running state start fresh at frame 0, stopped.
     */
    public GifDrawable(GifDrawable drawable) {
        frames = drawable.frames;
        width = drawable.width;
        height = drawable.height;
    }

    /**
     * Decodes bytes from data[from] through data[from + length - 1]. Any error sets header.status
     * and ends parsing, but frames decoded before it are kept, so a truncated file still yields
     * its complete leading frames.
     */
    public GifDrawable(byte[] data, int from, int length) {
        InputStream input = new ByteArrayInputStream(data, from, length);
        GifHeader header = new GifHeader();
        header.status = 0;
        header.frameCount = 0;
        header.frames = new ArrayList<GifFrame>();
        header.globalColorTable = null;
        header.input = input;

        // read GIF header
        String id = "";
        for (int i = 0; i < 6; i++) {
            id += (char) header.readByte();
        }
        // Only the first three characters are checked and the version letters are ignored; at end
        // of input readByte yields -1, so a short stream fails this test.
        if (!id.toUpperCase().startsWith("GIF")) {
            header.status = 1;
        } else {
            // read Logical Screen Descriptor
            header.width = header.readShort();
            header.height = header.readShort();
            // At end of input readShort gives -1 | (-1 << 8) = -1, which the non-positive test
            // rejects. The long product catches sizes such as 65535 * 65535 that would overflow
            // the int pixel array length.
            if (header.width <= 0 || header.height <= 0
                    || (long) header.width * header.height > Integer.MAX_VALUE) {
                header.status = 1;
            }

            // Example packed 0xF7: bit 7 set means a global table follows, and low bits 7 give 2
            // << 7 = 256 entries; low bits 0 would give 2.
            int packed = header.readByte();
            // 1 : global color table flag
            header.hasGlobalColorTable = (packed & 0x80) != 0;
            // 2-4 : color resolution
            // 5 : gct sort flag
            // 6-8 : gct size
            header.globalColorTableSize = 2 << (packed & 7);
            header.bgColorIndex = header.readByte();
            // background color index
            header.readByte();
            // pixel aspect ratio

            if (header.hasGlobalColorTable && !header.hasError()) {
                // read global color table
                header.globalColorTable = header.readColorTable(header.globalColorTableSize);
                // Bounds check on the index; if it fails, bgColor keeps its default 0.
                if (header.globalColorTable != null && header.bgColorIndex >= 0
                        && header.bgColorIndex < header.globalColorTable.length) {
                    header.bgColor = header.globalColorTable[header.bgColorIndex];
                }
            }
        }

        // Each iteration reads one introducer byte and dispatches on it; the loop ends on the
        // trailer or as soon as any error sets status.
        if (!header.hasError()) {
            boolean done = false;
            while (!done && !header.hasError()) {
                int blockType = header.readByte();
                switch (blockType) {
                    // Image descriptor: reads geometry and flags, picks a color table, LZW-decodes
                    // indices into header.pixels, then composites them onto the previous canvas to
                    // make one full-size frame.
                    case 0x2C:
                        // image separator

                        header.frameX = header.readShort();      // (sub)image position & size
                        header.frameY = header.readShort();
                        header.frameWidth = header.readShort();
                        header.frameHeight = header.readShort();
                        int packed = header.readByte();
                        header.hasLocalColorTable = (packed & 0x80) != 0; // 1 : local color table  1 bit
                        header.interlace = (packed & 0x40) != 0;   // 2 : interlace - 1 bit
                        int localColorTableSize = 2 << (packed & 7);        // 3-5 : pixel depth - 3 bits

                        if (header.hasLocalColorTable) {
                            // read local color table
                            header.activeColorTable = header.readColorTable(localColorTableSize);
                        } else {
                            header.activeColorTable = header.globalColorTable; // make local table active
                            // When the background index is also the transparent one, the
                            // background used for disposal becomes 0.
                            if (header.bgColorIndex == header.transparentColorIndex) {
                                header.bgColor = 0;
                            }
                        }
                        // With neither a local nor a global table the indices cannot be mapped to
                        // colors, so decoding stops.
                        if (header.activeColorTable == null) {
                            header.status = 1; // no color table defined
                        }
                        // The transparent entry is zeroed for this frame so the copy loop treats
                        // its pixels as holes and keeps what is beneath; save holds the real color
                        // so it can be put back afterwards.
                        int save = 0;
                        if (header.hasTransparency && !header.hasError()) {
                            save = header.activeColorTable[header.transparentColorIndex];
                            header.activeColorTable[header.transparentColorIndex] = 0;
                        }

                        int data_size = 0;
                        if (!header.hasError()) {
                            // LZW minimum code size. Values above 11 or -1 at end of input are
                            // rejected, so the clear code (1 << data_size, at most 2048) and the
                            // first free code stay inside the 4096-entry tables.
                            data_size = header.readByte();
                            if (data_size < 0 || data_size > 11
                                    || header.frameX < 0 || header.frameY < 0
                                    || header.frameWidth < 0 || header.frameHeight < 0
                                    || (long) header.frameWidth * header.frameHeight > Integer.MAX_VALUE) {
                                header.status = 1;
                            }
                        }

                        if (!header.hasError()) {
                            // decode pixel data
                            int count = header.frameWidth * header.frameHeight;
                            // The index buffer is shared across frames and only grows, so it can
                            // be longer than count; only the first count entries are meaningful.
                            if (header.pixels == null || header.pixels.length < count) {
                                header.pixels = new byte[count]; // allocate new pixel array
                            }
                            // Prefix and suffix hold one entry per possible 12-bit code (4096);
                            // they are allocated on first use and reused by later frames.
                            if (header.prefix == null) {
                                header.prefix = new short[4096];
                            }
                            if (header.suffix == null) {
                                header.suffix = new byte[4096];
                            }
                            if (header.pixelStack == null) {
                                header.pixelStack = new byte[4097];
                            }

                            //  Initialize GIF data stream decoder.

                            int clear = 1 << data_size;
                            // With data_size 8: clear = 256, end_of_information = 257, first free
                            // code available = 258, code_size 9 bits, code_mask 511.
                            int end_of_information = clear + 1;
                            int available = clear + 2;
                            int old_code = -1;
                            int code_size = data_size + 1;
                            int code_mask = (1 << code_size) - 1;
                            // Root codes 0 to clear-1 each stand for the single index equal to the
                            // code.
                            for (int i = 0; i < clear; i++) {
                                header.prefix[i] = 0;
                                header.suffix[i] = (byte) i;
                            }

                            // Decode GIF pixel stream.

                            int datum = 0;
                            // datum collects input bits LSB first, and bits counts how many are
                            // valid. remaining and bi track position in the current sub-block in
                            // blockBuffer. pixelStack holds a decoded string in reverse, with top
                            // as its fill, so pops come out in order. pi is the write position in
                            // pixels.
                            int bits = 0;
                            int remaining = 0; // bytes left in the current data block
                            int first = 0;
                            int top = 0;
                            int pi = 0;
                            int bi = 0;
                            // Each pass emits one pixel from the stack; a new code is decoded only
                            // when the stack is empty, and continue skips the pop while bytes are
                            // still being loaded or a clear is handled.
                            for (int i = 0; i < count; ) {
                                if (top == 0) {
                                    if (bits < code_size) {
                                        //  Load bytes until there are enough bits for a code.

                                        if (remaining == 0) {
                                            remaining = header.readBlock();
                                            // A zero-length or missing sub-block ends the pixel
                                            // data early; the unfilled tail is zeroed after the
                                            // loop.
                                            if (remaining <= 0) {
                                                break;
                                            }
                                            bi = 0;
                                        }
                                        // Example with code_size 9: the first byte gives bits = 8,
                                        // which is too few, so a second byte is placed at bit
                                        // offset 8, giving 16 bits from which the low 9 are taken.
                                        datum += (header.blockBuffer[bi] & 0xff) << bits;
                                        bits += 8;
                                        bi++;
                                        remaining--;
                                        continue;
                                    }

                                    //  Get the next code.

                                    int code = datum & code_mask;
                                    datum >>= code_size;
                                    bits -= code_size;

                                    //  Interpret the code

                                    if ((code > available) || (code == end_of_information)) {
                                        // A code beyond the next free slot cannot be defined yet,
                                        // and end_of_information closes the stream; either case
                                        // stops decoding, with the remaining pixels zeroed.
                                        break;
                                    }
                                    // Clear restores the starting code width and forgets all
                                    // learned codes, so the next code is handled as a fresh first
                                    // code.
                                    if (code == clear) {
                                        //  Reset decoder.

                                        code_size = data_size + 1;
                                        code_mask = (1 << code_size) - 1;
                                        available = clear + 2;
                                        old_code = -1;
                                        continue;
                                    }
                                    // The first code after a clear is a root: it is output as-is
                                    // and adds nothing to the table.
                                    if (old_code == -1) {
                                        header.pixelStack[top] = header.suffix[code];
                                        top++;
                                        old_code = code;
                                        first = code;
                                        continue;
                                    }
                                    int in_code = code;
                                    // A code equal to the next free slot names the string being
                                    // defined right now, which is old_code's string followed by
                                    // its own first pixel. So first is pushed at the bottom, where
                                    // it pops last, and old_code is expanded.
                                    if (code == available) {
                                        header.pixelStack[top] = (byte) first;
                                        top++;
                                        code = old_code;
                                    }
                                    // Walks the prefix chain from the end of the string back to
                                    // its root, pushing each suffix. For example, a code for
                                    // indices 3,5,7 pushes 7, then 5, and leaves code at root 3.
                                    while (code > clear) {
                                        header.pixelStack[top] = header.suffix[code];
                                        top++;
                                        code = header.prefix[code];
                                    }
                                    // first is the root's index, the first pixel of the decoded
                                    // string; it is pushed last so it pops first.
                                    first = header.suffix[code] & 0xff;

                                    //  Add a new string to the string table,

                                    if (available >= 4096) {
                                        break;
                                    }
                                    header.pixelStack[top] = (byte) first;
                                    top++;
                                    // New entry is the previous string plus the first pixel of the
                                    // current one.
                                    header.prefix[available] = (short) old_code;
                                    header.suffix[available] = (byte) first;
                                    available++;
                                    // Code width grows when the next free code reaches a power of
                                    // two. At available 512 with mask 511, code_size becomes 10
                                    // and code_mask 511 + 512 = 1023; the available < 4096 test
                                    // caps growth at 12 bits.
                                    if (((available & code_mask) == 0)
                                            && (available < 4096)) {
                                        code_size++;
                                        code_mask += available;
                                    }
                                    old_code = in_code;
                                }

                                //  Pop a pixel off the pixel stack.

                                top--;
                                header.pixels[pi++] = header.pixelStack[top];
                                i++;
                            }

                            // Pixels not reached because the data ended early become index 0.
                            for (int i = pi; i < count; i++) {
                                header.pixels[i] = 0; // clear missing pixels
                            }
                            // Consumes any sub-blocks left after the LZW data, up to the
                            // zero-length terminator.
                            header.skipImage();
                        }

                        if (!header.hasError()) {
                            header.frameCount++;
                            // create new image to receive frame data
                            header.currentImage = Bitmap.createBitmap(header.width, header.height, Bitmap.Config.RGB_565);
                            // Canvas for the composited frame; it starts all zero and is filled
                            // from the previous frame below when disposal calls for it.
                            int[] pixels = new int[header.width * header.height];

                            // lastDispose is the previous frame's disposal: 1 keeps that frame as
                            // the base, 2 keeps it but clears its rectangle, and 3 swaps the base
                            // for the frame before it.
                            if (header.lastDispose > 0) {
                                if (header.lastDispose == 3) {
                                    // use image before last
                                    int n = header.frameCount - 2;
                                    // frames does not yet hold this frame. With frameCount 4 the
                                    // list has indices 0 to 2, and n goes 2 then 1, the frame
                                    // before the last. With frameCount 2 there is no earlier
                                    // frame, so the base stays empty.
                                    if (n > 0) {
                                        n--;

                                        header.lastImage = (n >= 0 && n < header.frameCount) ? header.frames.get(n).image : null;
                                    } else {
                                        header.lastImage = null;
                                    }
                                }

                                if (header.lastImage != null) {
                                    header.lastImage.getPixels(pixels, 0, header.width, 0, 0, header.width, header.height);

                                    if (header.lastDispose == 2) {
                                        // fill last image rect area with background color
                                        int c = 0;
                                        // The cleared rectangle gets the previous frame's
                                        // background, or 0 when the current frame uses
                                        // transparency.
                                        if (!header.hasTransparency) {
                                            c = header.lastBgColor;
                                        }
                                        // Clears only rows inside the image height and clips each
                                        // row at the right edge so it cannot spill into the next
                                        // row. For example, width 10, lastX 8 and lastWidth 5 on
                                        // row 0 give n2 = 13, clipped to 10.
                                        for (int r = 0; r < header.lastHeight && header.lastY + r < header.height; r++) {
                                            int n1 = (header.lastY + r) * header.width
                                                    + header.lastX;
                                            int n2 = n1 + header.lastWidth;
                                            int rowEnd = (header.lastY + r + 1) * header.width;
                                            if (n2 > rowEnd) {
                                                n2 = rowEnd;
                                            }
                                            for (int k = n1; k < n2; k++) {
                                                pixels[k] = c;
                                            }
                                        }
                                    }
                                }
                            }

                            //  Copy each source line to the appropriate place in the
                            //  destination.

                            int pass = 1;
                            int inc = 8;
                            int iline = 0;
                            for (int i = 0; i < header.frameHeight; i++) {
                                int line = i;
                                // Interlaced rows arrive in four passes: every 8th row from 0,
                                // every 8th from 4, every 4th from 2, then every 2nd from 1. With
                                // frameHeight 10, source rows land on rows 0,8,4,2,6,1,3,5,7,9.
                                if (header.interlace) {
                                    if (iline >= header.frameHeight) {
                                        pass++;
                                        switch (pass) {
                                            case 2:
                                                iline = 4;
                                                break;
                                            case 3:
                                                iline = 2;
                                                inc = 4;
                                                break;
                                            case 4:
                                                iline = 1;
                                                inc = 2;
                                        }
                                    }
                                    line = iline;
                                    iline += inc;
                                }
                                line += header.frameY;
                                // Rows past the image bottom are dropped, not wrapped.
                                if (line < header.height) {
                                    int k = line * header.width;
                                    int dx = k + header.frameX;        // start of line in dest
                                    int dlim = dx + header.frameWidth; // end of dest line
                                    // Clips the row at the image's right edge, so the part of a
                                    // frame beyond the canvas width is cut off.
                                    if ((k + header.width) < dlim) {
                                        dlim = k + header.width; // past dest edge
                                    }
                                    // sx follows the source row width, so pixels clipped from a
                                    // row are skipped when the next source row starts.
                                    int sx = i * header.frameWidth; // start of line in source
                                    while (dx < dlim) {
                                        // map color and insert in destination
                                        int index = header.pixels[sx++] & 0xff;
                                        int c = header.activeColorTable[index];
                                        // readColorTable gives every real color alpha 0xff, so
                                        // only the zeroed transparent entry and unused table slots
                                        // read as 0, and those leave the pixel beneath in place.
                                        if (c != 0) {
                                            pixels[dx] = c;
                                        }
                                        dx++;
                                    }
                                }
                            }
                            // Each stored frame is a full-size composite, so draw needs only one
                            // bitmap per tick; RGB_565 drops the alpha channel.
                            header.currentImage = Bitmap.createBitmap(pixels, header.width, header.height, Bitmap.Config.RGB_565);
                            header.frames.add(new GifFrame(
                                    header.currentImage, header.delay));
                            // Restores the transparent entry's color so a later frame using the
                            // same table sees the real value.
                            if (header.hasTransparency) {
                                header.activeColorTable[header.transparentColorIndex] = save;
                            }
                            // The current frame's geometry and disposal become the previous-frame
                            // state for the next image. The control values are reset so a
                            // following frame without its own control extension gets no delay and
                            // no transparency.
                            header.lastDispose = header.dispose;
                            header.lastX = header.frameX;
                            header.lastY = header.frameY;
                            header.lastWidth = header.frameWidth;
                            header.lastHeight = header.frameHeight;
                            header.lastImage = header.currentImage;
                            header.lastBgColor = header.bgColor;
                            header.dispose = 0;
                            header.hasTransparency = false;
                            header.delay = 0;
                        }
                        break;
                    case 0x21:
                        // extension
                        int label = header.readByte();
                        switch (label) {
                            // Graphic control extension, read in the standard order: block size
                            // (ignored), flags, delay, transparent index, then the block
                            // terminator.
                            case 0xf9:
                                header.readByte();
                                int flags = header.readByte();
                                // Disposal occupies flag bits 2 to 4. For example, flags 0x09
                                // gives 0x08 >> 2 = 2, restore to background, and bit 0 set turns
                                // transparency on.
                                header.dispose = (flags & 0x1c) >> 2;
                                if (header.dispose == 0) {
                                    header.dispose = 1; // elect to keep old image if discretionary
                                }
                                header.hasTransparency = (flags & 1) != 0;
                                // The stored delay is in hundredths of a second, so 5 becomes 50;
                                // a value of 0 makes showFrame post the next frame immediately.
                                header.delay = header.readShort() * 10; // delay in milliseconds
                                header.transparentColorIndex = header.readByte();
                                // At end of input readByte returns -1; this check catches it
                                // before it can be used as a table index.
                                if (header.transparentColorIndex < 0) {
                                    header.status = 1;
                                }
                                header.readByte();
                                break;
                            // Application extension: the 11-byte identifier is read into
                            // blockBuffer. Both branches then consume the remaining sub-blocks up
                            // to the zero-length terminator, so no loop settings are kept.
                            case 0xff:
                                header.readBlock();
                                String app = "";
                                for (int i = 0; i < 11; i++) {
                                    app += (char) header.blockBuffer[i];
                                }
                                if (app.equals("NETSCAPE2.0")) {
                                    do {
                                        header.readBlock();

                                    } while ((header.blockSize > 0) && !header.hasError());
                                } else {
                                    // don't care
                                    header.skipImage();
                                }
                                break;
                            default:
                                header.skipImage();
                        }
                        break;
                    case 0x3b:
                        // terminator
                        done = true;
                        break;
                    case 0x00:
                        // bad byte, but keep going and see what happens
                        break;
                    // Any other introducer stops parsing; frames decoded before it are still kept.
                    default:
                        header.status = 1;
                }
            }

            if (header.frameCount < 0) {
                header.status = 1;
            }
        }

        //  Could check for status.

        try {
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only frames and dimensions are kept; the GifHeader and its working buffers are dropped
        // when the constructor returns.
        frames = header.frames;
        width = header.width;
        height = header.height;
    }

    /**
     * Jumps to a frame and requests a redraw. While running, it also posts run after that frame's
     * delay, so each tick schedules the next until running is cleared.
     */
    public final void showFrame(int frame) {
        currentFrame = frame;
        invalidateSelf();

        if (running) {
            GifFrame curFrame = frames.get(currentFrame);
            scheduleSelf(this, SystemClock.uptimeMillis() + curFrame.delay);
        }
    }

    @Override
    public void run() {
        // Advances with wraparound: with 3 frames, frame 2 goes back to 0.
        showFrame((currentFrame + 1) % frames.size());
    }

    @Override
    public void start() {
        // Requires visibility and at least one frame. A second start while running does nothing,
        // so duplicate callbacks are not posted. Playback resumes from currentFrame rather than
        // frame 0.
        if (!running && isVisible() && !frames.isEmpty()) {
            running = true;
            showFrame(currentFrame);
        }
    }

    @Override
    public void stop() {
        // Calls the superclass unschedule directly and then clears running itself.
        if (running) {
            super.unscheduleSelf(this);
            running = false;
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // Starts or stops only when visibility actually changed, so repeated calls with the same
        // value leave playback alone.
        boolean changed = super.setVisible(visible, restart);

        if (changed) {
            if (isVisible()) {
                start();
            } else {
                stop();
            }
        }

        return changed;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        if (frames.isEmpty()) {
            return; // nothing was decoded
        }
        // Draws the bitmap at its native size at the origin; the drawable's bounds are not used
        // for scaling.
        canvas.drawBitmap(frames.get(currentFrame).image, 0, 0, null);
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getOpacity() {
        // Reported opaque, matching the RGB_565 frame bitmaps, which carry no alpha.
        return PixelFormat.OPAQUE;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public void unscheduleSelf(Runnable what) {
        // Clears running whenever the callback is removed through this method, so a later start
        // posts callbacks again.
        super.unscheduleSelf(what);
        running = false;
    }
}
