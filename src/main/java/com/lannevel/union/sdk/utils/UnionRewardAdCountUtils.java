package com.lannevel.union.sdk.utils;

/** How many video ad shows were asked for since the app started. */
public class UnionRewardAdCountUtils {

    private static int rewardAdCount;

    public static synchronized void addRewardAdCount() {
        rewardAdCount++;
    }

    public static synchronized int getRewardAdCount() {
        return rewardAdCount;
    }
}
