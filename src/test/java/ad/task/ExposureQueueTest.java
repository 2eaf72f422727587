/*
 * Feeds exposure tasks through a SerialTaskExecutor to an ad session registered in
 * SessionRegistry, and checks what its publisher pushes into the ad's WebView. A visible state
 * sets the publisher to AD_STATE_VISIBLE, loads a setNativeViewHierarchy script carrying the state
 * JSON, and is kept by ExposureHost as lastState. An equal state loads nothing, a hidden state
 * switches the publisher and sends its own state, and HostResetTask clears lastState.
 */
package ad.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.iab.omid.library.mintegral.publisher.AdSessionStatePublisher;

import ad.measurement.core.engine.impl.exposure.ExposureHost;
import ad.measurement.core.engine.impl.session.AdSession;
import ad.measurement.core.engine.impl.tracking.SessionRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ExposureQueueTest {

    private static void runAll(SerialTaskExecutor queue, QueuedAsyncTask task) throws InterruptedException {
        queue.enqueue(task);
        // activeTask stays set while a task runs; the loop waits for the queue to drain and idles
        // the main looper for whatever it posts.
        for (int i = 0; i < 100 && queue.activeTask != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Exposure states of a measured ad go one at a time to its web view; an unchanged state is not sent again. */
    @Test
    public void sendsChangedStatesInTurn() throws Exception {
        WebView adView = new WebView(RuntimeEnvironment.getApplication());
        AdSessionStatePublisher publisher = new AdSessionStatePublisher(adView);
        // The tasks below name ad-1 in ids, so they reach this session.
        SessionRegistry.instance.sessions.add(new AdSession("ad-1", publisher));
        HashSet<String> ids = new HashSet<>(Collections.singleton("ad-1"));
        ExposureHost host = new ExposureHost();
        SerialTaskExecutor queue = new SerialTaskExecutor();

        JSONObject state = new JSONObject().put("width", 320).put("height", 50);
        runAll(queue, new VisibleExposureTask(host, ids, state, 1D));
        assertEquals(AdSessionStatePublisher.a_2.AD_STATE_VISIBLE, publisher.d);
        assertTrue(shadowOf(adView).getLastLoadedUrl().contains("setNativeViewHierarchy(" + state + ")"));
        assertEquals(state, host.lastState);

        // Marks the view, so any further script load would replace about:blank.
        adView.loadUrl("about:blank");
        // A separate JSON object with equal content, so the unchanged check must compare content,
        // not identity.
        runAll(queue, new VisibleExposureTask(host, ids, new JSONObject(state.toString()), 2D));
        assertEquals("about:blank", shadowOf(adView).getLastLoadedUrl());

        runAll(queue, new HiddenExposureTask(host, ids, new JSONObject(), 3D));
        assertEquals(AdSessionStatePublisher.a_2.AD_STATE_HIDDEN, publisher.d);
        assertTrue(shadowOf(adView).getLastLoadedUrl().contains("setNativeViewHierarchy({})"));
        runAll(queue, new HostResetTask(host));
        assertNull(host.lastState);
    }
}
