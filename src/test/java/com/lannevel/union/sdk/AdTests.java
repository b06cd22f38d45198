package com.lannevel.union.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.helper.MobranHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.dialog.AdSettings;

/** Test helpers: the events the SDK reported (read back from its log) and a fresh SDK. */
public final class AdTests {

    private AdTests() {
    }

    /** The reported event names, in order. */
    public static List<String> names() {
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ReportHandler.TAG)) {
            names.add(item.msg.substring(0, item.msg.indexOf(' ')));
        }
        return names;
    }

    /** The fields of every reported event with this name, in order. */
    public static List<JSONObject> all(String name) throws JSONException {
        List<JSONObject> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ReportHandler.TAG)) {
            if (item.msg.startsWith(name + " ")) {
                events.add(new JSONObject(item.msg.substring(name.length() + 1)));
            }
        }
        return events;
    }

    /** The fields of the last reported event with this name. */
    public static JSONObject last(String name) throws JSONException {
        List<JSONObject> events = all(name);
        return events.get(events.size() - 1);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static UnionAdSlot rewardSlot() {
        return new UnionAdSlot(AdSettings.REWARD_SLOT_ID, AdSettings.REWARD_UNIT_ID);
    }

    /**
     * MobranHelper initialises once per process; this puts it back to before the first init, so
     * that the next test's app start initialises it again. The kept ad goes too.
     */
    public static void resetSdk() throws ReflectiveOperationException {
        Field init = MobranHelper.class.getDeclaredField("sInit");
        init.setAccessible(true);
        init.setBoolean(null, false);
        AdManager.get().takeRewardAd(AdSettings.REWARD_SLOT_ID);
    }

    /** Records the load and play callbacks of both ad kinds as short strings. */
    public static class Recorder implements UnionRewardVideoAd.UnionRewardVideoAdListener,
            UnionFullScreenVideoAd.UnionFullScreenVideoAdListener,
            UnionRewardVideoAd.UnionRewardAdInteractionListener,
            UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener {

        public final List<String> calls = new ArrayList<>();
        public UnionRewardVideoAd rewardAd;
        public UnionFullScreenVideoAd fullAd;

        @Override
        public void onLoad(UnionRewardVideoAd ad) {
            rewardAd = ad;
            calls.add("load reward");
        }

        @Override
        public void onLoad(UnionFullScreenVideoAd ad) {
            fullAd = ad;
            calls.add("load full");
        }

        @Override
        public void onError(int code, String message) {
            calls.add("error " + code);
        }

        @Override
        public void onAdShow() {
            calls.add("show");
        }

        @Override
        public void onAdVideoBarClick() {
            calls.add("click");
        }

        @Override
        public void onAdClose() {
            calls.add("close");
        }

        @Override
        public void onVideoComplete() {
            calls.add("complete");
        }

        @Override
        public void onVideoError() {
            calls.add("video error");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            calls.add("reward " + rewardVerify + " " + rewardAmount + " " + rewardName);
        }

        @Override
        public void onSkippedVideo() {
            calls.add("skip");
        }
    }
}
