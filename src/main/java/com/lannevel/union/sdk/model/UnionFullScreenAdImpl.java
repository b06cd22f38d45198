/*
 * Wraps one loaded full-screen video ad from one of several ad networks behind
 * UnionFullScreenVideoAd, with adSource recording which network's object is held.
 * showFullScreenVideoAd posts to the main thread, stamps the cache age and bumps a shared
 * reward-ad counter. It then dispatches on adSource to a network-specific bindData, which attaches
 * that network's callbacks before or while showing. Each callback set reports to UnionAdTracker,
 * forwards to the caller's UnionFullScreenAdInteractionListener and, on close, preloads a
 * waterfall video ad for the same slot. createTime drives isValid and getCacheTime; exposureTime
 * is written by show callbacks and read by close callbacks, and the listener must be set before
 * the posted task runs.
 */
package com.lannevel.union.sdk.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdManager;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.helper.GDTHelper;
import com.lannevel.union.sdk.helper.KSHelper;
import com.lannevel.union.sdk.helper.TTHelper;
import com.lannevel.union.sdk.tracker.UnionAdTracker;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.lannevel.union.sdk.utils.UnionRewardAdCountUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.ArrayList;
import java.util.List;

public class UnionFullScreenAdImpl implements UnionFullScreenVideoAd {

    /**
     * The four typed constructors each fill one of these ad fields; the UnifiedInterstitialAD
     * field is filled only through setUnifiedInterstitialAD.
     */
    private TTFullScreenVideoAd ttFullScreenVideoAd;
    private TTFullVideoAd mttFullVideoAd;
    private UnifiedInterstitialAD unifiedInterstitialAD;
    private KsFullScreenVideoAd ksFullScreenVideoAd;
    /**
     * Set to "tt", "mb" or "ks" by the typed constructors, or to any string by the AdInfo-only
     * constructor, and compared case-insensitively in showFullScreenVideoAd and getId.
     */
    private String adSource;
    /**
     * Static, so it is shared by every instance; the "tt" and "mb" constructors reset it to 0, the
     * "ks" and AdInfo-only constructors do not, and only the "tt" click callback increments it.
     */
    public static int clickCount = 0;

    public UnionFullScreenAdImpl(TTFullScreenVideoAd fullScreenVideoAd, AdInfo adInfo) {
        createTime = System.currentTimeMillis();
        adSource = "tt";
        this.ttFullScreenVideoAd = fullScreenVideoAd;
        this.adInfo = adInfo;
        clickCount = 0;
    }

    public UnionFullScreenAdImpl(TTFullVideoAd fullScreenVideoAd, AdInfo adInfo) {
        createTime = System.currentTimeMillis();
        adSource = "mb";
        this.mttFullVideoAd = fullScreenVideoAd;
        this.adInfo = adInfo;
        clickCount = 0;
    }

    public UnionFullScreenAdImpl(KsFullScreenVideoAd fullScreenVideoAd, AdInfo adInfo) {
        createTime = System.currentTimeMillis();
        adSource = "ks";
        this.ksFullScreenVideoAd = fullScreenVideoAd;
        this.adInfo = adInfo;
    }

    /**
     * Used for sources with no typed ad object, such as "gdt", whose ad is supplied afterwards
     * through setUnifiedInterstitialAD; a null adInfo leaves the field unset.
     */
    public UnionFullScreenAdImpl(AdInfo adInfo, String adSource) {
        createTime = System.currentTimeMillis();
        this.adSource = adSource;
        if (adInfo != null) {
            this.adInfo = adInfo;
        }
    }

    private UnionFullScreenAdInteractionListener unionFullScreenAdInteractionListener;

    /**
     * Bound to the main looper, so showing and callback binding run on the UI thread whatever
     * thread calls showFullScreenVideoAd.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private AdInfo adInfo;

    /**
     * Written when a show or play-start callback fires and subtracted from the close time to get
     * the viewing duration.
     */
    private long exposureTime = 0;

    /**
     * Assigned in every constructor and used as the reference point for isValid and getCacheTime.
     */
    private long createTime = 0;

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public int getCpm() {
        // Falls back to 0 when no AdInfo is attached, so ranking callers always get a number.
        return adInfo == null ? 0 : adInfo.getCpm();
    }

    @Override
    public void showFullScreenVideoAd(final Activity activity) {
        Log.d("UAD_LOG", "showFullScreenVideoAd this.adSource " + adSource);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adInfo != null) {
                    // Records the ad's age in seconds at show time on the AdInfo that later
                    // tracker events carry.
                    adInfo.setCache_time(getCacheTime());
                }

