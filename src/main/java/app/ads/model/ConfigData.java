package app.ads.model;

import java.util.List;

/**
 * Holds a type code and title together with a list of NewsItem entries.
 */
public class ConfigData {

    public int type;
    public String title;
    public List<NewsItem> entries;

}
