/*
 * Image view whose corners are masked by a rounded rectangle with a separate radius per corner.
 * Radii start from the cornerRadius attribute in pixels, or come from setCornerRadius converted
 * through the density config. onSizeChanged records the size and calls onMaskSizeChanged to
 * rebuild the path field inherited from MaskView. An optional width-to-height ratio lets onMeasure
 * derive an exact height from the width.
 */
package com.dallara.shadow.mediation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.view.mask.MaskView;
import ads.core.ForwardingConfig;
import ads.core.SdkConfig;
import app.ids.StyleableIds;

// 圆角矩形。
public class RoundImageView extends MaskView {
    public SdkConfig density = ForwardingConfig.instance; // dp 转 px。
    public float       ratio = -1F;                         // 宽高比。

    public int         viewWidth = -1;                      // 宽。
    public int         viewHeight = -1;                     // 高。

    public int         topLeftRadius;                       // 左上角圆角。
    public int         topRightRadius;                      // 右上角圆角。
    public int         bottomRightRadius;                   // 右下角圆角。
    public int         bottomLeftRadius;                    // 左下角圆角。

    public RoundImageView(Context context, AttributeSet attributeSet, int defAttr) {
        super(context, attributeSet, defAttr);

        TypedArray attributes = context.obtainStyledAttributes(attributeSet, StyleableIds.RoundImageView);
        int cornerRadius = attributes.getDimensionPixelSize(StyleableIds.RoundImageView_cornerRadius, 0);

        topLeftRadius = bottomRightRadius = topRightRadius = bottomLeftRadius = cornerRadius;

        attributes.recycle();
    }

    public RoundImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public void onMaskSizeChanged(int w, int h) {
        // The path is created on the first size change, then reset and reused on later ones.
        if (path == null) path = new Path();

        path.reset();

        RectF rect = new RectF(0, 0, w, h);
        // Path.addRoundRect takes x and y radius pairs clockwise from the top-left, so each corner
        // fills two slots with the same value to get circular corners.
        float[] radii = new float[8];

        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;

        path.addRoundRect(rect, radii, Path.Direction.CW);
        // Inverse winding makes the path's filled region everything outside the rounded rectangle,
        // that is, the corner areas.
        path.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ratio is width over height and stays -1 until setRatio supplies a positive value; width
        // 300 with ratio 1.5 gives an exact height of 200, truncated to int.
        if (ratio > 0) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only a real size change rebuilds the path; the stored size also lets setCornerRadius
        // rebuild the path later without a new layout pass.
        if (w != oldw || h != oldh) {
            viewWidth = w;
            viewHeight = h;

            onMaskSizeChanged(w, h);
        }
    }

    public void setCornerRadius(float radius) {
        topLeftRadius = bottomRightRadius = topRightRadius = bottomLeftRadius = density.getIntValue(getContext(), radius);

        // 视图已有尺寸时立即重建遮罩路径并重绘。
        if (viewWidth > 0 && viewHeight > 0) {
            onMaskSizeChanged(viewWidth, viewHeight);
            invalidate();
        }
    }

    /**
     * 设置圆角。
     * <p>
     * 从左上角顺时针设置。长度为 4 的数组，每个元素表示对应角的圆角值。
     *
     * @param radii float[0] 左上角的圆角值。float[1] 右上角的圆角值。
     *              float[2] 右下角的圆角值。float[3] 左下角的圆角值。
     */
    public void setCornerRadius(float[] radii) {
        if (radii == null) return;

        // The array needs at least four entries, clockwise from top-left; each value is converted
        // to pixels on its own.
        topLeftRadius = density.getIntValue(getContext(), radii[0]);
        topRightRadius = density.getIntValue(getContext(), radii[1]);
        bottomRightRadius = density.getIntValue(getContext(), radii[2]);
        bottomLeftRadius = density.getIntValue(getContext(), radii[3]);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