                // Counted before the dispatch, so it also counts when no branch can show and only
                // the non-show event is reported.
                UnionRewardAdCountUtils.addRewardAdCount();

                if ("tt".equalsIgnoreCase(adSource) && ttFullScreenVideoAd!= null) {
                    // The listener is attached before the show call, so the ad's first callbacks
                    // already reach the tracker.
                    bindData(ttFullScreenVideoAd, unionFullScreenAdInteractionListener);
                    ttFullScreenVideoAd.showFullScreenVideoAd(activity);
                } else if ("mb".equalsIgnoreCase(adSource) && mttFullVideoAd!= null) {
                    // This overload calls showFullAd itself, so there is no separate show call
                    // here.
                    bindData(activity, mttFullVideoAd, unionFullScreenAdInteractionListener);
                } else if ("gdt".equalsIgnoreCase(adSource)) {
                    // Showing is left entirely to GDTHelper; no tracker or interaction listener is
                    // bound in this class for this source.
                    GDTHelper.showFullScreenVideoAd(unifiedInterstitialAD, activity);
                } else if ("ks".equalsIgnoreCase(adSource) && ksFullScreenVideoAd != null) {
                    bindData(ksFullScreenVideoAd, unionFullScreenAdInteractionListener);
                    ksFullScreenVideoAd.showFullScreenVideoAd(activity, null);
                }else {
                    // Reached for an unknown source or when the matching ad object is null, and
                    // reports the ad as not shown.
                    UnionAdTracker.noShowRewardVideoAd(adInfo, adSource);
                }

            }
        });
    }

    /**
     * Returns without showing anything or reporting when the activity is missing or destroyed.
     */
    private void bindData(final Activity activity, final TTFullVideoAd mttFullVideoAd, final UnionFullScreenAdInteractionListener adInteractionListener) {
        if (mttFullVideoAd == null || activity == null || activity.isDestroyed()) {
            return;
        }

        mttFullVideoAd.showFullAd(activity, new TTFullVideoAdListener() {
            // Set only by onSkippedVideo and read at close to decide whether the reward is
            // verified.
            private boolean isSkip;

            @Override
            public void onFullVideoAdShow() {
                BLogger.e("UAD_LOG", "placement_id=" + mttFullVideoAd.getAdNetworkRitId() + " cpm=" + mttFullVideoAd.getPreEcpm());
                try {
                    adInfo.setPlacementId(mttFullVideoAd.getAdNetworkRitId());
                    // Integer division truncates the rounded-up value: a pre-eCPM of "1234.5"
                    // gives ceil 1235, then 1235 / 100 = 12. A parse failure is only logged, and
                    // the impression is still reported with the previous values.
                    adInfo.setCpm((int) Math.ceil(Double.parseDouble(mttFullVideoAd.getPreEcpm())) / 100);
                } catch (Exception e) {
                    BLogger.e("UAD_LOG", "onRewardedAdShow error:" + e.getMessage());
                }

                UnionAdTracker.impress(adInfo);
                exposureTime = System.currentTimeMillis();
                if (adInteractionListener != null) {
                    adInteractionListener.onAdShow();
                }
            }

            @Override
            public void onFullVideoAdClick() {
                UnionAdTracker.click(adInfo);
                if (adInteractionListener != null) {
                    adInteractionListener.onAdVideoBarClick();
                }
            }

            @Override
            public void onFullVideoAdClosed() {
                UnionAdTracker.close(adInfo);
                // For example, shown at 1,000 ms and closed at 31,000 ms gives a duration of
                // 30,000 ms.
                long duration = System.currentTimeMillis() - exposureTime;
                UnionAdTracker.exposure(adInfo, duration);
                if (adInteractionListener != null) {
                    // The reward counts as verified unless the user skipped, always with amount 0
                    // and an empty name, and it is sent before onAdClose.
                    adInteractionListener.onRewardVerify(!isSkip, 0, "");
                    adInteractionListener.onAdClose();
                }

                if (adInfo != null) {
                    // The closed ad's slot is sent as a one-element list so the next ad for it
                    // starts loading right away, with 0L as the first argument.
                    List<Long> slotIds = new ArrayList<>();
                    slotIds.add(Long.valueOf(adInfo.getSlotId()));
                    AdManager.get().preLoadWfVideoAd(0L, slotIds);
                }
            }

            @Override
            public void onVideoComplete() {
                UnionAdTracker.complete(adInfo);
                if (adInteractionListener != null) {
                    adInteractionListener.onVideoComplete();
                }
            }

            @Override
            public void onSkippedVideo() {
                UnionAdTracker.skip(adInfo);
                isSkip = true;
                if (adInteractionListener != null) {
                    adInteractionListener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoError() {
                if (adInteractionListener != null) {
                    adInteractionListener.onVideoError();
                }
            }
        });
    }

    private void bindData(final TTFullScreenVideoAd ad, final UnionFullScreenAdInteractionListener adInteractionListener) {
        if (ad == null) {
            return;
        }

        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            private boolean isSkip;

            @Override
            public void onAdShow() {
                UnionAdTracker.impress(adInfo);
                exposureTime = System.currentTimeMillis();
                if (adInteractionListener != null) {
                    adInteractionListener.onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                UnionAdTracker.click(adInfo);
                if (adInteractionListener != null) {
                    adInteractionListener.onAdVideoBarClick();
                }

                // With the flag on, clicks add up in the static counter across instances until a
                // "tt" or "mb" constructor resets it, so the second click may come from an earlier
                // ad.
                if (AdTool.getAdTool().getAdxManager().isVivoEnable()) {
                    clickCount++;
                    if (clickCount >= 2) {
                        // on vivo, the ad page is closed after the second click
                        UnionActivityUtils.getInstance().getCurrentActivity().finish();
                    }
                }
            }

            @Override
            public void onAdClose() {
                UnionAdTracker.close(adInfo);
                long duration = System.currentTimeMillis() - exposureTime;
                UnionAdTracker.exposure(adInfo, duration);
                if (adInteractionListener != null) {
                    adInteractionListener.onRewardVerify(!isSkip, 0, "");
                    adInteractionListener.onAdClose();
                }

                if (adInfo != null) {
                    List<Long> slotIds = new ArrayList<>();
                    slotIds.add(Long.valueOf(adInfo.getSlotId()));
                    AdManager.get().preLoadWfVideoAd(0L, slotIds);
                }
            }

            @Override
            public void onVideoComplete() {
                UnionAdTracker.complete(adInfo);
                if (adInteractionListener != null) {
                    adInteractionListener.onVideoComplete();
                }
            }

            @Override
            public void onSkippedVideo() {
                UnionAdTracker.skip(adInfo);
                isSkip = true;
                if (adInteractionListener != null) {
                    adInteractionListener.onSkippedVideo();
                }

                if (AdTool.getAdTool().getAdxManager().isVivoEnable()) {
                    // With the same flag, a skip closes the current activity at once, unlike a
                    // click, which needs two.
                    UnionActivityUtils.getInstance().getCurrentActivity().finish();
                }
            }

        });

        // download-type ads: track download start and completion
        if (ad.getInteractionType() == 4) {
            // Each listener instance keeps its own two flags, so start and finish are reported at
            // most once per bound ad.
            ad.setDownloadListener(new TTAppDownloadListener() {
                private boolean downloadStarted;
                private boolean downloadFinished;

                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
                    // Progress callbacks repeat during a download; the flag limits reporting to
                    // the first one.
                    if (!downloadStarted) {
                        Log.d("UAD_LOG", "\u5934\u6761\u5168\u5c4f\u89c6\u9891\u5e7f\u544a\u4e0b\u8f7d\u5f00\u59cb");
                        UnionAdTracker.downloadStart(adInfo);
                        downloadStarted = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
                    Log.d("UAD_LOG", "\u5934\u6761\u5168\u5c4f\u89c6\u9891\u5e7f\u544a\u4e0b\u8f7d\u51fa\u9519");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (!downloadFinished) {
                        Log.d("UAD_LOG", "\u5934\u6761\u5168\u5c4f\u89c6\u9891\u5e7f\u544a\u4e0b\u8f7d\u5b8c\u6210");
                        // Download completion is reported as the start of installation, and the
                        // package is registered with TTHelper only when AdInfo exists.
                        UnionAdTracker.installStart(adInfo);

                        if (adInfo != null) {
                            String packageName = adInfo.getPackageName();
                            Log.d("UAD_LOG", "\u51c6\u5907\u5b89\u88c5\u5934\u6761\u5168\u5c4f\u89c6\u9891\u5e7f\u544a " + packageName);
                            TTHelper.registerInstallingApp(packageName, adInfo);
                        }
                        downloadFinished = true;
                    }

                }

                @Override
                public void onInstalled(String fileName, String appName) {
                }
            });
        }
    }

    private void bindData(final KsFullScreenVideoAd ad, final UnionFullScreenAdInteractionListener adInteractionListener) {
        // A disabled ad is treated like a missing one: the method logs and returns without
        // attaching any listener.
        if (ad == null || !ad.isAdEnable()) {
            Log.e("UAD_LOG", "\u6682\u2f46\u53ef\u2f64\u5168\u5c4f\u89c6\u9891\u2f34\u544a\uff0c\u8bf7\u7b49\u5f85\u7f13\u5b58\u52a0\u8f7d\u6216\u8005\u91cd\u65b0\u5237\u65b0");
            return;
        }

        ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            private boolean isSkip;
            private boolean downloadStarted;

            @Override
            public void onAdClicked() {
                UnionAdTracker.click(adInfo);
                if (adInteractionListener != null) {
                    adInteractionListener.onAdVideoBarClick();
                }

                // For app ads the first click is taken as the download start; the flag keeps
                // repeated clicks from reporting again or registering the package twice.
                if (adInfo.isApp()) {
                    if (!downloadStarted) {
                        // for app ads, a click counts as the start of the download
                        UnionAdTracker.downloadStart(adInfo);

                        KSHelper.registerInstallingApp(adInfo.getPackageName(), adInfo);
                        downloadStarted = true;
                    }
                }
            }

            @Override
            public void onPageDismiss() {
                UnionAdTracker.close(adInfo);
                long duration = System.currentTimeMillis() - exposureTime;
                UnionAdTracker.exposure(adInfo, duration);
                if (adInteractionListener != null) {
                    adInteractionListener.onRewardVerify(!isSkip, 0, "");
                    adInteractionListener.onAdClose();
                }

                if (adInfo != null) {
                    List<Long> slotIds = new ArrayList<>();
                    slotIds.add(Long.valueOf(adInfo.getSlotId()));
                    AdManager.get().preLoadWfVideoAd(0L, slotIds);
                }
            }

            // For this source the impression and exposure start come from video play start, not
            // from a separate show callback.
            @Override
            public void onVideoPlayStart() {
                UnionAdTracker.impress(adInfo);
                exposureTime = System.currentTimeMillis();
                if (adInteractionListener != null) {
                    adInteractionListener.onAdShow();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                UnionAdTracker.complete(adInfo);
                if (adInteractionListener != null) {
                    adInteractionListener.onVideoComplete();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                if (adInteractionListener != null) {
                    adInteractionListener.onVideoError();
                }
            }

            @Override
            public void onSkippedVideo() {
                UnionAdTracker.skip(adInfo);
                isSkip = true;
                if (adInteractionListener != null) {
                    adInteractionListener.onSkippedVideo();
                }

                // Mirrors the "tt" skip path: with the flag on, the current activity is finished
                // right after the skip is forwarded.
                if (AdTool.getAdTool().getAdxManager().isVivoEnable()) {
                    UnionActivityUtils.getInstance().getCurrentActivity().finish();
                }
            }

        });
    }

    public UnifiedInterstitialAD getUnifiedInterstitialAD() {
        return unifiedInterstitialAD;
    }

    public void setUnifiedInterstitialAD(UnifiedInterstitialAD unifiedInterstitialAD) {
        this.unifiedInterstitialAD = unifiedInterstitialAD;
    }

    @Override
    public UnionFullScreenAdInteractionListener getAdInteractionListener() {
        return unionFullScreenAdInteractionListener;
    }

    @Override
    public void setUnionFullScreenAdInteractionListener(UnionFullScreenAdInteractionListener adInteractionListener) {
        this.unionFullScreenAdInteractionListener = adInteractionListener;
    }

    @Override
    public String source() {
        return adSource;
    }

    @Override
    public boolean isValid() {
        // Defaults to 10 × 60 × 1000 = 600,000 ms; a positive valid_time from AdInfo replaces it.
        // For example, an ad created 300,000 ms ago under the default is still valid.
        long valid_time = 10 * 60 * 1000L;

        if (adInfo != null && adInfo.getValid_time() > 0) {
            valid_time = adInfo.getValid_time();
        }
        Log.d("UAD_LOG", "isValid time= " + valid_time);

        return System.currentTimeMillis() - createTime < valid_time;
    }

    @Override
    public String getCacheTime() {
        // Whole seconds since creation, truncated: 125,900 ms gives "125".
        return (System.currentTimeMillis() - createTime) / 1000 + "";
    }

    @Override
    public String getId() {
        // Only "tt" ads with AdInfo return a uuid; every other case returns an empty string.
        if ("tt".equalsIgnoreCase(adSource) && adInfo != null) {
            return adInfo.getUuid();
        }
        return "";
    }

    @Override
    public String getWfSort() {
        // Returns an empty string when no AdInfo is attached.
        return adInfo == null ? "" : adInfo.getWf_sort();
    }
}
