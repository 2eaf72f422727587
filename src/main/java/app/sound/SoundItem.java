/*
 * loop is fixed at construction; url and soundId are public and set afterward.
 */
package app.sound;

/**
 * One sound the hall plays: its url or file name and the sample id SoundPool gave it.
 */
public class SoundItem {
    public final boolean loop;
    public String url;
    public int soundId;

    public SoundItem(boolean loop) {
        this.loop = loop;
    }
}
