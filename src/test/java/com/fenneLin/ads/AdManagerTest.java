package com.fenneLin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenneLin.net.HttpRequest;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** The novel SDK's start-up from a host app, then a request carrying what it found. */
    @Test
    public void initStoresIdsAndRequestsCarryThem() throws Exception {
        AdManager.init(RuntimeEnvironment.getApplication(), "ad-1", "r-7", false);
        assertTrue(AdManager.initialized);
        assertEquals("ad-1", AdManager.lastAppId);
        assertEquals("r-7", AdManager.getPrefs().getString("last_reward_appid", null));
        assertTrue(AdManager.getPrefs().getLong("app_install_time", 0L) > 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(AdManager.userAgent, AdManager.getPrefs().getString("user_agent", null));
        assertFalse(AdManager.userAgent.isEmpty());
        for (int i = 0; i < 100 && AdManager.adSdkNames.isEmpty(); i++) {
            Thread.sleep(20);
        }

        HttpRequest request = new HttpRequest("novel.example/book list", null);
        request.addInfoHeaders();
        Map<String, String> headers = request.getHeaders();
        assertEquals("http://novel.example/book%20list", request.getUrl());
        assertEquals("r-7", headers.get("info-product"));
        assertEquals("ad-1", headers.get("info-adproduct"));
        assertEquals("sigmobsdk,gdtsdk,snssdk", headers.get("info-thirdsdk"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), headers.get("info-pkg"));
    }
}
