/*
 * Turns an ad object loaded by one of several ad SDKs into a flat AdInfo record holding title,
 * link, package and app name, image and video URLs and a duration. For TTFullVideoAd and
 * TTRewardAd it also holds the network name, slot id, CPM and show order read from a list inside
 * the ad. Each static parse overload creates a record with a fresh random uuid, stamps a fixed
 * source code and scene number, and then walks a chain of non-public fields by reflection. The
 * value it reaches goes to parseTTInfo as an object, to parseGDTInfo or parseSSPInfo as a
 * JSONObject, or is read directly as the public com.kwad AdInfo model. Reflection failures inside
 * each overload are caught and logged, so callers get a partly filled record back rather than an
 * exception from the lookups. Every overload logs the record's JSON toString at debug level before
 * returning it.
 */
package com.lannevel.union.sdk.model;

import android.text.TextUtils;

import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Plain mutable bean with no synchronization. The parse overloads fill it only through its public
 * setters, after the two-argument constructor has set slotId, unitId and uuid. Any thread sharing
 * one instance must therefore coordinate its own access.
 */
public class AdInfo {

    /**
     * Every parse path that sets this stores the source value multiplied by 1000. For example, a
     * reported 15 becomes 15000.0 and a reported 2.5 becomes 2500.0. It stays 0.0 when no path
     * reaches a duration.
     */
    private double duration;
    /**
     * These string fields start as "" rather than null, so toString writes them as empty strings.
     * A setter can still store null when a reflected field or SDK getter yields null, for example
     * setTitle(null) in parseTTInfo. The key then disappears from toString output.
     */
    private String origin = "";
    private String appInfo = "";
    private String webInfo = "";
    private String packageName = "";
    private String appName = "";
    private String link = "";
    private String title = "";
    private String video = "";
    private String demoUrl = "";
    /**
     * Set by different rules per source. The TT overloads use interaction type 4 and the direct ks
     * overloads use adOperationType 1. parseGDTInfo and parseSSPInfo use a non-empty package name,
     * and some gdt and ssp overloads later overwrite it with the SDK's own flag.
     */
    private boolean isApp;
    private String imageUrl = "";
    private long slotId;
    /**
     * One of "tt", "ks", "ssp", "mb" or "gdt", written by the parse overloads right after
     * construction. It stays null on records built with the no-argument constructor, and toString
     * then drops the key.
     */
    private String source;
    /**
     * The raw number copied from the source without translation, so the same value means different
     * things per source. TT overloads store the interaction type and ks overloads store
     * adOperationType. parseGDTInfo stores real_adtype, which the gdt native overloads then
     * replace with the ad pattern type.
     */
    private int type;
    /**
     * Written only by the TTFullVideoAd and TTRewardAd paths, as the reflected mCpm cast to int
     * and then integer-divided by 100. Otherwise it stays 0.
     */
    private int cpm;
    /**
     * Written only by the gdt overloads that read the SDK's getECPM; ecpmLevel below is likewise
     * only filled from getECPMLevel there.
     */
    private int ecpm;
    /**
     * Filled from the list entry's mAdNetworkSlotId in the TTFullVideoAd and TTRewardAd paths;
     * null in every other path.
     */
    private String placementId;
    /**
     * Network name read from the list entry's mAdNetWorkName in the TTFullVideoAd and TTRewardAd
     * paths. Those paths also use it to choose the branch that reads creative fields. Any other
     * path leaves it "".
     */
    private String dsp = "";
    private String ecpmLevel = "";
    private String appId;
    private String unitId;

    /**
     * Random per record when built through the two-argument constructor, and null for the
     * no-argument constructor unless setUuid is called.
     */
    private String uuid;

    private String wf_switch = "0";
    private long valid_time;
    private String cache_time = "0";
    /**
     * Starts as "-1". The TTFullVideoAd and TTRewardAd paths replace it with the decimal text of
     * mShowSort, so a show order of 2 is stored as "2".
     */
    private String wf_sort = "-1";
    /**
     * Only ks-model paths fill this, with JSONObject text of creativeId, corporationName,
     * rawUserName, bx_userId, photoId and webpCoverUrl. When the read object is not a com.kwad
     * AdInfo, some of those paths store "{}". The field otherwise stays null and is left out of
     * toString.
     */
    private String bx_info;
    private String is_fs = "0";

    private int screen_type = 0;
    private String appCategory;

    // req计数
    private int req_count = 1;
    private int rty_cn;
    private long rep_time;

    /**
     * Copied from the "request_id" entry of getMediaExtraInfo in the TTNativeExpressAd,
     * TTFullScreenVideoAd, TTRewardVideoAd and TTSplashAd overloads. It is set before the
     * reflection step, so it survives a later reflection failure.
     */
    private String request_id;
    /**
     * Starts at -1 and is not touched by any parse overload.
     */
    private long origin_slotId = -1;
    /**
     * A fixed 0, 2 or 3 chosen per overload, except the TTNativeExpressAd and KsDrawAd overloads,
     * which take it from their scene argument.
     */
    private int scene;
    private int ad_cache_num;
    private int template;
    private int mode;
    private float expressViewWidth;
    private float expressViewHeight;
    // 竞价广告标识
    private boolean is_bidding_ad;
    // 强制策略标识
    private boolean is_force;

    /**
     * Leaves uuid, source, appId, unitId and slotId unset, so a record built this way has no
     * identity until the setters are called.
     */
    public AdInfo() {

    }

    /**
     * Used by every parse overload, so each parsed record gets a new random uuid even when the
     * same ad object is parsed twice.
     */
    public AdInfo(long slotId, String unitId) {
        this.slotId = slotId;
        this.unitId = unitId;
        uuid = UUID.randomUUID().toString();
    }

    /**
     * As in the KsDrawAd overload, scene comes from the caller instead of being fixed.
     */
    public static AdInfo parse(long slotId, String unitId, int scene, TTNativeExpressAd expressAd) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("tt");
        adInfo.setScene(scene);

