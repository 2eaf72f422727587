/*
 * Adapts NetworkImageLoader, built on a shared RequestQueue, to the ad core's ImageLoader
 * interface by turning its listener events into LoadCallback calls.
 */
package app.core2;

import android.content.Context;
import android.graphics.Bitmap;

import ads.core.ImageLoader;
import ads.core.ImageLoader.LoadCallback;
import ads.core.Result;
import ad.util.TextBuilder;
import app.net.queue.RequestQueue;
import network.image.NetworkImageLoader;

public class ImageLoaderImpl implements ImageLoader {


    public NetworkImageLoader loader;

    public ImageLoaderImpl(RequestQueue requestQueue) {
        loader = new NetworkImageLoader(requestQueue, null);
    }

    @Override
    public void load(Context context, final String url, final LoadCallback callback) {
        // Only the result and failure events reach the callback; the start, prepared and end
        // events are ignored.
        loader.load(url, new NetworkImageLoader.LoadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(NetworkImageLoader.LoadResult result, boolean syncLoad) {
                // If onSuccess throws, or result is null, the exception goes back to the same
                // callback's onException instead of escaping into the loader.
                try {
                    if (callback != null) {
                        callback.onSuccess(result.drawable);
                    }
                } catch (Exception ex) {
                    if (callback != null) {
                        callback.onException(ex);
                    }
                }
            }

            @Override
            public void onPrepared(Result<Bitmap> result) {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFailure(Result<Bitmap> result) {
                if (callback != null) {
                    // The failure message includes the requested URL.
                    callback.onException(new Exception(TextBuilder.of("fail to load image +").append(url).toString()));
                }
            }
        });
    }
}
