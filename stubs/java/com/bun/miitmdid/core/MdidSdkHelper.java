package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import standin.StandIn;

/**
 * Stand-in for the MSA id helper's MdidSdkHelper: InitSdk returns 0 (started) and later tells the
 * listener the device's OAID, here its ANDROID_ID.
 */
public class MdidSdkHelper {

    public static int InitSdk(final Context context, boolean logEnabled, final IIdentifierListener listener) {
        final String oaid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                listener.onSupport(oaid != null, new IdSupplier() {
                    @Override
                    public String getOAID() {
                        return oaid;
                    }
                });
            }
        });
        // Always 0 here; the real helper returns an error code on unsupported devices.
        return 0;
    }
}
