/*
 * Wraps the bytedance mediation SDK so the app can request reward and full-screen video ads
 * through its own slot, listener and tracker types. initSdk must run first: it sets the static
 * sInit flag, and both fetch methods report an error instead of requesting while that flag is
 * false. When the mediation config is already loaded, a fetch calls loadAd or loadFullAd at once;
 * otherwise it registers a config callback that loads later. The load methods build an AdSlot and
 * then either wrap the filled ad for the listener and report fill, or send the failure to the
 * backup listener or the app listener; isBuff chooses PreUnionAdTracker or UnionAdTracker for
 * every error report.
 */
package com.lannevel.union.sdk.helper;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.backup.BackupListener;
import com.lannevel.union.sdk.model.AdInfo;
import com.lannevel.union.sdk.model.UnionFullScreenAdImpl;
import com.lannevel.union.sdk.model.UnionRewardAdImpl;
import com.lannevel.union.sdk.tracker.PreUnionAdTracker;
import com.lannevel.union.sdk.tracker.UnionAdTracker;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 头条穿山甲聚合SDK初始化&调用封装工具类
 */

public class MobranHelper {

    /** 是否初始化SDK*/
    private static boolean sInit = false;

    /**
     * The two builders differ only in setPangleDirectDownloadNetworkType: the isWP branch calls it
     * with no arguments and the other passes 4 and 3. useTestAds turns on both test ads and SDK
     * debug logging.
     */
    private static TTAdConfig buildConfig(Context context, String appId, boolean useTestAds,boolean isWP) {
        if (isWP){
            return new TTAdConfig.Builder()
                    .appId(appId)
                    .appName(getAppName(context))
                    .openAdnTest(useTestAds) //上线前必须关闭
                    .isPanglePaid(false)
                    .openDebugLog(useTestAds)  //开启SDK的日志打印
                    .usePangleTextureView(true)           //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .setPangleTitleBarTheme(1)        //穿山甲落地页面主题
                    .allowPangleShowNotify(true)      //穿山甲sdk是否允许显示通知栏
                    .allowPangleShowPageWhenScreenLock(true)      //穿山甲sdk是否在锁屏场景支持展示广告落地页
                    .setPangleDirectDownloadNetworkType()  //允许直接下载的网络状态集合
                    .needPangleClearTaskReset()
                    .build();
        }else {
            return new TTAdConfig.Builder()
                    .appId(appId)
                    .appName(getAppName(context))
                    .openAdnTest(useTestAds) //上线前必须关闭
                    .isPanglePaid(false)
                    .openDebugLog(useTestAds)  //开启SDK的日志打印
                    .usePangleTextureView(true)           //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .setPangleTitleBarTheme(1)        //穿山甲落地页面主题
                    .allowPangleShowNotify(true)      //穿山甲sdk是否允许显示通知栏
                    .allowPangleShowPageWhenScreenLock(true)      //穿山甲sdk是否在锁屏场景支持展示广告落地页
                    .setPangleDirectDownloadNetworkType(4, 3)  //允许直接下载的网络状态集合
                    .needPangleClearTaskReset()
                    .build();
        }

    }

    /**
     * 请求全屏视频广告
     * @param unionAdSlot
     * @param fullScreenVideoAdListener
     */
    public static void fetchFullScreenAd(final UnionAdSlot unionAdSlot, final UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenVideoAdListener, final BackupListener backupListener,
                                         final String backupInfo,final boolean isBuff){
        // The listener always gets 60006, but the tracker code depends on sInit. If the SDK is
        // initialised and the slot is null, the listener gets 60006 and the tracker gets slot id 0
        // with code 60001. If the SDK is not initialised, both get 60006.
        if(unionAdSlot==null|| !sInit){
            if(fullScreenVideoAdListener!=null){
                fullScreenVideoAdListener.onError(60006,"请求MB全屏视频广告错误");
            }
            // isBuff marks a buffered (preload) request; such errors go to PreUnionAdTracker
            // instead of UnionAdTracker.
            if (isBuff){
                PreUnionAdTracker.error(unionAdSlot==null?0L:unionAdSlot.getSlotId(),"mb",sInit? 60001:60006,"");
            }else {
                UnionAdTracker.error(unionAdSlot==null?0L:unionAdSlot.getSlotId(),"mb",sInit?60001:60006,"");
            }

            BLogger.e("UAD_LOG","请求MB全屏视频广告错误"+ 60006);
            return;
        }

        if (TTMediationAdSdk.configLoadSuccess()){
            BLogger.e("UAD_LOG","load ad 当前config配置存在，直接加载广告");
            loadFullAd(unionAdSlot,fullScreenVideoAdListener,backupListener,backupInfo,isBuff);
        }else {
            BLogger.e("UAD_LOG","load ad 当前config配置不存在，正在请求config配置....");
            // The anonymous callback captures the final parameters, so the deferred load uses the
            // same slot, listeners, backupInfo and isBuff as this call.
            TTMediationAdSdk.registerConfigCallback(new TTSettingConfigCallback() {
                /** config回调中是否还需加载广告（仅首次回调加载） */
                private boolean configInit = true;

                @Override
                public void configLoad() {
                    // This log sits outside the configInit check, so it prints on every configLoad
                    // call, even after the load has run.
                    BLogger.e("UAD_LOG","load ad 在config 回调中加载广告");
                    // Each request registers its own callback, which loads that request once.
                    if (configInit) {
                        loadFullAd(unionAdSlot, fullScreenVideoAdListener, backupListener,backupInfo,isBuff);
                        configInit = false;
                    }

                }
            });
        }
    }



