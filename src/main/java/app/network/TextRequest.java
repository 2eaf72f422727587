/*
 * Network request that turns the response body into a String and hands it to a single callback.
 * parseNetworkResponse decodes the bytes with the charset from the response headers, passing
 * ISO-8859-1 as the fallback, and uses the platform default charset if that name is unsupported.
 */
package app.network;

import com.mooc.network.core.Request;

import ads.core.Result;
import app.util2.AppUtils;
import app.net.queue.http.ResponseCache;
import app.net.queue.http.NetworkResponse;

import java.io.UnsupportedEncodingException;

public class TextRequest extends Request<String>{

	public Result.ResultCallback<String> listener;
    public final Object lock = new Object();

	public TextRequest(int method, String url, Result.ResultCallback<String> callback) {
		super(method, url, callback);
		listener = callback;
        // Responses for this request are marked as not to be cached.
        shouldCache = false;
	}

    @Override
    public Result<String> parseNetworkResponse(NetworkResponse response)
    {
        String parsed;
        try {
            String charset= AppUtils.getCharset(response.headers, "ISO-8859-1");
            parsed = new String(response.data, charset);
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        ResponseCache.CacheEntry cache= AppUtils.parseCacheEntry(response);
        return new Result<String>(parsed, cache);
    }

    @Override
    public void handleResult(Result result) {
        super.handleResult(result);
    }

    @Override
    public void deliverResponse(Result<String> response) {
        Result.ResultCallback<String> listener;
        // The listener is read under lock, and a null listener drops the response silently.
        synchronized (lock)
        {
            listener = this.listener;
        }
        if (listener == null) {
            return;
        }
        listener.onSuccess(response);
    }
}
