/*
 * Holds load callbacks keyed by int slot id in a SparseArray.
 */
package report.model;

import android.util.SparseArray;

import sdk.ads.mediation.splash.model.AdLoadCallback;

public class RequestSlots {
    public final SparseArray<AdLoadCallback<?>> slots = new SparseArray<>();
}
