package com.sigmob.windad.fullscreenvideo;

import java.util.Map;

/** Stand-in for Sigmob's WindFullScreenAdRequest: the full-screen video slot to load and show. */
public class WindFullScreenAdRequest {

    final String placementId;

    public WindFullScreenAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
