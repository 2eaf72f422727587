package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import app.dialog.LoadingHolder;
import app.hall.Layouts;
import app.hall.Styles;
import app.hall.ViewIds;

/**
 * Owns one lazily built loading dialog and dismisses it when the fragment is destroyed.
 */
public class LoadingFragment extends Fragment {

    public LoadingHolder adHolder;

    public void dismissLoading() {
        if (adHolder != null) {
            if (adHolder.dialog != null && adHolder.dialog.isShowing()) {
                adHolder.dialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismiss on destroy so the dialog does not leak the activity window.
        boolean needDismiss = adHolder != null && adHolder.dialog != null && adHolder.dialog.isShowing();
        if (needDismiss) {
            if (adHolder.dialog != null && adHolder.dialog.isShowing()) {
                adHolder.dialog.dismiss();
            }
        }
    }

    /**
     * Does nothing while the activity is finishing, because a dialog shown then would outlive its
     * window.
     */
    public void showLoading(boolean cancelable, String message) {
        if (getActivity().isFinishing()) {
            return;
        }
        // The dialog is built only once. Later calls reuse it, so the message and cancelable
        // values from the first call stay in effect.
        if (adHolder == null) {
            adHolder = new LoadingHolder(getContext());
            adHolder.dialog = new Dialog(adHolder.context, Styles.Xwz_Dialog_Loading);
            adHolder.dialog.setContentView(Layouts.xwz_dialog_loading);
            adHolder.textView = adHolder.dialog.findViewById(ViewIds.loaderdialog_text);
            adHolder.textView.setText(adHolder.defaultText);
            adHolder.dialog.setCancelable(true);
            adHolder.dialog.setCanceledOnTouchOutside(true);
            if (!TextUtils.isEmpty(message)) {
                adHolder.textView.setText(message);
            } else {
                adHolder.textView.setText("加载中，请稍后...");
            }
            adHolder.dialog.setCancelable(cancelable);
            adHolder.dialog.setCanceledOnTouchOutside(cancelable);
        } else {
            // Already visible: return so show() is not called twice.
            if (adHolder.dialog != null && adHolder.dialog.isShowing()) {
                return;
            }
        }
        adHolder.dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
