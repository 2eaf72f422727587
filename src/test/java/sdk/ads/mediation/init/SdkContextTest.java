/*
 * Builds the SDK context a splash proxy first creates, from the Robolectric application, a
 * DeviceInfoImpl, ApiUrls and a fixed AppInfo. It installs that context as SdkContext.current and
 * wraps it in ForwardingConfig.instance, which the tests use as their SdkConfig. Requests are sent
 * to a StandInServer. Each test then polls, idling the main looper so callbacks posted there can
 * run. It checks both what the server recorded and what the callback received.
 */
package sdk.ads.mediation.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import ads.core.AppInfo;
import ads.core.ForwardingConfig;
import ads.core.Result;
import ads.core.SdkConfig;
import app.core2.DeviceInfoImpl;
import app.ixnevel.IxneVelManager;
import app.ixnevel.PollingRequest;
import app.network.TextRequest;
import app.view.effect.ApiUrls;
import com.coke.Coke;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SdkContextTest {

    private Application app;
    private SdkConfig api;

    /** What SplashProxyImpl does on its first construction, with a DeviceInfoImpl as the Config. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppInfo appInfo = new AppInfo() {
            @Override
            public String getAppId() {
                return "app-7";
            }

            @Override
            public String getVersionName() {
                return "2.0";
            }
        };
        SdkContext sdkContext = new SdkContext(app, new DeviceInfoImpl(app), null, new ApiUrls(), false, null, appInfo);
        // Both statics are replaced in every setUp, so no test sees another's context.
        SdkContext.current = sdkContext;
        ForwardingConfig.instance = new ForwardingConfig(sdkContext);
        api = ForwardingConfig.instance;
    }

    /** PollingRequest, a TextRequest of the slot-plan polling, through the stand-in server. */
    @Test
    public void sendsTextRequestWrappedAndUnwrapsTheReply() throws Exception {
        StandInServer server = StandInServer.start();
        final String[] reply = new String[1];
        // The reply callback runs result.data through the config's extra-info decoder before
        // storing it.
        TextRequest request = new PollingRequest(IxneVelManager.getInstance(), 1, api.getAreaCodeUrl(), new Result.ResultCallback<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                reply[0] = api.getExtraInfo().decodeField(result.data);
            }

            @Override
            public void onFailure(Result<String> result) {
                reply[0] = "failed";
            }
        });
        api.submitRequest(request);
        // Waits up to 100 × 50 ms; idling the main looper each round lets callbacks posted there
        // run.
        for (int i = 0; i < 100 && reply[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Takes the most recent request recorded for the area-code path.
        List<String> sent = server.sent("/app-fix/adv/areaCode.data");
        // split with limit 3 keeps everything after the second space as the body, even if the body
        // itself contains spaces.
        String body = sent.get(sent.size() - 1).split(" ", 3)[2];
        // The body must be a single RQXGIr form field, with no srcplat parameter sent in the
        // clear.
        assertTrue(body, body.startsWith("RQXGIr=") && !body.contains("srcplat"));
        // substring(7) drops the seven characters of "RQXGIr=". The rest is URL-decoded, passed
        // through Coke.dr and parsed as the request's JSON parameters.
        JSONObject params = new JSONObject(Coke.dr(URLDecoder.decode(body.substring(7), "UTF-8")));
        assertEquals(app.getPackageName(), params.getString("packagename"));
        // Under Robolectric the latitude sent is "0.0".
        assertEquals("0.0", params.getString("lat"));
        assertEquals("{\"code\":\"1\",\"data\":{\"ext\":\"area:0.0,0.0\"}}", reply[0]);
    }

    @Test
    public void failedRequestReachesOnFailure() throws Exception {
        StandInServer.start();
        final Result<?>[] failure = new Result<?>[1];
        // A plain TextRequest, not a PollingRequest, sent to the same URL; the assertions expect
        // it to reach onFailure.
        api.submitRequest(new TextRequest(1, api.getAreaCodeUrl(), new Result.ResultCallback<String>() {
            @Override
            public void onSuccess(Result<String> result) {
            }

            @Override
            public void onFailure(Result<String> result) {
                failure[0] = result;
            }
        }));
        // Same polling as above; if no failure arrives, failure[0] stays null and the next line
        // throws.
        for (int i = 0; i < 100 && failure[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A failed result carries an error and no data.
        assertNotNull(failure[0].error);
        assertNull(failure[0].data);
    }
}
