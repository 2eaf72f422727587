/*
 * Sends one HTTP request with a string body on the thread that runs it, then passes the response
 * or the exception to the callback.
 */
package ad.cache;

import java.util.Map;

public class AsyncPostTask implements Runnable
{
    public final HttpClient client;
    public final String method;
    public final String url;
    public final String body;
    public final Map<String, String> headers;
    public final ResponseCallback callback;

    public AsyncPostTask(HttpClient client, String method, String url, String body, Map<String, String> headers, ResponseCallback callback)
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
        try {
            HttpResponse response = client.requestWithStringBody(method, url, body, headers);
            // A null callback is allowed; the request still runs and its result is dropped.
            if (callback != null){
                callback.onResult(response, null);
            }
        } catch (Exception e) {
            // Any exception lands here, including one thrown by onResult after a successful
            // response. In that case the callback is called a second time, with a null response
            // and the exception.
            e.printStackTrace();
            if (callback != null){
                callback.onResult(null, e);
            }
        }
    }
}
