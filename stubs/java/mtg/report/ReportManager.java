package mtg.report;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import lib.ads.sdk.base.common.report.ErrorTracker;

/**
 * Stand-in for Mintegral's (renamed) report scheduler: message 1 on its handler sends the queued
 * reports; the stand-in queues none, so it only logs. report sends one report right away.
 */
public class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();

    public boolean enabled = true;
    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.i("mtg", "report " + msg.what);
            return true;
        }
    });

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void report(String data) {
        ErrorTracker.send("data", data);
    }
}
