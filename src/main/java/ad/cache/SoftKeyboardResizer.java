/*
 * Watches the global layout of the activity's content view, and resizes its first child whenever
 * the bottom edge of the visible frame changes.
 */
package ad.cache;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Full-screen windows don't resize for the soft keyboard, so the content's first child is given
 * the visible height while the keyboard covers the lower part of the screen.
 */
public final class SoftKeyboardResizer implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View child;
    /**
     * The last seen bottom of the visible frame. It starts at 0, so the first layout always runs
     * the resize check.
     */
    public int usableHeight;

    public SoftKeyboardResizer(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        this.child = content.getChildAt(0);
        this.child.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void onGlobalLayout() {
        Rect visible = new Rect();
        child.getWindowVisibleDisplayFrame(visible);
        if (visible.bottom != usableHeight) {
            usableHeight = visible.bottom;
            int screenHeight = child.getRootView().getHeight();
            // The keyboard counts as open when it hides more than a quarter of the screen. With a
            // 2000 px root and a visible bottom of 1200, 800 > 500, so the child becomes 1200 px
            // tall. With a bottom of 1900, 100 < 500, so the child goes back to MATCH_PARENT.
            child.getLayoutParams().height = screenHeight - usableHeight > screenHeight / 4 ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
            child.requestLayout();
        }
    }
}