    /**
     * 请求激励视频广告
     * @param unionAdSlot
     * @param rewardVideoAdListener
     */
    public static void fetchRewardAd(final UnionAdSlot unionAdSlot, final UnionRewardVideoAd.UnionRewardVideoAdListener rewardVideoAdListener, final BackupListener backupListener,
                                     final String backupInfo,final boolean isBuff){
        // Same guard as fetchFullScreenAd: a null slot or an uninitialised SDK sends 60006 to the
        // listener, and the tracker gets 60001 or 60006 depending on sInit.
        if(unionAdSlot==null|| !sInit){
            if(rewardVideoAdListener!=null){
                rewardVideoAdListener.onError(60006,"请求MB激励视频广告错误");
            }
            if (isBuff){
                PreUnionAdTracker.error(unionAdSlot==null?0L:unionAdSlot.getSlotId(),"mb",sInit?60001:60006,"");
            }else {
                UnionAdTracker.error(unionAdSlot==null?0L:unionAdSlot.getSlotId(),"mb",sInit?60001:60006,"");
            }
            BLogger.e("UAD_LOG","请求MB激励视频广告错误"+60006);
            return;
        }
        if (TTMediationAdSdk.configLoadSuccess()){
            BLogger.e("UAD_LOG","load ad 当前config配置存在，直接加载广告");
            loadAd(unionAdSlot,rewardVideoAdListener,backupListener,backupInfo,isBuff);
        }else {
            BLogger.e("UAD_LOG","load ad 当前config配置不存在，正在请求config配置....");
            // Unlike the full-screen callback, the log here sits inside the configInit check, so
            // it prints only on the call that loads.
            TTMediationAdSdk.registerConfigCallback(new TTSettingConfigCallback() {
                /** config回调中是否还需加载广告（仅首次回调加载） */
                private boolean configInit = true;

                @Override
                public void configLoad() {
                    // As in fetchFullScreenAd, this request's own callback loads it once.
                    if (configInit) {
                        BLogger.e("UAD_LOG","load ad 在config 回调中加载广告");
                        loadAd(unionAdSlot, rewardVideoAdListener, backupListener,backupInfo,isBuff);
                        configInit = false;
                    }
                }
            });
        }
    }



    /**
     * getApplicationLabel returns a CharSequence, and the cast throws ClassCastException if the
     * label is not a String. That exception, like any other here, is swallowed, and the config
     * gets an empty app name.
     */
    private static String getAppName(Context context){
        String appName = "";
        try{
            appName =  (String)context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        }catch (Exception e){}
        return appName;
    }


    /**
     * A null or empty appId returns silently. Once sInit is true, later calls are ignored, even
     * with a different appId or isWP.
     */
    public static void initSdk(Context context,String appId,boolean useTestAds,boolean isWP){
        if (TextUtils.isEmpty(appId)||sInit){
            return;
        }
        try {
            TTMediationAdSdk.initialize(context, buildConfig(context,appId,useTestAds,isWP));
            // sInit is set only after initialize returns without throwing. A failed attempt leaves
            // it false, so a later initSdk call tries again.
            sInit = true;
            UnionAdTracker.init("tt",1,"");
            BLogger.d("UAD_LOG","头条聚合SDK初始化成功");
        } catch (Exception e) {
            // The failure is reported with status 0 and the exception message, or an empty string
            // when the message is null, so the tracker never gets null.
            UnionAdTracker.init("tt",0,e.getMessage()==null?"": e.getMessage());
            BLogger.e("UAD_LOG","头条聚合SDK初始化失败");
            e.printStackTrace();
        }
    }