        // A null ad skips all extraction, and the record keeps only slotId, unitId, uuid, source
        // "tt" and the scene passed in.
        if (expressAd != null) {
            // isApp becomes true only when the interaction type equals 4; the raw value is also
            // kept in type.
            int type = expressAd.getInteractionType();
            adInfo.setType(type);
            adInfo.setApp(type == 4);

            try {
                // If getMediaExtraInfo returns null, the get call throws and the outer catch ends
                // the method early. request_id and every reflected field then stay unset.
                Map<String, Object> mediaExtraInfo = expressAd.getMediaExtraInfo();
                String request_id = (String) (mediaExtraInfo.get("request_id"));
                adInfo.setRequest_id(request_id);

                // getDeclaredField does not search inherited fields, so c is looked up on the
                // runtime class, then its parent, then its grandparent. Each miss is logged before
                // the next level is tried.
                Field field = null;
                try {
                    field = expressAd.getClass().getDeclaredField("c"); // 头条模版广告信息类
                    field.setAccessible(true);
                } catch (Exception e) {
                    BLogger.e("UAD_LOG", "catch e: ");
                    try {
                        field = expressAd.getClass().getSuperclass().getDeclaredField("c"); // 头条模版广告信息类
                        field.setAccessible(true);
                    } catch (Exception e1) {
                        BLogger.e("UAD_LOG", "catch ee: ");
                        try {
                            field = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField("c"); // 头条模版广告信息类
                            field.setAccessible(true);
                        } catch (Exception e2) {
                            BLogger.e("UAD_LOG", "catch eee: ");
                        }
                    }
                }
                // If all three lookups missed, field is still null and this call throws
                // NullPointerException into the outer catch. request_id stays set and everything
                // parseTTInfo would fill keeps its default.
                Object object = field.get(expressAd);
                parseTTInfo(object, adInfo);
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取头条模版广告信息错误: ");
                e.printStackTrace();
            }
        }
        BLogger.d("UAD_LOG", "反射获取头条模版广告信息: " + adInfo.toString());
        return adInfo;
    }

    /**
     * Unlike the TT overloads, type and isApp come from the reflected ks model rather than an SDK
     * getter. A null drawAd therefore leaves type 0 and isApp false.
     */
    public static AdInfo parse(long slotId, String unitId, int scene, KsDrawAd drawAd) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("ks");
        adInfo.setScene(scene);

        if (drawAd != null) {
            try {
                // Field a is read from the runtime class only. A value that is not an AdTemplate,
                // including null, skips all extraction without an error log.
                Field field = drawAd.getClass().getDeclaredField("a"); // 快手模版广告信息类
                field.setAccessible(true);
                Object object = field.get(drawAd);
                if (object instanceof AdTemplate) {
                    AdTemplate adTemplate = (AdTemplate) object;
                    // Only the first entry of adInfoList is used. An empty list throws
                    // IndexOutOfBoundsException, and a null list throws NullPointerException; the
                    // catch below absorbs both after logging.
                    com.kwad.sdk.core.response.model.AdInfo ksAdInfo = adTemplate.adInfoList.get(0);
                    if (ksAdInfo != null && ksAdInfo.adBaseInfo != null) {
                        adInfo.setTitle(ksAdInfo.adBaseInfo.adDescription);
                        adInfo.setPackageName(ksAdInfo.adBaseInfo.appPackageName);
                        adInfo.setAppName(ksAdInfo.adBaseInfo.appName);
                        // isApp is true only for adOperationType 1; any other value, such as 2,
                        // gives false while type still records the 2.
                        adInfo.setApp(ksAdInfo.adBaseInfo.adOperationType == 1);
                        adInfo.setType(ksAdInfo.adBaseInfo.adOperationType);
                        adInfo.setAppCategory(ksAdInfo.adBaseInfo.appCategory);
                    }
                    if (ksAdInfo != null && ksAdInfo.adConversionInfo != null) {
                        adInfo.setLink(ksAdInfo.adConversionInfo.appDownloadUrl);
                    }
                    // Only the first material feature is read, and only when the list is
                    // non-empty. Without it, imageUrl, video and duration keep their defaults.
                    if (ksAdInfo != null && ksAdInfo.adMaterialInfo != null && ksAdInfo.adMaterialInfo.materialFeatureList != null && ksAdInfo.adMaterialInfo.materialFeatureList.size() > 0) {
                        adInfo.setImageUrl(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl);
                        adInfo.setVideo(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl);
                        // For a videoDuration of 30 the record stores 30000.0.
                        adInfo.setDuration(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).videoDuration * 1000);
                    }
                }
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取快手激励视频广告信息错误: ");
                e.printStackTrace();
            }
        }
        BLogger.d("UAD_LOG", "反射获取快手模版广告信息: " + adInfo.toString());
        return adInfo;
    }

    // ssp
    public static AdInfo parse(long slotId, String unitId, NativeResponse nativeResponse) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("ssp");
        adInfo.setScene(3);

        if (nativeResponse != null) {
            try {
                // Two hops are needed: field a of the response, then field y of that object, cast
                // to JSONObject. A ClassCastException or a missing field lands in the catch and
                // leaves the ssp fields at defaults.
                Field superField = nativeResponse.getClass().getDeclaredField("a");
                superField.setAccessible(true);
                Object superFieldObject = superField.get(nativeResponse);
                Field field = superFieldObject.getClass().getDeclaredField("y");
                field.setAccessible(true);
                JSONObject object = (JSONObject) field.get(superFieldObject);
                parseSSPInfo(object, adInfo);
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取百度信息流广告信息错误: ");
                e.printStackTrace();
            }
            // This runs outside the try and after parseSSPInfo, so the SDK's isDownloadApp
            // overrides the isApp derived from apk_name. It also applies when the reflection above
            // failed.
            adInfo.setApp(nativeResponse.isDownloadApp());
        }
        BLogger.d("UAD_LOG", "反射获取百度信息流广告信息: " + adInfo.toString());
        return adInfo;
    }

    // ssp
    public static AdInfo parse(long slotId, String unitId, RewardVideoAd rewardVideoAd) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("ssp");
        adInfo.setScene(3);

        if (rewardVideoAd != null) {
            try {
                // Path is c on the ad, then d declared on the parent class of that value, then y
                // on the result. Only a JSONObject at the end reaches parseSSPInfo. Here isApp
                // comes solely from parseSSPInfo's apk_name check.
                Field superField = rewardVideoAd.getClass().getDeclaredField("c");
                superField.setAccessible(true);
                Object superFieldObject = superField.get(rewardVideoAd);
                Field field = superFieldObject.getClass().getSuperclass().getDeclaredField("d");
                field.setAccessible(true);
                Object fieldObject = field.get(superFieldObject);
                Field jsonField = fieldObject.getClass().getDeclaredField("y");
                jsonField.setAccessible(true);
                JSONObject object = (JSONObject) jsonField.get(fieldObject);
                parseSSPInfo(object, adInfo);
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取百度激励视频广告信息错误: ");
                e.printStackTrace();
            }
        }
        BLogger.d("UAD_LOG", "反射获取百度激励视频广告信息: " + adInfo.toString());
        return adInfo;
    }

    public static AdInfo parse(long slotId, String unitId, TTFullVideoAd fullVideoAd) {
        // Source "mb" marks records built from the list entries inside this ad. The list is
        // reached through field a and a field n declared three superclasses above that value's
        // class.
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("mb");
        adInfo.setScene(3);

        if (fullVideoAd != null) {
            try {
                Field superField = fullVideoAd.getClass().getDeclaredField("a");
                superField.setAccessible(true);
                Object superFieldObject = superField.get(fullVideoAd);
                Field field = superFieldObject.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("n");
                field.setAccessible(true);
                // The cast requires the field to hold a CopyOnWriteArrayList; any other type
                // throws ClassCastException into the catch. A null or empty list leaves dsp, cpm
                // and the rest at defaults.
                CopyOnWriteArrayList<?> list = (CopyOnWriteArrayList<?>) field.get(superFieldObject);
                if (list != null && list.size() > 0) {
                    // Every entry overwrites dsp, placementId, cpm, wf_sort and the creative
                    // fields, so after a full pass the last entry's values remain. An exception
                    // inside any entry stops the loop and keeps whatever was written up to that
                    // point.
                    for (int i = 0; i < list.size(); i++) {
                        Object object = list.get(i);
                        // mAdNetWorkName, mAdNetworkSlotId, mCpm and mShowSort are all declared on
                        // the entry's parent class, hence getSuperclass on each lookup.
                        Field nameField = object.getClass().getSuperclass().getDeclaredField("mAdNetWorkName");
                        nameField.setAccessible(true);
                        String mAdNetWorkName = (String) nameField.get(object);
                        adInfo.setDsp(mAdNetWorkName);

                        Field placeField = object.getClass().getSuperclass().getDeclaredField("mAdNetworkSlotId");
                        placeField.setAccessible(true);
                        String mAdNetworkSlotId = (String) placeField.get(object);
                        adInfo.setPlacementId(mAdNetworkSlotId);

                        Field cpmField = object.getClass().getSuperclass().getDeclaredField("mCpm");
                        cpmField.setAccessible(true);
                        // The cast unboxes a Double, so a field holding another boxed type throws
                        // ClassCastException here.
                        double mCpm = (double) cpmField.get(object);
                        // The int cast applies before the division, so the fraction is dropped
                        // first and then integer division by 100 follows. For example, 1299.5
                        // becomes 1299 and then 12, and any value below 100 gives 0.
                        int cpm = (int) mCpm/100;
                        adInfo.setCpm(cpm);

                        Field sortField = object.getClass().getSuperclass().getDeclaredField("mShowSort");
                        sortField.setAccessible(true);
                        int mShowSort = (int) sortField.get(object);
                        adInfo.setWf_sort("" + mShowSort);

                        // The branch is chosen by the network name, ignoring case. "pangle" goes
                        // through fields a then b into parseTTInfo, and "gdt" goes through a JSON
                        // chain into parseGDTInfo. Any other name, including null, takes the
                        // ks-model branch, because equalsIgnoreCase returns false for null.
                        if ("pangle".equalsIgnoreCase(mAdNetWorkName)) {
                            Field ttField = object.getClass().getDeclaredField("a");
                            ttField.setAccessible(true);
                            Object ttObject = ttField.get(object);
                            Field realTTField = ttObject.getClass().getDeclaredField("b");
                            realTTField.setAccessible(true);
                            parseTTInfo(realTTField.get(ttObject), adInfo);
                        } else if ("gdt".equalsIgnoreCase(mAdNetWorkName)) {
                            Field gdtField = object.getClass().getDeclaredField("a");
                            gdtField.setAccessible(true);
                            // A value that is not a UnifiedInterstitialAD throws
                            // ClassCastException here, while null silently skips the creative
                            // fields.
                            UnifiedInterstitialAD interstitialAD = (UnifiedInterstitialAD) gdtField.get(object);
                            if (interstitialAD != null) {
                                // The hops a, a, c, n and then H on the parent class are the same
                                // path that the UnifiedInterstitialAD overload takes when isFS is
                                // true.
                                Field adField1 = interstitialAD.getClass().getDeclaredField("a");
                                adField1.setAccessible(true);
                                Object object1 = adField1.get(interstitialAD);

                                Field adField2 = object1.getClass().getDeclaredField("a");
                                adField2.setAccessible(true);
                                Object object2 = adField2.get(object1);

                                Field adField3 = object2.getClass().getDeclaredField("c");
                                adField3.setAccessible(true);
                                Object object3 = adField3.get(object2);

                                Field adField4 = object3.getClass().getDeclaredField("n");
                                adField4.setAccessible(true);
                                Object object4 = adField4.get(object3);

                                Field gdtFieldAdManager = object4.getClass().getSuperclass().getDeclaredField("H");
                                gdtFieldAdManager.setAccessible(true);
                                parseGDTInfo((JSONObject) gdtFieldAdManager.get(object4), adInfo);
                            }
                        } else {
                            // Collects ks-only fields for bx_info. It is written at the end of the
                            // branch even when the reflected value is not a com.kwad AdInfo, in
                            // which case bx_info becomes "{}".
                            JSONObject ksObject = new JSONObject();
                            Field ksField = object.getClass().getDeclaredField("a");
                            ksField.setAccessible(true);
                            Object ksObject1 = ksField.get(object);

                            Field ksFieldSub = ksObject1.getClass().getDeclaredField("b");
                            ksFieldSub.setAccessible(true);
                            Object adInfo1 = ksFieldSub.get(ksObject1);
                            if (adInfo1 instanceof com.kwad.sdk.core.response.model.AdInfo) {
                                // Unlike the direct ks overloads, this branch sets neither isApp,
                                // type nor appCategory, so they keep their defaults or earlier
                                // values.
                                com.kwad.sdk.core.response.model.AdInfo ksAdInfo = (com.kwad.sdk.core.response.model.AdInfo) adInfo1;
                                if (ksAdInfo != null && ksAdInfo.adBaseInfo != null) {
                                    adInfo.setTitle(ksAdInfo.adBaseInfo.adDescription);
                                    adInfo.setPackageName(ksAdInfo.adBaseInfo.appPackageName);
                                    adInfo.setAppName(ksAdInfo.adBaseInfo.appName);
                                    ksObject.put("creativeId", ksAdInfo.adBaseInfo.creativeId);
                                    ksObject.put("corporationName", ksAdInfo.adBaseInfo.corporationName);
                                }
                                if (ksAdInfo != null && ksAdInfo.adConversionInfo != null) {
                                    adInfo.setLink(ksAdInfo.adConversionInfo.deeplinkUrl);
                                    adInfo.setLink(ksAdInfo.adConversionInfo.appDownloadUrl);
                                }
                                if (ksAdInfo != null && ksAdInfo.advertiserInfo != null) {
                                    ksObject.put("rawUserName", ksAdInfo.advertiserInfo.rawUserName);
                                    ksObject.put("bx_userId", ksAdInfo.advertiserInfo.userId);
                                }
                                if (ksAdInfo != null && ksAdInfo.adMaterialInfo != null && ksAdInfo.adMaterialInfo.materialFeatureList != null && ksAdInfo.adMaterialInfo.materialFeatureList.size() > 0) {
                                    adInfo.setImageUrl(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl);
                                    adInfo.setVideo(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl);
                                    adInfo.setDuration(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).videoDuration * 1000);
                                    ksObject.put("photoId", ksAdInfo.adMaterialInfo.materialFeatureList.get(0).photoId);
                                    ksObject.put("webpCoverUrl", ksAdInfo.adMaterialInfo.materialFeatureList.get(0).webpCoverUrl);
                                }
                            }
                            // Because this sits inside the loop, a later entry in this branch
                            // replaces the bx_info written by an earlier one.
                            adInfo.setBx_info(ksObject.toString());
                        }
                    }
                }
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取聚合头条全屏视频广告信息错误: ");
                e.printStackTrace();
            }
        }
        BLogger.d("UAD_LOG", "反射获取头条全屏视频广告信息: " + adInfo.toString());
        return adInfo;
    }

    public static AdInfo parse(long slotId, String unitId, TTRewardAd rewardAd) {
        // Same list and field layout as the TTFullVideoAd overload. The difference is which SDK
        // class the gdt branch expects and how many list entries are read.
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("mb");
        adInfo.setScene(3);

        if (rewardAd != null) {
            try {
                Field superField = rewardAd.getClass().getDeclaredField("a");
                superField.setAccessible(true);
                Object superFieldObject = superField.get(rewardAd);
                Field field = superFieldObject.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("n");
                field.setAccessible(true);
                CopyOnWriteArrayList<?> list = (CopyOnWriteArrayList<?>) field.get(superFieldObject);
                // A null or empty list leaves the mediation-derived fields at their defaults
                // without any error log.
                if (list != null && list.size() > 0) {
                    // only the first mediation entry is read
                    Object object = list.get(0);
                    Field nameField = object.getClass().getSuperclass().getDeclaredField("mAdNetWorkName");
                    nameField.setAccessible(true);
                    String mAdNetWorkName = (String) nameField.get(object);
                    adInfo.setDsp(mAdNetWorkName);

                    Field placeField = object.getClass().getSuperclass().getDeclaredField("mAdNetworkSlotId");
                    placeField.setAccessible(true);
                    String mAdNetworkSlotId = (String) placeField.get(object);
                    adInfo.setPlacementId(mAdNetworkSlotId);

                    Field cpmField = object.getClass().getSuperclass().getDeclaredField("mCpm");
                    cpmField.setAccessible(true);
                    double mCpm = (double) cpmField.get(object);
                    // Same truncate-then-divide order as in the TTFullVideoAd path; for example,
                    // an mCpm of 250.0 stores 2.
                    int cpm = (int) mCpm/100;
                    adInfo.setCpm(cpm);
                    BLogger.e("UAD_LOG", "TTRewardAd 逆向 mCpm=" + mCpm);

                    Field sortField = object.getClass().getSuperclass().getDeclaredField("mShowSort");
                    sortField.setAccessible(true);
                    int mShowSort = (int) sortField.get(object);
                    adInfo.setWf_sort("" + mShowSort);

                    // Branch rules match the TTFullVideoAd path: "pangle" and "gdt" are matched
                    // case-insensitively, and every other name goes to the ks-model branch.
                    if ("pangle".equalsIgnoreCase(mAdNetWorkName)) {
                        Field ttField = object.getClass().getDeclaredField("a");
                        ttField.setAccessible(true);
                        Object ttObject = ttField.get(object);
                        Field realTTField = ttObject.getClass().getDeclaredField("b");
                        realTTField.setAccessible(true);
                        parseTTInfo(realTTField.get(ttObject), adInfo);
                    } else if ("gdt".equalsIgnoreCase(mAdNetWorkName)) {
                        Field gdtField = object.getClass().getDeclaredField("a");
                        gdtField.setAccessible(true);
                        // The gdt entry must hold a RewardVideoAD here rather than a
                        // UnifiedInterstitialAD. The hops c, a, j and then H on the parent class
                        // match the RewardVideoAD overload's path.
                        RewardVideoAD videoAD = (RewardVideoAD) gdtField.get(object);
                        if (videoAD != null) {
                            Field adField1 = videoAD.getClass().getDeclaredField("c");
                            adField1.setAccessible(true);
                            Object object1 = adField1.get(videoAD);

                            Field adField2 = object1.getClass().getDeclaredField("a");
                            adField2.setAccessible(true);
                            Object object2 = adField2.get(object1);

                            Field adField3 = object2.getClass().getDeclaredField("j");
                            adField3.setAccessible(true);
                            Object object3 = adField3.get(object2);

                            Field gdtFieldAdManager = object3.getClass().getSuperclass().getDeclaredField("H");
                            gdtFieldAdManager.setAccessible(true);
                            parseGDTInfo((JSONObject) gdtFieldAdManager.get(object3), adInfo);
                        }
                    } else {
                        // Builds bx_info exactly as in the TTFullVideoAd branch. Since only one
                        // entry is read, it is written at most once.
                        JSONObject ksObject = new JSONObject();
                        Field ksField = object.getClass().getDeclaredField("a");
                        ksField.setAccessible(true);
                        Object ksObject1 = ksField.get(object);

                        Field ksFieldSub = ksObject1.getClass().getDeclaredField("b");
                        ksFieldSub.setAccessible(true);
                        Object adInfo1 = ksFieldSub.get(ksObject1);
                        if (adInfo1 instanceof com.kwad.sdk.core.response.model.AdInfo) {
                            com.kwad.sdk.core.response.model.AdInfo ksAdInfo = (com.kwad.sdk.core.response.model.AdInfo) adInfo1;
                            if (ksAdInfo != null && ksAdInfo.adBaseInfo != null) {
                                adInfo.setTitle(ksAdInfo.adBaseInfo.adDescription);
                                adInfo.setPackageName(ksAdInfo.adBaseInfo.appPackageName);
                                adInfo.setAppName(ksAdInfo.adBaseInfo.appName);
                                ksObject.put("creativeId", ksAdInfo.adBaseInfo.creativeId);
                                ksObject.put("corporationName", ksAdInfo.adBaseInfo.corporationName);
                            }
                            if (ksAdInfo != null && ksAdInfo.adConversionInfo != null) {
                                adInfo.setLink(ksAdInfo.adConversionInfo.deeplinkUrl);
                                adInfo.setLink(ksAdInfo.adConversionInfo.appDownloadUrl);
                            }
                            if (ksAdInfo != null && ksAdInfo.advertiserInfo != null) {
                                ksObject.put("rawUserName", ksAdInfo.advertiserInfo.rawUserName);
                                ksObject.put("bx_userId", ksAdInfo.advertiserInfo.userId);
                            }
                            if (ksAdInfo != null && ksAdInfo.adMaterialInfo != null && ksAdInfo.adMaterialInfo.materialFeatureList != null && ksAdInfo.adMaterialInfo.materialFeatureList.size() > 0) {
                                adInfo.setImageUrl(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl);
                                adInfo.setVideo(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl);
                                adInfo.setDuration(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).videoDuration * 1000);
                                ksObject.put("photoId", ksAdInfo.adMaterialInfo.materialFeatureList.get(0).photoId);
                                ksObject.put("webpCoverUrl", ksAdInfo.adMaterialInfo.materialFeatureList.get(0).webpCoverUrl);
                            }
                        }
                        adInfo.setBx_info(ksObject.toString());
                    }
                }
            } catch (Exception e) {
                // The exception message is appended here, unlike most other handlers, so a
                // missing-field name shows up directly in the log line.
                BLogger.e("UAD_LOG", "反射获取头条聚合激励视频广告信息错误: " + e.getMessage());
                e.printStackTrace();
            }
        }
        BLogger.d("UAD_LOG", "反射获取头条聚合激励视频广告信息: " + adInfo.toString());
        return adInfo;
    }

    public static AdInfo parse(long slotId, String unitId, TTFeedAd feedAd) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("tt");
        // Only this TT overload fixes scene to 0, and it reads no request_id because
        // getMediaExtraInfo is not called.
        adInfo.setScene(0);
        if (feedAd != null) {
            int type = feedAd.getInteractionType();
            adInfo.setType(type);
            adInfo.setApp(type == 4);

            try {
                Class<?> aClass = feedAd.getClass();
                // When the runtime class has exactly that name, field h is declared two levels up;
                // for any other class it is taken from the direct parent. getDeclaredField only
                // sees the class it is called on.
                if (aClass.getName().equals("com.bytedance.sdk.openadsdk.component.a.b")) {
                    aClass = feedAd.getClass().getSuperclass().getSuperclass();
                } else {
                    aClass = feedAd.getClass().getSuperclass();
                }
                Field field = aClass.getDeclaredField("h");
                field.setAccessible(true);
                // The field is read from feedAd itself even though it was found on an ancestor
                // class, which works because the instance inherits the field.
                Object object = field.get(feedAd);
                parseTTInfo(object, adInfo);
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取头条自渲染信息流广告信息错误: ");
                e.printStackTrace();
            }
        }
        BLogger.d("UAD_LOG", "反射获取头条自渲染信息流广告信息: " + adInfo.toString());
        return adInfo;
    }

    public static AdInfo parse(long slotId, String unitId, TTFullScreenVideoAd fullVideoAd) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("tt");
        adInfo.setScene(3);

        if (fullVideoAd != null) {
            int type = fullVideoAd.getInteractionType();
            adInfo.setType(type);
            adInfo.setApp(type == 4);

            try {
                // As in the other TT overloads, request_id is captured before reflection, so it
                // survives if field b is missing. A null extra-info map skips both steps.
                Map<String, Object> mediaExtraInfo = fullVideoAd.getMediaExtraInfo();
                String request_id = (String) (mediaExtraInfo.get("request_id"));
                adInfo.setRequest_id(request_id);

                // Field b is looked up on the runtime class only, with no fallback to parent
                // classes as in the TTNativeExpressAd overload.
                Field field = fullVideoAd.getClass().getDeclaredField("b");
                field.setAccessible(true);
                Object object = field.get(fullVideoAd);
                parseTTInfo(object, adInfo);
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取头条全屏视频广告信息错误: ");
                e.printStackTrace();
            }
        }
        BLogger.d("UAD_LOG", "反射获取头条全屏视频广告信息: " + adInfo.toString());
        return adInfo;
    }

    public static AdInfo parse(long slotId, String unitId, TTRewardVideoAd rewardVideoAd) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("tt");
        adInfo.setScene(3);

        if (rewardVideoAd != null) {
            int type = rewardVideoAd.getInteractionType();
            adInfo.setType(type);
            adInfo.setApp(type == 4);

            try {
                Map<String, Object> mediaExtraInfo = rewardVideoAd.getMediaExtraInfo();
                String request_id = (String) (mediaExtraInfo.get("request_id"));
                adInfo.setRequest_id(request_id);

                // Same lookup as the full-screen overload: field b on the runtime class, then
                // parseTTInfo.
                Field field = rewardVideoAd.getClass().getDeclaredField("b");
                field.setAccessible(true);
                Object object = field.get(rewardVideoAd);
                parseTTInfo(object, adInfo);
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取头条激励视频广告信息错误: ");
                e.printStackTrace();
            }
        }
        BLogger.d("UAD_LOG", "反射获取头条激励视频广告信息: " + adInfo.toString());
        return adInfo;
    }

    public static AdInfo parse(long slotId, String unitId, TTSplashAd splashAd) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("tt");
        adInfo.setScene(2);

        if (splashAd != null) {
            int type = splashAd.getInteractionType();
            adInfo.setType(type);
            adInfo.setApp(type == 4);

            try {
                Map<String, Object> mediaExtraInfo = splashAd.getMediaExtraInfo();
                String request_id = (String) (mediaExtraInfo.get("request_id"));
                adInfo.setRequest_id(request_id);

                // Splash ads use field e and scene 2; otherwise the flow matches the other TT
                // overloads.
                Field field = splashAd.getClass().getDeclaredField("e");
                field.setAccessible(true);
                Object object = field.get(splashAd);
                parseTTInfo(object, adInfo);
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取头条开屏广告信息错误: ");
                e.printStackTrace();
            }
        }
        BLogger.d("UAD_LOG", "反射获取头条开屏广告信息: " + adInfo.toString());
        return adInfo;
    }

    public static AdInfo parse(long slotId, String unitId, KsFeedAd feedAd) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("ks");
        adInfo.setScene(0);

        if (feedAd != null) {
            try {
                // Field g is expected to hold the com.kwad AdInfo model directly, not an
                // AdTemplate, so there is no adInfoList indexing here.
                Field field = feedAd.getClass().getDeclaredField("g");
                field.setAccessible(true);
                Object object = field.get(feedAd);
                if (object instanceof com.kwad.sdk.core.response.model.AdInfo) {
                    com.kwad.sdk.core.response.model.AdInfo ksAdInfo = (com.kwad.sdk.core.response.model.AdInfo) object;
                    if (ksAdInfo != null && ksAdInfo.adBaseInfo != null) {
                        adInfo.setTitle(ksAdInfo.adBaseInfo.adDescription);
                        adInfo.setPackageName(ksAdInfo.adBaseInfo.appPackageName);
                        adInfo.setAppName(ksAdInfo.adBaseInfo.appName);
                        adInfo.setApp(ksAdInfo.adBaseInfo.adOperationType == 1);
                        adInfo.setType(ksAdInfo.adBaseInfo.adOperationType);
                        adInfo.setAppCategory(ksAdInfo.adBaseInfo.appCategory);
                    }
                    if (ksAdInfo != null && ksAdInfo.adConversionInfo != null) {
                        adInfo.setLink(ksAdInfo.adConversionInfo.appDownloadUrl);
                    }
                    if (ksAdInfo != null && ksAdInfo.adMaterialInfo != null && ksAdInfo.adMaterialInfo.materialFeatureList != null && ksAdInfo.adMaterialInfo.materialFeatureList.size() > 0) {
                        adInfo.setImageUrl(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl);
                        adInfo.setVideo(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl);
                        adInfo.setDuration(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).videoDuration * 1000);
                    }
                }
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取快手激励视频广告信息错误: ");
                e.printStackTrace();
            }
        }
        BLogger.d("UAD_LOG", "反射获取快手激励视频广告信息: " + adInfo.toString());
        return adInfo;
    }

    public static AdInfo parse(long slotId, String unitId, KsFullScreenVideoAd fullVideoAd) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("ks");
        adInfo.setScene(3);

        if (fullVideoAd != null) {
            try {
                // The JSON holder is created before the reflection so that bx_info can still be
                // written as "{}" when field b does not hold the expected model.
                JSONObject ksObject = new JSONObject();
                Field field = fullVideoAd.getClass().getDeclaredField("b");
                field.setAccessible(true);
                Object object = field.get(fullVideoAd);
                if (object instanceof com.kwad.sdk.core.response.model.AdInfo) {
                    com.kwad.sdk.core.response.model.AdInfo ksAdInfo = (com.kwad.sdk.core.response.model.AdInfo) object;
                    // This overload sets title, package and app name but not isApp, type or
                    // appCategory, so those keep their defaults.
                    if (ksAdInfo != null && ksAdInfo.adBaseInfo != null) {
                        adInfo.setTitle(ksAdInfo.adBaseInfo.adDescription);
                        adInfo.setPackageName(ksAdInfo.adBaseInfo.appPackageName);
                        adInfo.setAppName(ksAdInfo.adBaseInfo.appName);
                        ksObject.put("creativeId", ksAdInfo.adBaseInfo.creativeId);
                        ksObject.put("corporationName", ksAdInfo.adBaseInfo.corporationName);
                    }
                    if (ksAdInfo != null && ksAdInfo.adConversionInfo != null) {
                        adInfo.setLink(ksAdInfo.adConversionInfo.deeplinkUrl);
                        adInfo.setLink(ksAdInfo.adConversionInfo.appDownloadUrl);
                    }
                    if (ksAdInfo != null && ksAdInfo.advertiserInfo != null) {
                        ksObject.put("rawUserName", ksAdInfo.advertiserInfo.rawUserName);
                        ksObject.put("bx_userId", ksAdInfo.advertiserInfo.userId);
                    }
                    if (ksAdInfo != null && ksAdInfo.adMaterialInfo != null && ksAdInfo.adMaterialInfo.materialFeatureList != null && ksAdInfo.adMaterialInfo.materialFeatureList.size() > 0) {
                        adInfo.setImageUrl(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl);
                        adInfo.setVideo(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl);
                        adInfo.setDuration(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).videoDuration * 1000);
                        ksObject.put("photoId", ksAdInfo.adMaterialInfo.materialFeatureList.get(0).photoId);
                        ksObject.put("webpCoverUrl", ksAdInfo.adMaterialInfo.materialFeatureList.get(0).webpCoverUrl);
                    }
                }
                // This line sits outside the instanceof check, so it runs whenever field b was
                // read, even if the value was null or of another type.
                adInfo.setBx_info(ksObject.toString());
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取快手全屏视频广告信息错误: ");
                e.printStackTrace();
            }
        }
        BLogger.d("UAD_LOG", "反射获取快手全屏视频广告信息: " + adInfo.toString());
        return adInfo;
    }

    public static AdInfo parse(long slotId, String unitId, KsInterstitialAd interstitialAd) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("ks");
        adInfo.setScene(0);

        if (interstitialAd != null) {
            try {
                // Field b is expected to hold an AdTemplate, and only its first adInfoList entry
                // is used; an empty list throws into the catch.
                Field field = interstitialAd.getClass().getDeclaredField("b");
                field.setAccessible(true);
                Object object = field.get(interstitialAd);
                if (object instanceof AdTemplate) {
                    AdTemplate adTemplate = (AdTemplate) object;
                    com.kwad.sdk.core.response.model.AdInfo ksAdInfo = adTemplate.adInfoList.get(0);
                    if (ksAdInfo != null && ksAdInfo.adBaseInfo != null) {
                        adInfo.setTitle(ksAdInfo.adBaseInfo.adDescription);
                        adInfo.setPackageName(ksAdInfo.adBaseInfo.appPackageName);
                        adInfo.setAppName(ksAdInfo.adBaseInfo.appName);
                        adInfo.setApp(ksAdInfo.adBaseInfo.adOperationType == 1);
                        adInfo.setType(ksAdInfo.adBaseInfo.adOperationType);
                        adInfo.setAppCategory(ksAdInfo.adBaseInfo.appCategory);
                    }
                    if (ksAdInfo != null && ksAdInfo.adConversionInfo != null) {
                        adInfo.setLink(ksAdInfo.adConversionInfo.appDownloadUrl);
                    }
                    if (ksAdInfo != null && ksAdInfo.adMaterialInfo != null && ksAdInfo.adMaterialInfo.materialFeatureList != null && ksAdInfo.adMaterialInfo.materialFeatureList.size() > 0) {
                        adInfo.setImageUrl(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl);
                        adInfo.setVideo(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl);
                        adInfo.setDuration(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).videoDuration * 1000);
                    }
                }
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取快手插屏视频广告信息错误: ");
                e.printStackTrace();
            }
        }
        BLogger.d("UAD_LOG", "反射获取快手插屏视频广告信息: " + adInfo.toString());
        return adInfo;
    }

    public static AdInfo parse(long slotId, String unitId, KsRewardVideoAd rewardVideoAd) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("ks");
        adInfo.setScene(3);

        if (rewardVideoAd != null) {
            try {
                JSONObject ksObject = new JSONObject();
                // Field c is expected to hold the model directly. This overload fills both the
                // core fields and the bx_info extras.
                Field field = rewardVideoAd.getClass().getDeclaredField("c");
                field.setAccessible(true);
                Object object = field.get(rewardVideoAd);
                if (object instanceof com.kwad.sdk.core.response.model.AdInfo) {
                    com.kwad.sdk.core.response.model.AdInfo ksAdInfo = (com.kwad.sdk.core.response.model.AdInfo) object;
                    if (ksAdInfo != null && ksAdInfo.adBaseInfo != null) {
                        adInfo.setTitle(ksAdInfo.adBaseInfo.adDescription);
                        adInfo.setPackageName(ksAdInfo.adBaseInfo.appPackageName);
                        adInfo.setAppName(ksAdInfo.adBaseInfo.appName);
                        adInfo.setApp(ksAdInfo.adBaseInfo.adOperationType == 1);
                        adInfo.setType(ksAdInfo.adBaseInfo.adOperationType);
                        adInfo.setAppCategory(ksAdInfo.adBaseInfo.appCategory);
                        ksObject.put("creativeId", ksAdInfo.adBaseInfo.creativeId);
                        ksObject.put("corporationName", ksAdInfo.adBaseInfo.corporationName);
                    }
                    if (ksAdInfo != null && ksAdInfo.adConversionInfo != null) {
                        adInfo.setLink(ksAdInfo.adConversionInfo.appDownloadUrl);
                    }
                    if (ksAdInfo != null && ksAdInfo.advertiserInfo != null) {
                        ksObject.put("rawUserName", ksAdInfo.advertiserInfo.rawUserName);
                        ksObject.put("bx_userId", ksAdInfo.advertiserInfo.userId);
                    }
                    if (ksAdInfo != null && ksAdInfo.adMaterialInfo != null && ksAdInfo.adMaterialInfo.materialFeatureList != null && ksAdInfo.adMaterialInfo.materialFeatureList.size() > 0) {
                        adInfo.setImageUrl(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl);
                        adInfo.setVideo(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl);
                        adInfo.setDuration(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).videoDuration * 1000);
                        ksObject.put("photoId", ksAdInfo.adMaterialInfo.materialFeatureList.get(0).photoId);
                        ksObject.put("webpCoverUrl", ksAdInfo.adMaterialInfo.materialFeatureList.get(0).webpCoverUrl);
                    }
                    // Unlike the full-screen ks overload, bx_info is only written when the value
                    // really is a com.kwad AdInfo, so it stays null otherwise.
                    adInfo.setBx_info(ksObject.toString());
                }
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取快手激励视频广告信息错误: ");
                e.printStackTrace();
            }
        }
        BLogger.d("UAD_LOG", "反射获取快手激励视频广告信息: " + adInfo.toString());
        return adInfo;
    }

    public static AdInfo parse(long slotId, String unitId, KsSplashScreenAd splashScreenAd) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("ks");
        adInfo.setScene(2);

        if (splashScreenAd != null) {
            try {
                // Field c is expected to hold an AdTemplate, handled exactly as in the
                // KsInterstitialAd overload but with scene 2.
                Field field = splashScreenAd.getClass().getDeclaredField("c");
                field.setAccessible(true);
                Object object = field.get(splashScreenAd);
                if (object instanceof AdTemplate) {
                    AdTemplate adTemplate = (AdTemplate) object;
                    com.kwad.sdk.core.response.model.AdInfo ksAdInfo = adTemplate.adInfoList.get(0);
                    if (ksAdInfo != null && ksAdInfo.adBaseInfo != null) {
                        adInfo.setTitle(ksAdInfo.adBaseInfo.adDescription);
                        adInfo.setPackageName(ksAdInfo.adBaseInfo.appPackageName);
                        adInfo.setAppName(ksAdInfo.adBaseInfo.appName);
                        adInfo.setApp(ksAdInfo.adBaseInfo.adOperationType == 1);
                        adInfo.setType(ksAdInfo.adBaseInfo.adOperationType);
                        adInfo.setAppCategory(ksAdInfo.adBaseInfo.appCategory);
                    }
                    if (ksAdInfo != null && ksAdInfo.adConversionInfo != null) {
                        adInfo.setLink(ksAdInfo.adConversionInfo.appDownloadUrl);
                    }
                    if (ksAdInfo != null && ksAdInfo.adMaterialInfo != null && ksAdInfo.adMaterialInfo.materialFeatureList != null && ksAdInfo.adMaterialInfo.materialFeatureList.size() > 0) {
                        adInfo.setImageUrl(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl);
                        adInfo.setVideo(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl);
                        adInfo.setDuration(ksAdInfo.adMaterialInfo.materialFeatureList.get(0).videoDuration * 1000);
                    }
                }
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取快手激励视频广告信息错误: ");
                e.printStackTrace();
            }
        }
        BLogger.d("UAD_LOG", "反射获取快手激励视频广告信息: " + adInfo.toString());
        return adInfo;
    }

    /**
     * isFS only chooses the reflection path; it is not written to the is_fs field, which stays
     * "0".
     */
    public static AdInfo parse(long slotId, String unitId, UnifiedInterstitialAD unifiedInterstitialAD, boolean isFS) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("gdt");
        adInfo.setScene(3);

        if (unifiedInterstitialAD != null) {
            try {
                Field field = unifiedInterstitialAD.getClass().getDeclaredField("a");
                field.setAccessible(true);
                Object object = field.get(unifiedInterstitialAD);

                // Both paths share the first two hops, a and then a, and split afterwards.
                Field field1 = object.getClass().getDeclaredField("a");
                field1.setAccessible(true);
                Object object1 = field1.get(object);

                Object object3 = null;
                Field gdtField;
                // With isFS the route is c, then n, then H declared on the parent class of that
                // value. Without it the route is b, then n, then H declared on the value's own
                // class.
                if (isFS) {
                    Field field2 = object1.getClass().getDeclaredField("c");
                    field2.setAccessible(true);
                    Object object2 = field2.get(object1);

                    Field field3 = object2.getClass().getDeclaredField("n");
                    field3.setAccessible(true);
                    object3 = field3.get(object2);
                    gdtField = object3.getClass().getSuperclass().getDeclaredField("H");
                } else {
                    Field field2 = object1.getClass().getDeclaredField("b");
                    field2.setAccessible(true);
                    Object object2 = field2.get(object1);

                    Field field3 = object2.getClass().getDeclaredField("n");
                    field3.setAccessible(true);
                    object3 = field3.get(object2);
                    gdtField = object3.getClass().getDeclaredField("H");
                }

                gdtField.setAccessible(true);
                // A non-JSONObject value at H throws ClassCastException into the catch. A null H
                // reaches parseGDTInfo, which then does nothing.
                parseGDTInfo((JSONObject) gdtField.get(object3), adInfo);
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取广点通全屏视频广告信息错误: ");
                e.printStackTrace();
            }
        }
        BLogger.d("UAD_LOG", "反射获取广点通全屏视频广告信息: " + adInfo.toString());
        return adInfo;
    }

    public static AdInfo parse(long slotId, String unitId, NativeExpressADView expressADView) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("gdt");
        adInfo.setScene(0);

        if (expressADView != null) {
            try {
                // Path is h, a, c, and then field E on the last object's own class, with no
                // superclass step.
                Field field = expressADView.getClass().getDeclaredField("h");
                field.setAccessible(true);
                Object object = field.get(expressADView);

                Field field1 = object.getClass().getDeclaredField("a");
                field1.setAccessible(true);
                Object object1 = field1.get(object);

                Field field2 = object1.getClass().getDeclaredField("c");
                field2.setAccessible(true);
                Object object2 = field2.get(object1);

                Field gdtField = object2.getClass().getDeclaredField("E");
                gdtField.setAccessible(true);
                parseGDTInfo((JSONObject) gdtField.get(object2), adInfo);
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取广点通模板信息流广告信息错误: ");
                e.printStackTrace();
            }
            // These calls run outside the try and after parseGDTInfo, so they replace the
            // real_adtype stored in type with the ad pattern type. ecpm and ecpmLevel are set even
            // if the reflection failed.
            adInfo.setType(expressADView.getBoundData().getAdPatternType());
            adInfo.setEcpm(expressADView.getBoundData().getECPM());
            adInfo.setEcpmLevel(expressADView.getBoundData().getECPMLevel());
        }
        BLogger.d("UAD_LOG", "反射获取广点通模板信息流广告信息: " + adInfo.toString());
        return adInfo;
    }

    public static AdInfo parse(long slotId, String unitId, NativeUnifiedADData nativeUnifiedADData) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("gdt");
        adInfo.setScene(0);

        if (nativeUnifiedADData != null) {
            try {
                // Path is a, then c, then field R on that object's own class.
                Field field = nativeUnifiedADData.getClass().getDeclaredField("a");
                field.setAccessible(true);
                Object object = field.get(nativeUnifiedADData);
                Field field2 = object.getClass().getDeclaredField("c");
                field2.setAccessible(true);
                Object object2 = field2.get(object);

                Field gdtField = object2.getClass().getDeclaredField("R");
                gdtField.setAccessible(true);
                parseGDTInfo((JSONObject) gdtField.get(object2), adInfo);
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取广点通信息流广告信息错误: ");
                e.printStackTrace();
            }
            // These override isApp and type as set by parseGDTInfo, so the SDK's own answers win
            // whenever both are available.
            adInfo.setApp(nativeUnifiedADData.isAppAd());
            adInfo.setType(nativeUnifiedADData.getAdPatternType());
            adInfo.setEcpm(nativeUnifiedADData.getECPM());
            adInfo.setEcpmLevel(nativeUnifiedADData.getECPMLevel());
        }
        BLogger.d("UAD_LOG", "反射获取广点通信息流广告信息: " + adInfo.toString());
        return adInfo;
    }

    public static AdInfo parse(long slotId, String unitId, RewardVideoAD rewardVideoAD) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("gdt");
        adInfo.setScene(3);

        if (rewardVideoAD != null) {
            try {
                // Path is c, a, j, and then H declared on the parent class. The same chain is
                // reused in the TTRewardAd gdt branch.
                Field field = rewardVideoAD.getClass().getDeclaredField("c");
                field.setAccessible(true);
                Object object = field.get(rewardVideoAD);

                Field field1 = object.getClass().getDeclaredField("a");
                field1.setAccessible(true);
                Object object1 = field1.get(object);

                Field field2 = object1.getClass().getDeclaredField("j");
                field2.setAccessible(true);
                Object object2 = field2.get(object1);

                Field gdtField = object2.getClass().getSuperclass().getDeclaredField("H");
                gdtField.setAccessible(true);
                parseGDTInfo((JSONObject) gdtField.get(object2), adInfo);
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取广点通激励视频广告信息错误: " + e.getMessage());
                e.printStackTrace();
            }
            // ECPM values come from the SDK getters outside the try, so they are filled even when
            // reflection failed. Type and isApp come only from parseGDTInfo.
            adInfo.setEcpm(rewardVideoAD.getECPM());
            adInfo.setEcpmLevel(rewardVideoAD.getECPMLevel());
        }
        BLogger.d("UAD_LOG", "反射获取广点通激励视频广告信息: " + adInfo.toString());
        return adInfo;
    }

    public static AdInfo parse(long slotId, String unitId, SplashAD splashAD) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("gdt");
        adInfo.setScene(2);

        if (splashAD != null) {
            try {
                // Path is a, a, h, and then H declared on the parent class, with scene 2. No ECPM
                // or type getter is called afterwards.
                Field field = splashAD.getClass().getDeclaredField("a");
                field.setAccessible(true);
                Object object = field.get(splashAD);

                Field field1 = object.getClass().getDeclaredField("a");
                field1.setAccessible(true);
                Object object1 = field1.get(object);

                Field field2 = object1.getClass().getDeclaredField("h");
                field2.setAccessible(true);
                Object object2 = field2.get(object1);

                Field gdtField = object2.getClass().getSuperclass().getDeclaredField("H");
                gdtField.setAccessible(true);
                parseGDTInfo((JSONObject) gdtField.get(object2), adInfo);
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取广点通开屏广告信息错误: ");
                e.printStackTrace();
            }
        }
        BLogger.d("UAD_LOG", "反射获取广点通开屏广告信息: " + adInfo.toString());
        return adInfo;
    }

    /**
     * Differs from the other NativeUnifiedADData overload only in the reflection path. It goes a,
     * then s, then H on the parent class, instead of a, then c, then R. The post-reflection
     * getters are the same.
     */
    public static AdInfo parse(long slotId, String unitId, boolean isEvent, NativeUnifiedADData nativeUnifiedADData) {
        AdInfo adInfo = new AdInfo(slotId, unitId);
        adInfo.setSource("gdt");
        adInfo.setScene(0);

        if (nativeUnifiedADData != null) {
            try {
                Field field = nativeUnifiedADData.getClass().getDeclaredField("a");
                field.setAccessible(true);
                Object object = field.get(nativeUnifiedADData);
                Field field2 = object.getClass().getDeclaredField("s");
                field2.setAccessible(true);
                Object object2 = field2.get(object);

                Field gdtField = object2.getClass().getSuperclass().getDeclaredField("H");
                gdtField.setAccessible(true);
                parseGDTInfo((JSONObject) gdtField.get(object2), adInfo);
            } catch (Exception e) {
                BLogger.e("UAD_LOG", "反射获取广点通信息流广告信息错误: ");
                e.printStackTrace();
            }
            adInfo.setApp(nativeUnifiedADData.isAppAd());
            adInfo.setType(nativeUnifiedADData.getAdPatternType());
            adInfo.setEcpm(nativeUnifiedADData.getECPM());
            adInfo.setEcpmLevel(nativeUnifiedADData.getECPMLevel());
        }
        BLogger.d("UAD_LOG", "反射获取广点通信息流广告信息: " + adInfo.toString());
        return adInfo;
    }

    /**
     * Throws reflection exceptions to its caller, and every caller catches them. A null object
     * returns without changes. It never sets isApp or type; the TT overloads set those from
     * getInteractionType first.
     */
    private static void parseTTInfo(Object object, AdInfo adInfo) throws IllegalAccessException, NoSuchFieldException {
        if (object != null) {
            // The link from field e is written first. When the object in field q is present, its
            // field a overwrites the link, so that second value wins.
            Field linkField = object.getClass().getDeclaredField("e");
            linkField.setAccessible(true);
            String link = (String) linkField.get(object);
            adInfo.setLink(link);

            Field titleField = object.getClass().getDeclaredField("n");
            titleField.setAccessible(true);
            String title = (String) titleField.get(object);
            adInfo.setTitle(title);

            Field appField = object.getClass().getDeclaredField("q");
            appField.setAccessible(true);
            Object appObject = appField.get(object);
            // A null value in q leaves packageName, appName and the link from e unchanged.
            if (appObject != null) {
                Field packageNameField = appObject.getClass().getDeclaredField("c");
                packageNameField.setAccessible(true);
                adInfo.setPackageName((String) packageNameField.get(appObject));

                Field appNameField = appObject.getClass().getDeclaredField("b");
                appNameField.setAccessible(true);
                adInfo.setAppName((String) appNameField.get(appObject));

                Field appLinkField = appObject.getClass().getDeclaredField("a");
                appLinkField.setAccessible(true);
                adInfo.setLink((String) appLinkField.get(appObject));
            }

            Field imageListField = object.getClass().getDeclaredField("i");
            imageListField.setAccessible(true);
            // The raw ArrayList cast fails with ClassCastException for any other list type. A null
            // element throws NullPointerException at getClass, aborting the rest of this helper.
            ArrayList arrayList = (ArrayList) imageListField.get(object);
            if (arrayList != null) {
                StringBuilder stringBuilder = new StringBuilder();
                // Joins each element's field a with ";". For example, three entries u1, u2 and u3
                // give "u1;u2;u3", and one entry gives "u1" with no separator. An empty list
                // writes "", replacing any earlier imageUrl.
                for (int i = 0; i < arrayList.size(); i++) {
                    Object image = arrayList.get(i);
                    Field imageUrlField = image.getClass().getDeclaredField("a");
                    imageUrlField.setAccessible(true);
                    stringBuilder.append((String) imageUrlField.get(image));
                    if (arrayList.size() != 1) {
                        if (i != arrayList.size() - 1) {
                            stringBuilder.append(";");
                        }
                    }
                }
                adInfo.setImageUrl(stringBuilder.toString());
            }

            Field videoField = object.getClass().getDeclaredField("y");
            videoField.setAccessible(true);
            Object videoObject = videoField.get(object);
            // A null value in y keeps video, demoUrl and duration at their previous values.
            if (videoObject != null) {
                Field videoUrlField = videoObject.getClass().getDeclaredField("g");
                videoUrlField.setAccessible(true);
                String videoUrl = (String) videoUrlField.get(videoObject);
                adInfo.setVideo(videoUrl);

                Field demoUrlField = videoObject.getClass().getDeclaredField("h");
                demoUrlField.setAccessible(true);
                String demoUrl = (String) demoUrlField.get(videoObject);
                adInfo.setDemoUrl(demoUrl);

                Field durationField = videoObject.getClass().getDeclaredField("d");
                durationField.setAccessible(true);
                // The cast unboxes a Double, so a field holding another boxed type throws here.
                // Then video and demoUrl are already set but duration is not.
                double videoDuration = (double) durationField.get(videoObject);
                adInfo.setDuration(videoDuration * 1000);
            }
        }
    }

    /**
     * A null payload changes nothing. Otherwise title, type, imageUrl, video, duration and
     * appCategory are always written, falling back to "" or 0 when a key is missing.
     */
    private static void parseGDTInfo(JSONObject object, AdInfo adInfo) {
        if (object != null) {
            JSONObject ext = object.optJSONObject("ext");

            // A missing "desc" yields "", which overwrites any earlier title.
            String desc = object.optString("desc", "");
            adInfo.setTitle(desc);

            // Without an "ext" object, packageName, appName, link, demoUrl and isApp keep whatever
            // they held before this call.
            if (ext != null) {
                String pkg_name = ext.optString("pkg_name", "");
                adInfo.setPackageName(pkg_name);

                String appname = ext.optString("appname", "");
                adInfo.setAppName(appname);

                String pkgurl = ext.optString("pkgurl", "");
                adInfo.setLink(pkgurl);

                // isApp is derived from pkg_name alone; an ext with "pkg_name":"" gives false even
                // when "pkgurl" is present.
                adInfo.setApp(!TextUtils.isEmpty(pkg_name));

                String outerurl = ext.optString("outerurl", "");
                adInfo.setDemoUrl(outerurl);
            }

            // A missing or non-numeric real_adtype becomes 0, which takes the single-image branch
            // below.
            int real_adtype = object.optInt("real_adtype", 0);
            adInfo.setType(real_adtype);

            StringBuilder imgList = new StringBuilder();
            // Only type 3 joins img_list with ";". For example, ["a","b","c"] gives "a;b;c", and a
            // missing or empty array gives "". Every other type copies the single "img" string.
            if (real_adtype == 3) {
                JSONArray jsonArray = object.optJSONArray("img_list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int index = 0; index < jsonArray.length(); index++) {
                        imgList.append(jsonArray.optString(index));
                        if (jsonArray.length() != 1) {
                            if (index != jsonArray.length() - 1) {
                                imgList.append(";");
                            }
                        }
                    }
                }
            } else {
                String imgU = object.optString("img", "");
                imgList.append(imgU);
            }
            adInfo.setImageUrl(imgList.toString());

            String video = object.optString("video", "");
            adInfo.setVideo(video);

            // A missing video_duration gives 0.0; a value of 12.5 gives 12500.0.
            double video_duration = object.optDouble("video_duration", 0);
            adInfo.setDuration(video_duration * 1000);

            // optString without a fallback still returns "" for a missing key, so appCategory
            // becomes "" rather than null here.
            String appcategoryname = object.optString("appcategoryname");
            adInfo.setAppCategory(appcategoryname);
        }
    }

    /**
     * A null payload changes nothing. Otherwise every field below is overwritten, with "" or 0
     * when its key is missing.
     */
    private static void parseSSPInfo(JSONObject object, AdInfo adInfo) {
        if (object != null) {
            String tit = object.optString("tit", "");
            String desc = object.optString("desc", "");
            // The two parts are always joined with a colon. For example, "Foo" and "Bar" give
            // "Foo:Bar", and when both keys are missing the title is ":".
            adInfo.setTitle(tit + ":" + desc);

            String apk_name = object.optString("apk_name", "");
            adInfo.setPackageName(apk_name);

            String appname = object.optString("appname", "");
            adInfo.setAppName(appname);

            String curl = object.optString("curl", "");
            adInfo.setLink(curl);

            // isApp is true whenever apk_name is non-empty. The NativeResponse overload later
            // replaces it with the SDK's isDownloadApp.
            adInfo.setApp(!TextUtils.isEmpty(apk_name));

            String w_picurl = object.optString("w_picurl", "");
            adInfo.setImageUrl(w_picurl);

            String vurl = object.optString("vurl", "");
            adInfo.setVideo(vurl);
            // A missing duration gives 0.0; 8 becomes 8000.0 after the multiplication below.
            double duration = object.optDouble("duration", 0);

            adInfo.setDuration(duration * 1000);
        }
    }

    public int getAd_cache_num() {
        return ad_cache_num;
    }

    public String getAppCategory() {
        return appCategory;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Returns null unless a ks-model path or a caller stored JSON text here.
     */
    public String getBx_info() {
        return bx_info;
    }

    public String getCache_time() {
        return cache_time;
    }

    /**
     * Holds the truncated mCpm divided by 100 from the mb paths, not the raw value; a raw 1299.5
     * reads back as 12.
     */
    public int getCpm() {
        return cpm;
    }

    public String getDemoUrl() {
        return demoUrl;
    }

    public String getDsp() {
        return dsp;
    }

    /**
     * Already multiplied by 1000 by every parse path that sets it.
     */
    public double getDuration() {
        return duration;
    }

    public int getEcpm() {
        return ecpm;
    }

    public String getEcpmLevel() {
        return ecpmLevel;
    }

    public float getExpressViewHeight() {
        return expressViewHeight;
    }

    public float getExpressViewWidth() {
        return expressViewWidth;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIs_fs() {
        return is_fs;
    }

    public String getLink() {
        return link;
    }

    public int getMode() {
        return mode;
    }

    public String getOrigin() {
        return origin;
    }

    public long getOrigin_slotId() {
        return origin_slotId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public long getRep_time() {
        return rep_time;
    }

    public int getReq_count() {
        return req_count;
    }

    public String getRequest_id() {
        return request_id;
    }

    public int getRty_cn() {
        return rty_cn;
    }

    public int getScene() {
        return scene;
    }

    public int getScreen_type() {
        return screen_type;
    }

    public long getSlotId() {
        return slotId;
    }

    public String getSource() {
        return source;
    }

    public int getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * Null for records made with the no-argument constructor unless setUuid was called.
     */
    public String getUuid() {
        return uuid;
    }

    public long getValid_time() {
        return valid_time;
    }

    public String getVideo() {
        return video;
    }

    public String getWebInfo() {
        return webInfo;
    }

    /**
     * Text, not a number. It reads "-1" unless an mb path stored the show order.
     */
    public String getWf_sort() {
        return wf_sort;
    }

    public String getWf_switch() {
        return wf_switch;
    }

    public boolean isApp() {
        return isApp;
    }

    public boolean isIs_bidding_ad() {
        return is_bidding_ad;
    }

    public boolean isIs_force() {
        return is_force;
    }

    public void setAd_cache_num(int ad_cache_num) {
        this.ad_cache_num = ad_cache_num;
    }

    /**
     * The parse overloads call this more than once on some paths, and the last call wins, for
     * example isAppAd after parseGDTInfo.
     */
    public void setApp(boolean app) {
        isApp = app;
    }

    public void setAppCategory(String appCategory) {
        this.appCategory = appCategory;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBx_info(String bx_info) {
        this.bx_info = bx_info;
    }

    public void setCache_time(String cache_time) {
        this.cache_time = cache_time;
    }

    public void setCpm(int cpm) {
        this.cpm = cpm;
    }

    public void setDemoUrl(String demoUrl) {
        this.demoUrl = demoUrl;
    }

    public void setDsp(String dsp) {
        this.dsp = dsp;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public void setEcpmLevel(String ecpmLevel) {
        this.ecpmLevel = ecpmLevel;
    }

    public void setExpressViewHeight(float expressViewHeight) {
        this.expressViewHeight = expressViewHeight;
    }

    public void setExpressViewWidth(float expressViewWidth) {
        this.expressViewWidth = expressViewWidth;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIs_bidding_ad(boolean is_bidding_ad) {
        this.is_bidding_ad = is_bidding_ad;
    }

    public void setIs_force(boolean is_force) {
        this.is_force = is_force;
    }

    public void setIs_fs(String is_fs) {
        this.is_fs = is_fs;
    }

    /**
     * Several paths call this twice in a row, and only the second value is kept.
     */
    public void setLink(String link) {
        this.link = link;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setOrigin_slotId(long origin_slotId) {
        this.origin_slotId = origin_slotId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setRep_time(long rep_time) {
        this.rep_time = rep_time;
    }

    public void setReq_count(int req_count) {
        this.req_count = req_count;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setRty_cn(int rty_cn) {
        this.rty_cn = rty_cn;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setScreen_type(int screen_type) {
        this.screen_type = screen_type;
    }

    public void setSlotId(long slotId) {
        this.slotId = slotId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Callers overwrite this after the helpers in several gdt overloads, so the stored number
     * depends on which call ran last.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setWebInfo(String webInfo) {
        this.webInfo = webInfo;
    }

    /**
     * Stored as given. The mb paths pass the show order as decimal text, such as "3".
     */
    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    /**
     * Writes only a subset of the fields. JSONObject.put with a null value removes the key, so a
     * null source, appId, unitId, bx_info and similar fields are left out of the
     * output instead of appearing as null.
     */
    @Override
    public String toString() {
        // Puts stop at the first JSONException. For example, a NaN or infinite duration makes
        // put("videoDuration", ...) throw, so the keys from there on are missing from the output.
        JSONObject object = new JSONObject();
        try {
            // uuid and the other string keys are written only when non-null, so records from the
            // no-argument constructor print without source, unitId or uuid.
            object.put("slotId", slotId);
            object.put("source", source);
            object.put("appId", appId);
            object.put("unitId", unitId);
            object.put("uuid", uuid);
            object.put("origin", origin);
            object.put("appInfo", appInfo);
            object.put("webInfo", webInfo);

            object.put("title", title);
            object.put("link", link);
            object.put("packageName", packageName);
            object.put("appName", appName);
            object.put("isApp", isApp);
            // Output keys do not all match field names: imageUrl is written as "img" and duration
            // as "videoDuration".
            object.put("img", imageUrl);
            object.put("video", video);
            object.put("videoDuration", duration);
            object.put("cpm", cpm);
            // Written even though no parse overload sets it, so parsed records show 0 here unless
            // a caller used setValid_time.
            object.put("valid_time", valid_time);
            object.put("wf_sort", wf_sort);
            object.put("bx_info", bx_info);
            object.put("dsp", dsp);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns whatever keys were added before any failure; with no successful put this is
        // "{}".
        return object.toString();
    }
}
