/*
 * Stand-in for the load callback of a full-screen video of the mediation ad SDK com.bytedance.msdk
 * (an ad service, not in this repository).
 */
package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

public interface TTFullVideoAdLoadCallback {

    void onFullVideoAdLoad();

    void onFullVideoCached();

    void onFullVideoLoadFail(AdError adError);
}
