/*
 * Groups the callbacks for a clicked view and a close under one interface name.
 */
package app.promo;

import android.view.View;

/**
 * Declares only a nested listener interface and no methods of its own.
 */
public interface AdController {
    interface CallbackListener {
        void onViewClicked(View v);

        void onClose();
    }
}
