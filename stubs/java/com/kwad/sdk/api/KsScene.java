package com.kwad.sdk.api;

/** Stand-in for Kuaishou's KsScene: which slot to fetch, and how many ads. */
public class KsScene {

    public long posId;
    public int adNum = 1;

    public static class Builder {
        private final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
