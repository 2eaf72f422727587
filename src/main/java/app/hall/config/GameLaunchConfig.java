/*
 * Carries launch settings to HallActivity and HallView. HallView reads gameKey to name the install
 * folder, along with url, hGame, showCloseBtn and showLoading. HallActivity reads fullscreen and
 * gameId.
 */
package app.hall.config;

import java.io.Serializable;

/**
 * What the game screen opens: the hall (gameId 0) or a game, from a zip url or, for an H5 game
 * (hGame 1), a page url. It travels in the start intent, hence Serializable.
 */
public class GameLaunchConfig implements Serializable {
    public int gameId;
    public String gameKey;
    public String url;
    public int version;
    public int orientation;
    public int mode;
    public int level;
    public int landscape;
    public int fullscreen;
    public int hGame;
    public boolean showCloseBtn;
    public boolean showLoading;
}
