package app.dialog;

import static com.lannevel.union.sdk.AdTests.idle;
import static com.lannevel.union.sdk.AdTests.last;
import static com.lannevel.union.sdk.AdTests.names;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lannevel.union.sdk.AdTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManager2Test {

    private final List<String> calls = new ArrayList<>();
    private final AdManager2.AdRewardListener listener = new AdManager2.AdRewardListener() {
        @Override
        public void onShow(String source) {
            calls.add("show " + source);
        }

        @Override
        public void onReward(String source, boolean verified) {
            calls.add("reward " + source + " " + verified);
        }

        @Override
        public void onClose(String source) {
            calls.add("close " + source);
        }

        @Override
        public void onError(String source) {
            calls.add("error " + source);
        }
    };

    @After
    public void tearDown() throws Exception {
        AdTests.resetSdk();
    }

    @Test
    public void aRewardVideoEndsInRewardAndClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        idle(); // the mediation config of the app's start arrives

        AdManager2.getInstance()
                .showRewardVideo(listener, AdManager2.forceRewardSource(), true, null);
        idle();
        assertEquals(Arrays.asList("show force_reward_video", "reward force_reward_video true",
                "close force_reward_video"), calls);
        assertEquals("true", last("ad_impress").getString("is_force"));

        // the next one is the ad preloaded after the close
        calls.clear();
        ShadowLog.clear();
        AdManager2.getInstance().showRewardVideo(listener, AdManager2.rewardSource(), null);
        idle();
        assertEquals(Arrays.asList("show reward_video", "reward reward_video true",
                "close reward_video"), calls);
        assertEquals(Arrays.asList("ad_show", "ad_impress"), names().subList(0, 2));
        assertEquals("false", last("ad_impress").getString("is_force"));

        activity.finish();
        calls.clear();
        AdManager2.getInstance().showRewardVideo(listener, AdManager2.forceVideoSource(), null);
        idle();
        assertEquals(Arrays.asList("error force_video"), calls);
        assertEquals(1, AdTests.all("ad_show").size()); // the preloaded ad stays kept
    }
}
