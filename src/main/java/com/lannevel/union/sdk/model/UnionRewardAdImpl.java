/*
 * Wraps a rewarded video ad loaded from one of several ad networks behind the UnionRewardVideoAd
 * interface, keeping the AdInfo that describes it and the time it was created. A caller sets an
 * interaction listener and then calls showRewardVideoAd. That method posts to the main thread,
 * records the cache age and a show count, and hands the ad to the branch for its source. For most
 * networks a bindData overload first attaches a network listener, which reports playback events to
 * UnionAdTracker and forwards each one to the caller's listener. Closing an ad starts a preload
 * for the same slot, and the creation time drives both the validity check and the reported cache
 * age.
 */
package com.lannevel.union.sdk.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdManager;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.helper.GDTHelper;
import com.lannevel.union.sdk.helper.KSHelper;
import com.lannevel.union.sdk.helper.SSPHelper;
import com.lannevel.union.sdk.helper.TTHelper;
import com.lannevel.union.sdk.tracker.UnionAdTracker;
import com.lannevel.union.sdk.utils.UnionRewardAdCountUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Most constructors store one network's ad object; all set adSource. showRewardVideoAd dispatches on
 * that pair, so a source string with a null ad object falls through to the not-shown report.
 */
public class UnionRewardAdImpl implements UnionRewardVideoAd {
    private TTRewardVideoAd ttRewardVideoAd;
    private LiquidRewardVideoAd liquidRewardVideoAd;
    private AdInfo adInfo;
    private UnionRewardAdInteractionListener unionRewardAdInteractionListener;
    private String adSource;
    private KsRewardVideoAd ksRewardVideoAd;
    private TTRewardAd mttRewardAd;
    private RewardVideoAD rewardVideoAD;
    private WindRewardedVideoAd windRewardedVideoAd;
    private WindRewardAdRequest windRewardAdRequest;

    /**
     * Set to the current time when a show callback fires and subtracted at close to report how
     * long the ad was on screen; it stays 0 until a show callback runs.
     */
    private long exposureTime;
    /**
     * Fixed at construction; isValid and getCacheTime measure the ad's age from this value.
     */
    private long createTime;

    /**
     * Bound to the main looper, so the work posted by showRewardVideoAd runs on the UI thread
     * whichever thread calls it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public UnionRewardAdImpl(TTRewardVideoAd ttRewardVideoAd, AdInfo adInfo) {
        this.exposureTime = 0;
        this.createTime = System.currentTimeMillis();
        this.adSource = "tt";
        this.ttRewardVideoAd = ttRewardVideoAd;
        this.adInfo = adInfo;
    }

    /**
     * Calls adInfo.toString() for logging, so adInfo must be non-null here or this constructor
     * throws.
     */
    public UnionRewardAdImpl(TTRewardAd mttRewardAd, AdInfo adInfo) {
        this.exposureTime = 0;
        this.createTime = System.currentTimeMillis();
        this.adSource = "mb";
        this.mttRewardAd = mttRewardAd;
        this.adInfo = adInfo;

        Log.d("UAD_LOG","adInfo.toString= "+this.adInfo.toString());

    }

    /**
     * Leaves adInfo null and takes the source string from the caller, so source(), getCpm() and
     * getWfSort() fall back to null, 0 and "" until setAdInfo is called.
     */
    public UnionRewardAdImpl(WindRewardedVideoAd windRewardedVideoAd, WindRewardAdRequest windRewardAdRequest, String source) {
        this.exposureTime = 0;
        this.createTime = System.currentTimeMillis();
        this.windRewardedVideoAd = windRewardedVideoAd;
        this.windRewardAdRequest = windRewardAdRequest;
        this.adSource = source;
    }

    public UnionRewardAdImpl(RewardVideoAD rewardVideoAD, AdInfo adInfo) {
        this.exposureTime = 0;
        this.createTime = System.currentTimeMillis();
        this.adSource = "gdt";
        this.rewardVideoAD = rewardVideoAD;
        this.adInfo = adInfo;
    }

