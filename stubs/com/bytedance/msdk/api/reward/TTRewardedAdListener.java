/*
 * Stand-in for the play callbacks of a reward video of the mediation ad SDK com.bytedance.msdk (an
 * ad service, not in this repository).
 */
package com.bytedance.msdk.api.reward;

public interface TTRewardedAdListener {

    void onRewardedAdShow();

    void onRewardClick();

    void onRewardedAdClosed();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(RewardItem rewardItem);

    void onSkippedVideo();
}
