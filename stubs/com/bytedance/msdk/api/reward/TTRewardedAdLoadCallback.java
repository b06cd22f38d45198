/*
 * Stand-in for the load callback of a reward video of the mediation ad SDK com.bytedance.msdk (an
 * ad service, not in this repository).
 */
package com.bytedance.msdk.api.reward;

import com.bytedance.msdk.api.AdError;

public interface TTRewardedAdLoadCallback {

    void onRewardVideoAdLoad();

    void onRewardVideoCached();

    void onRewardVideoLoadFail(AdError adError);
}
