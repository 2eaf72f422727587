/*
 * Callbacks that report an ad's load, show, click, video start, skip, reward and errors.
 */
package ad.mediation;

public interface AdEventListener {

    void onLoad();

    void onShow();

    void onClick();

    void onVideoStart();

    void onSkip(String metadata);

    void onReward(String metadata);

    void onError(String code, String message);
}
