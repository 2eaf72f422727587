package sdk.ads.mediation.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import ads.core.AppInfo;
import ads.core.ForwardingConfig;
import ads.core.Result;
import ads.core.SdkConfig2;
import app.core2.DeviceInfoImpl;
import app.ixnevel.IxneVelManager;
import app.ixnevel.PollingRequest;
import app.network.TextRequest;
import app.view.effect.ApiUrls;
import com.coke.Coke;
import sdk.ads.mediation.splash.sdk.KeyProvider;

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
    private SdkConfig2 api;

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
        SdkContext.current = sdkContext;
        ForwardingConfig.instance = new ForwardingConfig(sdkContext);
        api = ForwardingConfig.instance;
    }

    @Test
    public void storesAndReadsValues() {
        assertEquals("", api.getStringValue(app, "missing"));
        api.setStringValue(app, "KEY_ADV_POLLING_EXT", "area:1");
        api.setLongValue(app, "key_adv_polling_update_time", 42L);
        assertEquals("area:1", api.getStringValue(app, "KEY_ADV_POLLING_EXT", null));
        assertEquals(42L, api.getLongValue(app, "key_adv_polling_update_time", 1L));
        assertEquals(1L, api.getLongValue(app, "never-set", 1L));
    }

    @Test
    public void givesDeviceInfo() {
        DeviceInfoImpl device = (DeviceInfoImpl) api.getConfig();
        assertEquals(app.getPackageName(), device.getPackageName2());
        assertEquals("02:00:00:00:00:00", device.getMacAddress());
        assertTrue(device.getDeviceSignature().matches("\\d+\\*\\d+"));
        assertEquals(app.getPackageName(), api.getExtras().get("packagename"));
        assertEquals("https://placement.example/app-fix/adv/areaCode.data", api.getSdkName());
    }

    /** PollingRequest, a TextRequest of the slot-plan polling, through the stand-in server. */
    @Test
    public void sendsTextRequestWrappedAndUnwrapsTheReply() throws Exception {
        StandInServer server = StandInServer.start();
        final String[] reply = new String[1];
        TextRequest request = new PollingRequest(IxneVelManager.getInstance(), 1, api.getSdkName(), new Result.ResultCallback<String>() {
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
        for (int i = 0; i < 100 && reply[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> sent = server.sent("/app-fix/adv/areaCode.data");
        String body = sent.get(sent.size() - 1).split(" ", 3)[2];
        assertTrue(body, body.startsWith("RQXGIr=") && !body.contains("srcplat"));
        JSONObject params = new JSONObject(Coke.dr(URLDecoder.decode(body.substring(7), "UTF-8")));
        assertEquals(app.getPackageName(), params.getString("packagename"));
        assertEquals("0.0", params.getString("lat"));
        assertEquals("{\"code\":\"1\",\"data\":{\"ext\":\"area:0.0,0.0\"}}", reply[0]);
    }

    @Test
    public void failedRequestReachesOnFailure() throws Exception {
        StandInServer.start();
        final Result<?>[] failure = new Result<?>[1];
        api.submitRequest(new TextRequest(1, api.getSdkName(), new Result.ResultCallback<String>() {
            @Override
            public void onSuccess(Result<String> result) {
            }

            @Override
            public void onFailure(Result<String> result) {
                failure[0] = result;
            }
        }));
        for (int i = 0; i < 100 && failure[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(failure[0].error);
        assertNull(failure[0].data);
    }

    @Test
    public void valueRules() {
        assertEquals("", api.getStringValue((String) null));
        assertEquals("1", api.getStringValue(true));
        assertEquals("0", api.getStringValue(false));
        assertTrue(api.isEmptyValue(null) && api.isEmptyValue(" ") && api.isEmptyValue("null"));
        assertFalse(api.isEmptyValue("x"));
        assertTrue(api.isValidUrl("https://a.example/x") && !api.isValidUrl("ftp://a") && !api.isValidUrl(null));
        assertEquals(3000L, api.getLongValue(3, 0L));
        assertEquals(1200L, api.getLongValue(3, 1200L));
        assertEquals(0L, api.getLongValue("n/a", 0L));
        assertEquals("plain text", api.getExtraInfo().decodeField("plain text"));
        assertEquals(api.digest("300006p1").substring(0, 16), new KeyProvider().getDeviceKey("p1"));
    }
}
