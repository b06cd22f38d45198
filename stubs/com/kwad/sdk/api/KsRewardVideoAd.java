/*
 * Stand-in for the reward video ad of the Kuaishou ad SDK com.kwad.sdk (an ad service, not in this
 * repository): a plain type with only the members the app calls; nothing here loads one.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsRewardVideoAd {

    boolean isAdEnable();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, Object videoPlayConfig);

    interface RewardAdInteractionListener {

        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
