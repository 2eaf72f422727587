/*
 * Image view clipped to a rounded rectangle through the platform outline on API 21 and above;
 * below that it draws as a plain ImageView. The radius comes from the roundCornerRadius attribute,
 * and each size change installs a new outline provider matching the new width and height.
 */
package com.dallara.shadow.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import app.ids.StyleableIds;

/**
 * 圆角视图。
 * <p>
 * 通过 Outline 将视图裁剪为圆角。
 */
public class RoundCornerImageView extends ImageView {
    public float cornerRadius;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attributeSet, int defAttr) {
        super(context, attributeSet, defAttr);

        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attributeSet, StyleableIds.RoundCornerImageView, defAttr, 0
        );

        // getDimension returns a float already converted from the attribute's unit to pixels, and
        // defaults to 0, which gives square corners.
        cornerRadius = attributes.getDimension(StyleableIds.RoundCornerImageView_roundCornerRadius, 0);
        attributes.recycle();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(true);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;

        // The provider captures w and h from this call, so a fresh one is set on each size change;
        // cornerRadius is read whenever the outline is queried.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(
                        0, 0,
                        w, h,
                        cornerRadius
                );
            }
        });
    }
}
