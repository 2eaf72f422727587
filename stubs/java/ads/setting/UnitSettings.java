package ads.setting;

/**
 * Stand-in for Mintegral's (renamed) unit setting: the splash countdown (s) and the largest
 * request offset before paging starts over.
 */
public class UnitSettings {

    public int countdown = 5;
    public int offsetLimit = 10;
}
