package g.q.a.a.c;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import g.q.a.a.h.b_2;
import g.q.a.a.h.d_2;
import refresh.util.DensityUtils;

/**
 * Stand-in for the obfuscated pull-to-refresh layout (i_2) that the news list wraps around its
 * list: a pull down from the top of the list calls the refresh listener, a pull up at its end the
 * load-more listener; a() and b() end a refresh and a load-more.
 */
public class i_2 extends FrameLayout {

    public d_2 refreshListener;
    public b_2 loadMoreListener;
    public boolean refreshing;
    public boolean loading;
    private float downY;

    public i_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a() {
        refreshing = false;
    }

    public void b() {
        loading = false;
    }

    public void a(d_2 listener) {
        refreshListener = listener;
    }

    public void a(b_2 listener) {
        loadMoreListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float pulled = event.getY() - downY;
            int min = DensityUtils.dp2px(60);
            if (pulled > min && !getChildAt(0).canScrollVertically(-1) && !refreshing && refreshListener != null) {
                refreshing = true;
                refreshListener.a(this);
            } else if (pulled < -min && !getChildAt(0).canScrollVertically(1) && !loading && loadMoreListener != null) {
                loading = true;
                loadMoreListener.a(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
