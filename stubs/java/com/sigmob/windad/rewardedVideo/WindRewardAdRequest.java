package com.sigmob.windad.rewardedVideo;

import java.util.Map;

/** Stand-in for Sigmob's WindRewardAdRequest: the rewarded video slot to load and show. */
public class WindRewardAdRequest {

    final String placementId;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
