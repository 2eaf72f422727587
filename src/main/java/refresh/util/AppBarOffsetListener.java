package refresh.util;

import android.support.design.widget.AppBarLayout;

import refresh.listener.RefreshHeaderListener;

public final class AppBarOffsetListener implements AppBarLayout.b_2 {
    public final RefreshHeaderListener listener;

    public AppBarOffsetListener(RefreshHeaderListener listener) {
        this.listener = listener;
    }
}
