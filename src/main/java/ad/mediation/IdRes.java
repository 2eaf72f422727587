/*
 * Gives the mediation code one place to read view ids, as one int field per id, each holding the
 * same value as the R.id entry of the same name. Nothing is computed here. The values are assigned
 * by aapt when the resources are built, so they may differ from one build to the next and should
 * not be saved or compared across builds. Every field is a constant copy and nothing writes to it
 * afterwards.
 */
package ad.mediation;

import com.kc.openset.R;

/**
 * View ids of R (aapt, package com.kc.openset) under the names the code reads.
 */
public final class IdRes {
    /**
     * Each field name must have a matching entry in com.kc.openset's R.id, or this class won't
     * compile. Adding an id to a layout does not add a field here, so a new view needs a new line.
     */
    public static final int container = R.id.container;
    public static final int cpv = R.id.cpv;
    public static final int fl = R.id.fl;
    public static final int fl_banenr = R.id.fl_banenr;
    public static final int fl_news = R.id.fl_news;
    public static final int gv_dial = R.id.gv_dial;
    /**
     * The item_ entries are copied the same way as the view ids. What they are attached to is
     * decided by the code that reads them, not here.
     */
    public static final int item_page_status = R.id.item_page_status;
    public static final int item_position = R.id.item_position;
    public static final int item_type = R.id.item_type;
    public static final int item_video_status = R.id.item_video_status;
    public static final int iv_back = R.id.iv_back;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_constellatory = R.id.iv_constellatory;
    public static final int iv_img = R.id.iv_img;
    public static final int iv_indicator = R.id.iv_indicator;
    public static final int iv_one = R.id.iv_one;
    public static final int iv_rule = R.id.iv_rule;
    public static final int iv_three = R.id.iv_three;
    public static final int iv_two = R.id.iv_two;
    public static final int ll_award1 = R.id.ll_award1;
    public static final int ll_award2 = R.id.ll_award2;
    public static final int lv = R.id.lv;
    public static final int ocpv_progress = R.id.ocpv_progress;
    public static final int oset_iv_back = R.id.oset_iv_back;
    public static final int rl_down = R.id.rl_down;
    public static final int rl_indicator = R.id.rl_indicator;
    public static final int rl_title = R.id.rl_title;
    public static final int rv = R.id.rv;
    public static final int srl = R.id.srl;
    public static final int test_floating_layout = R.id.test_floating_layout;
    /**
     * Names match the resource entries exactly as spelled, e.g. tv_auther and fl_banenr. A field
     * renamed here would still hold the same id but would no longer show which resource it
     * mirrors.
     */
    public static final int tv_auther = R.id.tv_auther;
    public static final int tv_big_dial1 = R.id.tv_big_dial1;
    public static final int tv_big_dial2 = R.id.tv_big_dial2;
    public static final int tv_color = R.id.tv_color;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_date = R.id.tv_date;
    public static final int tv_dial = R.id.tv_dial;
    public static final int tv_dial1 = R.id.tv_dial1;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_num_all = R.id.tv_num_all;
    public static final int tv_num_love = R.id.tv_num_love;
    public static final int tv_num_money = R.id.tv_num_money;
    public static final int tv_num_work = R.id.tv_num_work;
    public static final int tv_number = R.id.tv_number;
    public static final int tv_small_dial1 = R.id.tv_small_dial1;
    public static final int tv_small_dial2 = R.id.tv_small_dial2;
    public static final int tv_summary = R.id.tv_summary;
    public static final int tv_title = R.id.tv_title;
    public static final int v_progress_all = R.id.v_progress_all;
    public static final int v_progress_all_bg = R.id.v_progress_all_bg;
    public static final int v_progress_love = R.id.v_progress_love;
    public static final int v_progress_money = R.id.v_progress_money;
    public static final int v_progress_work = R.id.v_progress_work;
    public static final int web = R.id.web;
}
