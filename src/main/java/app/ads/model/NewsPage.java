/*
 * Data holder for one page of news rows, with its type and title; every field starts null or 0.
 */
package app.ads.model;

import java.util.List;

/**
 * One page of the news list: its entries, its title and its type, which the list sends back as the
 * next batch. Without entries, the title holds the error message.
 */
public class NewsPage {

    public int type;
    public String title;
    public List<NewsItem> entries;

}
