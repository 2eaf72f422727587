/*
 * Lays out three CENTER_CROP image views side by side at equal width, each two-thirds as tall as
 * it is wide. initViews creates the children with a default background and gets the gap from
 * ForwardingConfig.getIntValue(3.0). onMeasure derives the cell size from the offered width and
 * stores it in itemWidth and itemHeight, which onLayout then reads, so layout depends on a prior
 * measure pass.
 */
package com.dallara.shadow.mediation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import ads.core.ForwardingConfig;
import app.ids.DrawableRes;

/**
 * 组图布局。
 * <p>
 * 组图布局的容器。等分显示 3 张图（高为宽的 2/3）。
 */
public class GroupImageLayout extends ViewGroup {
    public int spacing;
    public int itemWidth;
    public int itemHeight;
    public ImageView[] imageViews = new ImageView[3];

    public GroupImageLayout(Context context) {
        super(context);
        initViews(context);
    }

    public GroupImageLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public GroupImageLayout(Context context, AttributeSet attributeSet, int defAttr) {
        super(context, attributeSet, defAttr);
        initViews(context);
    }

    public GroupImageLayout(Context context, AttributeSet attributeSet, int defAttr, int defRes) {
        super(context, attributeSet, defAttr, defRes);
        initViews(context);
    }

    public final void initViews(Context context) {
        spacing = ForwardingConfig.instance.getIntValue(context, 3.0F);

        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(context);
            imageViews[i] = imageView;

            imageView.setImageResource(DrawableRes.adv_default_bg);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < 3; i++) {
            // Each cell is offset by the widths and gaps before it; with itemWidth 100 and spacing
            // 9, cell 2 starts at 218.
            final int imageLeft = itemWidth * i + spacing * i;
            final int imageRight = imageLeft + itemWidth;

            imageViews[i].layout(imageLeft, 0, imageRight, itemHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Two gaps separate three cells; width 318 with spacing 9 gives (318 - 18) / 3 = 100 per
        // cell, and 100 * 2 / 3 = 66 after integer division.
        itemWidth = (newWidth - spacing * 2) / 3;
        itemHeight = itemWidth * 2 / 3;

        // Height is forced to exactly one cell's height whatever the parent's height spec was, so
        // the group is always one row tall.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY)
        );
    }
}
