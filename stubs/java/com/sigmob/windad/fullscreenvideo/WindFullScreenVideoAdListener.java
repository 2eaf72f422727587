package com.sigmob.windad.fullscreenvideo;

import com.sigmob.windad.WindAdError;

/** Stand-in for Sigmob's WindFullScreenVideoAdListener: the full-screen video events. */
public interface WindFullScreenVideoAdListener {

    void onFullScreenVideoAdClicked(String placementId);

    void onFullScreenVideoAdClosed(String placementId);

    void onFullScreenVideoAdLoadError(WindAdError error, String placementId);

    void onFullScreenVideoAdLoadSuccess(String placementId);

    void onFullScreenVideoAdPlayEnd(String placementId);

    void onFullScreenVideoAdPlayError(WindAdError error, String placementId);

    void onFullScreenVideoAdPlayStart(String placementId);

    void onFullScreenVideoAdPreLoadFail(String placementId);

    void onFullScreenVideoAdPreLoadSuccess(String placementId);
}
