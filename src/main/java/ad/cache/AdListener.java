/*
 * The callbacks a web ad unit's listener receives, from load through impression and click to
 * close.
 */
package ad.cache;

/**
 * Events of one web ad unit, delivered on the main thread through its AdEventDispatcher.
 */
public interface AdListener {
    void onLoaded();

    void onFailedToLoad(Exception exception);

    void onOpened();

    void onRendered();

    void onImpressionFinished();

    void onImpressionFailed();

    /**
     * Unlike onImpressionFailed, this one carries the error code and message.
     */
    void onImpressionReceivedError(int errorCode, String errorMessage);

    void onClicked();

    void onLeftApplication();

    void onClosed();
}
