/*
 * Mirrors one layout id as a static constant that code in this package can reference.
 */
package app.hall;

import com.kc.openset.R;

/**
 * Layout ids of R (aapt, package com.kc.openset) under the names the code reads.
 */
public final class Layouts {
    public static final int xwz_dialog_loading = R.layout.xwz_dialog_loading;
}
