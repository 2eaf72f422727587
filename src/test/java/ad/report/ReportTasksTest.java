/*
 * Runs two report tasks through ForwardingConfig.instance and checks what reaches the local
 * server. The union report posts sealed JSON to the first report URL, which StandInServer.sealed
 * opens, and then calls the client URL with GET. The DSP task posts to the form URL and exposes
 * its final url, whose packed query value is URL-decoded and then Base64-decoded back to JSON.
 */
package ad.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import ads.core.ForwardingConfig;
import app.core2.DeviceInfoImpl;
import app.view.effect.ApiUrls;
import host.app.DefaultAppInfo;
import sdk.ads.mediation.init.SdkContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ReportTasksTest {

    /**
     * Up to 100 polls 50 ms apart until the path has a request; on timeout it returns the empty
     * list, and get(0) then throws.
     */
    private static List<String> await(StandInServer server, String path) throws InterruptedException {
        for (int i = 0; i < 100 && server.sent(path).isEmpty(); i++) {
            Thread.sleep(50);
        }
        return server.sent(path);
    }

    /** A union report and a DSP form tracking report, run as SDK tasks, as the stand-in server receives them. */
    @Test
    public void sendsUnionAndDspReports() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // DefaultAppInfo supplies app-1, 1.0 and oaid-9; oaid-9 shows up in both reports.
        ForwardingConfig.instance = new ForwardingConfig(new SdkContext(app, new DeviceInfoImpl(app), null, new ApiUrls(), false, null,
                new DefaultAppInfo("app-1", "1.0", "oaid-9")));

        ForwardingConfig.instance.submitTask(new UnionReportTask(new UnionReportParams(
                new String[] {"http://track.adserver.example/union/report", "not-a-url"}, new String[] {"http://track.adserver.example/union/client"},
                "UA/1", "adv-1", "news", "a", "b", 2, true, 1, 3, "1.0", "1", "0", "1", "slot-1", "game", "app-1", "tag-1")));
        List<String> union = await(server, "/union/report");
        // A logged request reads method, path and body separated by spaces, and the limit of 3
        // keeps any spaces inside the body.
        String body = union.get(0).split(" ", 3)[2];
        JSONObject sent = StandInServer.sealed(body);
        assertEquals("adv-1", sent.getString("adv_id"));
        assertEquals("oaid-9", sent.getString("oaid"));
        assertEquals("http://track.adserver.example/union/client", sent.getString("reporturl"));
        // The client URL is fetched with GET.
        assertTrue(await(server, "/union/client").get(0).startsWith("GET "));

        DspTrackingTask dsp = new DspTrackingTask("http://track.adserver.example/dsp/form", "{\"phone\":\"138\"}", "req-1", "src", 1234L,
                "cb", "1", "app-1", "tag-1");
        ForwardingConfig.instance.submitTask(dsp);
        assertTrue(await(server, "/dsp/form").get(0).startsWith("POST "));
        // The form JSON travels packed in the url's query after the rOSwHu parameter; 8 skips that
        // marker.
        String packed = URLDecoder.decode(dsp.url.substring(dsp.url.indexOf("?rOSwHu=") + 8), "UTF-8");
        JSONObject form = new JSONObject(new String(Base64.decode(packed, 0), "UTF-8"));
        assertEquals("138", form.getString("phone"));
        // sign is the request id followed by the oaid: req-1 plus oaid-9.
        assertEquals("req-1oaid-9", form.getString("sign"));
        // click_time 1234L comes back as the string "1234".
        assertEquals("1234", form.getString("click_time"));
    }
}
