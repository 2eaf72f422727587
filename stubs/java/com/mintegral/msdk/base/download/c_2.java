package com.mintegral.msdk.base.download;

/**
 * Stand-in for the Mintegral SDK's download priority type: a higher ordinal runs first.
 */
public enum c_2 {
    LOW, MEDIUM, HIGH
}
