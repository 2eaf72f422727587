package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA id helper's listener: told once, after MdidSdkHelper.InitSdk, whether the
 * device supports the ids and, if so, what they are.
 */
public interface IIdentifierListener {
    void onSupport(boolean supported, IdSupplier supplier);
}
