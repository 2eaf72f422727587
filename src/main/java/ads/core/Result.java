package ads.core;

import com.dallara.shadow.base.VAdError;
import app.net.queue.http.ResponseCache;

/**
 * Holds either a value with its cache entry or an error. The error constructor leaves data and
 * extra null; the data constructor leaves error null. expired and timestamp stay mutable for
 * callers.
 */
public class Result<T> {
    public interface ResultCallback<T> {
        void onSuccess(Result<T> result);

        void onFailure(Result<T>  result);
    }

    public final T data;
    public final ResponseCache.CacheEntry extra;
    public final VAdError error;
    public boolean expired = false;
    public long timestamp;


    public Result(VAdError error) {
        this.data = null;
        this.extra = null;
        this.error = error;
    }

    public Result(T data, ResponseCache.CacheEntry extra) {
        this.data = data;
        this.extra = extra;
        this.error = null;
    }


}
