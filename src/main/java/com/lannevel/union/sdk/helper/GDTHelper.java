package com.lannevel.union.sdk.helper;

import android.app.Activity;

import com.lannevel.union.sdk.tracker.UnionAdTracker;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/** Shows the GDT network's loaded ads. */
public class GDTHelper {

    public static void showRewardVideoAd(RewardVideoAD rewardVideoAD) {
        rewardVideoAD.showAD();
    }

    /** Without a loaded ad the show is reported as not made. */
    public static void showFullScreenVideoAd(UnifiedInterstitialAD interstitialAD,
                                             Activity activity) {
        if (interstitialAD == null) {
            UnionAdTracker.noShowRewardVideoAd(null, "gdt");
            return;
        }
        interstitialAD.showFullScreenAD(activity);
    }
}
