/*
 * Turns ad events, from SDK init and config reload through slot requests, fill, show, click,
 * download, install, reward and close, into ReportHandler events with fixed names. AdInfo-based
 * events go through one private builder that flattens the ad's fields, a Wi-Fi proxy flag read at
 * build time and a key swap for the "mb" source into a new HashMap, to which a method may add a
 * few keys. Slot events build smaller maps straight from UnionAdSlot. Besides reporting, click
 * passes the ad to InstalledReceiver.registerInstallingApp. The class holds no state of its own.
 */
package com.lannevel.union.sdk.tracker;

import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.ad.AdxHelper;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.model.AdInfo;
import com.lannevel.union.sdk.receiver.InstalledReceiver;

import java.util.HashMap;
import java.util.Map;

public class UnionAdTracker {

    /**
     * splashStartTime is a start timestamp in milliseconds, and rp_t is the time elapsed since then.
     * For example, a start of 10000 with a current time of 10750 gives "750".
     */
    public static void splashTime(long splashStartTime) {
        long elapsed = System.currentTimeMillis() - splashStartTime;

        // The same elapsed value is written to logcat under UAD_LOG before it is reported.
        Log.d("UAD_LOG", "splash_time=" + elapsed);
        // No AdInfo is passed, so the map starts empty and rp_t is its only entry.
        Map<String, String> eventData = initEventData(null);
        eventData.put("rp_t", "" + elapsed);
        ReportHandler.onEvent("ad_splash_time", eventData);
    }

    public static void reLoadConfig() {
        // ad_reload_config carries no fields, only the event name.
        Map<String, String> eventData = initEventData(null);
        ReportHandler.onEvent("ad_reload_config", eventData);
    }

    public static void init(String source, int isSuccess, String errMsg) {
        Map<String, String> eventData = initEventData(null);
        eventData.put("source", source);
        eventData.put("init_success", String.valueOf(isSuccess));
        eventData.put("error_message", errMsg);
        ReportHandler.onEvent("ad_init", eventData);
    }

    public static void slot(UnionAdSlot slot, String source) {
        if (slot != null) {
            // Only a retry count of exactly 1 is suppressed; 0 or 2, for example, still reports.
            // realSlot below has no such filter and sends rty_cn instead.
            if (slot.getRty_cn() == 1) {
                //过滤掉重试时上报的slot
                return;
            }
            Map<String, String> eventData = new HashMap<>();
            // Beyond the pre tracker's slot fields, this adds is_fs, wf_switch, wf_sort, cpm and
            // req_count.
            eventData.put("is_fs", slot.getIs_fs());
            eventData.put("slot_id", String.valueOf(slot.getSlotId()));
            eventData.put("ad_count", String.valueOf(slot.getAdCount()));
            eventData.put("source", source);
            eventData.put("wf_switch", slot.getWf_switch());
            eventData.put("wf_sort", slot.getWf_sort());
            eventData.put("cpm", slot.getCpm() + "");
            eventData.put("req_count", slot.getReq_count() + "");

            ReportHandler.onEvent("ad_slot", eventData);
        }
    }

    public static void realSlot(UnionAdSlot slot, String source) {
        if (slot != null) {
            Map<String, String> eventData = new HashMap<>();
            eventData.put("is_fs", slot.getIs_fs());
            eventData.put("slot_id", String.valueOf(slot.getSlotId()));
            // For "mb" the unit id goes under placement_id instead of unitId.
            String pidName = "unitId";
            String pid = slot.getUnitId();
            // The check uses the source argument, not a field of the slot; the value stays
            // slot.getUnitId() either way, and only the key changes.
            if ("mb".equals(source)) {
                pidName = "placement_id";
            }
            eventData.put(pidName, pid);
            eventData.put("ad_count", String.valueOf(slot.getAdCount()));
            eventData.put("source", source);
            eventData.put("cpm", slot.getCpm() + "");
            eventData.put("wf_switch", slot.getWf_switch());
            eventData.put("wf_sort", slot.getWf_sort());
            eventData.put("rty_cn", slot.getRty_cn() + "");

            ReportHandler.onEvent("ad_real_slot", eventData);
        }
    }

