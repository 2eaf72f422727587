/*
 * Runnable that restarts the player of manager.mediaHelper on one file path, looping it if asked.
 */
package app.ads;

public class MusicPlayTask implements Runnable {

    public final boolean loop;
    public final String path;

    public final AudioManager manager;

    public MusicPlayTask(AudioManager manager, boolean loop, String path) {
        this.manager = manager;
        this.loop = loop;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            // The hall view is marked as playing music only for looping tracks.
            if (this.loop) {
                manager.hallView.setMusicPlaying(true);
            }
            // reset returns the player to the idle state, which setDataSource requires. prepare
            // blocks until the file is ready.
            manager.mediaHelper.player.reset();
            manager.mediaHelper.player.setLooping(this.loop);
            manager.mediaHelper.player.setDataSource(this.path);
            manager.mediaHelper.player.prepare();
            manager.mediaHelper.player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