    /**
     * The ad is bound to whatever activity UnionActivityUtils reports as current at load time. The
     * caller's slot is changed here: its ad count is forced to 1.
     */
    private static void loadAd(final UnionAdSlot unionAdSlot, final UnionRewardVideoAd.UnionRewardVideoAdListener listener, final BackupListener backupListener,final String backupInfo,final boolean isBuff){
        final TTRewardAd mttRewardAd = new TTRewardAd(UnionActivityUtils.getInstance().getCurrentActivity(),unionAdSlot.getUnitId());
        // A slot orientation of 0 maps to 2, and any other value maps to 1. For example, 0 gives
        // 2, while 1 or 5 give 1.
        int orientation = unionAdSlot.getOrientation()==0?2:1;
        unionAdSlot.setAdCount(1);
        BLogger.d("UAD_LOG","请求MB激励视频广告 adCount = "+unionAdSlot.getAdCount());
        GDTExtraOption gdtExtraOption = new GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(false)
                .build();
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(false)
                .setAdmobAppVolume(0)
                .setGDTExtraOption(gdtExtraOption)
                .build();

        // These fixed per-network custom strings are the same for every request; only the slot,
        // unit id and orientation vary.
        Map<String, String> customMap = new HashMap<>();
        customMap.put("pangle", "pangle media_extra");
        customMap.put("gdt", "gdt custom data");

        AdSlot.Builder builder = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setRewardName("") //奖励的名称
                .setRewardAmount(0)  //奖励的数量
                .setUserID("")//用户id
                .setAdStyleType(2)//表示请求的模板广告还是原生广告
                .setCustomData(customMap)
                .setOrientation(orientation);
        // The real slot is recorded before loading starts, so it is tracked even when the load
        // fails.
        UnionAdTracker.realSlot(unionAdSlot,"mb");
        mttRewardAd.loadRewardAd(builder.build(), new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoCached() {
                BLogger.d("UAD_LOG","onRewardVideoCached....缓存成功");
            }
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                BLogger.e("UAD_LOG", "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                // If a backup listener exists and has not already raised an error, the failure
                // goes to the backup chain tagged "mb", and the app listener is not told.
                // Otherwise the app listener gets the SDK code and message.
                if (backupListener != null && !backupListener.isCallError()) {
                    backupListener.onBackupList("mb");
                } else {
                    if (listener != null) {
                        listener.onError(adError.code, adError.message);
                    }
                }

                // Error 60007 is recorded whichever listener was told. The detail string is
                // "code:message"; for example, code 20005 with message "no fill" gives "20005:no
                // fill".
                if (isBuff) {
                    PreUnionAdTracker.error(unionAdSlot,"mb",60007,adError.code+":"+ adError.message);
                }else {
                    UnionAdTracker.error(unionAdSlot,"mb",60007,adError.code+":"+ adError.message);
                }

                BLogger.e("UAD_LOG","请求MB激励视频广告失败 "+adError.code+" : "+adError.message);
            }

            @Override
            public void onRewardVideoAdLoad() {
                BLogger.e("UAD_LOG", "load RewardVideo ad success !");
                BLogger.e("UAD_LOG", "fill" + "placement_id=" + mttRewardAd.getAdNetworkRitId() + " cpm=" + mttRewardAd.getPreEcpm());
                // The AdInfo takes its ids from the slot and the SDK ad. The backupInfo passed to
                // the fetch becomes its origin.
                AdInfo adInfo = AdInfo.parse(unionAdSlot.getSlotId(),unionAdSlot.getUnitId(),mttRewardAd);
                adInfo.setOrigin(backupInfo);
                adInfo.setAppInfo(unionAdSlot.getAppInfo());
                adInfo.setWebInfo(unionAdSlot.getWebInfo());
                adInfo.setWf_switch(unionAdSlot.getWf_switch());
                adInfo.setValid_time(unionAdSlot.getValid_time());
                // rep_time is the load latency. A slot that started fetching at 1000 ms and fills
                // at 1750 ms reports 750 in the fill event below.
                adInfo.setRep_time(System.currentTimeMillis()-unionAdSlot.getStartFetchTime());
                UnionRewardAdImpl ad = new UnionRewardAdImpl(mttRewardAd,adInfo);
                UnionAdTracker.fill(adInfo);
                // After the fill report, rep_time is reset to 0, so the show report below carries
                // 0 instead of the latency.
                adInfo.setRep_time(0);
                // Buffered requests report fill but not show here.
                if (!isBuff) {
                    UnionAdTracker.show(adInfo);
                }
                BLogger.d("UAD_LOG","请求MB激励视频广告成功 "+ad.toString());
                if (listener != null) {
                    listener.onLoad(ad);
                }
                // await is called only on success, after the app listener has received the ad; the
                // failure path never calls it.
                if (backupListener != null) {
                    backupListener.await();
                }
            }
        });
    }


    /**
     * Mirrors loadAd with a TTFullVideoAd: same activity lookup, forced ad count of 1, orientation
     * mapping, video options, custom data and empty reward fields.
     */
    private static void loadFullAd(final UnionAdSlot unionAdSlot, final UnionFullScreenVideoAd.UnionFullScreenVideoAdListener listener, final BackupListener backupListener,final String backupInfo,final boolean isBuff){
        final TTFullVideoAd mttFullVideoAd = new TTFullVideoAd(UnionActivityUtils.getInstance().getCurrentActivity(),unionAdSlot.getUnitId());
        int orientation = unionAdSlot.getOrientation()==0? 2: 1;
        unionAdSlot.setAdCount(1);
        BLogger.d("UAD_LOG","请求MB激励视频广告 adCount = "+unionAdSlot.getAdCount());
        GDTExtraOption gdtExtraOption = new GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(false)
                .build();
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(false)
                .setAdmobAppVolume(0)
                .setGDTExtraOption(gdtExtraOption)
                .build();

        Map<String, String> customMap = new HashMap<>();
        customMap.put("pangle", "pangle media_extra");
        customMap.put("gdt", "gdt custom data");

        AdSlot.Builder builder = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setRewardName("") //奖励的名称
                .setRewardAmount(0)  //奖励的数量
                .setUserID("")//用户id
                .setAdStyleType(2)//表示请求的模板广告还是原生广告
                .setCustomData(customMap)
                .setOrientation(orientation);
        UnionAdTracker.realSlot(unionAdSlot,"mb");
        mttFullVideoAd.loadFullAd(builder.build(), new TTFullVideoAdLoadCallback() {

            // The fallback order and the 60007 error report match the reward path: the backup
            // chain is used first, and the app listener only when no backup listener exists or it
            // has already raised an error.
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                BLogger.e("UAD_LOG", "load loadFullAd ad error : " + adError.code + ", " + adError.message);
                if (backupListener != null && !backupListener.isCallError()) {
                    backupListener.onBackupList("mb");
                } else {
                    if (listener != null) {
                        listener.onError(adError.code, adError.message);
                    }
                }

                if (isBuff){
                    PreUnionAdTracker.error(unionAdSlot,"mb",60007,adError.code+":"+ adError.message);
                }else {
                    UnionAdTracker.error(unionAdSlot,"mb",60007,adError.code+":"+ adError.message);
                }

                BLogger.e("UAD_LOG","请求MB全屏视频广告失败 "+adError.code+" : "+adError.message+" isBuff:"+isBuff);
            }

            @Override
            public void onFullVideoAdLoad() {
                // Built like the reward AdInfo, plus setIs_fs("1"), which only this full-screen
                // path sets.
                AdInfo adInfo = AdInfo.parse(unionAdSlot.getSlotId(),unionAdSlot.getUnitId(),mttFullVideoAd);
                adInfo.setOrigin(backupInfo);
                adInfo.setAppInfo(unionAdSlot.getAppInfo());
                adInfo.setWebInfo(unionAdSlot.getWebInfo());
                adInfo.setValid_time(unionAdSlot.getValid_time());
                adInfo.setWf_switch(unionAdSlot.getWf_switch());
                adInfo.setIs_fs("1");
                // As in loadAd, the fill report carries the elapsed time, then rep_time is reset
                // to 0 before the show report, which is skipped for buffered requests.
                adInfo.setRep_time(System.currentTimeMillis()-unionAdSlot.getStartFetchTime());
                UnionFullScreenAdImpl ad = new UnionFullScreenAdImpl(mttFullVideoAd,adInfo);
                UnionAdTracker.fill(adInfo);
                adInfo.setRep_time(0);
                if (!isBuff) {
                    UnionAdTracker.show(adInfo);
                }
                BLogger.d("UAD_LOG","请求bm全屏视频广告成功 "+ad.toString()+" isBuff:"+isBuff);
                if (listener != null) {
                    listener.onLoad(ad);
                }

                // As in the reward path, await follows a successful delivery to the app listener.
                if (backupListener != null) {
                    backupListener.await();
                }
            }

            // The cached event does nothing; all success handling happens in onFullVideoAdLoad.
            @Override
            public void onFullVideoCached() {
            }
        });
    }



}