    public static void fill(AdInfo adInfo) {
        Map<String, String> eventData = initEventData(adInfo);
        ReportHandler.onEvent("ad_fill", eventData);
    }

    /**
     * slot_id is always sent from the raw id, zero included; the payload matches the pre
     * tracker's, and only the name ad_error differs.
     */
    public static void error(long slotId, String source, int errCode, String errMsg) {
        Map<String, String> eventData = initEventData(null);
        eventData.put("slot_id", String.valueOf(slotId));
        eventData.put("source", source);
        eventData.put("error_code", String.valueOf(errCode));
        eventData.put("error_message", errMsg);
        ReportHandler.onEvent("ad_error", eventData);
    }

    public static void error(UnionAdSlot slot, String source, int errCode, String errMsg) {
        Map<String, String> eventData = initEventData(null);
        // Here the unit id always goes under unitId, with no "mb" key swap as in realSlot; a null
        // slot leaves only source, error_code and error_message.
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
        ReportHandler.onEvent("ad_error", eventData);
    }

    public static void backupCount(UnionAdSlot slot, String source, int backCount) {
        // A null slot skips the report, so no ad_backup_count event is sent.
        if (slot != null) {
            Map<String, String> eventData = new HashMap<>();
            eventData.put("slot_id", String.valueOf(slot.getSlotId()));
            eventData.put("ad_back_count", String.valueOf(backCount));
            eventData.put("source", source);

            ReportHandler.onEvent("ad_backup_count", eventData);
        }
    }

    /**
     * A new map is returned on each call, empty for a null adInfo, so each public method can add
     * keys without affecting others.
     */
    private static Map<String, String> initEventData(AdInfo adInfo) {
        Map<String, String> eventData = new HashMap<>();
        if (adInfo != null) {
            eventData.put("is_fs", adInfo.getIs_fs());
            eventData.put("slot_id", String.valueOf(adInfo.getSlotId()));
            eventData.put("source", adInfo.getSource());
            eventData.put("uuid", adInfo.getUuid());
            eventData.put("is_force", adInfo.isIs_force() + "");
            // Worked through: unit id "u1" and placement id "p1" with source "mb" give
            // placement_id="u1" and unitId="p1"; any other source gives unitId="u1" and no
            // placement_id.
            String pid = adInfo.getUnitId();
            // for "mb" the unit id is reported as placement_id and unitId carries the placement id
            if ("mb".equals(adInfo.getSource())) {
                eventData.put("placement_id", adInfo.getUnitId());
                pid = adInfo.getPlacementId();
            }
            eventData.put("unitId", pid);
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

            eventData.put("wf_sort", adInfo.getWf_sort());
            eventData.put("wf_switch", adInfo.getWf_switch());

            eventData.put("cpm", adInfo.getCpm() + "");

            eventData.put("req_count", adInfo.getReq_count() + "");
            eventData.put("cache_time", adInfo.getCache_time());
            eventData.put("app_category_name", adInfo.getAppCategory());
            eventData.put("demoUrl", adInfo.getDemoUrl());
            // Evaluated on every build through the AdTool context rather than cached, so every
            // non-null AdInfo event makes this call.
            eventData.put("wifi_proxy", AdxHelper.isWifiProxy(AdTool.getAdTool().getContext()) + "");

            // resp_time is omitted when rep_time is zero or negative; a rep_time of 240 is sent as
            // "240".
            if (adInfo.getRep_time() > 0) {
                eventData.put("resp_time", adInfo.getRep_time() + "");
            }

            if ("mb".equals(adInfo.getSource())) {
                eventData.put("mb_source", adInfo.getDsp());
            }
            // Added unconditionally, so every AdInfo event carries the retry count; unlike slot(),
            // no event built here is filtered by it.
            eventData.put("rty_cn", adInfo.getRty_cn() + "");
        }


        return eventData;
    }

