/*
 * Stand-in for the reward video request of the Sigmob ad SDK (an ad service, not in this
 * repository): a plain type the app only names; nothing here makes one.
 */
package com.sigmob.windad.rewardedVideo;

public interface WindRewardAdRequest {
}
