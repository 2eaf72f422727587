/*
 * Results of one draw-video feed request. onError carries an S-prefixed code and a message, and
 * the rest report when the view is loaded, shown and clicked, and the video's playback stages.
 */
package ad.mediation;

import android.view.View;

/**
 * Callbacks for draw-video feed ads (AdWaterfallLoader). onError receives codes such as S70001,
 * S70002, S70070 and S71000.
 */
public interface AdResultListener {
    /**
     * DrawSequenceCallback delivers these on the UI thread. For example, S70001 means the request
     * failed and S71000 means the JSON could not be parsed.
     */
    void onError(String code, String message);

    /** The first loaded draw-video view, for the host to put on screen. */
    void onAdLoaded(View view);

    void onAdShow(View view);

    void onAdClick(View view);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoEnd();

    void onVideoComplete();
}
