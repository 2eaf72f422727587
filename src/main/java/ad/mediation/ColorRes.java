/*
 * Re-exports two colour ids from the library's R class under the same names, for the selected and
 * unselected text colours.
 */
package ad.mediation;

import com.kc.openset.R;

/**
 * Colour ids of R (aapt, package com.kc.openset) under the names the code reads.
 */
public final class ColorRes {
    public static final int oset_text_type_select = R.color.oset_text_type_select;
    public static final int oset_text_type_unselect = R.color.oset_text_type_unselect;
}
