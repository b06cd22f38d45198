/*
 * Tests MobranHelper's init and fetch paths in two ways: through the callbacks an AdTests.Recorder
 * collects, and through the events read back from the report log with AdTests.all and last. Every
 * test starts with the SDK that the app's start already initialised. tearDown resets it with
 * AdTests.resetSdk so that the next test's start initialises it again. Config loading and loads
 * finish on the main looper, so tests call idle() before they check loads. In the third and fourth
 * tests the recorder is never cleared between rounds, so its list keeps growing across them.
 */
package com.lannevel.union.sdk.helper;

import static com.lannevel.union.sdk.AdTests.all;
import static com.lannevel.union.sdk.AdTests.idle;
import static com.lannevel.union.sdk.AdTests.last;
import static com.lannevel.union.sdk.AdTests.rewardSlot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.lannevel.union.sdk.AdTests;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.backup.BackupListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.AdSettings;

@RunWith(RobolectricTestRunner.class)
public class MobranHelperTest {

    /**
     * This is the application Robolectric started before the test, which is why an ad_init event
     * is already logged when the first test begins.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty calls
     * list.
     */
    private final AdTests.Recorder recorder = new AdTests.Recorder();

    @After
    public void tearDown() throws Exception {
        // Without this reset, the init flag stays set for the whole process and the next test's
        // app start would skip initialising. A kept reward ad would also carry over into the next
        // test.
        AdTests.resetSdk();
    }

    @Test
    public void initialisesOnceAndOnlyWithAnAppId() throws Exception {
        // Checks the app start's own init first. The reset and log clear that follow mean only the
        // calls below are counted.
        assertEquals("1", last("ad_init").getString("init_success")); // the app's start
        AdTests.resetSdk();
        ShadowLog.clear();

        // Expected trace: the empty app id logs ad_init with init_success 0 and leaves the SDK
        // uninitialised, so the next fetch fails with 60006.
        MobranHelper.initSdk(context, "", false, false);
        MobranHelper.fetchRewardAd(rewardSlot(), recorder, null, "", false);
        MobranHelper.initSdk(null, AdSettings.APP_ID, false, false); // the SDK refuses it
        // Of the three calls that pass an app id, only this one logs an ad_init (init_success 1).
        // The null-context call and the repeated call below log nothing, which keeps the count at
        // two.
        MobranHelper.initSdk(context, AdSettings.APP_ID, false, false);
        MobranHelper.initSdk(context, AdSettings.APP_ID, false, true);

        assertEquals(Arrays.asList("error 60006"), recorder.calls);
        List<JSONObject> inits = all("ad_init");
        assertEquals(2, inits.size());
        assertEquals("0", inits.get(0).getString("init_success"));
        assertEquals("1", inits.get(1).getString("init_success"));
    }

    @Test
    public void fetchBeforeInitFailsWith60006() throws Exception {
        // The SDK is reset but not initialised again, so both fetches below reach an SDK that
        // never started.
        AdTests.resetSdk();
        MobranHelper.fetchRewardAd(rewardSlot(), recorder, null, "", false);
        MobranHelper.fetchFullScreenAd(rewardSlot(), recorder, null, "", true);

        assertEquals(Arrays.asList("error 60006", "error 60006"), recorder.calls);
        // Each failed fetch logs ad_error with the code and with the reward slot's id as text. An
        // ad_pre_error event carries the same code.
        assertEquals("60006", last("ad_error").getString("error_code"));
        assertEquals("1001", last("ad_error").getString("slot_id"));
        assertEquals("60006", last("ad_pre_error").getString("error_code"));

        // once initialised, the same answer for a missing slot is tracked as 60001
        MobranHelper.initSdk(context, AdSettings.APP_ID, false, false);
        // With a null slot the listener still gets 60006, but the report says 60001 with slot_id
        // "0".
        MobranHelper.fetchRewardAd(null, recorder, null, "", false);
        // The entry is at index 2 because the two failed fetches above already recorded two
        // errors.
        assertEquals("error 60006", recorder.calls.get(2));
        assertEquals("60001", last("ad_error").getString("error_code"));
        assertEquals("0", last("ad_error").getString("slot_id"));
    }

