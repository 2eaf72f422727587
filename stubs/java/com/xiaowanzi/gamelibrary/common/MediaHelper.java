package com.xiaowanzi.gamelibrary.common;

import android.media.MediaPlayer;

/**
 * Stand-in for the game library's MediaHelper: holds the music player; stop stops it if it plays.
 */
public class MediaHelper {

    /** Told of the player's events; the code implements it with no methods. */
    public interface Listener {
    }

    public MediaPlayer player = new MediaPlayer();

    public MediaHelper(Listener listener) {
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }
}
