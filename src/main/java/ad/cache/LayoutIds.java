/*
 * Copies one menu resource id into a constant.
 */
package ad.cache;

import com.kc.openset.R;

/**
 * Menu ids of R (aapt, package com.kc.openset) under the names the code reads.
 */
public final class LayoutIds {
    public static final int menu = R.menu.menu;
}
