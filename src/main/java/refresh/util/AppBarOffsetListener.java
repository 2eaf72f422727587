package refresh.util;

import android.support.design.widget.AppBarLayout;

import refresh.listener.RefreshHeaderListener;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final RefreshHeaderListener listener;

    public AppBarOffsetListener(RefreshHeaderListener listener) {
        this.listener = listener;
    }

    /** Pull to refresh only with the app bar fully open, load more only with it fully closed. */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        listener.onOffsetUpdate(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
    }
}
