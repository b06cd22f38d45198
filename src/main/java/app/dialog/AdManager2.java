package app.dialog;

import android.app.Activity;

import com.lannevel.union.sdk.AdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd.UnionRewardAdInteractionListener;
import com.lannevel.union.sdk.helper.MobranHelper;

/** The app's side of the ad layer: the reward videos the dialogs ask for. */
public class AdManager2 {

    private static final String TAG = "AdManager2";
    private static final AdManager2 INSTANCE = new AdManager2();

    public interface AdRewardListener {

        void onShow(String source);

        void onReward(String source, boolean verified);

        void onClose(String source);

        void onError(String source);
    }

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    /** The video a player chooses to watch for a reward. */
    public static String rewardSource() {
        return "reward_video";
    }

    /** The video that stands before a reward the player has already won. */
    public static String forceRewardSource() {
        return "force_reward_video";
    }

    /** The video that stands before the next question. */
    public static String forceVideoSource() {
        return "force_video";
    }

    /** No feed ad is loaded anywhere in this code, so there is none to hand out. */
    public UnionFeedAd getFeedAd() {
        return null;
    }

    public void showRewardVideo(AdRewardListener listener, String source, Object extra) {
        showRewardVideo(listener, source, false, extra);
    }

    /**
     * Plays a reward video on the top activity: the slot's preloaded one when one is kept, else
     * one fetched now. force marks the ad's reports as forced. extra is the caller's extra data;
     * every caller passes null and nothing here reads it.
     */
    public void showRewardVideo(final AdRewardListener listener, final String source,
                                final boolean force, Object extra) {
        if (topActivity() == null) {
            listener.onError(source);
            return;
        }
        UnionRewardVideoAd kept = AdManager.get().takeRewardAd(AdSettings.REWARD_SLOT_ID);
        if (kept != null) {
            show(kept, listener, source, force);
            return;
        }
        UnionAdSlot slot = new UnionAdSlot(AdSettings.REWARD_SLOT_ID, AdSettings.REWARD_UNIT_ID);
        MobranHelper.fetchRewardAd(slot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            @Override
            public void onLoad(UnionRewardVideoAd ad) {
                show(ad, listener, source, force);
            }

            @Override
            public void onError(int code, String message) {
                Logger.debug(TAG, source + " not loaded: " + code + " " + message);
                listener.onError(source);
            }
        }, null, "", false);
    }

    private void show(UnionRewardVideoAd ad, final AdRewardListener listener, final String source,
                      boolean force) {
        Activity activity = topActivity();
        if (activity == null) {
            listener.onError(source);
            return;
        }
        if (ad.getAdInfo() != null) {
            ad.getAdInfo().setIs_force(force);
        }
        ad.setUnionRewardAdInteractionListener(new UnionRewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onShow(source);
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                listener.onClose(source);
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
                listener.onError(source);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                listener.onReward(source, rewardVerify);
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        ad.showRewardVideoAd(activity);
    }

    /** The activity a video can be shown on, or null when there is none. */
    private static Activity topActivity() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            Logger.debug(TAG, "no activity to show a video on");
            return null;
        }
        return activity;
    }
}
