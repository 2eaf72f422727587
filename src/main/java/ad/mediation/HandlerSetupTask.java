/*
 * Installs on an AdWaterfall a handler that resumes the waterfall from its saved list and index
 * whenever any message arrives. If the activity is already gone, it reports S70070 to the listener
 * instead.
 */
package ad.mediation;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.kc.openset.OSETListener;

public class HandlerSetupTask implements Runnable {
    public final FragmentActivity activity;
    public final OSETListener listener;
    public final AdWaterfall loader;

    @Override
    public void run() {
        // new Handler() binds to the Looper of the thread that runs this task, so run must execute
        // on a thread that has a Looper, for example through runOnUiThread.
        loader.handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    listener.onError("S70070", "activity已经被关闭");
                    return;
                }
                loader.loadAds(loader.adList, loader.index);
            }
        };
    }

    public HandlerSetupTask(AdWaterfall loader, FragmentActivity activity, OSETListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.listener = listener;
    }

}
