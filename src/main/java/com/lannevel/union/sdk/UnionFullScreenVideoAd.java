/*
 * A loaded full-screen video ad, whatever network serves it. It carries its data (source, AdInfo,
 * getWfSort, CPM, id, cache time), a validity check and a show call that needs an Activity. It has
 * two callback types: one for the load's outcome and one for the events while the video plays,
 * including skip and reward verification.
 */
package com.lannevel.union.sdk;

import android.app.Activity;

import com.lannevel.union.sdk.model.AdInfo;

/** A loaded full-screen video of any network. */
public interface UnionFullScreenVideoAd {

    String source();

    AdInfo getAdInfo();

    void setAdInfo(AdInfo adInfo);

    String getWfSort();

    int getCpm();

    boolean isValid();

    String getId();

    String getCacheTime();

    void setUnionFullScreenAdInteractionListener(UnionFullScreenAdInteractionListener listener);

    UnionFullScreenAdInteractionListener getAdInteractionListener();

    void showFullScreenVideoAd(Activity activity);

    interface UnionFullScreenVideoAdListener {

        void onLoad(UnionFullScreenVideoAd ad);

        void onError(int code, String message);
    }

    interface UnionFullScreenAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
