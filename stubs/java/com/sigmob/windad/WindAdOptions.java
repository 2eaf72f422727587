package com.sigmob.windad;

/** Stand-in for Sigmob's WindAdOptions: the app id and key the SDK is started with. */
public class WindAdOptions {

    public final String appId;
    public final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
