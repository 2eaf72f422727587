/*
 * Maps int slot ids to event handlers in a SparseArray.
 */
package report.model;

import android.util.SparseArray;

import sdk.ads.mediation.splash.model.AdEventHandler;

public class ResponseSlots {
    public final SparseArray<AdEventHandler> slots = new SparseArray<>();
}
