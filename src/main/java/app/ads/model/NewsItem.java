/*
 * One list row: text fields for a news entry, or a ready-made view for an ad.
 */
package app.ads.model;

import android.view.View;

/**
 * One row of the news list: a news entry, or an ad whose view is ready-made.
 */
public class NewsItem {

    public String title;
    public String author;
    public String date;
    public String content;
    public String url;
    public String image1;
    public String image2;
    public String image3;
    public View view;

    public NewsItem() {
    }

    /**
     * Leaves every text field null; only view is set.
     */
    public NewsItem(View view) {
        this.view = view;
    }
}
