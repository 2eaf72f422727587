/*
 * Gives fragments a fixed creation order. First the context is captured, then the layout is
 * inflated without attaching it, then the subclass wires its views. Only after that is the root
 * returned to the framework.
 */
package ad.mediation.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that inflates getLayoutId() and hands the root view to initViews. context is set
 * before initViews runs.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;

    public abstract int getLayoutId();

    public abstract void initViews(View root);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Attaching it here would make that later add fail, since the view would already
        // have a parent.
        View root = inflater.inflate(getLayoutId(), container, false);
        initViews(root);
        return root;
    }
}
