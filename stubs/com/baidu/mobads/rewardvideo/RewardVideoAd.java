/*
 * Stand-in for the reward video ad of the Baidu ad SDK (an ad service, not in this repository): a
 * plain type the app only names; nothing here loads one.
 */
package com.baidu.mobads.rewardvideo;

public interface RewardVideoAd {
}
