package app.promo;

import android.view.View;

/**
 * Declares only a nested listener interface and no methods of its own.
 */
public interface Callback2 {
    interface CallbackListener {
        void onViewClicked(View v);

        void onClose();
    }
}
