/*
 * Draws its drawable clipped to the alpha of a mask bitmap that subclasses supply through
 * createMask. onDraw paints the drawable into an off-screen layer. It then draws the mask over it
 * with DST_IN, so only pixels under opaque mask areas survive when the layer is restored.
 */
package app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskImageView extends ImageView {
    /**
     * DST_IN keeps what is already in the layer, scaled by the mask's alpha. One instance is
     * shared by every view.
     */
    public static final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    /**
     * Created lazily on first draw and rebuilt only when null or recycled, so createMask is not
     * called on every frame.
     */
    public Bitmap maskBitmap;
    public Paint paint;

    public abstract Bitmap createMask();

    public MaskImageView(Context context) {
        super(context);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        try {
            if (paint == null) {
                paint = new Paint();
                paint.setFilterBitmap(false);
                paint.setXfermode(xfermode);
            }
            // Draw the drawable into a layer, then keep only the pixels covered by the mask
            int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            // The drawable is stretched to the full view size. ImageView's scale type and padding
            // play no part because super.onDraw is never called.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);

            if (maskBitmap == null || maskBitmap.isRecycled()) {
                maskBitmap = createMask();
            }
            // The mask is drawn at the origin without scaling, so it lines up with the drawable
            // only if it matches the view's size.
            canvas.drawBitmap(maskBitmap, 0, 0, paint);
            canvas.restoreToCount(saveCount);
        } catch (Exception e) {
            System.out.println("Attempting to draw with recycled bitmap. View ID = ");
        }

    }
}
