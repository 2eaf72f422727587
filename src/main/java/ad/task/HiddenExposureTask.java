/*
 * Marks matching ad sessions hidden. doInBackground only turns params into a string. finish,
 * reached through onPostExecute on the UI thread, then walks every registered session whose id is
 * in adIds.
 */
package ad.task;

import com.iab.omid.library.mintegral.publisher.AdSessionStatePublisher;

import ad.measurement.core.engine.impl.session.AdSession;
import ad.measurement.core.engine.impl.tracking.OmidTracker;
import ad.measurement.core.engine.impl.tracking.SessionRegistry;

import java.util.HashSet;

import org.json.JSONObject;

public class HiddenExposureTask extends ExposureTask {

    @Override
    public void finish(String params) {
        if (null != SessionRegistry.instance) {
            for (AdSession session : SessionRegistry.instance.getSessions()) {
                if (adIds.contains(session.adId)) {
                    AdSessionStatePublisher publisher = session.publisher;
                    // A session changes only when threshold exceeds its publisher's e and it is
                    // not already hidden, so repeated tasks send the event once per session.
                    if (threshold > publisher.e && publisher.d != AdSessionStatePublisher.a_2.AD_STATE_HIDDEN) {
                        publisher.d = AdSessionStatePublisher.a_2.AD_STATE_HIDDEN;
                        OmidTracker.instance.sendEvent(publisher.e(), params);
                    }
                }
            }
        }
        // Called last, so the queue starts the next task only after these events are sent.
        super.finish(params);
    }

    @Override
    public String doInBackground(Object[] objects) {
        return params.toString();
    }

    public HiddenExposureTask(TaskHost host, HashSet<String> adIds, JSONObject params, double threshold) {
        super(host, adIds, params, threshold);
    }
}
