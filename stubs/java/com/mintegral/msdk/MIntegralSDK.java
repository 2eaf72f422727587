package com.mintegral.msdk;

/**
 * Stand-in for Mintegral's MIntegralSDK: the mediation probes this class by name to turn the
 * huiliang channel on, and OpenSetAdManager reads its plugin load status.
 */
public class MIntegralSDK {

    /** The colour of every Mintegral stand-in placeholder. */
    public static final int AD_COLOUR = 0xFF00897B;

    public enum PLUGIN_LOAD_STATUS {
        COMPLETED
    }
}