    public UnionRewardAdImpl(LiquidRewardVideoAd liquidRewardVideoAd, AdInfo adInfo) {
        this.exposureTime = 0;
        this.createTime = System.currentTimeMillis();
        this.adSource = "adx";
        this.liquidRewardVideoAd = liquidRewardVideoAd;
        this.adInfo = adInfo;
    }

    /**
     * Stores no ad object, so among the dispatch branches only "ssp", which calls SSPHelper
     * without a stored ad, can show an ad built this way.
     */
    public UnionRewardAdImpl(AdInfo adInfo, String source) {
        this.exposureTime = 0;
        this.createTime = System.currentTimeMillis();
        this.adSource = source;
        this.adInfo = adInfo;
    }

    public UnionRewardAdImpl(KsRewardVideoAd ksRewardVideoAd, AdInfo adInfo) {
        this.exposureTime = 0;
        this.createTime = System.currentTimeMillis();
        this.adSource = "ks";
        this.ksRewardVideoAd = ksRewardVideoAd;
        this.adInfo = adInfo;
    }

    @Override
    public String source() {
        return adInfo != null ?  adInfo.getSource() : null;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public String getWfSort() {
        // Returns "" rather than null when adInfo is absent, unlike source(), which returns null
        // in that case.
        if (adInfo == null) {
            return "";
        }
        return adInfo.getWf_sort();
    }

    @Override
    public int getCpm() {
        return adInfo != null ? adInfo.getCpm() : 0;
    }

    @Override
    public boolean isValid() {

        // Ten minutes in milliseconds (600000) is the default lifetime; a positive valid_time from
        // adInfo replaces it, while 0 or a negative value keeps the default.
        long validTime = 10 * 60 * 1000;
        if (adInfo != null && adInfo.getValid_time() > 0) {
            validTime = adInfo.getValid_time();
        }
        long diffTime = System.currentTimeMillis() - createTime;

        Log.d("UAD_LOG","isValid time= "+validTime);
        // The comparison is strict: with the default lifetime, an ad created 300000 ms ago is
        // valid, while one exactly 600000 ms old is not.
        return diffTime < validTime;
    }

    @Override
    public void setUnionRewardAdInteractionListener(UnionRewardAdInteractionListener unionRewardAdInteractionListener) {
        this.unionRewardAdInteractionListener = unionRewardAdInteractionListener;
    }

    @Override
    public UnionRewardAdInteractionListener getAdInteractionListener() {
        return unionRewardAdInteractionListener;
    }

    @Override
    public String getId() {
        // Only "adx" and "tt" ads have an id, taken from the Liquid ad and from adInfo's uuid
        // respectively; any other source, or a missing object, yields "".
        if ("adx".equalsIgnoreCase(adSource)) {
            if (liquidRewardVideoAd != null)
                return liquidRewardVideoAd.getId();
        }
        if ("tt".equalsIgnoreCase(adSource)) {
            if (adInfo != null)
                return adInfo.getUuid();
        }
        return "";
    }

    @Override
    public String getCacheTime() {
        // Age in whole seconds as a string, truncated by integer division: 2500 ms gives "2", and
        // anything under 1000 ms gives "0".
        long diffTime = System.currentTimeMillis() - createTime;
        return "" + diffTime / 1000;
    }

    @Override
    public void showRewardVideoAd(final Activity activity) {

        Log.d("UAD_LOG","showRewardVideoAd this.adSource "+this.adSource);
        // Everything below runs later on the main thread, so this method returns before any branch
        // has run.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                if (adInfo != null) {
                    // Records the cache age into adInfo at show time, before any tracker call
                    // below receives adInfo.
                    adInfo.setCache_time(getCacheTime());
                }

                // Counted before dispatch, so the count also rises when no branch matches and the
                // not-shown report is sent.
                UnionRewardAdCountUtils.addRewardAdCount();

                // A source whose ad object is missing falls through to the "not shown" report
                if (("adx".equalsIgnoreCase(adSource) ||
                        "ctest".equalsIgnoreCase(adSource))
                        && liquidRewardVideoAd != null
                ) {
                    // Both "adx" and "ctest" sources are shown through the Liquid ad object.
                    bindData(liquidRewardVideoAd, unionRewardAdInteractionListener);
                    liquidRewardVideoAd.showRewardVideoAd(activity);
                } else if ("tt".equalsIgnoreCase(adSource) && ttRewardVideoAd != null) {
                    // The listener is bound before the show call, so it is in place when the first
                    // show callback fires.
                    bindData(ttRewardVideoAd, unionRewardAdInteractionListener);
                    ttRewardVideoAd.showRewardVideoAd(activity);
                } else if ("mb".equalsIgnoreCase(adSource) && null != mttRewardAd) {
                    // For "mb", the bindData overload starts the show itself, because the listener
                    // is passed into its showRewardAd call.
                    bindData(mttRewardAd, activity, unionRewardAdInteractionListener);
                } else if ("gdt".equalsIgnoreCase(adSource) && rewardVideoAD != null) {
                    Log.d("UAD_LOG","GDTHelper.showRewardVideoAd");
                    // GDTHelper receives only the ad object; no listener or activity is bound in
                    // this branch.
                    GDTHelper.showRewardVideoAd(rewardVideoAD);
                } else if ("ssp".equalsIgnoreCase(adSource)) {
                    // The "ssp" branch checks no stored object and does not receive the activity.
                    SSPHelper.showRewardVideoAd();
                } else if ("ks".equalsIgnoreCase(adSource) && ksRewardVideoAd != null) {
                    // When the ks ad reports it is not enabled, bindData logs and returns without
                    // attaching a listener, yet the show call below still runs.
                    bindData(ksRewardVideoAd, unionRewardAdInteractionListener);
                    ksRewardVideoAd.showRewardVideoAd(activity, null);
                } else {
                    Log.e("UAD_LOG", "noShowRewardVideoAd");
                    UnionAdTracker.noShowRewardVideoAd(adInfo, adSource);
                }
            }
        });

    }

    public RewardVideoAD getRewardVideoAD() {
        return rewardVideoAD;
    }

    /**
     * Replaces the ad used by the "gdt" branch, which reads it only when adSource is "gdt".
     */
    public void setRewardVideoAD(RewardVideoAD rewardVideoAD) {
        this.rewardVideoAD = rewardVideoAD;
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Attaches a listener that reports each playback event to UnionAdTracker before forwarding it;
     * a null caller listener skips only the forwarding, not the reporting.
     */
    private void bindData(final TTRewardVideoAd ad, final UnionRewardAdInteractionListener listener) {
        if (ad == null) return;

        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                UnionAdTracker.impress(adInfo);
                // Read again in onAdClose to compute the exposure duration.
                exposureTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                UnionAdTracker.click(adInfo);
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onAdClose() {
                UnionAdTracker.close(adInfo);
                // Duration is close time minus exposureTime: an ad shown at 1000 ms and closed at
                // 31000 ms reports 30000.
                UnionAdTracker.exposure(adInfo, System.currentTimeMillis() - exposureTime);
                if (listener != null) {
                    listener.onAdClose();
                }

                // Closing starts AdManager's preload for this ad's slot id, passed as a
                // one-element list; nothing is preloaded when adInfo is null.
                if (adInfo != null) {
                    List<Long> slotIds = new ArrayList<>();
                    slotIds.add(Long.valueOf(adInfo.getSlotId()));
                    AdManager.get().preLoadWfVideoAd(0, slotIds);
                }
            }

            @Override
            public void onVideoComplete() {
                UnionAdTracker.complete(adInfo);
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {
                if (listener != null) {
                    listener.onVideoError();
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                UnionAdTracker.reward(adInfo);
                if (listener != null) {
                    // Only the verify flag, amount and name are forwarded; errorCode and errorMsg
                    // are not passed on.
                    listener.onRewardVerify(rewardVerify, rewardAmount, rewardName);
                }
            }

            @Override
            public void onSkippedVideo() {
                UnionAdTracker.skip(adInfo);
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        });
        // The download listener is attached only when getInteractionType() returns 4.
        if (ad.getInteractionType() == 4) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                // These per-listener flags keep the start and finish reports to one each, however
                // often the progress or finish callbacks arrive.
                boolean downloadStarted = false;
                boolean downloadFinished = false;

                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!downloadStarted) {
                        Log.d("UAD_LOG", "头条激励视频广告下载开始");
                        UnionAdTracker.downloadStart(adInfo);
                        downloadStarted = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("UAD_LOG", "头条激励视频广告下载出错");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (!downloadFinished) {
                        Log.d("UAD_LOG", "头条激励视频广告下载完成");
                        // Finishing reports install start and, when adInfo exists, registers the
                        // package with TTHelper; the flag is set afterwards, so a repeated call
                        // does nothing.
                        UnionAdTracker.installStart(adInfo);
                        if (adInfo != null) {
                            String packageName = adInfo.getPackageName();
                            Log.d("UAD_LOG", "准备安装头条激励视频广告 " + packageName);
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

    /**
     * Forwards the Liquid ad's events only to the caller's listener, with no UnionAdTracker
     * reports or exposure time; the ad must be non-null, which the dispatcher checks before
     * calling.
     */
    private void bindData(final LiquidRewardVideoAd ad, final UnionRewardAdInteractionListener listener) {
        ad.setInteractionListener(new LiquidRewardVideoAd.InteractionListener() {
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClick(int scene) {
                if (listener != null) {
                    // A click in any scene maps to onAdVideoBarClick; the scene value is not
                    // passed on.
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onRewardVerify() {
                if (listener != null) {
                    // This callback carries no reward details, so the listener receives verified
                    // true, amount 0 and an empty name.
                    listener.onRewardVerify(true, 0, "");
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClose();
                }

                if (adInfo != null) {
                    List<Long> slotIds = new ArrayList<>();
                    slotIds.add(Long.valueOf(adInfo.getSlotId()));
                    AdManager.get().preLoadWfVideoAd(0, slotIds);
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }
        });
    }

    /**
     * Unlike the other overloads, this one shows the ad by passing its listener to showRewardAd;
     * it returns without showing when the activity is null or already destroyed.
     */
    private void bindData(TTRewardAd ad, Activity activity, UnionRewardAdInteractionListener listener) {
        if (ad == null || activity == null || activity.isDestroyed()) return;
        ad.showRewardAd(activity, new TTRewardedAdListener() {

            @Override
            public void onRewardedAdShow() {
                BLogger.e("UAD_LOG", "placement_id=" + ad.getAdNetworkRitId() + " cpm=" + ad.getPreEcpm());

                try {
                    // The try block covers a null adInfo and a preEcpm that does not parse; in
                    // either case the remaining fields stay as they were, and the impression below
                    // is still reported.
                    adInfo.setPlacementId(ad.getAdNetworkRitId());

                    // Platform id 1 maps to "pangle", 3 to "gdt", 7 to "ks" and 8 to "sigmob"; any
                    // other id keeps the "pangle" default.
                    String dsp = "pangle";
                    if (ad.getAdNetworkPlatformId() == 1) {
                        dsp = "pangle";
                    } else if (ad.getAdNetworkPlatformId() == 3) {
                        dsp = "gdt";
                    } else if (ad.getAdNetworkPlatformId() == 7) {
                        dsp = "ks";
                    }else if(ad.getAdNetworkPlatformId() == 8){
                        dsp = "sigmob";
                    }

                    adInfo.setDsp(dsp);
                    // preEcpm is rounded up, cast to int, then integer-divided by 100: "1234.5"
                    // becomes 1235, then 12.
                    adInfo.setCpm((int) (Math.ceil(Double.parseDouble(ad.getPreEcpm())))/100);

                } catch (Exception e) {
                    BLogger.e("UAD_LOG", "onRewardedAdShow error:" + e.getMessage());

                }
                UnionAdTracker.impress(adInfo);
                exposureTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onRewardClick() {
                UnionAdTracker.click(adInfo);
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onRewardedAdClosed() {
                UnionAdTracker.close(adInfo);
                // Same exposure calculation as the other networks: close time minus the show time
                // recorded in onRewardedAdShow.
                UnionAdTracker.exposure(adInfo, System.currentTimeMillis() - exposureTime);
                if (listener != null) {
                    listener.onAdClose();
                }

                if (adInfo != null) {
                    List<Long> slotIds = new ArrayList<>();
                    slotIds.add(Long.valueOf(adInfo.getSlotId()));
                    AdManager.get().preLoadWfVideoAd(0, slotIds);
                }
            }

            @Override
            public void onVideoComplete() {
                UnionAdTracker.complete(adInfo);
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {
                if (listener != null) {
                    listener.onVideoError();
                }
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                UnionAdTracker.reward(adInfo);
                if (listener != null) {
                    // Unlike the Liquid and ks overloads, reward details come from the network's
                    // RewardItem rather than fixed values, with the amount cast to int.
                    listener.onRewardVerify(rewardItem.rewardVerify(), (int) rewardItem.getAmount(), rewardItem.getRewardName());
                }
            }

            @Override
            public void onSkippedVideo() {
                UnionAdTracker.skip(adInfo);
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        });
    }

    /**
     * Returns before attaching anything when the ad is null or not enabled, logging an error; this
     * does not stop the caller's show call.
     */
    private void bindData(final KsRewardVideoAd ad, final UnionRewardAdInteractionListener listener) {
        if (ad == null || !ad.isAdEnable()) {
            Log.e("UAD_LOG", "暂⽆可⽤激励视频⼴告，请等待缓存加载或者重新刷新");
            return;
        }

        ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            // Guards the download report, so it is sent at most once per listener, on the first
            // click of an app ad.
            boolean downloadStarted = false;

            @Override
            public void onAdClicked() {
                UnionAdTracker.click(adInfo);
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
                // For app ads, the first click also counts as the download start and registers the
                // package with KSHelper, since this listener receives no download callbacks.
                if (adInfo.isApp()) {
                    if (!downloadStarted) {
                        UnionAdTracker.downloadStart(adInfo);
                        KSHelper.registerInstallingApp(adInfo.getPackageName(), adInfo);
                        downloadStarted = true;
                    }
                }
            }

            @Override
            public void onPageDismiss() {
                // Page dismissal serves as the close event here: close and exposure are reported,
                // the listener is told, and the slot preload starts.
                UnionAdTracker.close(adInfo);
                UnionAdTracker.exposure(adInfo, System.currentTimeMillis() - exposureTime);
                if (listener != null) {
                    listener.onAdClose();
                }

                if (adInfo != null) {
                    List<Long> slotIds = new ArrayList<>();
                    slotIds.add(Long.valueOf(adInfo.getSlotId()));
                    AdManager.get().preLoadWfVideoAd(0, slotIds);
                }
            }

            @Override
            public void onVideoPlayError(int what, int extra) {
                if (listener != null) {
                    listener.onVideoError();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                UnionAdTracker.complete(adInfo);
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }

            @Override
            public void onVideoPlayStart() {
                // For this network, the impression report and the exposure start time are tied to
                // the start of video playback.
                UnionAdTracker.impress(adInfo);
                exposureTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onRewardVerify() {
                UnionAdTracker.reward(adInfo);
                if (listener != null) {
                    // No reward details arrive here, so the listener receives verified true,
                    // amount 0 and an empty name.
                    listener.onRewardVerify(true, 0, "");
                }
            }
        });
    }
}
