/*
 * Records a new visible state for matching ad sessions. doInBackground asks AdValidator whether
 * params should be skipped against the host's last state. If not, it stores params as the new last
 * state and returns it as a string; otherwise it returns null. finish then marks matching sessions
 * visible and sends the event, but only when that result is non-empty.
 */
package ad.task;

import android.text.TextUtils;

import com.iab.omid.library.mintegral.publisher.AdSessionStatePublisher;

import ad.measurement.core.engine.impl.exposure.ExposureHost;
import ad.measurement.core.engine.impl.session.AdSession;
import ad.measurement.core.engine.impl.tracking.OmidTracker;
import ad.measurement.core.engine.impl.tracking.SessionRegistry;
import ad.measurement.core.engine.impl.util.AdValidator;

import java.util.HashSet;

import org.json.JSONObject;

public class VisibleExposureTask extends ExposureTask {

    @Override
    public void finish(String params) {
        if (!TextUtils.isEmpty(params) && null != SessionRegistry.instance) {
            for (AdSession session : SessionRegistry.instance.getSessions()) {
                if (adIds.contains(session.adId)) {
                    AdSessionStatePublisher publisher = session.publisher;
                    // Unlike the hidden check, the current state is not tested, so a session that
                    // is already visible still gets a new event whenever threshold exceeds its
                    // publisher's e.
                    if (threshold > publisher.e) {
                        publisher.d = AdSessionStatePublisher.a_2.AD_STATE_VISIBLE;
                        OmidTracker.instance.sendEvent(publisher.e(), params);
                    }
                }
            }
        }
        // Runs even when the state was skipped, so the queue always moves on.
        super.finish(params);
    }

    @Override
    public String doInBackground(Object[] objects) {
        String validate = null;
        if (!AdValidator.shouldSkip(params, ((ExposureHost) host).lastState)) {
            ((ExposureHost) host).setLastState(params);
            validate = params.toString();
        }
        return validate;
    }

    public VisibleExposureTask(TaskHost host, HashSet<String> adIds, JSONObject params, double threshold) {
        super(host, adIds, params, threshold);
    }
}
