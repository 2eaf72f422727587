/*
 * Plays each registered sound whose soundId matches the sample SoundPool has just loaded.
 */
package app.ads;

import android.media.SoundPool;

import app.sound.SoundItem;

public class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    public final AudioManager manager;

    public SoundLoadListener(AudioManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int id, int status) {
        // play every sound registered under the loaded sample id
        for (String key : manager.sounds.keySet()) {
            // Several keys may share one sample id, and each match plays it.
            SoundItem item = manager.sounds.get(key);
            if (item.soundId == id) {
                // Plays at full volume on both channels with priority 0 and rate 1; loop -1
                // repeats the sound forever, 0 plays it once.
                soundPool.play(id, 1, 1, 0, item.loop ? -1 : 0, 1);
            }
        }

    }
}
