/*
 * Mirrors one style id as a static constant that code in this package can reference.
 */
package app.hall;

import com.kc.openset.R;

/**
 * Style ids of R (aapt, package com.kc.openset) under the names the code reads.
 */
public final class Styles {
    public static final int Xwz_Dialog_Loading = R.style.Xwz_Dialog_Loading;
}
