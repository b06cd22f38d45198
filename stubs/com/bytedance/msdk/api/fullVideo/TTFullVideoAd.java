/*
 * Stand-in for the full-screen video of the mediation ad SDK com.bytedance.msdk (an ad service, not
 * in this repository). loadFullAd answers on the main thread: an ad for a unit id, no fill for an
 * empty one. showFullAd plays it on the activity given: show, complete, close, in that order. The
 * network's slot id and eCPM are what standInFill last gave (the stand-in's own setting; the SDK
 * has no such member).
 */
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTFullVideoAd {

    private static final int NO_FILL = 20001;

    private static String fillRitId;
    private static String fillPreEcpm;

    private final String adUnitId;
    private String ritId;
    private String preEcpm;

    public TTFullVideoAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void standInFill(String networkRitId, String preEcpm) {
        fillRitId = networkRitId;
        fillPreEcpm = preEcpm;
    }

    public void loadFullAd(AdSlot adSlot, final TTFullVideoAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    callback.onFullVideoLoadFail(new AdError(NO_FILL, "no fill"));
                    return;
                }
                ritId = fillRitId;
                preEcpm = fillPreEcpm;
                callback.onFullVideoAdLoad();
                callback.onFullVideoCached();
            }
        });
    }

    public void showFullAd(Activity activity, final TTFullVideoAdListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onFullVideoAdShow();
                listener.onVideoComplete();
                listener.onFullVideoAdClosed();
            }
        });
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }
}
