package app.download;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Opens a url with the given headers and follows its redirects, also from http to https and back,
 * which HttpURLConnection does not do by itself.
 */
public class RedirectFetcher {

    /** The connection of the first answer that is not a redirect, or null after 5 redirects. */
    public HttpURLConnection openFollowingRedirects(URL url, Map<String, String> headers) throws IOException {
        for (int i = 0; i < 5; i++) {
            HttpURLConnection cn = (HttpURLConnection) url.openConnection();
            cn.setInstanceFollowRedirects(false);
            cn.setConnectTimeout(20000);
            cn.setReadTimeout(20000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                cn.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = cn.getResponseCode();
            if (code < 300 || code >= 400) {
                return cn;
            }
            url = new URL(url, cn.getHeaderField("Location"));
            cn.disconnect();
        }
        return null;
    }
}
