/*
 * Copies one style id from the package's R.style into a constant read by name.
 */
package ad.mediation;

import com.kc.openset.R;

/**
 * Style ids of R (aapt, package com.kc.openset) under the names the code reads.
 */
public final class ResourceStyles {
    public static final int OSETDialogStyle = R.style.OSETDialogStyle;
}
