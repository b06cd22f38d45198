/*
 * Stand-in for the reward a reward video of the mediation ad SDK com.bytedance.msdk (an ad service,
 * not in this repository) hands over when the reward is verified.
 */
package com.bytedance.msdk.api.reward;

public interface RewardItem {

    boolean rewardVerify();

    float getAmount();

    String getRewardName();
}
