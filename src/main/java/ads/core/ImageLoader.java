package ads.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads an image from a URL and reports the drawable or the failure through LoadCallback.
 */
public interface ImageLoader {

    /**
     * Loads the given URL into a drawable.
     */
    void load(final Context context,
            final String url, LoadCallback callback);

    /**
     * Called when the loading is complete.
     */
    interface LoadCallback {
        void onSuccess(Drawable drawable);

        void onException(Exception exception);
    }
}
