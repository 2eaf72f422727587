/*
 * Turns the MSA helper's answer into one of two outcomes through AdEventTracker. A usable OAID is
 * saved together with the id type "oaid". Any other answer produces a generated id instead.
 */
package ad.mediation.identifier;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import ad.device.AdEventTracker;
import ad.mediation.context.AppContextHolder;

/**
 * Saves the OAID that the MSA helper supplies as the device id, or a generated id when the
 * device gives none.
 */
public class IdSupplierListener implements IIdentifierListener {
    public final AppContextHolder holder;

    public IdSupplierListener(AppContextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSupport(boolean supported, IdSupplier supplier) {
        String oaid = supplier == null ? null : supplier.getOAID();
        // An unsupported device, a null supplier, a null OAID and an empty OAID all lead to a
        // generated id. The type "oaid" is written only alongside a real OAID.
        if (!supported || oaid == null || oaid.isEmpty()) {
            AdEventTracker.generateDeviceId(holder.application);
            return;
        }
        AdEventTracker.saveDeviceId(holder.application, oaid);
        AdEventTracker.saveDeviceIdType(holder.application, "oaid");
    }
}
