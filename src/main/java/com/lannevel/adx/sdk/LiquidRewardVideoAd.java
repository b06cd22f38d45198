package com.lannevel.adx.sdk;

import android.app.Activity;

/** A reward video served by the SDK's own ADX. */
public interface LiquidRewardVideoAd {

    String getId();

    void setInteractionListener(InteractionListener listener);

    void showRewardVideoAd(Activity activity);

    interface InteractionListener {

        void onAdShow();

        void onAdClick(int scene);

        void onRewardVerify();

        void onAdClose();

        void onVideoComplete();
    }
}
