/*
 * Callback for a refresh layout's transition from one RefreshState to another.
 */
package refresh.listener;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import refresh.api.RefreshLayout;

/**
 * 刷新状态监听器
 */
public interface RefreshStateListener {

    /**
     * RestrictTo limits this to the library, its group and subclasses; lint flags other callers.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
