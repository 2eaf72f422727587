/*
 * Shows a prize dialog in the OSETDialogStyle theme whose heading is the prize title and whose
 * message congratulates the user on winning it; the close icon dismisses it.
 */
package app.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import ad.mediation.IdRes;
import ad.mediation.LayoutRes;
import ad.mediation.ResourceStyles;

public class PrizeDialog extends Dialog {

    public TextView titleText;
    public TextView messageText;

    public PrizeDialog(@NonNull Context context, String title) {
        super(context, ResourceStyles.OSETDialogStyle);
        setContentView(LayoutRes.oset_dialog_dial);
        titleText = findViewById(IdRes.tv_dial);
        messageText = findViewById(IdRes.tv_dial1);

        titleText.setText(title);
        // For a title of "10 coins" the message reads "恭喜您，获得10 coins".
        messageText.setText("恭喜您，获得" + title);

        findViewById(IdRes.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
