package app.ads;

public class MusicPlayTask implements Runnable {

    public final boolean loop;
    public final String path;

    public final AudioManager manager;

    public MusicPlayTask(AudioManager manager, boolean loop, String p) {
        this.manager = manager;
        this.loop = loop;
        this.path = p;
    }

    @Override
    public void run() {
        try {
            // musicPlaying is set before playback starts and stays set even if a later step
            // throws.
            if (this.loop) {
                manager.state.musicPlaying = true;
            }
            // reset() returns the player to idle, which setDataSource requires. prepare() blocks
            // until the source is ready.
            manager.musicPlayer.mediaPlayer.reset();
            manager.musicPlayer.mediaPlayer.setLooping(this.loop);
            manager.musicPlayer.mediaPlayer.setDataSource(this.path);
            manager.musicPlayer.mediaPlayer.prepare();
            manager.musicPlayer.mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
