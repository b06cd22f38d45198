/*
 * Stand-in for the play callbacks of a full-screen video of the mediation ad SDK com.bytedance.msdk
 * (an ad service, not in this repository).
 */
package com.bytedance.msdk.api.fullVideo;

public interface TTFullVideoAdListener {

    void onFullVideoAdShow();

    void onFullVideoAdClick();

    void onFullVideoAdClosed();

    void onVideoComplete();

    void onSkippedVideo();

    void onVideoError();
}
