/*
 * Adds three host-side callbacks to InitListener; game ids and names arrive as strings, and the
 * score and newBest as ints.
 */
package app.init;

import ad.mediation.InitListener;

/**
 * The host's listener for the game hall, passed in as the InitListener: it hears each game
 * result, score and game start.
 */
public interface HostInitListener extends InitListener {

    void onResult(String gameId, String gameName);

    void reportScore(int score, int newBest);

    void reportGameStart(String gameId, String gameName);
}
