package app.view.mask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The splash layers: each splash request renders into a layer of its own, hidden, and the layer
 * whose ad is shown becomes the only visible one (none when the show came too late). Requests
 * take their layers on the load thread, so the view changes are posted to the main thread.
 */
public class LayerContainer extends FrameLayout {

    public LayerContainer(Context context) {
        super(context);
    }

    public FrameLayout acquireLayer() {
        final FrameLayout layer = new FrameLayout(getContext());
        layer.setVisibility(INVISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        });
        return layer;
    }

    public void showOnly(final ViewGroup layer) {
        post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.setVisibility(child == layer ? VISIBLE : GONE);
                }
            }
        });
    }
}
