/*
 * Fragment base class that owns one loading dialog in loadingHolder. showLoading builds the dialog
 * on its first call and only shows it again on later calls. dismissLoading and onDestroy hide it
 * if it is on screen. The other lifecycle overrides only call super.
 */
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

public class LoadingFragment extends Fragment {

    public LoadingHolder loadingHolder;

    /**
     * Safe to call before any showLoading: a null holder or dialog is skipped.
     */
    public void dismissLoading() {
        if (loadingHolder != null) {
            if (loadingHolder.dialog != null && loadingHolder.dialog.isShowing()) {
                loadingHolder.dialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing in onDestroy keeps the dialog from staying on screen after the fragment is
        // gone.
        boolean needDismiss = loadingHolder != null && loadingHolder.dialog != null && loadingHolder.dialog.isShowing();
        if (needDismiss) {
            if (loadingHolder.dialog != null && loadingHolder.dialog.isShowing()) {
                loadingHolder.dialog.dismiss();
            }
        }
    }

    /**
     * Returns at once if the activity is finishing. The message and the cancelable setting take
     * effect only when the dialog is first built; later calls show the same dialog with its first
     * text and cancel behaviour.
     */
    public void showLoading(boolean cancelable, String message) {
        if (getActivity().isFinishing()) {
            return;
        }
        if (loadingHolder == null) {
            loadingHolder = new LoadingHolder(getContext());
            loadingHolder.dialog = new Dialog(loadingHolder.context, Styles.Xwz_Dialog_Loading);
            loadingHolder.dialog.setContentView(Layouts.xwz_dialog_loading);
            loadingHolder.textView = loadingHolder.dialog.findViewById(ViewIds.loaderdialog_text);
            // These defaults are overwritten by the message and cancelable settings just below.
            loadingHolder.textView.setText(loadingHolder.defaultText);
            loadingHolder.dialog.setCancelable(true);
            loadingHolder.dialog.setCanceledOnTouchOutside(true);
            if (!TextUtils.isEmpty(message)) {
                loadingHolder.textView.setText(message);
            } else {
                // An empty or null message gets the fixed fallback text.
                loadingHolder.textView.setText("加载中，请稍后...");
            }
            loadingHolder.dialog.setCancelable(cancelable);
            loadingHolder.dialog.setCanceledOnTouchOutside(cancelable);
        } else {
            if (loadingHolder.dialog != null && loadingHolder.dialog.isShowing()) {
                // A dialog that is already showing is left as it is rather than shown twice.
                return;
            }
        }
        loadingHolder.dialog.show();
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
