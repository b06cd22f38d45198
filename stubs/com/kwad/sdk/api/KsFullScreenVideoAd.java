/*
 * Stand-in for the full-screen video ad of the Kuaishou ad SDK com.kwad.sdk (an ad service, not in
 * this repository): a plain type with only the members the app calls; nothing here loads one.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsFullScreenVideoAd {

    boolean isAdEnable();

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity, Object videoPlayConfig);

    interface FullScreenVideoAdInteractionListener {

        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
