/*
 * Bitmap loader over the request queue, with an optional LruCache keyed by the full URL. load()
 * calls onStart first and onEnd last on every path. A cache hit finishes before load returns. A
 * network load finishes in the queue's callbacks, after parseNetworkResponse has decoded the
 * bytes.
 */
package network.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import com.dallara.shadow.base.VAdError;
import com.mintegral.msdk.base.common.net.a.a_2;

import ads.core.Result;
import app.net.queue.HttpRequest;
import app.net.queue.QueueRequest;
import app.net.queue.RequestQueue;
import app.net.queue.QueueResponse;
import app.net.queue.http.NetworkResponse;

/**
 * Loads an image over the request queue and hands it on, decoded, on the main thread; images
 * already in the cache (when one is given) are handed on at once.
 */
public class NetworkImageLoader {

    public interface LoadListener {
        void onStart();

        void onResult(LoadResult result, boolean syncLoad);

        void onPrepared(Result<Bitmap> result);

        void onEnd();

        void onFailure(Result<Bitmap> result);
    }

    public static class LoadResult {
        public final Drawable drawable;

        public LoadResult(Bitmap bitmap) {
            this.drawable = new BitmapDrawable(null, bitmap);
        }
    }

    public final RequestQueue queue;
    public final LruCache<String, Bitmap> cache;

    public NetworkImageLoader(RequestQueue queue, LruCache<String, Bitmap> cache) {
        this.queue = queue;
        this.cache = cache;
    }

    public void load(final String url, final LoadListener listener) {
        listener.onStart();
        // With no cache, every load goes to the network.
        Bitmap cached = cache == null ? null : cache.get(url);
        if (cached != null) {
            // syncLoad true marks a result delivered inside load() itself.
            listener.onResult(new LoadResult(cached), true);
            listener.onEnd();
            return;
        }
        queue.add(new QueueRequest<Bitmap>(0, url, new HttpRequest<Bitmap>() {
            @Override
            public void onSuccess(QueueResponse<Bitmap> response) {
                Result<Bitmap> result = new Result<>(response.result, null);
                // onPrepared sees the raw bitmap before it is cached and before onResult wraps it
                // in a drawable.
                listener.onPrepared(result);
                if (cache != null) {
                    cache.put(url, response.result);
                }
                listener.onResult(new LoadResult(response.result), false);
                listener.onEnd();
            }

            @Override
            public void onError(a_2 error) {
                // The queue's error is wrapped in a VAdError, and no onResult follows.
                listener.onFailure(new Result<Bitmap>(new VAdError(error)));
                listener.onEnd();
            }

            @Override
            public void onCancel() {
                // A cancelled request only ends the listener, with no result or failure.
                listener.onEnd();
            }
        }) {
            @Override
            public QueueResponse<Bitmap> parseNetworkResponse(NetworkResponse response) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length);
                // Bytes that BitmapFactory can't decode give an error response with code -1 and
                // the URL in its message, instead of a null bitmap.
                return bitmap == null ? new QueueResponse<Bitmap>(new a_2(-1, "not an image: " + url)) : new QueueResponse<>(bitmap, response);
            }
        });
    }
}
