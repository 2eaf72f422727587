package com.iab.omid.library.mintegral.adsession;

/**
 * Stand-in for the OM SDK's Owner (Mintegral's copy): who reports an ad session's events.
 */
public enum Owner {
    /**
     * Only NATIVE is defined here, while the OM SDK's Owner enum also has JAVASCRIPT and NONE.
     */
    NATIVE
}
