package com.qq.e.ads.cfg;

/**
 * Stand-in for Tencent GDT's VideoOption: the stand-in plays no sound, so the options change
 * nothing and it always plays at once (policy 1).
 */
public class VideoOption {

    public int getAutoPlayPolicy() {
        // This stub returns a fixed 1, while GDT returns the policy that was built.
        return 1;
    }

    public static class Builder {

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
