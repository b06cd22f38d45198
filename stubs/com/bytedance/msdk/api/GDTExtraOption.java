/*
 * Stand-in for a video option of the mediation ad SDK com.bytedance.msdk (an ad service, not in
 * this repository); the stand-in plays nothing, so the option is taken and unused.
 */
package com.bytedance.msdk.api;

public class GDTExtraOption {

    public static class Builder {

        public Builder setGDTAutoPlayMuted(boolean muted) {
            return this;
        }

        public GDTExtraOption build() {
            return new GDTExtraOption();
        }
    }
}
