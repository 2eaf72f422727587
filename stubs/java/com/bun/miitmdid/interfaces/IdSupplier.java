package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA id helper's IdSupplier: the ids it could read on this device.
 */
public interface IdSupplier {
    /**
     * Only the OAID here; the real supplier also gives other ids.
     */
    String getOAID();
}
