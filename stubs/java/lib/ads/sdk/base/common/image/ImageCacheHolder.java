package lib.ads.sdk.base.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import ads.base.common.image.ImageLoadCallback;
import lib.ads.sdk.base.common.cache.LruCacheImpl;
import lib.ads.sdk.base.common.cache.LruCacheType;
import lib.ads.sdk.loader.fetch.UrlFetchTask;
import lib.ads.sdk.loader.fetch.UrlFetcher;

/**
 * Stand-in for Mintegral's (renamed) image cache: load answers from memory, else from the file
 * under the app's cache, else downloads it there; the callback is told on the main thread.
 */
public class ImageCacheHolder {

    public static ImageCacheHolder cache;

    public final LruCacheType<String, Bitmap> lruCache = new LruCacheImpl<>(20);
    public final File dir;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ImageCacheHolder(Context context) {
        dir = new File(context.getCacheDir(), "mtg_images");
    }

    public static synchronized ImageCacheHolder getInstance(Context context) {
        if (cache == null) {
            cache = new ImageCacheHolder(context);
        }
        return cache;
    }

    public void load(final String url, final ImageLoadCallback callback) {
        UrlFetcher.Holder.instance.downloadQueue.executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = lruCache.get(url);
                String error = "decode failed";
                if (bitmap == null) {
                    File file = new File(dir, Integer.toHexString(url.hashCode()));
                    try {
                        if (!file.isFile()) {
                            UrlFetchTask.download(url, file);
                        }
                        bitmap = BitmapFactory.decodeFile(file.getPath());
                    } catch (IOException e) {
                        error = e.getMessage();
                    }
                    if (bitmap != null) {
                        lruCache.put(url, bitmap);
                    } else {
                        file.delete();
                    }
                }
                final Bitmap loaded = bitmap;
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) {
                            callback.onSuccessLoad(loaded, url);
                        } else {
                            callback.onFailedLoad(url, message);
                        }
                    }
                });
            }
        });
    }
}
