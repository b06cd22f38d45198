/*
 * Builds flat string maps describing ad events on the pre-load path and hands each to
 * ReportHandler.onEvent under a fixed event name. Most AdInfo-based events share one private
 * builder that copies the ad's fields into a fresh HashMap, and the caller may then add or
 * overwrite keys. Slot-based events build their own smaller maps. Every method is static and keeps
 * no state, so calls can come in any order.
 */
package com.lannevel.union.sdk.tracker;

import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.model.AdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Events here carry an ad_pre_ prefix, except init, exposure and the no-show event, which send the
 * same names (ad_init, ad_exposure, ad_no_show) as the matching UnionAdTracker methods.
 */
public class PreUnionAdTracker {

    public static void init(String source, int isSuccess, String errMsg) {
        // With a null argument the builder only yields an empty mutable map, so the three puts
        // below are the whole payload.
        Map<String, String> eventData = initEventData(null);
        eventData.put("source", source);
        eventData.put("init_success", String.valueOf(isSuccess));
        eventData.put("error_message", errMsg);
        ReportHandler.onEvent("ad_init", eventData);
    }


    public static void realSlot(UnionAdSlot slot, String source) {
        // A null slot sends nothing at all, unlike error(UnionAdSlot, ...), which still reports.
        if (slot != null) {
            Map<String, String> eventData = new HashMap<>();
            eventData.put("slot_id", String.valueOf(slot.getSlotId()));
            eventData.put("unitId", slot.getUnitId());
            eventData.put("ad_count", String.valueOf(slot.getAdCount()));
            eventData.put("source", source);
            eventData.put("cpm", slot.getCpm() + "");

            ReportHandler.onEvent("ad_pre_real_slot", eventData);
        }
    }

    public static void slot(UnionAdSlot slot, String source) {
        if (slot != null) {
            Map<String, String> eventData = new HashMap<>();
            eventData.put("slot_id", String.valueOf(slot.getSlotId()));
            eventData.put("ad_count", String.valueOf(slot.getAdCount()));
            eventData.put("source", source);
            ReportHandler.onEvent("ad_pre_slot", eventData);
        }
    }

    public static void fill(AdInfo adInfo) {
        // With a null adInfo the ad_pre_fill event is still sent, carrying an empty map.
        Map<String, String> eventData = initEventData(adInfo);
        ReportHandler.onEvent("ad_pre_fill", eventData);
    }

    /**
     * slot_id is always present here, taken from the raw id, while the overload below drops it
     * when its slot is null.
     */
    public static void error(long slotId, String source, int errCode, String errMsg) {
        Map<String, String> eventData = initEventData(null);
        eventData.put("slot_id", String.valueOf(slotId));
        eventData.put("source", source);
        eventData.put("error_code", String.valueOf(errCode));
        eventData.put("error_message", errMsg);
        ReportHandler.onEvent("ad_pre_error", eventData);
    }

    public static void error(UnionAdSlot slot, String source, int errCode, String errMsg) {
        Map<String, String> eventData = initEventData(null);
        // Without a slot the event carries only source, error_code and error_message.
        if (slot != null) {
            eventData.put("slot_id", String.valueOf(slot.getSlotId()));
            eventData.put("unitId", slot.getUnitId());
        }
        eventData.put("source", source);
        eventData.put("error_code", String.valueOf(errCode));
        eventData.put("error_message", errMsg);
        if (slot != null) {
            eventData.put("cpm", slot.getCpm() + "");
        }
        ReportHandler.onEvent("ad_pre_error", eventData);
    }

    public static void backupCount(UnionAdSlot slot, String source, int backCount) {
        if (slot != null) {
            Map<String, String> eventData = new HashMap<>();
            eventData.put("slot_id", String.valueOf(slot.getSlotId()));
            eventData.put("ad_back_count", String.valueOf(backCount));
            eventData.put("source", source);

            ReportHandler.onEvent("ad_pre_backup_count", eventData);
        }
    }

    /**
     * A new HashMap is returned on each call, empty for a null adInfo, so callers can add keys
     * without touching other events. Getter results go in unchanged, and HashMap accepts a null
     * value.
     */
    private static Map<String, String> initEventData(AdInfo adInfo) {
        Map<String, String> eventData = new HashMap<>();
        if (adInfo != null) {
            eventData.put("slot_id", String.valueOf(adInfo.getSlotId()));
            eventData.put("source", adInfo.getSource());
            eventData.put("uuid", adInfo.getUuid());
            eventData.put("unitId", adInfo.getUnitId());
            eventData.put("scene", String.valueOf(adInfo.getScene()));
            eventData.put("origin", adInfo.getOrigin());
            eventData.put("app_info", adInfo.getAppInfo());
            eventData.put("web_info", adInfo.getWebInfo());
            eventData.put("download_pkg_name", adInfo.getPackageName());
            eventData.put("download_app_name", adInfo.getAppName());
            eventData.put("link", adInfo.getLink());

            eventData.put("title", adInfo.getTitle());
            eventData.put("is_app", String.valueOf(adInfo.isApp()));
            eventData.put("video_duration", String.valueOf(adInfo.getDuration()));
            eventData.put("img", adInfo.getImageUrl());
            eventData.put("video", adInfo.getVideo());
            eventData.put("type", String.valueOf(adInfo.getType()));

            eventData.put("ecpm", String.valueOf(adInfo.getEcpm()));
            eventData.put("ecpm_level", adInfo.getEcpmLevel());
            eventData.put("cpm", adInfo.getCpm() + "");

            // mb_source is added only when the source is exactly "mb"; any other source leaves the
            // key out.
            if ("mb".equals(adInfo.getSource())) {
                eventData.put("mb_source", adInfo.getDsp());
            }
        }
        return eventData;
    }

    public static void exposure(AdInfo adInfo, long duration) {
        Map<String, String> eventData = initEventData(adInfo);
        // Set after the builder, so it joins the ad fields; a duration of 1500 is sent as "1500".
        eventData.put("exposure_time", String.valueOf(duration));

        ReportHandler.onEvent("ad_exposure", eventData);
    }

    public static void show(AdInfo adInfo) {
        Map<String, String> eventData = initEventData(adInfo);
        ReportHandler.onEvent("ad_pre_show", eventData);
    }

    public static void noShowRewardVideoAd(AdInfo adInfo, String source) {
        // Builds its own map instead of using initEventData, so only source and, for a non-null
        // adInfo, slot_id are sent.
        Map<String, String> eventData = new HashMap<>();
        eventData.put("source", source);
        if (adInfo != null) {
            eventData.put("slot_id", String.valueOf(adInfo.getSlotId()));
        }
        ReportHandler.onEvent("ad_no_show", eventData);
    }
}
