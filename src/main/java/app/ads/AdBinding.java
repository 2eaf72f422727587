/*
 * Pairs an AudioManager with one SoundItem in two final fields, both set once by the constructor.
 */
package app.ads;

import app.sound.SoundItem;

public class AdBinding implements Bindable {

    public final AudioManager manager;

    public final SoundItem sound;

    public AdBinding(AudioManager manager, SoundItem sound) {
        this.manager = manager;
        this.sound = sound;
    }

}
