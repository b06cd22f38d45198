/*
 * Claims a watched video's reward with one POST and turns the reply into the next step. A reply
 * whose dialog_info has is_chapter 1 opens the next-chapter dialog, any other success shows a
 * reward toast, and every failure shows a toast. Apart from the chapter dialog path, each outcome
 * ends by calling the caller's onNext, so the quiz moves on whether or not the claim worked.
 */
package app.dialog;

import android.content.Context;
import android.widget.Toast;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.google.gson.Gson;
import com.torraria.video.home.answer.entity.AnswerEntity;

import org.json.JSONObject;

/** Claims the reward of a watched video and shows it: the next-chapter dialog or a toast. */
public class ChapterNavigator {

    public static void addAdReward(Context context, AnswerEntity answerEntity, DialogHelper.AnswerCallback callback) {
        claim(answerEntity, new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                String response = (String) o;
                try {
                    JSONObject json = new JSONObject(response);
                    // Any code other than 1 is treated as a failure and shows the server's
                    // message.
                    if (json.optInt("code") != 1) {
                        fail(context, json.optString("message"), callback);
                        return;
                    }
                    UserInfoManager.getInstance().refresh();
                    // A code-1 reply without a data object makes optJSONObject return null and
                    // throws here, and the catch handles it as a failure.
                    AnswerEntity reward = new Gson().fromJson(json.optJSONObject("data").toString(), AnswerEntity.class);
                    // Only is_chapter 1 opens the next-chapter dialog, which receives the callback
                    // instead of it being called here.
                    if (reward.getDialog_info() != null && reward.getDialog_info().getIs_chapter() == 1) {
                        DialogHelper.showNextChapterDialog(context, "" + reward.getReward(), reward, callback);
                    } else {
                        DialogHelper.showAdVideoRewardToast(response);
                        if (callback != null) {
                            callback.onNext();
                        }
                    }
                } catch (Exception e) {
                    fail(context, e.getMessage(), callback);
                }
            }

            @Override
            public void onError(ApiException e) {
                fail(context, e.getMessage(), callback);
            }
        });
    }

    /** Asks the quiz server for the reward of the video watched for this answer. */
    static void claim(AnswerEntity answerEntity, SimpleCallBack<Object> callBack) {
        // An answer without ad_reward_info is sent with the fields of an empty AdRewardInfoBean
        // rather than failing.
        AnswerEntity.AdRewardInfoBean info = answerEntity.getAd_reward_info() == null
            ? new AnswerEntity.AdRewardInfoBean() : answerEntity.getAd_reward_info();
        RetrofitHttpManager.post("http://quiz.example/reward/ad_reward")
            .params("ad_type", info.getAd_type())
            .params("question_id", info.getQuestion_id())
            .params("task_order_num", info.getTask_order_num())
            .params("task_level", info.getTask_level())
            .execute(callBack);
    }

    /**
     * Used by the error, exception and non-1-code paths, so each logs, shows the message and still
     * calls onNext when a callback is given.
     */
    private static void fail(Context context, String message, DialogHelper.AnswerCallback callback) {
        Logger.debug("ChapterNavigator", "addAdReward failed " + message);
        ToastUtils.show(context, message, Toast.LENGTH_SHORT);
        if (callback != null) {
            callback.onNext();
        }
    }
}
