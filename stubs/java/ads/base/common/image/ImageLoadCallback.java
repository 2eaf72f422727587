package ads.base.common.image;

import android.graphics.Bitmap;

/**
 * Stand-in for Mintegral's (renamed) image load callback, told on the main thread.
 */
public interface ImageLoadCallback {

    void onSuccessLoad(Bitmap bitmap, String url);

    void onFailedLoad(String url, String error);
}
