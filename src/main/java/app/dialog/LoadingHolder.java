/*
 * Keeps a context together with the dialog and text view that show the loading message.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * The loading dialog of a LoadingFragment with its text view.
 */
public class LoadingHolder {
    public final Context context;
    /**
     * Starts null, as does textView; the constructor sets only the context.
     */
    public Dialog dialog;
    public TextView textView;
    public String defaultText = "加载中，请稍后...";

    public LoadingHolder(Context context) {
        this.context = context;
    }
}
