/*
 * Tests what happens once an ad has loaded: showing reward and full-screen ads, ads aging by the
 * clock, and the report made when an ad has no network object. setUp builds a resumed activity and
 * idles so the app start's mediation config is in place. fetchReward and fetchFull then load
 * through MobranHelper and return the ad the recorder caught. The class config instruments the SDK
 * package, so ShadowSystemClock.advanceBy moves the time the ad classes read. Tests clear the log
 * before the step under test so that names() lists only that step's events.
 */
package com.lannevel.union.sdk.model;

import static com.lannevel.union.sdk.AdTests.all;
import static com.lannevel.union.sdk.AdTests.idle;
import static com.lannevel.union.sdk.AdTests.last;
import static com.lannevel.union.sdk.AdTests.names;
import static com.lannevel.union.sdk.AdTests.rewardSlot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.lannevel.union.sdk.AdManager;
import com.lannevel.union.sdk.AdTests;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.helper.MobranHelper;
import com.lannevel.union.sdk.utils.UnionRewardAdCountUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import app.dialog.AdSettings;

/** The SDK's classes are instrumented so their System.currentTimeMillis() is the test clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lannevel.union.sdk")
public class UnionAdShowTest {

    /**
     * AdManager keeps a preloaded reward ad under this slot id; tests take it out to check it.
     */
    private static final long SLOT = AdSettings.REWARD_SLOT_ID;

    private final AdTests.Recorder recorder = new AdTests.Recorder();
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the show calls get a
        // resumed activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        idle(); // the mediation config of the app's start arrives
    }

    @After
    public void tearDown() throws Exception {
        AdTests.resetSdk();
    }

    /**
     * Returns null if no load arrived by the end of the idle, because recorder.rewardAd is then
     * never set.
     */
    private UnionRewardVideoAd fetchReward() {
        MobranHelper.fetchRewardAd(rewardSlot(), recorder, null, "", false);
        idle();
        return recorder.rewardAd;
    }

    private UnionFullScreenVideoAd fetchFull() {
        MobranHelper.fetchFullScreenAd(rewardSlot(), recorder, null, "", false);
        idle();
        return recorder.fullAd;
    }

    @Test
    public void showsARewardVideoThenPreloadsItsSlot() throws Exception {
        // The impression below reports "gdt-7" as unitId, its part before the dash as mb_source,
        // and "12" as cpm for the eCPM "1234.5".
        TTRewardAd.standInFill(3, "gdt-7", "1234.5");
        UnionRewardVideoAd ad = fetchReward();
        // This is the count before the show; one show must raise it by exactly one.
        int shows = UnionRewardAdCountUtils.getRewardAdCount();
        ad.setUnionRewardAdInteractionListener(recorder);
        // Clears the log so names() lists only the show's events and those of the preload it
        // starts.
        ShadowLog.clear();

        ad.showRewardVideoAd(activity);
        idle();

        // The reward callback arrives with amount 0 and an empty name, which is why the recorded
        // string ends in a space.
        assertEquals(Arrays.asList("load reward", "show", "complete", "reward true 0 ", "close"),
                recorder.calls);
        // The last three events, ad_exposure, ad_real_slot and ad_fill, come from loading the slot
        // again after the show.
        assertEquals(Arrays.asList("ad_impress", "ad_complete", "ad_reward", "ad_close",
                "ad_exposure", "ad_real_slot", "ad_fill"), names());
        JSONObject impress = last("ad_impress");
        assertEquals("12", impress.getString("cpm"));
        assertEquals("gdt", impress.getString("mb_source"));
        assertEquals("gdt-7", impress.getString("unitId"));
        assertEquals(AdSettings.REWARD_UNIT_ID, impress.getString("placement_id"));
        // The test clock did not move between the load and the show, and exposure_time is reported
        // as "0".
        assertEquals("0", last("ad_exposure").getString("exposure_time"));
        assertEquals(shows + 1, UnionRewardAdCountUtils.getRewardAdCount());
        // takeRewardAd removes the kept ad. It must be the newly preloaded ad, not the one that
        // was just shown.
        UnionRewardVideoAd kept = AdManager.get().takeRewardAd(SLOT);
        assertNotNull(kept);
        assertTrue(kept != ad);
    }

    @Test
    public void showsAFullScreenVideoThenPreloadsItsSlot() throws Exception {
        // "no price" cannot be read as a number, so the impression's cpm stays "0".
        TTFullVideoAd.standInFill("gdt-9", "no price");
        UnionFullScreenVideoAd ad = fetchFull();
        ad.setUnionFullScreenAdInteractionListener(recorder);
        ShadowLog.clear();

        ad.showFullScreenVideoAd(activity);
        idle();

        // The full-screen listener gets the same reward callback, but no ad_reward event is logged
        // for it.
        assertEquals(Arrays.asList("load full", "show", "complete", "reward true 0 ", "close"),
                recorder.calls);
        assertEquals(Arrays.asList("ad_impress", "ad_complete", "ad_close", "ad_exposure",
                "ad_real_slot", "ad_fill"), names());
        JSONObject impress = last("ad_impress");
        assertEquals("0", impress.getString("cpm")); // an eCPM that is no number leaves it
        assertEquals("gdt-9", impress.getString("unitId"));
        assertEquals("1", impress.getString("is_fs"));
        // Showing a full-screen ad also preloads a reward ad into the reward slot.
        assertNotNull(AdManager.get().takeRewardAd(SLOT));
    }

    @Test
    public void adsAgeByTheClock() throws Exception {
        UnionRewardVideoAd reward = fetchReward();
        UnionFullScreenVideoAd full = fetchFull();
        // The full-screen ad gets a 30 000 ms lifetime; the reward ad keeps the lifetime it loaded
        // with.
        full.getAdInfo().setValid_time(30_000);
        // Puts a kept ad in the slot so its timeout can be checked at the end.
        AdManager.get().preLoadWfVideoAd(0, Collections.singletonList(SLOT));
        idle();

        // At 29 900 ms the ad is still valid, and its cache time reads "29", in whole seconds
        // rounded down. At 30 000 ms it has expired, while the reward ad is still valid.
        ShadowSystemClock.advanceBy(Duration.ofMillis(29_900));
        assertTrue(full.isValid());
        assertEquals("29", full.getCacheTime());
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        assertFalse(full.isValid());
        assertTrue(reward.isValid());

        // The total is now 600 000 ms: the reward ad has expired with a cache time of "600". The
        // kept ad has expired too, so taking it gives null and an ad_cache_timeout is logged for
        // the slot.
        ShadowSystemClock.advanceBy(Duration.ofMillis(570_000));
        assertFalse(reward.isValid());
        assertEquals("600", reward.getCacheTime());
        assertNull(AdManager.get().takeRewardAd(SLOT));
        assertEquals("1001", last("ad_cache_timeout").getString("slot_id"));
    }

    @Test
    public void anAdWithoutItsNetworkObjectIsReportedNotShown() throws Exception {
        int shows = UnionRewardAdCountUtils.getRewardAdCount();
        // Ads built straight from an AdInfo have no network object. Each show logs ad_no_show with
        // the given source and the AdInfo's first value as slot_id, and still counts as a show, as
        // the check for two more shows below proves.
        new UnionRewardAdImpl(new AdInfo(7, "u7"), "tt").showRewardVideoAd(activity);
        new UnionFullScreenAdImpl(new AdInfo(8, "u8"), "ks").showFullScreenVideoAd(activity);
        idle();

        assertEquals(2, all("ad_no_show").size());
        assertEquals("tt 7", all("ad_no_show").get(0).getString("source") + " "
                + all("ad_no_show").get(0).getString("slot_id"));
        assertEquals("ks 8", all("ad_no_show").get(1).getString("source") + " "
                + all("ad_no_show").get(1).getString("slot_id"));
        assertEquals(shows + 2, UnionRewardAdCountUtils.getRewardAdCount());
    }
}
