/*
 * Carries one request's arguments to a worker thread, runs them through HttpClient.request, and
 * reports the outcome to an optional callback on that same thread.
 */
package ad.cache;

import java.net.URL;
import java.util.Map;

public class AsyncGetTask implements Runnable
{
    public final HttpClient client;
    public final String method;
    public final URL url;
    public final byte[] body;
    public final Map headers;
    public final ResponseCallback callback;

    public AsyncGetTask(HttpClient client, String method, URL url, byte[] body, Map headers, ResponseCallback callback)
    {
        this.client = client;
        this.method = method;
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.callback = callback;
    }

    public void run()
    {
        // The callback gets either the response with a null exception or a null response with the
        // exception. With no callback, successes are dropped and failures are only printed.
        try {
            HttpResponse response = client.request(method, url, body, headers);
            if (callback != null){
                callback.onResult(response, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null){
                callback.onResult(null, e);
            }
        }
    }
}
