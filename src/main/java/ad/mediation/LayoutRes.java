/*
 * Gives the layout resources the mediation code inflates, one int field per layout, each equal to
 * the R.layout entry of the same name. A layout missing from com.kc.openset's resources makes this
 * class fail to compile. The values come from aapt at build time and are only meaningful within
 * the same build.
 */
package ad.mediation;

import com.kc.openset.R;

/**
 * Layout ids of R (aapt, package com.kc.openset) under the names the code reads.
 */
public final class LayoutRes {
    public static final int oset_activity_constellatory = R.layout.oset_activity_constellatory;
    public static final int oset_activity_constellatory_details = R.layout.oset_activity_constellatory_details;
    public static final int oset_activity_dial = R.layout.oset_activity_dial;
    public static final int oset_activity_news = R.layout.oset_activity_news;
    public static final int oset_activity_test_emptycontainer = R.layout.oset_activity_test_emptycontainer;
    public static final int oset_activity_webview = R.layout.oset_activity_webview;
    public static final int oset_dialog_dial = R.layout.oset_dialog_dial;
    public static final int oset_dialog_rule = R.layout.oset_dialog_rule;
    public static final int oset_fragment_item_information_type = R.layout.oset_fragment_item_information_type;
    public static final int oset_item_constellatory = R.layout.oset_item_constellatory;
    public static final int oset_item_information = R.layout.oset_item_information;
    public static final int oset_item_information_type = R.layout.oset_item_information_type;
}
