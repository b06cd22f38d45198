package com.lannevel.union.sdk.helper;

import com.lannevel.union.sdk.tracker.UnionAdTracker;

/** The SSP network's ads. */
public class SSPHelper {

    /**
     * Nothing in this code loads an SSP reward video, so there is none to show: the show is
     * reported as not made.
     */
    public static void showRewardVideoAd() {
        UnionAdTracker.noShowRewardVideoAd(null, "ssp");
    }
}
