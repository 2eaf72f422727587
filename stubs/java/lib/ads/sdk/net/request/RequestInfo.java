package lib.ads.sdk.net.request;

/**
 * Stand-in for Mintegral's (renamed) request description: its URL without and its query.
 */
public class RequestInfo {

    public String baseUrl;
    public String query;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getQuery() {
        return query;
    }
}
