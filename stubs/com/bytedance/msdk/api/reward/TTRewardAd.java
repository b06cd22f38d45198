/*
 * Stand-in for the reward video of the mediation ad SDK com.bytedance.msdk (an ad service, not in
 * this repository). loadRewardAd answers on the main thread: an ad for a unit id, no fill for an
 * empty one. showRewardAd plays it on the activity given: show, complete, reward verify (with the
 * request's reward name and amount), close, in that order. The network's platform id, slot id and
 * eCPM are what standInFill last gave, and the reward is verified unless standInRewardVerify(false)
 * was set (the stand-in's own settings; the SDK has no such members).
 */
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTRewardAd {

    private static final int NO_FILL = 20001;

    private static int fillPlatformId;
    private static String fillRitId;
    private static String fillPreEcpm;
    private static boolean rewardVerified = true;

    private final String adUnitId;
    private AdSlot request;
    private int platformId;
    private String ritId;
    private String preEcpm;

    public TTRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void standInFill(int platformId, String networkRitId, String preEcpm) {
        fillPlatformId = platformId;
        fillRitId = networkRitId;
        fillPreEcpm = preEcpm;
    }

    /** Whether the videos shown from now on verify their reward (the network's check). */
    public static void standInRewardVerify(boolean verified) {
        rewardVerified = verified;
    }

    public void loadRewardAd(final AdSlot adSlot, final TTRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    callback.onRewardVideoLoadFail(new AdError(NO_FILL, "no fill"));
                    return;
                }
                request = adSlot;
                platformId = fillPlatformId;
                ritId = fillRitId;
                preEcpm = fillPreEcpm;
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public void showRewardAd(Activity activity, final TTRewardedAdListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem() {
                    @Override
                    public boolean rewardVerify() {
                        return rewardVerified;
                    }

                    @Override
                    public float getAmount() {
                        return request.getRewardAmount();
                    }

                    @Override
                    public String getRewardName() {
                        return request.getRewardName();
                    }
                });
                listener.onRewardedAdClosed();
            }
        });
    }

    public int getAdNetworkPlatformId() {
        return platformId;
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }
}
