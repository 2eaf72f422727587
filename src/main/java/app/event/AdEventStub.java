/*
 * Implements four Player callback interfaces and exposes a Player and an AdCallback as public
 * fields. Each of its four methods throws NullPointerException when called.
 */
package app.event;

import ads.core.Player;
import ad.mediation.callback.AdCallback;

public class AdEventStub implements Player.PlayerEvents, Player.MediaState, Player.PlayerListener, Player.PlayerCallback {
    public Player adEvents;
    public AdCallback callback;

    public void deactivate() {
        throw null;
    }

    public void close() {
        throw null;
    }

    public final void setActive(boolean active) {
        throw null;
    }

    public final void release() {
        throw null;
    }
}
