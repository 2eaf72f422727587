package g.a.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

/**
 * Stand-in for the lanren SDK's entry class (probed by name by ad.mediation.SdkInitializer and
 * wrapped by ad.adapter.LanrenAdapter): init records the app's key and credentials; a splash
 * shows in the container and closes after SHOW_MS; it fails when the SDK has no key.
 */
public class b {

    public static final int COLOR = Color.rgb(0, 121, 107);
    public static final long SHOW_MS = 5000;

    public static String key;
    public static String appId;
    public static String appKey;

    public interface SplashListener {
        void onShow();

        void onClick();

        void onClose();

        void onError(int code, String message);
    }

    public static void init(Context context, String key, String appId, String appKey) {
        b.key = key;
        b.appId = appId;
        b.appKey = appKey;
    }

    public static void loadSplash(final Activity activity, final ViewGroup container,
            final SplashListener listener) {
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                if (StandIn.blank(key)) {
                    listener.onError(400, "key is blank");
                    return;
                }
                final View view = StandIn.adView(activity, COLOR, new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                });
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                listener.onShow();
                StandIn.MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(view);
                        listener.onClose();
                    }
                }, SHOW_MS);
            }
        });
    }
}
