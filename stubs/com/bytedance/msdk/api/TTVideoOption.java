/*
 * Stand-in for the video options of the mediation ad SDK com.bytedance.msdk (an ad service, not in
 * this repository); the stand-in plays nothing, so the options are taken and unused.
 */
package com.bytedance.msdk.api;

public class TTVideoOption {

    public static class Builder {

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            return this;
        }

        public Builder setGDTExtraOption(GDTExtraOption option) {
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
