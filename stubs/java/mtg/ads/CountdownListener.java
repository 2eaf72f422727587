package mtg.ads;

/**
 * Stand-in for Mintegral's (renamed) splash listener: the countdown and the shown ad's events.
 */
public interface CountdownListener {

    void onTick(long l);

    void onShow();

    void onClick();

    void onClose();
}
