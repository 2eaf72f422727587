/*
 * Tests the ad-plan polling loop. PollingScheduler first asks for the area code, then for the fix
 * config. PollingConfig stores that config, and AdSlotPlanParser turns it into an AdSlotPlan per
 * place. The scheduler is a process-wide singleton shared with SplashProxyImplTest, whose startSdk
 * resets its fail count, request flag and next poll time before each test. resume() starts a
 * round, requesting stays true while a round is in flight, and message 1 on its handler is the
 * next scheduled poll.
 */
package app.ixnevel;

import static app.view.effect.SplashProxyImplTest.startSdk;
import static app.view.effect.SplashProxyImplTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.view.effect.ApiUrls;
import app.view.effect.SplashManager;
import com.coke.Coke;
import sdk.ads.mediation.splash.sdk.KeyProvider;
import standin.server.StandInServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PollingTest {

    /**
     * Every test reads and sets fail count, interval and handler on this one shared instance.
     */
    final PollingScheduler scheduler = PollingScheduler.SchedulerInstanceHolder.instance;

    @Test
    public void pollsExtThenPlanStoresItAndPollsAgainAtTheInterval() throws Exception {
        StandInServer server = StandInServer.start();
        startSdk(null);
        // The server's log outlives each test, so this test's requests are counted from this mark.
        int before = server.sent("/app-fix/adv/").size();
        scheduler.resume();
        waitFor(() -> PollingConfig.getInstance().config.length() > 0 && !scheduler.requesting.get());
        List<String> sent = server.sent("/app-fix/adv/");
        // The area code request comes first; its answer becomes the ext sent with the fix request.
        assertTrue(sent.get(before).contains("/areaCode.data") && sent.get(before + 1).contains("/advFix.data"));
        // A logged request splits into method, path and body at its first two spaces; the third
        // part is the body.
        String body = sent.get(before + 1).split(" ", 3)[2];
        // Drops the first seven characters of the body, URL-decodes the rest and passes it through
        // Coke.dr to get the JSON the client sent.
        JSONObject params = new JSONObject(Coke.dr(URLDecoder.decode(body.substring(7), "UTF-8")));
        assertEquals(IxneVelManager.getInstance().ext, params.getString("ext"));
        assertTrue(params.getString("ext").startsWith("area:"));
        // Passing null as the last argument asks for a fresh plan instead of reusing an earlier
        // one.
        AdSlotPlan plan = SplashManager.instance.planParser.buildSlotPlan("splash-demo", 3, null);
        assertTrue(plan.isEnabled());
        assertEquals(1500, plan.timeout);
        assertEquals("pid-splash-demo", plan.slots.get(0).positionId);
        assertTrue(plan.slots.get(0).deviceId.startsWith("did-"));
        // The reply's interval, 1800 s, sets the next poll.
        assertEquals(1800_000, scheduler.interval);
        // Message 1 is queued, so the next round is already scheduled.
        assertTrue(scheduler.handler.hasMessages(1));
    }

    @Test
    public void pollingStopsAfterFourFailuresUntilTheNextResume() throws Exception {
        startSdk(new ApiUrls() {
            @Override
            public String getAdFixUrl() {
                return "https://unknown-host.invalid/app-fix/adv/advFix.data";
            }
        });
        // Starting at three means a single failed round reaches four, the count at which the
        // scheduler stops rescheduling.
        scheduler.failCount = 3;
        scheduler.resume();
        waitFor(() -> scheduler.failCount == 4 && !scheduler.requesting.get());
        assertEquals(4, scheduler.failCount);
        assertFalse(scheduler.requesting.get());
        // No pending message 1, so polling stays stopped until resume() is called again.
        assertFalse(scheduler.handler.hasMessages(1));
    }

    /** The plan under the place id's key: adtype mapping, priorities, did and pid. */
    @Test
    public void parsesThePlanOfAPlace() throws Exception {
        startSdk(null);
        // The config holds each place's plan under the key KeyProvider derives, not under the
        // place id itself.
        String key = new KeyProvider().getPlanKey("p1");
        JSONArray entries = new JSONArray();
        // There is one entry per adtype. The expected string below shows "Z" yields no slot, while
        // the other four map to an ads type and an sdk name.
        for (String adtype : new String[]{"4", "o", "q", "1", "Z"}) {
            entries.put(new JSONObject().put("adtype", adtype).put("appid", "a").put("tagid", "t" + adtype).put("numbers", "2").put("weights", "1"));
        }
        // The "ot" value of "800" becomes the plan timeout; did and pid are copied into every
        // slot.
        JSONObject config = new JSONObject().put("did", "d1").put(key, new JSONObject().put("onoff", true).put("pid", "x").put("ot", "800").put("plan", entries));
        PollingConfig.getInstance().setConfig(config);
        AdSlotPlanParser parser = SplashManager.instance.planParser;
        AdSlotPlan plan = parser.buildSlotPlan("p1", 1, null);
        assertEquals(800, plan.timeout);
        StringBuilder types = new StringBuilder();
        for (PlanSlot slot : plan.slots) {
            types.append(slot.adsType).append(slot.sdkName).append(slot.priority).append(slot.tagId).append(' ');
            assertEquals("d1", slot.deviceId);
            assertEquals("x", slot.positionId);
        }
        // Each slot prints as adsType, sdkName, priority and tagId. For example, adtype "4" gives
        // "1xmdsp1t4", and the slots keep the input order.
        assertEquals("1xmdsp1t4 2toutiaosdk2to 6kuaishousdk1tq 4unionapi1t1 ", types.toString());
        // Unchanged stored config: the old plan is kept.
        assertSame(plan, parser.buildSlotPlan("p1", 1, plan));
        // No onoff disables the place; a bad number discards the whole plan.
        config.getJSONObject(key).remove("onoff");
        PollingConfig.getInstance().setConfig(config);
        assertFalse(parser.buildSlotPlan("p1", 1, null).isEnabled());
        // "two" is not a number, so the parser returns an EmptyAdSlotPlan instead of a plan
        // without that slot.
        entries.getJSONObject(0).put("numbers", "two");
        PollingConfig.getInstance().setConfig(config);
        assertTrue(parser.buildSlotPlan("p1", 1, null) instanceof EmptyAdSlotPlan);
    }

    /** Slots are drawn by weight: a zero weight never, the others each once, heavier first more often. */
    @Test
    public void selectsSlotsByWeight() {
        startSdk(null);
        AdSlotPlan plan = new AdSlotPlan();
        int[] weights = {0, 5, 3};
        for (int w : weights) {
            PlanSlot slot = new PlanSlot(1, 3, 0);
            slot.weights = w;
            plan.slots.add(slot);
        }
        int heavyFirst = 0;
        // If the first pick is drawn in proportion to weight, the weight-5 slot leads with
        // probability 5/8, about 125 of 200 draws. The bounds 100 and 150 leave room for chance.
        for (int i = 0; i < 200; i++) {
            List<PlanSlot> drawn = plan.selectSlots();
            // The zero-weight slot is left out, so two of the three slots come back.
            assertEquals(2, drawn.size());
            assertFalse(drawn.contains(plan.slots.get(0)));
            heavyFirst += drawn.get(0) == plan.slots.get(1) ? 1 : 0;
        }
        assertTrue(heavyFirst > 100 && heavyFirst < 150);
    }
}
