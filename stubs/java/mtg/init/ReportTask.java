package mtg.init;

import android.util.Log;

/**
 * Stand-in for Mintegral's (renamed) init report: logs the config the SDK was started with.
 */
public class ReportTask implements Runnable {

    public final SdkInitializer initializer;

    public ReportTask(SdkInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        Log.i("mtg", "init " + SdkInitializer.config);
    }
}
