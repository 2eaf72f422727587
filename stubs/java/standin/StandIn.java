package standin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Shared by the stand-ins of the outside ad SDKs (stubs/java): none of those services can be had
 * here, so each stand-in answers on the main looper and shows this plain placeholder.
 */
public final class StandIn {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** How long a stand-in video or shown ad "plays" before its end callback. */
    public static final long PLAY_MS = 5000;

    /** Runs the answer later on the main looper, as an SDK's network load would. */
    public static void answer(Runnable answer) {
        MAIN.post(answer);
    }

    public static boolean blank(String id) {
        return id == null || id.trim().isEmpty();
    }

    /** A solid block with the word "AD" that runs onClick when tapped. */
    public static View adView(Context context, int color, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinimumHeight(120);
        if (onClick != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.run();
                }
            });
        }
        return view;
    }

    /**
     * Shows an ad in a dialog (full screen when asked) with the placeholder: end runs after
     * PLAY_MS unless the dialog is closed first, close when it is dismissed.
     */
    public static Dialog play(Context context, int color, boolean fullScreen, Runnable click, final Runnable end,
            final Runnable close) {
        Dialog dialog = fullScreen
                ? new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                : new Dialog(context);
        dialog.setContentView(adView(context, color, click));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                MAIN.removeCallbacks(end);
                close.run();
            }
        });
        dialog.show();
        MAIN.postDelayed(end, PLAY_MS);
        return dialog;
    }
}
