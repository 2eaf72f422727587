/*
 * Covers AdEventTracker's key-value store, where a missing key reads as an empty string rather
 * than null, and its track call, which posts an event to the given URL. The tracking test polls
 * the local server's log for up to five seconds. It picks the request carrying its own request id,
 * because other posts may be logged on the same path, then checks the method, path and JSON
 * fields.
 */
package ad.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdEventTrackerTest {

    @Test
    public void storeReadsEmptyForMissingKeysAndSharesValuesBetweenWriters() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", AdEventTracker.getValue(context, "pos-1_load"));
        AdEventTracker.putValue(context, "pos-1_load", "kuaishou");
        assertEquals("kuaishou", AdEventTracker.getValue(context, "pos-1_load"));
    }

    @Test
    public void trackPostsTheEventToTheServer() throws Exception {
        StandInServer server = StandInServer.start();
        AdEventTracker.appKey = "openset-demo";
        AdEventTracker.track("http://track.example/track/event/click", RuntimeEnvironment.getApplication(), "req-9", "pos-9", 4, "sigmob", "no fill");
        String beacon = null;
        for (int i = 0; i < 100 && beacon == null; i++) {
            Thread.sleep(50);
            for (String sent : server.sent("/track/event/click")) {
                beacon = sent.contains("\"requestId\":\"req-9\"") ? sent : beacon;
            }
        }
        // The logged line shows the method, the host and path without a scheme, then the JSON
        // body.
        assertTrue(beacon, beacon.startsWith("POST track.example/track/event/click {"));
        // The int 4 is sent as the string "4".
        assertTrue(beacon, beacon.contains("\"type\":\"4\"") && beacon.contains("\"advertisingAgency\":\"sigmob\"")
                && beacon.contains("\"errorMsg\":\"no fill\""));
    }
}
