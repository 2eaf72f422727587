/*
 * Wraps one URL string; AdReporter builds one per imageUrls entry.
 */
package report.model;

public class UrlItem {
    public String url;

    public UrlItem(String url) {
        this.url = url;
    }
}
