/*
 * Sits between a worker-thread producer and the real callback. onResult returns at once, and the
 * wrapped call runs later from the handler's queue.
 */
package ad.cache;

/**
 * Hands the result to the wrapped callback on the main thread.
 */
public class ResponseCallbackWrapper implements ResponseCallback
{
    public final ResponseCallback callback;

    public ResponseCallbackWrapper(ResponseCallback callback)
    {
        this.callback = callback;
    }

    public void onResult(final HttpResponse response, final Exception e)
    {
        HttpClient.mainHandler.post(new Runnable() {
            public void run()
            {
                callback.onResult(response, e);
            }
        });
    }
}