    @Test
    public void fetchAfterInitWaitsForTheMediationConfig() throws Exception {
        // the app's start initialised the SDK; its config arrives on the main thread
        assertFalse(TTMediationAdSdk.configLoadSuccess());
        MobranHelper.fetchRewardAd(rewardSlot(), recorder, null, "", false);
        // The fetch is held until the config arrives, so nothing is recorded yet. The idle below
        // delivers the config and then the held load.
        assertTrue(recorder.calls.isEmpty());
        idle();
        MobranHelper.fetchFullScreenAd(rewardSlot(), recorder, null, "", false);
        idle();
        assertEquals(Arrays.asList("load reward", "load full"), recorder.calls);

        // the same the other way round, in a freshly initialised SDK
        AdTests.resetSdk();
        MobranHelper.initSdk(context, AdSettings.APP_ID, false, false);
        // Full-screen is fetched first this time, to show that the order of the two kinds makes no
        // difference after init.
        MobranHelper.fetchFullScreenAd(rewardSlot(), recorder, null, "", false);
        idle();
        MobranHelper.fetchRewardAd(rewardSlot(), recorder, null, "", false);
        idle();
        assertEquals(Arrays.asList("load reward", "load full", "load full", "load reward"),
                recorder.calls);

        // two requests while the config loads: both load when it arrives
        AdTests.resetSdk();
        MobranHelper.initSdk(context, AdSettings.APP_ID, false, false);
        // Both requests are queued before the config loads. On idle both load, in the order they
        // were requested.
        MobranHelper.fetchRewardAd(rewardSlot(), recorder, null, "", false);
        MobranHelper.fetchFullScreenAd(rewardSlot(), recorder, null, "", false);
        idle();
        assertEquals(Arrays.asList("load reward", "load full", "load full", "load reward",
                "load reward", "load full"), recorder.calls);

        // Each of the six loads logs one ad_fill and one ad_show. fills.get(2) is the first
        // full-screen load of the second round (reward, full, then full), so it carries is_fs "1",
        // source "mb" and the unit id as placement_id.
        List<JSONObject> fills = all("ad_fill");
        assertEquals(6, fills.size());
        assertEquals(6, all("ad_show").size());
        assertEquals("1", fills.get(2).getString("is_fs"));
        assertEquals("mb", fills.get(2).getString("source"));
        assertEquals(AdSettings.REWARD_UNIT_ID, fills.get(2).getString("placement_id"));
    }

    @Test
    public void aFailedLoadGoesToTheBackupChainFirst() throws Exception {
        // Lets the app start's config arrive so the fetches below run at once instead of being
        // held.
        idle();
        final List<String> calls = recorder.calls;
        // The backup listener writes into the recorder's own list, so the order of backup calls
        // and listener calls can be compared in one assertion.
        BackupListener backup = new BackupListener() {
            @Override
            public boolean isCallError() {
                return false;
            }

            @Override
            public void onBackupList(String source) {
                calls.add("backup " + source);
            }

            @Override
            public void await() {
                calls.add("backup done");
            }
        };
        // An empty unit id gets no fill.
        UnionAdSlot noFill = new UnionAdSlot(AdSettings.REWARD_SLOT_ID, "");
        // Expected trace: the reward fetch that has a backup reports "backup mb" and no error to
        // the listener. The full-screen fetch without a backup reports error 20001. The good fetch
        // loads and then calls await(), which records "backup done".
        MobranHelper.fetchRewardAd(noFill, recorder, backup, "", false);
        MobranHelper.fetchFullScreenAd(noFill, recorder, null, "", false);
        MobranHelper.fetchRewardAd(rewardSlot(), recorder, backup, "", false);
        idle();

        assertEquals(Arrays.asList("backup mb", "error 20001", "load reward", "backup done"),
                calls);
        List<String> codes = new ArrayList<>();
        for (JSONObject error : all("ad_error")) {
            codes.add(error.getString("error_code") + " " + error.getString("error_message"));
        }
        // Both failed loads log ad_error 60007 with the message "20001:no fill", whether or not a
        // backup took them over.
        assertEquals(Arrays.asList("60007 20001:no fill", "60007 20001:no fill"), codes);
    }
}
