/*
 * Holds one outgoing request's method, URL, body bytes and headers in final fields. The
 * constructor does not copy the array or the map.
 */
package ad.cache;

import java.net.URL;
import java.util.Map;

public final class HttpRequest
{
    public final String method;
    public final URL url;
    public final byte[] body;
    public final Map<String, String> headers;

    public HttpRequest(String method, URL url, byte[] body, Map<String, String> headers)
    {
        this.method = method;
        this.url = url;
        this.body = body;
        this.headers = headers;
    }
}
