package com.od.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.od.OpenDsp;
import com.od.util.ODListener;

import standin.StandIn;

/**
 * Stand-in for OpenDsp's ODInsertView: shows the interstitial of posId in a dialog over the
 * activity; onClose when the dialog is closed ("×").
 */
public class ODInsertView {

    private static ODInsertView instance;

    public static ODInsertView getInstance() {
        if (instance == null) {
            instance = new ODInsertView();
        }
        return instance;
    }

    public void showInsert(final Activity activity, final String posId, final ODListener listener) {
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                if (StandIn.blank(posId)) {
                    listener.onNo(400, "posId is blank");
                    return;
                }
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(OpenDsp.adView(activity, new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }));
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        listener.onClose();
                    }
                });
                dialog.show();
                listener.onShow();
            }
        });
    }
}
