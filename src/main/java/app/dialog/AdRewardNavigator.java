/*
 * Plays a reward video through AdManager2 and, once the ad reports a verified reward, claims it
 * from the server through ChapterNavigator.claim. A reply with code 1 and a data object refreshes
 * the user info, then opens the reward dialog of the given type with its amounts. Any other reply
 * shows its message as a toast. The ad's show, error and close events are only logged.
 */
package app.dialog;

import android.content.Context;
import android.widget.Toast;

import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.torraria.video.home.answer.entity.AnswerEntity;

import org.json.JSONObject;

/** The reward dialog's "watch a video" button: plays the video, claims its reward and shows it. */
public class AdRewardNavigator {

    public static void open(Context context, AnswerEntity answerEntity, String dialogType) {
        AdManager2.getInstance().showRewardVideo(new AdManager2.AdRewardListener() {
            @Override
            public void onShow(String source) {
                Logger.debug("AdRewardNavigator", "onShow " + source);
            }

            @Override
            public void onError(String source) {
                Logger.debug("AdRewardNavigator", "onError " + source);
            }

            @Override
            public void onClose(String source) {
                Logger.debug("AdRewardNavigator", "onClose " + source);
            }

            @Override
            public void onReward(String source, boolean available) {
                // An unverified reward claims nothing, so no request is sent.
                if (!available) {
                    return;
                }
                ChapterNavigator.claim(answerEntity, new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        try {
                            // The cast expects the raw response body as a String; any other type
                            // throws, and the catch below only logs it.
                            JSONObject json = new JSONObject((String) o);
                            JSONObject data = json.optJSONObject("data");
                            if (json.optInt("code") != 1 || data == null) {
                                ToastUtils.show(context, json.optString("message"), Toast.LENGTH_SHORT);
                                return;
                            }
                            UserInfoManager.getInstance().refresh();
                            // The dialog is opened first and then given its amounts; optInt and
                            // the explicit default make a missing gold_amount or keep_amount
                            // arrive as 0.
                            DialogHelper.showRewardAdDialog(context, "", "", dialogType, null);
                            DialogHelper.refreshRewardAmount(data.optInt("gold_amount"), data.optDouble("keep_amount", 0), null);
                        } catch (Exception e) {
                            Logger.error("AdRewardNavigator", e);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed request shows the exception's message and opens no dialog.
                        ToastUtils.show(context, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                });
            }
        }, AdManager2.rewardSource(), null);
    }
}
