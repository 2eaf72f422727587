/*
 * Click handler that finishes the Activity hosting the given HallView; that view must still be
 * attached when the click happens.
 */
package app.ui;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final HallView fragment;

    public CloseClickListener(HallView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
