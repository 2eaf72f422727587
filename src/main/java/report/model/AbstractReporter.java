/*
 * Base for payloads that keep weak references to SplashData callbacks, plus report info and click
 * fields that callers fill in.
 */
package report.model;

import android.os.SystemClock;

import ads.core.WeakKey;

import sdk.ads.mediation.splash.model.AdSize;
import sdk.ads.mediation.splash.model.SplashData;

import java.util.HashSet;
import java.util.UUID;

public abstract class AbstractReporter implements Payload {

    public void onReport(AdSize size) {
    }

    public AdInfo reportInfo;

    public int clickCount;
    public boolean isFromQueue;

    public HashSet<WeakKey<SplashData>> listeners;

    /**
     * A null callback is ignored, and the set is created lazily on the first non-null add.
     */
    public void addCallback(SplashData cb) {
        if (cb == null) {
            return;
        }
        if (listeners == null) {
            listeners = new HashSet<>();
        }
        WeakKey<SplashData> ref = new WeakKey<SplashData>(cb);
        listeners.add(ref);
    }

    public AbstractReporter() {
        SystemClock.elapsedRealtime();
        UUID.randomUUID().toString();
    }
}
