/*
 * Two static helpers built on SDK singletons: one hands an image view to the image loader in
 * ForwardingConfig.instance, and the other asks AdEventTracker for the network type.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import ad.device.AdEventTracker;
import ads.core.ForwardingConfig;
import ads.core.ImageLoader;

/**
 * View helpers of the splash SDK.
 */
public class AppUtils {

    /** Loads url through the SDK's image loader into view; a failure leaves the view as it is. */
    public static void loadAdImage(final ImageView view, String url) {
        ForwardingConfig.instance.getImageLoader().load(view.getContext(), url, new ImageLoader.LoadCallback() {
            @Override
            public void onSuccess(Drawable drawable) {
                // The callback holds the view, so it may set a drawable after the view has left
                // the screen.
                view.setImageDrawable(drawable);
            }

            @Override
            public void onException(Exception exception) {
            }
        });
    }

    public static boolean isNetworkAvailable(Context context) {
        // Only a network type of 0 counts as no network.
        return AdEventTracker.getNetworkType(context) != 0;
    }
}
