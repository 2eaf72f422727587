package com.sigmob.windad.rewardedVideo;

/** Stand-in for Sigmob's WindRewardInfo: handed over on close; the code reads nothing from it. */
public class WindRewardInfo {
}
