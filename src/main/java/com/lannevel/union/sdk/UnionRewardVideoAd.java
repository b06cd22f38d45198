/*
 * A loaded reward video ad, whatever network serves it. It carries its data (source, AdInfo,
 * getWfSort, CPM, id, cache time), a validity check and a show call that needs an Activity. It has
 * two callback types: one for the load's outcome and one for playback events, where onRewardVerify
 * gives the verification, amount and reward name.
 */
package com.lannevel.union.sdk;

import android.app.Activity;

import com.lannevel.union.sdk.model.AdInfo;

/** A loaded reward video of any network. */
public interface UnionRewardVideoAd {

    String source();

    AdInfo getAdInfo();

    void setAdInfo(AdInfo adInfo);

    String getWfSort();

    int getCpm();

    boolean isValid();

    String getId();

    String getCacheTime();

    void setUnionRewardAdInteractionListener(UnionRewardAdInteractionListener listener);

    UnionRewardAdInteractionListener getAdInteractionListener();

    void showRewardVideoAd(Activity activity);

    interface UnionRewardVideoAdListener {

        void onLoad(UnionRewardVideoAd ad);

        void onError(int code, String message);
    }

    interface UnionRewardAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
