package com.lannevel.union.sdk;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.helper.MobranHelper;
import com.lannevel.union.sdk.tracker.UnionAdTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps a preloaded reward video per slot, ready for the next show. */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Long, String> unitIds = new HashMap<>();
    private final Map<Long, UnionRewardVideoAd> rewardAds = new HashMap<>();

    public static AdManager get() {
        return INSTANCE;
    }

    /** Names the unit a slot's ads load from (the app's settings, at start). */
    public void setUnitId(long slotId, String unitId) {
        unitIds.put(slotId, unitId);
    }

    /** After delayMillis, loads a fresh reward video for each slot, kept for takeRewardAd. */
    public void preLoadWfVideoAd(long delayMillis, List<Long> slotIds) {
        for (final Long slotId : slotIds) {
            final String unitId = unitIds.get(slotId);
            if (unitId == null) {
                BLogger.e("UAD_LOG", "preload: no unit for slot " + slotId);
                continue;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobranHelper.fetchRewardAd(new UnionAdSlot(slotId, unitId),
                            new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                                @Override
                                public void onLoad(UnionRewardVideoAd ad) {
                                    rewardAds.put(slotId, ad);
                                }

                                @Override
                                public void onError(int code, String message) {
                                    BLogger.e("UAD_LOG", "preload " + slotId + ": " + code + " "
                                            + message);
                                }
                            }, null, "", true);
                }
            }, delayMillis);
        }
    }

    /**
     * Hands out the slot's kept reward video once, reported as shown like a fetched one; null when
     * none is kept, or when it has expired (reported as a cache timeout).
     */
    public UnionRewardVideoAd takeRewardAd(long slotId) {
        UnionRewardVideoAd ad = rewardAds.remove(slotId);
        if (ad == null) {
            return null;
        }
        if (!ad.isValid()) {
            UnionAdTracker.adCacheTimeout(ad.getAdInfo());
            return null;
        }
        UnionAdTracker.show(ad.getAdInfo());
        return ad;
    }
}
