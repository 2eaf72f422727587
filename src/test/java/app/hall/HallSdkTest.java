/*
 * Checks the game hall's start-up under Robolectric. GameHallLauncher.initAdSdk writes the hall
 * endpoints and SDK version into two SharedPreferences files and fills HallSdk's static settings.
 * The test then exercises the stored uid and the per-game orientation flag. HallSdk's fields are
 * process-wide, so gameId is put back to 0 at the end for later tests.
 */
package app.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.adapter.GameHallLauncher;

@RunWith(RobolectricTestRunner.class)
public class HallSdkTest {

    /** Hall init as SdkInitializer calls it, then the hall state: uid and orientation. */
    @Test
    public void initStoresEndpointsAndState() {
        Application app = RuntimeEnvironment.getApplication();
        new GameHallLauncher().initAdSdk(app, "7", "chan", "gdt-app");

        SharedPreferences hall = app.getSharedPreferences("HappyGame_Hall", 0);
        assertEquals("https://app.cdn.example/appgames/updating/happygame/", hall.getString("cdn", ""));
        assertEquals("https://main.portal.example/happy_game/", hall.getString("url", ""));
        assertEquals(1002, hall.getInt("sdk_ver", 0));
        // The version is kept twice: as an int in the hall file and as a string in the HappyGame
        // file.
        assertEquals("1002", app.getSharedPreferences("HappyGame", 0).getString("game_sdk_ver", ""));
        assertEquals(7, HallSdk.settings.getChannel());
        assertEquals("gdt-app", HallSdk.settings.gdtAppId);
        assertFalse(HallSdk.testMode);

        HallSdk.setUid(42);
        // A uid of 0 leaves the stored 42 in place, as the next assertion shows.
        HallSdk.setUid(0);
        assertEquals(42, hall.getInt("uid", 0));

        HallSdk.gameId = 3;
        // With no game_3_landscape key stored, game 3 counts as landscape. Storing 1 under that
        // key flips the answer.
        assertTrue(HallSdk.isLandscape());
        hall.edit().putInt("game_3_landscape", 1).apply();
        assertFalse(HallSdk.isLandscape());
        HallSdk.gameId = 0;
    }
}
