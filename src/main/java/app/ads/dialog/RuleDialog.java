/*
 * Shows the rules layout in a dialog using the OSETDialogStyle theme, with a close icon that
 * dismisses it; the layout is set before findViewById so the icon can be found.
 */
package app.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import ad.mediation.IdRes;
import ad.mediation.LayoutRes;
import ad.mediation.ResourceStyles;

public class RuleDialog extends Dialog {

    public RuleDialog(@NonNull Context context) {
        super(context, ResourceStyles.OSETDialogStyle);
        setContentView(LayoutRes.oset_dialog_rule);

        findViewById(IdRes.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
