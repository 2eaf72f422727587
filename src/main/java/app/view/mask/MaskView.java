package app.view.mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that clears what its path covers. Subclasses build path in onMaskSizeChanged;
 * until they do, the image is drawn whole.
 */
public abstract class MaskView extends ImageView {
    public Path path;
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskView(Context context, AttributeSet attributeSet, int defAttr) {
        super(context, attributeSet, defAttr);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public abstract void onMaskSizeChanged(int w, int h);

    @Override
    public void onDraw(Canvas canvas) {
        if (path == null) {
            super.onDraw(canvas);
            return;
        }
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.drawPath(path, maskPaint);
        canvas.restoreToCount(saveCount);
    }
}