    public static void exposure(AdInfo adInfo, long duration) {
        Map<String, String> eventData = initEventData(adInfo);
        // Set after the builder; a duration of 1500 is sent as "1500".
        eventData.put("exposure_time", String.valueOf(duration));

        ReportHandler.onEvent("ad_exposure", eventData);
    }

    public static void show(AdInfo adInfo) {
        Map<String, String> eventData = initEventData(adInfo);
        ReportHandler.onEvent("ad_show", eventData);
    }

    public static void click(AdInfo adInfo) {
        Map<String, String> eventData = initEventData(adInfo);
        // Registration happens only for a non-null ad and comes before the report; a null ad still
        // sends ad_click with an empty map.
        if (adInfo != null) {
            String packageName = adInfo.getPackageName();
            Log.d("UAD_LOG", "点击了广告,准备加入安装队列 " + packageName);
            InstalledReceiver.registerInstallingApp(packageName, adInfo);
        }
        ReportHandler.onEvent("ad_click", eventData);
    }


    public static void impress(AdInfo adInfo) {
        Map<String, String> eventData = initEventData(adInfo);
        ReportHandler.onEvent("ad_impress", eventData);
    }


    public static void downloadStart(AdInfo adInfo) {
        Map<String, String> eventData = initEventData(adInfo);
        ReportHandler.onEvent("ad_download_start", eventData);
    }

    public static void installed(AdInfo adInfo) {
        Map<String, String> eventData = initEventData(adInfo);
        // install_sr separates the two install paths that share the ad_installed name: "1" here,
        // "0" in installedByMarket.
        eventData.put("install_sr", "1");
        ReportHandler.onEvent("ad_installed", eventData);
    }

    public static void installedByMarket(AdInfo adInfo) {
        Map<String, String> eventData = initEventData(adInfo);
        eventData.put("install_sr", "0");
        ReportHandler.onEvent("ad_installed", eventData);
    }


    public static void installStart(AdInfo adInfo) {
        Map<String, String> eventData = initEventData(adInfo);
        ReportHandler.onEvent("ad_install_start", eventData);
    }

    /**
     * This method and reward, skip, timeover, close, drop and adCacheTimeout below differ only in
     * event name, and each sends the builder's map as is.
     */
    public static void complete(AdInfo adInfo) {
        Map<String, String> eventData = initEventData(adInfo);
        ReportHandler.onEvent("ad_complete", eventData);
    }

    public static void reward(AdInfo adInfo) {
        Map<String, String> eventData = initEventData(adInfo);
        ReportHandler.onEvent("ad_reward", eventData);
    }

    public static void skip(AdInfo adInfo) {
        Map<String, String> eventData = initEventData(adInfo);
        ReportHandler.onEvent("ad_skip", eventData);
    }


    public static void timeover(AdInfo adInfo) {
        Map<String, String> eventData = initEventData(adInfo);
        ReportHandler.onEvent("ad_timeover", eventData);
    }

    public static void close(AdInfo adInfo) {
        Map<String, String> eventData = initEventData(adInfo);
        ReportHandler.onEvent("ad_close", eventData);
    }

    public static void drop(AdInfo adInfo) {
        Map<String, String> eventData = initEventData(adInfo);
        ReportHandler.onEvent("ad_drop", eventData);
    }

    public static void adCacheTimeout(AdInfo info) {
        Map<String, String> eventData = initEventData(info);
        ReportHandler.onEvent("ad_cache_timeout", eventData);
    }


    public static void noShowRewardVideoAd(AdInfo adInfo, String source) {
        // initEventData is not used, so the ad's fields are left out; only source and, for a
        // non-null adInfo, slot_id are sent.
        Map<String, String> eventData = new HashMap<>();
        eventData.put("source", source);
        if (adInfo != null) {
            eventData.put("slot_id", String.valueOf(adInfo.getSlotId()));
        }
        ReportHandler.onEvent("ad_no_show", eventData);
    }
}
