package lib.ads.sdk.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Stand-in for Mintegral's (renamed) vendor OAID lookup: asks the MSA id helper and stores the
 * OAID it gets for OaidHelper.
 */
public class OaidFetchTask implements Runnable {

    static final String PREFS = "mtg_oaid";

    public final String manufacturer;
    public final Context context;

    public OaidFetchTask(String manufacturer, Context context) {
        this.manufacturer = manufacturer;
        this.context = context;
    }

    @Override
    public void run() {
        MdidSdkHelper.InitSdk(context, false, new IIdentifierListener() {
            @Override
            public void onSupport(boolean supported, IdSupplier supplier) {
                if (supported) {
                    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("oaid", supplier.getOAID()).apply();
                }
            }
        });
    }
}
