/*
 * Each slot stamps its creation time, so a slot made when a fetch starts times that fetch.
 * AdManager builds one inside its delayed task, so the time marks the fetch rather than the
 * preload call. All report fields are fixed constants except the ad count, which defaults to 1 and
 * can be changed.
 */
package com.lannevel.union.sdk;

import android.content.pm.ActivityInfo;

/**
 * One ad request: the slot and the network unit it loads from, made when the fetch starts. The
 * other fields are the slot's report values; their defaults match AdInfo's.
 */
public class UnionAdSlot {

    private final long slotId;
    private final String unitId;
    /**
     * Milliseconds since the epoch at construction.
     */
    private final long startFetchTime;
    /**
     * Fixed report values: every slot returns the same ones through its getters.
     */
    private final int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private final int cpm = 0;
    private final int req_count = 1;
    private final int rty_cn = 0;
    private final long valid_time = 0;
    private final String appInfo = "";
    private final String webInfo = "";
    private final String is_fs = "0";
    private final String wf_sort = "-1";
    private final String wf_switch = "0";
    /**
     * The only field that can change after construction.
     */
    private int adCount = 1;

    public UnionAdSlot(long slotId, String unitId) {
        this.slotId = slotId;
        this.unitId = unitId;
        this.startFetchTime = System.currentTimeMillis();
    }

    public long getSlotId() {
        return slotId;
    }

    public String getUnitId() {
        return unitId;
    }

    public long getStartFetchTime() {
        return startFetchTime;
    }

    public int getAdCount() {
        return adCount;
    }

    /**
     * No range check: any count, including zero or a negative number, is stored as given.
     */
    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getCpm() {
        return cpm;
    }

    public int getReq_count() {
        return req_count;
    }

    public int getRty_cn() {
        return rty_cn;
    }

    public long getValid_time() {
        return valid_time;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public String getWebInfo() {
        return webInfo;
    }

    public String getIs_fs() {
        return is_fs;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public String getWf_switch() {
        return wf_switch;
    }
}
