/*
 * Builds and shows the modal dialogs of an answer quiz: the result after each answer, reward and
 * rewarded-video prompts, questionnaires, withdraw guidance, login consent and several info
 * screens. showAnswerResult is the entry point; it reads an AnswerEntity and AppConfig to pick a
 * market, withdraw, questionnaire, NPC, right or error dialog, and each dialog reports back
 * through AnswerCallback. Reward paths open a rewarded video through AdManager2 and then hand the
 * entity to ChapterNavigator.addAdReward. Static fields carry state between calls:
 * countdownSeconds gates the confirm buttons of the right and error dialogs, rewardDialog and
 * rewardContext let refreshRewardAmount update the dialog opened by showRewardAdDialog, and
 * luckListDialog is reused while the context stays the same. Every method builds Dialogs and
 * views, so calls belong on the UI thread.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.draw.guess.R;
import com.google.gson.Gson;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.message.BarrageMessageEvent;
import com.lannevel.box.message.MessageEvent;
import com.lannevel.box.message.PersonRefreshMessageEvent;
import com.lannevel.box.message.TaskRefreshMessageEvent;
import com.lannevel.box.x5Webview.WebViewActivity;
import com.lannevel.box.x5Webview.X5WebViewActivity;
import com.lannevel.union.sdk.UnionFeedAd;
import com.torraria.video.customview.CustomLinearLayoutManager;
import com.torraria.video.customview.DrawTitleView;
import com.torraria.video.customview.StrokeTextView;
import com.torraria.video.customview.StrokeTextView1;
import com.torraria.video.customview.TitleView;
import com.torraria.video.home.answer.adapter.LuckListAdapter;
import com.torraria.video.home.answer.adapter.QuestionListAdapter;
import com.torraria.video.home.answer.entity.AnswerEntity;
import com.torraria.video.home.answer.entity.LuckListEntry;
import com.torraria.video.home.answer.entity.LuckRewardEntry;
import com.torraria.video.home.answer.entity.QuestionnaireEntity;
import com.torraria.video.home.me.withdraw.WithdrawSuccessEntity;
import com.torraria.video.home.me.withdraw.WxWithdrawActivity;
import com.torraria.video.home.task.QuestionTaskListAdapter;
import com.torraria.video.home.task.entity.TaskEntity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;


import org.json.JSONArray;

/**
 * Holds only static members; no instance is ever created, and the static fields below are shared
 * by every dialog shown from any screen.
 */
public class DialogHelper {
    /**
     * Set by showRewardAdDialog and read by refreshRewardAmount and refreshRewardAmountHidden to
     * play the reward sound; the reward dialog's dismiss listener sets it back to null.
     */
    private static Context rewardContext;
    /**
     * Read only when showRewardAdDialog builds a fail-type dialog; when it is null the extra
     * hiding done for dialog type 2 is skipped.
     */
    private static AnswerEntity currentEntity;

    /**
     * Outcome hooks a caller passes to the answer dialogs; each dialog calls one or more of them
     * when it closes, so the caller can move the quiz on.
     */
    public interface AnswerCallback {
        void onNext();//下一题

        /**
         * Called when a dialog closes without a reward being granted, or when a video is skipped
         * or closed.
         */
        void onDismissed();

        /**
         * Called from the confirm button of the right-answer dialogs when dialog_info asks for no
         * forced video.
         */
        void onComplete();

        /**
         * Called only from the error dialog after a rewarded video reports the reward as
         * available.
         */
        void onRevive();
    }

    /**
     * 答题对，错界面显示
     */
    public static void showAnswerResult(Context context, AnswerEntity answerEntity, long curTime, final AnswerCallback callback, int stars) {
        Logger.debug("",
            "showAnswerResultDialog ");
        // A null entity returns before any dialog exists, so no AnswerCallback method fires and
        // the caller is left waiting unless it handles this itself.
        if (answerEntity == null) {
            return;
        }
        // marketMode 1 uses two plain dialogs and skips the user refresh, the statistics, the
        // sounds and every reward path below.
        if (AppConfig.marketMode == 1) {
            if (answerEntity.getIs_right() == 1) {
                showMarketRightDialog(context, answerEntity, callback);
            } else {
                showMarketErrorDialog(context, answerEntity, callback);
            }
        } else {
            if (answerEntity.getIs_right() == 1) {
                // Asks UserInfoManager to refresh before the reward dialog is built, since the
                // right dialogs read the gold and cash balances to show the total.
                UserInfoManager.getInstance().refresh();
                HashMap<String, String> map = new HashMap<>();
                // Elapsed answer time as a decimal string, for example a question shown 4500 ms
                // ago gives "4500".
                map.put("answerTime", System.currentTimeMillis() - curTime + "");
                map.put("musicId", answerEntity.getMusic_id());
                if (answerEntity.getIs_drag() == 1) { //是否为拖动状态
                    map.put("isDrag", "1");
                } else {
                    map.put("isDrag", "0");
                }
                StatisticsHelper.track("b_show_dialog_right", map);
                SoundPlayer.getInstance().play(context, R.raw.right); //播放答对音效
                // Dialog type 3 opens the withdraw prompt and type 4 the questionnaire or the
                // withdraw guide; every other type falls through to the NPC or right-answer
                // dialogs.
                if (answerEntity.getDialog_info().getDialogType() == 3) {
                    showAnswerWithdrawDialog(context, answerEntity, callback);
                } else if (answerEntity.getDialog_info().getDialogType() == 4) {
                    //是否弹出问卷
                    JSONArray question = AppConfig.questionnaire;
                    // The flag is written true only after a questionnaire submit returns code 1,
                    // so the questionnaire keeps being offered on type 4 answers until one submit
                    // succeeds.
                    boolean questionFlag = SpUtils.getBoolean("file_user_data", "key_question_flag", false);
                    // The config array must be present and non-empty; otherwise the withdraw guide
                    // is shown in its place.
                    if (question != null && question.length() > 0 && !questionFlag) {
                        showQuestionnaireDialog(context, answerEntity, callback, question);
                    } else {
                        showGuideWithdrawDialog(context, answerEntity, callback);
                    }

                } else {
                    // An NPC reward takes precedence over both right-answer layouts.
                    if (answerEntity.getIs_npc_reward()) {
                        showNpcRewardDialog(context, answerEntity, callback);
                    } else if (AppConfig.useNewRightDialog || Objects.equals("com.draw.guess", "")
                        || Objects.equals("com.draw.guess", "com.draw.guess")) {
                        // The new layout draws the streak count with digit images and offers the
                        // percentage tips; the older layout uses a stroked text count.
                        showAnswerRightNewDialog(context, answerEntity, callback, stars);
                    } else {
                        showAnswerRightDialog(context, answerEntity, callback, stars);
                    }

                }
            } else {
                // The wrong-answer path sends the same three fields as the right path, but under
                // the error event name and with the error sound.
                HashMap<String, String> map = new HashMap<>();
                map.put("answerTime", System.currentTimeMillis() - curTime + "");
                map.put("musicId", answerEntity.getMusic_id());
                if (answerEntity.getIs_drag() == 1) { //是否为拖动状态
                    map.put("isDrag", "1");
                } else {
                    map.put("isDrag", "0");
                }
                StatisticsHelper.track("b_show_dialog_error", map);
                SoundPlayer.getInstance().play(context, R.raw.error); //播放答错音效
                showAnswerErrorDialog(context, answerEntity, callback);
            }
        }
    }

    /**
     * Plain wrong-answer dialog for market mode. It cannot be cancelled, so the only way out is
     * the button, which dismisses and then calls onDismissed.
     */
    private static void showMarketErrorDialog(Context context, AnswerEntity answerEntity, AnswerCallback callback) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_answer_market_error_layout);
        // Zero decor padding lets the layout reach the window edges, and dimAmount 0.8 darkens
        // most of the screen behind the dialog.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(params);
        // Back key and outside touches are both disabled, so the callback is reached only through
        // the button below.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView btn = dialog.findViewById(com.video.box.R.id.right);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onDismissed();
                }
            }
        });
        dialog.show();
    }

    /**
     * Right-answer counterpart of the market error dialog, built the same way with its own layout;
     * the button dismisses and calls onDismissed.
     */
    private static void showMarketRightDialog(Context context, AnswerEntity answerEntity, AnswerCallback callback) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_answer_market_right_layout);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView btn = dialog.findViewById(com.video.box.R.id.right);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onDismissed();
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows the cash reward and how much more is needed for the next withdrawal. Both buttons only
     * dismiss; the dismiss listener is the single place that calls onDismissed, so a back-key
     * cancel reports the same way.
     */
    private static void showGuideWithdrawDialog(Context c, AnswerEntity answerEntity, AnswerCallback callback) {
        Logger.debug("DialogHelper",
            "submitAnswer showGuideWithdrawDialog");
        Dialog dialog = new Dialog(c, R.style.BaseDialog);
        dialog.setContentView(R.layout.get_reward_cash);
        View btn = dialog.findViewById(com.video.box.R.id.right);
        // The first branch writes the reward number and its unit directly; the other builds the
        // text from the server's message info with the reward value highlighted.
        if (Objects.equals("com.draw.guess", "")) {
            TextView contentText = dialog.findViewById(com.video.box.R.id.content);
            contentText.setText("获得现金奖励");
            TextView cashText = dialog.findViewById(R.id.tv_reward_cash);
            cashText.setText("" + answerEntity.getReward());
            dialog.findViewById(R.id.tv_reward_cash_unit).setVisibility(View.VISIBLE);
            TextView contentText2 = dialog.findViewById(R.id.content_2);
            String content = String.format(c.getResources().getString(R.string.get_reward_text_4), "" + answerEntity.getNext_extract());
            try {
                ArrayList<SpanBuilder.SpanItem> spanItems = new ArrayList<>();
                // Highlights the next_extract value at 20sp inside the formatted text; if building
                // the span throws, the catch below shows the same text without highlighting.
                spanItems.add(new SpanBuilder.SpanItem("" + answerEntity.getNext_extract(), DensityUtils.sp2px(c, 20), Color.parseColor(""), true));
                contentText2.setText(SpanBuilder.build(c, content, spanItems));
            } catch (Exception e) {
                contentText2.setText(content);
            }
        } else {
            TextView contentText = dialog.findViewById(com.video.box.R.id.content);
            String reward = answerEntity.getDialog_info().getStrMessageInfo();
            try {
                ArrayList<SpanBuilder.SpanItem> spanItems = new ArrayList<>();
                // The reward value is highlighted inside the message info; any failure falls back
                // to the unstyled message.
                spanItems.add(new SpanBuilder.SpanItem("" + answerEntity.getReward(), DensityUtils.sp2px(c, 20), Color.parseColor(""), true));
                contentText.setText(SpanBuilder.build(c, reward, spanItems));
            } catch (Exception e) {
                contentText.setText(reward);
            }
            TextView contentText2 = dialog.findViewById(R.id.content_2);
            String content = String.format(c.getResources().getString(R.string.get_reward_text_2), "" + answerEntity.getNext_extract());
            try {
                ArrayList<SpanBuilder.SpanItem> spanItems = new ArrayList<>();
                spanItems.add(new SpanBuilder.SpanItem("" + answerEntity.getNext_extract(), DensityUtils.sp2px(c, 20), Color.parseColor(""), true));
                contentText2.setText(SpanBuilder.build(c, content, spanItems));
            } catch (Exception e) {
                contentText2.setText(content);
            }
        }


        // Left and right buttons behave the same here, and neither calls the callback directly.
        dialog.findViewById(com.video.box.R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Fires for every dismissal, including the back key, since this dialog stays cancelable.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismissed();
                }
            }
        });
        dialog.show();
    }

    /**
     * 展示问卷调查
     */
    private static void showQuestionnaireDialog(Context c, AnswerEntity answerEntity, final AnswerCallback callback,
        JSONArray question) {
        Logger.debug("DialogHelper",
            "submitAnswer showQuestionnaireDialog");
        StatisticsHelper.track("u_home_question_popup", null);
        Dialog dialog = new Dialog(c, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_show_question);
        dialog.setCanceledOnTouchOutside(false);
        View submitView = dialog.findViewById(com.video.box.R.id.right);
        ImageView closeView = dialog.findViewById(com.video.box.R.id.left);
        // The org.json array is converted to text and parsed again with fastjson into typed
        // QuestionnaireEntity objects.
        List<QuestionnaireEntity> questionList = JSONObject.parseArray(question.toString(), QuestionnaireEntity.class);
        if (questionList != null) {
            // With exactly one question the close button is hidden and a different tip is shown;
            // the back key can still cancel, since only outside touches are disabled.
            if (questionList.size() == 1) {
                closeView.setVisibility(View.GONE);
                TextView tip = dialog.findViewById(R.id.tip);
                tip.setText("为了给您提供更有趣的题目，请回答以下问题");

            }
        }
        // Builds one empty answer holder per question, copying id, is_many and question text, and
        // hands it to the adapter beside the source list that holds the options.
        List<QuestionnaireEntity> listData = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            QuestionnaireEntity itemEntity = new QuestionnaireEntity();
            itemEntity.setId(questionList.get(i).getId());
            itemEntity.setIs_many(questionList.get(i).getIs_many());
            itemEntity.setQuestion(questionList.get(i).getQuestion());
            itemEntity.setAnswer_list(new ArrayList<>());
            listData.add(itemEntity);
        }
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerview_question);
        LinearLayoutManager layoutManager = new LinearLayoutManager(c, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        QuestionListAdapter adapter = new QuestionListAdapter(c, questionList, listData);
        recyclerView.setAdapter(adapter);

        TextView contentText = dialog.findViewById(com.video.box.R.id.content);
        String reward = answerEntity.getDialog_info().getStrMessageInfo();
        try {
            ArrayList<SpanBuilder.SpanItem> spanItems = new ArrayList<>();
            spanItems.add(new SpanBuilder.SpanItem("" + answerEntity.getReward(), DensityUtils.sp2px(c, 20), Color.parseColor(""), true));
            contentText.setText(SpanBuilder.build(c, reward, spanItems));
        } catch (Exception e) {
            contentText.setText(reward);
        }

        TextView contentText2 = dialog.findViewById(R.id.content_2);
        String content = String.format(c.getResources().getString(R.string.get_reward_text_4), "" + answerEntity.getNext_extract());
        try {
            ArrayList<SpanBuilder.SpanItem> spanItems = new ArrayList<>();
            spanItems.add(new SpanBuilder.SpanItem("" + answerEntity.getNext_extract(), DensityUtils.sp2px(c, 20), Color.parseColor(""), true));
            contentText2.setText(SpanBuilder.build(c, content, spanItems));
        } catch (Exception e) {
            contentText2.setText(content);
        }


        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit does nothing but show a toast until the adapter reports every question
                // answered.
                if (adapter.isComplete()) {
                    // The adapter's answers are serialised to JSON text with fastjson and sent as
                    // the answer_list form field.
                    String jsonList = com.alibaba.fastjson.JSONArray.parseArray(com.alibaba.fastjson.JSON.toJSONString(adapter.getAnswers())).toString();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", "config");
                    map.put("answer_list", jsonList);
                    //提交问卷调查参数
                    RetrofitHttpManager.post("https://api.example/behaviors/answer_summit")
                        .params(map).execute(new SimpleCallBack<Object>() {
                        @Override
                        public void onSuccess(Object results) {
                            // The success callback expects the response body as JSON text and
                            // parses it in onResult.
                            onResult((String) results);
                        }

                        @Override
                        public void onError(ApiException e) {
                            Logger.debug("DialogHelper", e.getMessage());
                        }

                        public void onResult(String results) {
                            try {
                                StatisticsHelper.track("u_home_question_submit", null);
                                org.json.JSONObject data = new org.json.JSONObject(results);
                                int code = data.optInt("code");
                                // Only code 1 stores the flag and closes the dialog; any other
                                // code shows the server message if one is present and leaves the
                                // dialog open for another try.
                                if (code == 1) {
                                    SpUtils.putBoolean("file_user_data", "key_question_flag", true);
                                    ToastUtils.show(BaseApplication.getContext(), "", Toast.LENGTH_SHORT);
                                    dialog.dismiss();
                                } else {
                                    String msg = data.optString("message");
                                    if (!TextUtils.isEmpty(msg)) {
                                        ToastUtils.show(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT);
                                    }
                                }
                            } catch (Exception e) {
                                // A body that is not valid JSON is only logged; the dialog stays
                                // open.
                                Logger.debug("DialogHelper", "error:" + e.getMessage());
                            }
                        }
                    });
                } else {
                    if (Objects.equals("com.draw.guess", "")) {
                        Toast.makeText(c, "为了向您提供更有趣的题目，请您回答问题后领取红包", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(c, "为了向您提供更有趣的题目，请您选择选项后领取红包", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismissed();
                }
            }
        });
        // Each change in the list re-checks completeness and swaps the submit background between
        // its active and inactive picture.
        adapter.setOnItemChangeListener(new QuestionListAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                if (adapter.isComplete()) {
                    submitView.setBackgroundResource(R.drawable.continue_answer_click);
                } else {
                    submitView.setBackgroundResource(R.drawable.continue_answer_no_click);
                }
            }
        });
        dialog.show();
    }

    /**
     * 展示问卷调查
     */
    public static void showWithdrawQuestionDialog(Context c, JSONArray question) {
        Logger.debug("DialogHelper",
            "submitAnswer showQuestionnaireDialog");
        StatisticsHelper.track("u_show_withdraw_question_dialog", null);

        Dialog dialog = new Dialog(c, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_show_question2);
        dialog.setCanceledOnTouchOutside(false);
        View submitView = dialog.findViewById(com.video.box.R.id.right);
        TextView tip = dialog.findViewById(R.id.tip);
        // Formats the tip resource with no arguments and, like the others, falls back to the plain
        // tip if the span cannot be built.
        String content = String.format(c.getResources().getString(R.string.question_tips));
        try {
            ArrayList<SpanBuilder.SpanItem> spanItems = new ArrayList<>();
            spanItems.add(new SpanBuilder.SpanItem("", DensityUtils.sp2px(c, 14), Color.parseColor(""), true));
            tip.setText(SpanBuilder.build(c, content, spanItems));
        } catch (Exception e) {
            tip.setText(content);
        }

        // Unlike the answer questionnaire there is no single-question case here, so the close
        // button is always left visible.
        List<QuestionnaireEntity> questionList = JSONObject.parseArray(question.toString(), QuestionnaireEntity.class);
        List<QuestionnaireEntity> listData = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            QuestionnaireEntity itemEntity = new QuestionnaireEntity();
            itemEntity.setId(questionList.get(i).getId());
            itemEntity.setIs_many(questionList.get(i).getIs_many());
            itemEntity.setQuestion(questionList.get(i).getQuestion());
            itemEntity.setAnswer_list(new ArrayList<>());
            listData.add(itemEntity);
        }
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerview_question);
        LinearLayoutManager layoutManager = new LinearLayoutManager(c, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        QuestionListAdapter adapter = new QuestionListAdapter(c, questionList, listData);
        recyclerView.setAdapter(adapter);


        dialog.findViewById(com.video.box.R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsHelper.track("b_click_withdraw_question_close", null);

                dialog.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isComplete()) {
                    String jsonList = com.alibaba.fastjson.JSONArray.parseArray(com.alibaba.fastjson.JSON.toJSONString(adapter.getAnswers())).toString();

                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", "config");
                    map.put("answer_list", jsonList);
                    //提交问卷调查参数
                    RetrofitHttpManager.post("https://api.example/behaviors/answer_summit")
                        .params(map).execute(new SimpleCallBack<Object>() {
                        @Override
                        public void onSuccess(Object results) {
                            onResult((String) results);
                        }

                        @Override
                        public void onError(ApiException e) {
                            Logger.debug("DialogHelper", e.getMessage());
                        }

                        public void onResult(String results) {
                            try {
                                org.json.JSONObject data = new org.json.JSONObject(results);
                                int code = data.optInt("code");
                                // Code 1 records the submit event, stores the shared questionnaire
                                // flag that showAnswerResult also reads, refreshes the personal
                                // page and closes the dialog.
                                if (code == 1) {
                                    StatisticsHelper.track("b_click_withdraw_question_submit", null);
                                    SpUtils.putBoolean("file_user_data", "key_question_flag", true);

                                    ToastUtils.show(BaseApplication.getContext(), "", Toast.LENGTH_SHORT);
                                    MessageBus.getInstance().post(new PersonRefreshMessageEvent(0));
                                    dialog.dismiss();
                                } else {
                                    String msg = data.optString("message");
                                    if (!TextUtils.isEmpty(msg)) {
                                        ToastUtils.show(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT);
                                    }
                                }
                            } catch (Exception e) {
                                Logger.debug("DialogHelper", "error:" + e.getMessage());
                            }
                        }
                    });
                } else {
                    Toast.makeText(c, "为了向您提供更有趣的题目，请回答两个简单的问题再提现", Toast.LENGTH_SHORT).show();
                }
            }
        });
        adapter.setOnItemChangeListener(new QuestionListAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                if (adapter.isComplete()) {
                    submitView.setBackgroundResource(R.drawable.continue_answer_click);
                } else {
                    submitView.setBackgroundResource(R.drawable.continue_answer_no_click);
                }
            }
        });
        dialog.show();
    }

    /**
     * 展示问卷调查
     */
    public static void showTaskQuestionDialog(Context c, List<TaskEntity.AnswerListBean> list) {
        Logger.debug("DialogHelper",
            "submitAnswer showTaskQuestionDialog");
        StatisticsHelper.track("u_task_question_popup", null);
        Dialog dialog = new Dialog(c, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_show_task_question);
        TextView submitView = dialog.findViewById(R.id.tv_submit);

        // One empty answer holder per task question, filled in by QuestionTaskListAdapter while
        // the user selects options.
        List<QuestionnaireEntity> listData = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            QuestionnaireEntity itemEntity = new QuestionnaireEntity();
            itemEntity.setId(list.get(i).getId());
            itemEntity.setIs_many(list.get(i).getIs_many());
            itemEntity.setQuestion(list.get(i).getQuestion());
            itemEntity.setAnswer_list(new ArrayList<>());
            listData.add(itemEntity);
        }
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerview_task_question);
        LinearLayoutManager layoutManager = new LinearLayoutManager(c, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        QuestionTaskListAdapter adapter = new QuestionTaskListAdapter(c, list, listData);
        recyclerView.setAdapter(adapter);

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isComplete()) {
                    String jsonList = com.alibaba.fastjson.JSONArray.parseArray(com.alibaba.fastjson.JSON.toJSONString(adapter.getAnswers())).toString();

                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", "task");
                    map.put("answer_list", jsonList);
                    //提交问卷调查参数
                    RetrofitHttpManager.post("https://api.example/behaviors/answer_summit")
                        .params(map).execute(new SimpleCallBack<Object>() {
                        @Override
                        public void onSuccess(Object results) {
                            onResult((String) results);
                        }

                        @Override
                        public void onError(ApiException e) {
                            Logger.debug("DialogHelper", e.getMessage());
                        }

                        public void onResult(String results) {
                            try {
                                StatisticsHelper.track("u_task_question_submit", null);
                                org.json.JSONObject data = new org.json.JSONObject(results);
                                int code = data.optInt("code");
                                if (code == 1) {
                                    UserInfoManager.getInstance().refresh();
                                    MessageBus.getInstance().post(new TaskRefreshMessageEvent());
                                    // The reward text and type come from the data object of the
                                    // response; reward_type "cash" chooses the first wording.
                                    org.json.JSONObject object = data.optJSONObject("data");
                                    String reward = object.optString("reward");
                                    String str = "";
                                    if (object.optString("reward_type").equals("cash")) {
                                        str = "" + reward + "";
                                    } else {
                                        str = "" + reward + "";
                                    }

                                    ToastUtils.show(BaseApplication.getContext(), str, Toast.LENGTH_SHORT);
                                    dialog.dismiss();
                                } else {
                                    String msg = data.optString("message");
                                    if (!TextUtils.isEmpty(msg)) {
                                        ToastUtils.show(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT);
                                    }
                                }
                            } catch (Exception e) {
                                Logger.debug("DialogHelper", "error:" + e.getMessage());
                            }
                        }
                    });
                } else {
                    Toast.makeText(c, "请完成问卷后再次提交", Toast.LENGTH_SHORT).show();
                }
            }
        });
        adapter.setOnItemChangeListener(new QuestionTaskListAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                if (adapter.isComplete()) {
                    submitView.setBackgroundResource(R.drawable.continue_answer_click);
                } else {
                    submitView.setBackgroundResource(R.drawable.continue_answer_no_click);
                }
            }
        });
        dialog.show();
    }

    /**
     * Dialog type keys compared by showRewardAdDialog to choose the icon, colours and what appears
     * when its countdown ends; callers pass one of these as dialogType.
     */
    public static String taskDialogType = "taskDialog";
    public static String redPackDialogType = "redPackDialog";
    public static String guaguaDialogType = "guaguaDialog";
    public static String successDialogType = "successDialog";
    public static String failDialogType = "failDialog";

    /**
     * Withdraw prompt for dialog type 3, with title and message from dialog_info. The left button
     * and any other dismissal report onDismissed through the listener; the right button reports it
     * itself and then navigates to the "key_my_page" page.
     */
    private static void showAnswerWithdrawDialog(Context context, AnswerEntity answerEntity, AnswerCallback callback) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.answer_withdraw_dialog);
        View btn = dialog.findViewById(com.video.box.R.id.right);
        TextView mTitle = dialog.findViewById(R.id.title);
        TextView tvContent = dialog.findViewById(R.id.tv_desc);
        mTitle.setText(answerEntity.getDialog_info().getStrTitleInfo());
        tvContent.setText(answerEntity.getDialog_info().getStrMessageInfo());
        dialog.findViewById(com.video.box.R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is removed before dismissing so that onDismissed fires once on this
                // path; leaving it set would call the callback twice.
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                if (callback != null) {
                    callback.onDismissed();
                }
                PageNavigator.navigate("key_my_page");
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismissed();
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows a toast, not a dialog, then plays a forced rewarded video. A non-empty force_toast_msg
     * is shown as HTML in a custom toast; otherwise the text depends on whether this is the user's
     * first video.
     */
    private static void showForceRewardDialog(Context c, AnswerEntity answerEntity, AnswerCallback callback) {
        if (!TextUtils.isEmpty(answerEntity.getForce_toast_msg())) {
            showForceRewardToast(answerEntity.getForce_toast_msg());
        } else {
            if (answerEntity.getDialog_info().isIs_first_video()) {
                Toast.makeText(BaseApplication.getContext(), "观看视频后提现0.3元", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(BaseApplication.getContext(), "观看视频即可获得翻倍奖励", Toast.LENGTH_LONG).show();
            }
        }
        StatisticsHelper.track("b_click_ad_reward_force", null);
        AdManager2.getInstance().showRewardVideo(new AdManager2.AdRewardListener() {
            @Override
            public void onShow(String source) {

            }

            @Override
            public void onError(String source) {
            }

            @Override
            public void onClose(String source) {
                // Closing the video reports onDismissed whether or not the reward was granted.
                if (callback != null) {
                    callback.onDismissed();
                }
            }

            @Override
            public void onReward(String source, boolean available) {
                // A skipped video shows a toast and reports onDismissed; a full watch adds the ad
                // reward.
                if (available == false) {
                    ToastUtils.show(BaseApplication.getHostContext(), "", Toast.LENGTH_LONG);
                    if (callback != null) {
                        callback.onDismissed();
                    }
                } else {
                    // For chapter entities ChapterNavigator receives the callback and drives what
                    // happens next; otherwise onNext fires first and the reward is added with no
                    // callback.
                    if (answerEntity.getDialog_info().getIs_chapter() == 1) {
                        ChapterNavigator.addAdReward(c, answerEntity, callback);
                    } else {
                        if (callback != null) {
                            callback.onNext();
                        }
                        ChapterNavigator.addAdReward(c, answerEntity, null);
                    }
                }
            }
        }, AdManager2.forceRewardSource(), true, null);
    }

    /**
     * Same reward flow as showForceRewardDialog, but with a fixed toast and the forced-video ad
     * source.
     */
    private static void showForceVideoDialog(Context c, AnswerEntity answerEntity, AnswerCallback callback) {
        Toast.makeText(BaseApplication.getContext(), "观看视频即可获得翻倍奖励", Toast.LENGTH_LONG).show();
        StatisticsHelper.track("b_click_ad_reward_force", null);
        AdManager2.getInstance().showRewardVideo(new AdManager2.AdRewardListener() {
            @Override
            public void onShow(String source) {
            }

            @Override
            public void onError(String source) {
            }

            @Override
            public void onClose(String source) {
                if (callback != null) {
                    callback.onDismissed();
                }
            }

            @Override
            public void onReward(String source, boolean available) {
                if (available == false) {
                    ToastUtils.show(BaseApplication.getHostContext(), "", Toast.LENGTH_LONG);
                    if (callback != null) {
                        callback.onDismissed();
                    }
                } else {
                    if (answerEntity.getDialog_info().getIs_chapter() == 1) {
                        ChapterNavigator.addAdReward(c, answerEntity, callback);
                    } else {
                        if (callback != null) {
                            callback.onNext();
                        }
                        ChapterNavigator.addAdReward(c, answerEntity, null);
                    }
                }
            }
        }, AdManager2.forceVideoSource(), null);
    }

    /**
     * Error dialog for a failed request. A non-empty title replaces the layout's text; the dialog
     * cannot be cancelled, and its one button dismisses and calls onDismissed.
     */
    public static void showExceptionDialog(Context context, String strTitleInfo, AnswerCallback callback) {
        StatisticsHelper.track("b_show_exception_dialog", null);
        SoundPlayer.getInstance().play(context, R.raw.error); //播放答错音效
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_answer_error_layout_2);
        TextView tv_strTitleInfo = dialog.findViewById(R.id.tv_strTitleInfo);
        if (!TextUtils.isEmpty(strTitleInfo)) {
            tv_strTitleInfo.setText(strTitleInfo);
        }
        TextView ib_watch_ad = dialog.findViewById(R.id.ib_watch_ad);
        ib_watch_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onDismissed();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Wrong-answer dialog. It shows the total balance, the amount needed for the next withdrawal
     * and a countdown button, and offers a rewarded video that revives the user. Dialog type 2
     * turns the video button into a plain next button.
     */
    private static void showAnswerErrorDialog(Context context, AnswerEntity answerEntity, AnswerCallback callback) {

        Logger.debug("",
            "showAnswerErrorDialog ConfigFromServer.reward_toast_flag " + AppConfig.rewardToastFlag);

        StatisticsHelper.track("b_fail_dialog_show", null);
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_answer_error_layout);
        View titleView = dialog.findViewById(R.id.title_view);
        if (titleView instanceof TitleView) {
            ((TitleView) titleView).startAnim();
        } else if (titleView instanceof DrawTitleView) {
            ((DrawTitleView) titleView).startAnim();
        }
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(params);
        final ImageView bg = dialog.findViewById(R.id.iv_error_bg);
        final TextView tv_total_money = dialog.findViewById(R.id.tv_total_money);
        // Total shown is gold divided by 100000, rounded half up to two decimals, plus cash; for
        // example 123456 gold gives 1.23, and with 0.5 cash the value is 1.73.
        tv_total_money.setText(String.format("",
            new BigDecimal((UserInfoManager.getInstance().getGoldBalance() / 100000f)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + UserInfoManager.getInstance().getCash()));


        // When pairedStyle is set the paired ending picture and prompt are shown; when it is empty
        // the error background and icon are shown.
        if (!AppConfig.pairedStyle.equals("")) {
            dialog.findViewById(R.id.iv_error_bg_2).setVisibility(View.GONE);
            dialog.findViewById(R.id.iv_error_icon).setVisibility(View.GONE);
            dialog.findViewById(R.id.iv_paird_end).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.layout_paird_prompt).setVisibility(View.VISIBLE);
        } else if (AppConfig.pairedStyle.equals("")) {
            dialog.findViewById(R.id.iv_error_bg_2).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.iv_error_icon).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.iv_paird_end).setVisibility(View.GONE);
            dialog.findViewById(R.id.layout_paird_prompt).setVisibility(View.GONE);
        }

        final TextView next_reward_num = dialog.findViewById(R.id.next_reward_num);
        final TextView tv_next_music = dialog.findViewById(R.id.tv_next_music);
        final TextView ib_watch_ad = dialog.findViewById(R.id.ib_watch_ad);
        // Dialog type 2 hides the countdown and the next-reward line and restores the error
        // pictures; the button then skips the video and reports onDismissed.
        if (answerEntity.getDialog_info().getDialogType() == 2) {
            dialog.findViewById(R.id.iv_error_bg_2).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.iv_error_icon).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.iv_paird_end).setVisibility(View.GONE);
            tv_next_music.setVisibility(View.GONE);
            next_reward_num.setVisibility(View.GONE);
            dialog.findViewById(R.id.layout_paird_prompt).setVisibility(View.GONE);
            ib_watch_ad.setBackgroundResource(R.drawable.next_question);
        }

        String strTitleInfo = answerEntity.getDialog_info().getStrMessageInfo();
        // The next_extract amount is highlighted in red at 22sp inside the tip text.
        String content = String.format(context.getResources().getString(R.string.draw_reward_tips), "" + answerEntity.getNext_extract());
        ArrayList<SpanBuilder.SpanItem> spanItems = new ArrayList<>();
        spanItems.add(new SpanBuilder.SpanItem("" + answerEntity.getNext_extract(), DensityUtils.sp2px(context, 22), context.getResources().getColor(R.color.red_btn_color), true));
        spanItems.add(new SpanBuilder.SpanItem("", DensityUtils.sp2px(context, 22), context.getResources().getColor(R.color.red_btn_color), true));
        next_reward_num.setText(SpanBuilder.build(context, content, spanItems));
        // The shared counter starts at 3 before the timer runs, since the click handler below
        // reads it.
        countdownSeconds = 3;
        tv_next_music.setText(String.format("", countdownSeconds));
        // Integer.MAX_VALUE milliseconds with 1000 ms ticks means the timer keeps ticking until it
        // is cancelled. The first tick comes at start and shows 3; the ticks show 3, 2, 1, after
        // which the counter is 0 and the button accepts clicks, about two seconds in; the next
        // tick shows 0 or the server's button text and moves the counter to -1.
        final CountDownTimer timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once the counter is below zero the remaining ticks do nothing, so the last label
                // stays.
                if (countdownSeconds < 0) {
                    return;
                }
                tv_next_music.setText(String.format("", countdownSeconds));
                if (countdownSeconds == 0 && !TextUtils.isEmpty(answerEntity.getDialog_info().getPBtnsInfo().getDescs())) {
                    tv_next_music.setText(answerEntity.getDialog_info().getPBtnsInfo().getDescs());
                }
                --countdownSeconds;
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
        // A set countdownSwitch skips the countdown: the counter is zeroed so the button works at
        // once, the timer is stopped and the button text is shown.
        if (!Objects.equals(AppConfig.countdownSwitch, "")) {
            countdownSeconds = 0;
            timer.cancel();
            if (!TextUtils.isEmpty(answerEntity.getDialog_info().getPBtnsInfo().getDescs())) {
                tv_next_music.setText(answerEntity.getDialog_info().getPBtnsInfo().getDescs());
            }
        }
        // Cancelling here stops the long-running timer, which would otherwise keep ticking after
        // the dialog is gone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timer != null) {
                    timer.cancel();
                }
                if (bg != null) {
                    bg.clearAnimation();
                }


            }
        });


        tv_next_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter gates this button only; the video button below works at once.
                if (countdownSeconds > 0) {
                    return;
                }
                dialog.dismiss();
                if (callback != null) {
                    callback.onDismissed();
                }
            }
        });
        // Dismisses first, then either reports onDismissed for type 2 or plays a rewarded video.
        ib_watch_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (answerEntity.getDialog_info().getDialogType() == 2) {
                    StatisticsHelper.track("b_click_error_next", null);

                    //下一题
                    if (callback != null) {
                        callback.onDismissed();
                    }

                } else {
                    StatisticsHelper.track("b_click_ad_error", null);
                    AdManager2.getInstance().showRewardVideo(new AdManager2.AdRewardListener() {
                        @Override
                        public void onClose(String source) {
                            if (callback != null) {
                                callback.onDismissed();
                            }
                        }

                        @Override
                        public void onReward(String source, boolean available) {
                            Logger.debug("DialogHelper",
                                "showAnswerErrorDialog onReward");
                            // A skipped video counts as a failed revive and reports onDismissed; a
                            // full watch calls onRevive. onClose also reports onDismissed.
                            if (available == false) {
                                ToastUtils.show(BaseApplication.getHostContext(), "跳过视频,复活失败", Toast.LENGTH_LONG);
                                if (callback != null) {
                                    callback.onDismissed();
                                }
                            } else {
                                if (callback != null) {
                                    callback.onRevive();
                                }
                            }
                        }

                        @Override
                        public void onShow(String source) {

                        }

                        @Override
                        public void onError(String source) {

                        }
                    }, AdManager2.rewardSource(), null);

                }
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Cached by showRewardAdDialog from the display metrics.
     */
    private static int screenWidth;
    /**
     * Screen width minus 20 pixels; used to size the ad area of the reward dialog.
     */
    private static int dialogWidth;

    /**
     * 答对之后奖励界面
     */
    private static void showAnswerRightDialog(Context context, AnswerEntity answerEntity,
        AnswerCallback callback, int stars) {
        String strMessageInfo = answerEntity.getDialog_info().getStrMessageInfo();
        StatisticsHelper.track("b_success_dialog_show", null);
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_answer_right_layout);
        View titleView = dialog.findViewById(R.id.title_view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        if (titleView instanceof TitleView) {
            ((TitleView) titleView).startAnim();
        } else if (titleView instanceof DrawTitleView) {
            ((DrawTitleView) titleView).startAnim();
        }
        // The context must be an Activity, or this cast throws ClassCastException; its window
        // manager supplies the display size for the full-screen window.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        p.height = d.getHeight();   //高度设置为屏幕
        p.width = d.getWidth();    //宽度设置为屏幕
        dialog.getWindow().setAttributes(p);     //设置生效

        ImageView bg = dialog.findViewById(R.id.rose_bg);
        ImageView reward_coinView = dialog.findViewById(R.id.reward_coin);
        // The same rotate animation is later reused for the second background when the reward is
        // coins.
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            bg.startAnimation(operatingAnim);
        } else {
            bg.setAnimation(operatingAnim);
            bg.startAnimation(operatingAnim);

        }

        LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.lottie_coin);
        // The reward type picks the Lottie asset folder and animation file and the coin or cash
        // picture; any value other than "cash" is treated as coins.
        if (answerEntity.getDialog_info().getReward_type().equals("cash")) {
            lottieAnimationView.setImageAssetsFolder("images_cash_reward/");
            lottieAnimationView.setAnimation("data_cash_reward.json");
            reward_coinView.setBackgroundResource(R.drawable.reward_cash);
        } else {
            lottieAnimationView.setImageAssetsFolder("images_coin_reward/");
            lottieAnimationView.setAnimation("data_coin_reward.json");
            reward_coinView.setBackgroundResource(R.drawable.reward_coin);

        }
        // With starsStyle set a star picture spins around its centre, 0 to 359 degrees every 2000
        // ms forever, and stars 1, 2 or 3 picks the count picture; other star values keep the
        // layout's default.
        if (!AppConfig.starsStyle.equals("")) {
            ImageView mStarsImageView = dialog.findViewById(R.id.dialog_stars_bg);
            mStarsImageView.setVisibility(View.VISIBLE);
            RotateAnimation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            //完成动画的时间
            animation.setDuration(2000);
            //设置动画重复次数
            animation.setRepeatCount(Animation.INFINITE);
            mStarsImageView.setAnimation(animation);
            mStarsImageView.startAnimation(animation);

            ImageView starsCountBg = dialog.findViewById(R.id.stars_count_bg);
            starsCountBg.setVisibility(View.VISIBLE);
            if (stars == 1) {
                starsCountBg.setBackground(context.getResources().getDrawable(R.drawable.stars_one));
            } else if (stars == 2) {
                starsCountBg.setBackground(context.getResources().getDrawable(R.drawable.stars_two));
            } else if (stars == 3) {
                starsCountBg.setBackground(context.getResources().getDrawable(R.drawable.stars_three));
            }

            ImageView paidCountBg = dialog.findViewById(R.id.paird_count_bg);
            paidCountBg.setVisibility(View.VISIBLE);

        }

        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tips = dialog.findViewById(R.id.tv_tips);

        if (!TextUtils.isEmpty(answerEntity.getDialog_info().getStrTitleInfo())) {
            tips.setText(answerEntity.getDialog_info().getStrTitleInfo());
            tips.setVisibility(View.VISIBLE);
        } else {
            tips.setVisibility(View.GONE);
        }

        // The stroked reward text is filled but hidden; the plain text row is shown in its place
        // with a leading space.
        StrokeTextView tv_reward = dialog.findViewById(R.id.tv_reward);
        tv_reward.strokeText.setTextColor(context.getResources().getColor(com.video.box.R.color.black));
        tv_reward.setText(strMessageInfo);
        dialog.findViewById(R.id.reward_img).setVisibility(View.INVISIBLE);
        tv_reward.setVisibility(View.GONE);
        dialog.findViewById(R.id.layout_reward_no_stroke).setVisibility(View.VISIBLE);
        TextView tv_reward_no_stroke = dialog.findViewById(R.id.tv_reward_no_stroke);
        tv_reward_no_stroke.setText(" " + strMessageInfo);
        ImageView reward_coinView2 = dialog.findViewById(R.id.iv_reward_coin);
        if (answerEntity.getDialog_info().getReward_type().equals("cash")) {
            reward_coinView2.setBackgroundResource(R.drawable.reward_cash);
        } else {
            ImageView bg2 = dialog.findViewById(R.id.iv_rose_bg);
            bg2.setVisibility(View.VISIBLE);
            reward_coinView2.setBackgroundResource(R.drawable.reward_coin);
            if (operatingAnim != null) {
                bg2.startAnimation(operatingAnim);
            } else {
                bg2.setAnimation(operatingAnim);
                bg2.startAnimation(operatingAnim);

            }
        }


        final TextView get_reward = dialog.findViewById(R.id.tv_answer_right_btn);
        final RelativeLayout level_info_lay = dialog.findViewById(R.id.lay_levle);
        AnswerEntity.LevelInfoBean levelInfo;
        Logger.log(">>>>>>>answerEntity.getLevel_info()  " + answerEntity.getLevel_info());
        // Level progress is shown only when level_info is present with a non-empty description;
        // otherwise the row is INVISIBLE and keeps its space.
        if (answerEntity.getLevel_info() != null) {
            levelInfo = answerEntity.getLevel_info();
            if (!TextUtils.isEmpty(levelInfo.getLevel_desc())) {
                level_info_lay.setVisibility(View.VISIBLE);
                TextView text_lv = dialog.findViewById(R.id.tv_lv);
                TextView pro_tv = dialog.findViewById(R.id.pro_schedule);
                TextView next_lv = dialog.findViewById(R.id.tv_next_lv);
                pro_tv.setText(levelInfo.getCurrent_advance() + "%");
                text_lv.setText(levelInfo.getCurrent_level() + "");
                next_lv.setText(Html.fromHtml(levelInfo.getLevel_desc()));
                final ProgressBar progressBar = dialog.findViewById(R.id.lv_progress);
                progressBar.setMax(100);

                // Truncates the advance to an int for the bar, for example 67.8 becomes 67.
                int current_advance = new Double(levelInfo.getCurrent_advance()).intValue();
                progressBar.setProgress(current_advance);
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) pro_tv.getLayoutParams();
                Display d1 = m.getDefaultDisplay();  //为获取屏幕宽、高
                // Places the percent label along the bar: (screen width minus 56dp) times advance
                // over 100, minus 20dp, floored at 0. At width 1080 and density 3 that is 912 px
                // of track; 50% gives 456 - 60 = 396, leaving 516 px, so the label is left-aligned
                // at 396.
                int margin = (d1.getWidth() - DensityUtils.dp2px(context, 56)) * current_advance / 100 - DensityUtils.dp2px(context, 20);
                if (margin < 0) {
                    margin = 0;
                }
                // If less than 42dp remains right of the label it is pinned to the bar's right
                // edge instead. At 95% the margin is 866 - 60 = 806, leaving 106 px, under 126 px,
                // so the label aligns right.
                if (d1.getWidth() - DensityUtils.dp2px(context, 56) - margin < DensityUtils.dp2px(context, 42)) {
                    params1.addRule(RelativeLayout.ALIGN_RIGHT, R.id.lv_progress);
                } else {
                    params1.addRule(RelativeLayout.ALIGN_LEFT, R.id.lv_progress);
                    params1.leftMargin = margin;
                }

                pro_tv.setLayoutParams(params1);
            } else {
                level_info_lay.setVisibility(View.INVISIBLE);
            }
        } else {
            level_info_lay.setVisibility(View.INVISIBLE);
        }


        final TextView confirmView = dialog.findViewById(R.id.tv_get_reward);
        final TextView tv_total_money = dialog.findViewById(R.id.tv_total_money);
        tv_total_money.setText(String.format("",
            new BigDecimal((UserInfoManager.getInstance().getGoldBalance() / 100000f)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + UserInfoManager.getInstance().getCash()));

        // Same countdown as the error dialog, here gating the confirm button.
        countdownSeconds = 3;
        confirmView.setText(String.format("", countdownSeconds));
        final CountDownTimer timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (countdownSeconds < 0) {
                    return;
                }
                confirmView.setText(String.format("", countdownSeconds));
                if (countdownSeconds == 0 && !TextUtils.isEmpty(answerEntity.getDialog_info().getPBtnsInfo().getDescs())) {
                    confirmView.setText(answerEntity.getDialog_info().getPBtnsInfo().getDescs());
                }
                --countdownSeconds;
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
        if (!Objects.equals(AppConfig.countdownSwitch, "")) {
            countdownSeconds = 0;
            timer.cancel();
            if (!TextUtils.isEmpty(answerEntity.getDialog_info().getPBtnsInfo().getDescs())) {
                confirmView.setText(answerEntity.getDialog_info().getPBtnsInfo().getDescs());
            }
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timer != null) {
                    timer.cancel();
                }
                if (bg != null) {
                    bg.clearAnimation();
                }


            }
        });
        // continuous_win must be a decimal integer string; anything else makes parseInt throw. A
        // streak above 0 with pairedStyle set shows the streak area, otherwise the flower picture.
        int streak = Integer.parseInt(answerEntity.getContinuous_win());
        if (!AppConfig.pairedStyle.equals("") && streak > 0) {
            String runNum = answerEntity.getContinuous_win();
            if (Objects.equals("com.draw.guess", "")) {
                dialog.findViewById(R.id.iv_rose_flower).setVisibility(View.VISIBLE);
            } else {
                dialog.findViewById(R.id.iv_rose_flower).setVisibility(View.GONE);
            }
            TextView tv_paird_subsidy_msg = dialog.findViewById(R.id.tv_paird_subsidy_msg);
            StrokeTextView tv_paird_count = dialog.findViewById(R.id.tv_paird_count);
            if (Objects.equals("com.draw.guess", "")) {
                tv_paird_count.setTextColor(context.getResources().getColor(R.color.red_btn_color));
                tv_paird_count.strokeText.setTextColor(context.getResources().getColor(R.color.red_btn_color));
            } else if (Objects.equals("com.draw.guess", "com.draw.guess")) {
                tv_paird_count.setTextColor(context.getResources().getColor(R.color.red_btn_color));
                tv_paird_count.strokeText.setTextColor(context.getResources().getColor(R.color.red_btn_color));
            } else {
                tv_paird_count.strokeText.setTextColor(context.getResources().getColor(com.video.box.R.color.white));
            }
            TextView tv_paird_subsidy = dialog.findViewById(R.id.tv_paird_subsidy);
            TextView tv_paird_subsidy2 = dialog.findViewById(R.id.tv_paird_subsidy2);
            tv_paird_count.setText("" + runNum);
            // The streak amounts are shares of the answer's own reward, not of the continuous
            // reward.
            float mContinuousReward = answerEntity.getReward();
            String reward_type = answerEntity.getReward_type();
            String cash = "";
            if (reward_type.equals("cash")) {
                cash = "";
            } else {
                cash = "";
            }
            if (AppConfig.pairedStyle.equals("")) {
                tv_paird_subsidy_msg.setVisibility(View.GONE);
                int streakCount = Integer.parseInt(runNum);
                // Streak bands split the reward for display: 5 to 14 gives 0.91 and 0.09, 15 to 49
                // gives 0.83 and 0.17, 50 and up gives 0.67 and 0.33; below 5 the text is left
                // alone.
                if (streakCount >= 5 && streakCount < 15) {
                    tv_paird_subsidy.setText(
                        buildRewardText(context, mContinuousReward, 0.91, 0.09, cash, reward_type));
                } else if (streakCount >= 15 && streakCount < 50) {
                    tv_paird_subsidy.setText(
                        buildRewardText(context, mContinuousReward, 0.83, 0.17, cash, reward_type));
                } else if (streakCount >= 50) {
                    tv_paird_subsidy.setText(
                        buildRewardText(context, mContinuousReward, 0.67, 0.33, cash, reward_type));
                }
            } else if (!AppConfig.pairedStyle.equals("")) {
                if (AppConfig.pairedStyle.equals("")) {
                    tv_paird_subsidy_msg.setVisibility(View.GONE);
                    int streakCount = Integer.parseInt(runNum);
                    if (AppConfig.starsStyle.equals("")) {
                        tv_paird_count.setTextSize(30);
                        tv_paird_count.strokeText.setTextSize(30);
                        float mContinuousRatio = answerEntity.getContinuous_ratio();
                        float mStarsRatio = answerEntity.getStars_ratio();
                        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                        double continuousMoney = mContinuousRatio * mContinuousReward;
                        String continuousMoneyStr = decimalFormat.format(continuousMoney);
                        double starsMoney = mStarsRatio * mContinuousReward;
                        String starsMoneyStr = decimalFormat.format(starsMoney);
                        if (streakCount >= 5) {
                            // Subtracts the two rounded parts from the reward. With reward 1.00,
                            // continuous ratio 0.1 and stars ratio 0.05 the parts are "0.10" and
                            // "0.05", so the rest is 0.85.
                            double mReward = mContinuousReward - (Float.parseFloat(continuousMoneyStr)) - (Float.parseFloat(starsMoneyStr));
                            tv_paird_subsidy.setText(
                                buildStarsText(context, mReward, continuousMoney, starsMoney, cash));
                        }
                        // Two or three stars add a second line with the stars amount.
                        if (stars == 2 || stars == 3) {
                            tv_paird_subsidy2.setVisibility(View.VISIBLE);
                            tv_paird_subsidy2.setText(buildStarsText2(context, starsMoney, cash,
                                (stars == 2 ? "" : "")));
                        }
                    } else {
                        if (streakCount >= 5 && streakCount < 15) {
                            tv_paird_subsidy.setText(
                                buildRewardText(context, mContinuousReward, 0.91, 0.09, cash, reward_type));
                        } else if (streakCount >= 15 && streakCount < 30) {
                            tv_paird_subsidy.setText(
                                buildRewardText(context, mContinuousReward, 0.83, 0.17, cash, reward_type));
                        } else if (streakCount >= 30 && streakCount < 50) {
                            tv_paird_subsidy.setText(
                                buildRewardText(context, mContinuousReward, 0.75, 0.25, cash, reward_type));
                        } else if (streakCount >= 50) {
                            tv_paird_subsidy.setText(
                                buildRewardText(context, mContinuousReward, 0.67, 0.33, cash, reward_type));
                        }
                    }
                } else if (AppConfig.pairedStyle.equals("")) {
                    tv_paird_subsidy_msg.setVisibility(View.GONE);
                    ImageView iv_paird_bg = dialog.findViewById(R.id.iv_paird_bg);
                    TextView tv_paird_msg = dialog.findViewById(R.id.tv_paird_msg);
                    iv_paird_bg.setVisibility(View.VISIBLE);
                    tv_paird_msg.setVisibility(View.VISIBLE);
                    float mSubsidy = answerEntity.getContinuous_ratio() * mContinuousReward;
                    tv_paird_subsidy.setText(buildPairedRewardText(context, mSubsidy,
                        mContinuousReward - mSubsidy, cash));
                    int streakCount = Integer.parseInt(runNum);

                    // The percent shown is the streak up to 50, so a streak of 12 shows "12%" and
                    // 80 shows "50%".
                    tv_paird_msg.setText(buildPairedMsgText(context, streakCount <= 50 ? streakCount + "%" : "50%"));
                }
            } else {
                // Uses the separate continuous reward and its type; cash is shown as-is, other
                // types are rounded to a whole number.
                float mContinuousReward1 = answerEntity.getContinuous_reward();
                String reward_type1 = answerEntity.getContinuous_reward_type();
                if (!TextUtils.isEmpty(reward_type1)) {
                    tv_paird_subsidy_msg.setVisibility(View.VISIBLE);
                    tv_paird_subsidy.setTextColor(context.getResources().getColor(R.color.red_btn_color));
                    if (reward_type1.equals("cash")) {
                        tv_paird_subsidy.setText(mContinuousReward1 + "");
                    } else {
                        tv_paird_subsidy.setText(new DecimalFormat("#0").format(mContinuousReward1) + "");
                    }
                }
            }

        } else {
            dialog.findViewById(R.id.iv_rose_flower).setVisibility(View.VISIBLE);
        }


        // Dismisses, then plays a rewarded video for the larger reward. onShow records the
        // "oldDialog" type; a full watch calls onNext and adds the ad reward with no callback; a
        // skip reports onDismissed.
        get_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Toast.makeText(BaseApplication.getContext(), "观看视频即可获得翻倍奖励", Toast.LENGTH_LONG).show();
                StatisticsHelper.track("b_click_ad_reward", null);
                AdManager2.getInstance().showRewardVideo(new AdManager2.AdRewardListener() {
                    @Override
                    public void onShow(String source) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("dialogType", "oldDialog");
                        StatisticsHelper.track("b_show_video", map);
                    }

                    @Override
                    public void onError(String source) {
                    }

                    @Override
                    public void onClose(String source) {
                        if (callback != null) {
                            callback.onDismissed();
                        }
                    }

                    @Override
                    public void onReward(String source, boolean available) {
                        if (available == false) {
                            ToastUtils.show(BaseApplication.getHostContext(), "", Toast.LENGTH_LONG);
                            if (callback != null) {
                                callback.onDismissed();
                            }
                        } else {
                            if (callback != null) {
                                callback.onNext();
                            }
                            ChapterNavigator.addAdReward(context, answerEntity, null);
                        }
                    }
                }, AdManager2.rewardSource(), null);
            }
        });
        // Ignored while the countdown is above 0. force_video 1 or 2 starts the matching forced
        // video; any other value calls onComplete.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countdownSeconds > 0) {
                    return;
                }
                dialog.dismiss();
                if (answerEntity.getDialog_info().getForce_video() == 1) {
                    showForceRewardDialog(context, answerEntity, callback);
                } else if (answerEntity.getDialog_info().getForce_video() == 2) {
                    showForceVideoDialog(context, answerEntity, callback);
                } else if (callback != null) {
                    callback.onComplete();
                }

            }
        });
        dialog.show();
    }

    /**
     * Shows the NPC reward as "+" and the amount. The button only dismisses; the dismiss listener
     * reports onDismissed and records the click, so a back-key cancel is recorded as a click too.
     */
    public static void showNpcRewardDialog(Context c, AnswerEntity answerEntity, AnswerCallback answerCallback) {
        Logger.debug("DialogHelper",
            "submitAnswer showGuideWithdrawDialog answerEntity.getReward() " + answerEntity.getReward());
        Dialog dialog = new Dialog(c, R.style.BaseDialog);
        dialog.setContentView(R.layout.get_reward_cash_npc);
        View btn = dialog.findViewById(com.video.box.R.id.right);
        TextView contentText = dialog.findViewById(com.video.box.R.id.content);
        contentText.setText("+" + answerEntity.getReward());
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (answerCallback != null) {
                    answerCallback.onDismissed();
                }
                StatisticsHelper.track("b_npc_btn_click", null);
            }
        });
        dialog.show();
    }

    /**
     * Newer right-answer dialog. simpleRightLayout picks a reduced layout without the Lottie view
     * or the plain reward row, and the streak is drawn with digit pictures. The countdown, buttons
     * and level row work as in showAnswerRightDialog.
     */
    private static void showAnswerRightNewDialog(Context c, AnswerEntity answerEntity,
        AnswerCallback callback, int stars) {
        String strMessageInfo = answerEntity.getDialog_info().getStrMessageInfo();
        StatisticsHelper.track("b_success_dialog_show", null);
        final Dialog dialog = new Dialog(c, R.style.BaseDialog);
        if (AppConfig.simpleRightLayout) {
            dialog.setContentView(R.layout.dialog_answer_right_layout_new2);
        } else {
            dialog.setContentView(R.layout.dialog_answer_right_layout_new);
        }
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        View titleView = dialog.findViewById(R.id.title_view);
        if (titleView instanceof TitleView) {
            ((TitleView) titleView).startAnim();
        } else if (titleView instanceof DrawTitleView) {
            ((DrawTitleView) titleView).startAnim();
        }
        // The context must be an Activity; the window is sized to the full display.
        WindowManager m = ((Activity) c).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        p.height = d.getHeight();   //高度设置为屏幕
        p.width = d.getWidth();    //宽度设置为屏幕
        dialog.getWindow().setAttributes(p);     //设置生效

        ImageView liandui = dialog.findViewById(R.id.liandui_img);
        LinearLayout liandui_num = dialog.findViewById(R.id.liandui_num);
        ImageView bg = dialog.findViewById(R.id.rose_bg);
        ImageView reward_coinView = dialog.findViewById(R.id.reward_coin);
        Animation operatingAnim = AnimationUtils.loadAnimation(c, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            bg.startAnimation(operatingAnim);
        } else {
            bg.setAnimation(operatingAnim);
            bg.startAnimation(operatingAnim);

        }

        // Stays null in the simple layout, and both reward branches check this before touching it.
        LottieAnimationView lottieAnimationView = null;
        if (!AppConfig.simpleRightLayout) {
            lottieAnimationView = dialog.findViewById(R.id.lottie_coin);
        }

        if (answerEntity.getDialog_info().getReward_type().equals("cash")) {
            if (!AppConfig.simpleRightLayout && lottieAnimationView != null) {
                lottieAnimationView.setImageAssetsFolder("images_cash_reward/");
                lottieAnimationView.setAnimation("data_cash_reward.json");
            }
            reward_coinView.setBackgroundResource(R.drawable.reward_cash);
        } else {
            if (!AppConfig.simpleRightLayout && lottieAnimationView != null) {
                lottieAnimationView.setImageAssetsFolder("images_coin_reward/");
                lottieAnimationView.setAnimation("data_coin_reward.json");
            }
            reward_coinView.setBackgroundResource(R.drawable.reward_coin);

        }


        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tips = dialog.findViewById(R.id.tv_tips);

        if (!TextUtils.isEmpty(answerEntity.getDialog_info().getStrTitleInfo())) {
            tips.setText(answerEntity.getDialog_info().getStrTitleInfo());
            tips.setVisibility(View.VISIBLE);
        } else {
            tips.setVisibility(View.GONE);
        }
        if (!AppConfig.simpleRightLayout) {
            StrokeTextView tv_reward = dialog.findViewById(R.id.tv_reward);
            tv_reward.strokeText.setTextColor(c.getResources().getColor(com.video.box.R.color.white));
            tv_reward.setText(strMessageInfo);
            dialog.findViewById(R.id.reward_img).setVisibility(View.INVISIBLE);
            tv_reward.setVisibility(View.GONE);
            dialog.findViewById(R.id.layout_reward_no_stroke).setVisibility(View.VISIBLE);
            // A double-reward badge is shown when the NPC doubled this reward.
            if (answerEntity != null && answerEntity.isNpc_double_reward()) {
                dialog.findViewById(R.id.reward_double_img).setVisibility(View.VISIBLE);
            }
            TextView tv_reward_no_stroke = dialog.findViewById(R.id.tv_reward_no_stroke);
            tv_reward_no_stroke.setText(" " + strMessageInfo);
            ImageView reward_coinView2 = dialog.findViewById(R.id.iv_reward_coin);
            if (answerEntity.getDialog_info().getReward_type().equals("cash")) {
                reward_coinView2.setBackgroundResource(R.drawable.reward_cash);
            } else {
                ImageView bg2 = dialog.findViewById(R.id.iv_rose_bg);
                bg2.setVisibility(View.VISIBLE);
                reward_coinView2.setBackgroundResource(R.drawable.reward_coin);
                if (operatingAnim != null) {
                    bg2.startAnimation(operatingAnim);
                } else {
                    bg2.setAnimation(operatingAnim);
                    bg2.startAnimation(operatingAnim);

                }
            }
        } else {
            // The simple layout has only a plain tv_reward text, so the message goes there
            // directly.
            TextView tv_reward = dialog.findViewById(R.id.tv_reward);
            tv_reward.setText(strMessageInfo);
        }

        final TextView get_reward = dialog.findViewById(R.id.tv_answer_right_btn);
        final RelativeLayout level_info_lay = dialog.findViewById(R.id.lay_levle);
        AnswerEntity.LevelInfoBean levelInfo;
        if (answerEntity.getLevel_info() != null) {
            levelInfo = answerEntity.getLevel_info();
            if (!TextUtils.isEmpty(levelInfo.getLevel_desc())) {
                level_info_lay.setVisibility(View.VISIBLE);
                TextView text_lv = dialog.findViewById(R.id.tv_lv);
                TextView pro_tv = dialog.findViewById(R.id.pro_schedule);
                TextView next_lv = dialog.findViewById(R.id.tv_next_lv);
                text_lv.setText(levelInfo.getCurrent_level() + "");

                pro_tv.setText(levelInfo.getCurrent_advance() + "%");
                next_lv.setText(Html.fromHtml(levelInfo.getLevel_desc()));
                final ProgressBar progressBar = dialog.findViewById(R.id.lv_progress);
                progressBar.setMax(100);

                int current_advance = new Double(levelInfo.getCurrent_advance()).intValue();
                progressBar.setProgress(current_advance);
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) pro_tv.getLayoutParams();
                Display d1 = m.getDefaultDisplay();  //为获取屏幕宽、高
                // Same label placement as the older dialog: the track is the screen width minus
                // 56dp, the label sits 20dp left of the progress point, and it is pinned right
                // when less than 42dp remains.
                int margin = (d1.getWidth() - DensityUtils.dp2px(c, 56)) * current_advance / 100 - DensityUtils.dp2px(c, 20);
                if (margin < 0) {
                    margin = 0;
                }
                if (d1.getWidth() - DensityUtils.dp2px(c, 56) - margin < DensityUtils.dp2px(c, 42)) {
                    params1.addRule(RelativeLayout.ALIGN_RIGHT, R.id.lv_progress);
                } else {
                    params1.addRule(RelativeLayout.ALIGN_LEFT, R.id.lv_progress);
                    params1.leftMargin = margin;
                }

                pro_tv.setLayoutParams(params1);
            } else {
                level_info_lay.setVisibility(View.INVISIBLE);
            }
        } else {
            level_info_lay.setVisibility(View.INVISIBLE);
        }


        final TextView confirmView = dialog.findViewById(R.id.tv_get_reward);
        final TextView tv_total_money = dialog.findViewById(R.id.tv_total_money);
        tv_total_money.setText(String.format("",
            new BigDecimal((UserInfoManager.getInstance().getGoldBalance() / 100000f)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + UserInfoManager.getInstance().getCash()));

        countdownSeconds = 3;
        confirmView.setText(String.format("", countdownSeconds));
        final CountDownTimer timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (countdownSeconds < 0) {
                    return;
                }
                confirmView.setText(String.format("", countdownSeconds));
                if (countdownSeconds == 0 && !TextUtils.isEmpty(answerEntity.getDialog_info().getPBtnsInfo().getDescs())) {
                    confirmView.setText(answerEntity.getDialog_info().getPBtnsInfo().getDescs());
                }
                --countdownSeconds;
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
        if (!Objects.equals(AppConfig.countdownSwitch, "")) {
            countdownSeconds = 0;
            timer.cancel();
            if (!TextUtils.isEmpty(answerEntity.getDialog_info().getPBtnsInfo().getDescs())) {
                confirmView.setText(answerEntity.getDialog_info().getPBtnsInfo().getDescs());
            }
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timer != null) {
                    timer.cancel();
                }
                if (bg != null) {
                    bg.clearAnimation();
                }


            }
        });
        int streak = Integer.parseInt(answerEntity.getContinuous_win());
        if (!AppConfig.pairedStyle.equals("") && streak > 0) {
            String runNum = answerEntity.getContinuous_win();
            dialog.findViewById(R.id.iv_rose_flower).setVisibility(View.GONE);
            TextView tv_paird_subsidy_msg = dialog.findViewById(R.id.tv_paird_subsidy_msg);
            TextView tv_paird_subsidy = dialog.findViewById(R.id.tv_paird_subsidy);
            TextView tv_paird_subsidy2 = dialog.findViewById(R.id.tv_paird_subsidy2);
            // Replaces the streak number with digit pictures; the count must stay within 0 to 999
            // for the digit lookup.
            setContinuousWinNumbers(Integer.parseInt(runNum), liandui, liandui_num, c);
            float mContinuousReward = answerEntity.getReward();
            String reward_type = answerEntity.getReward_type();
            String cash = "";
            if (reward_type.equals("cash")) {
                cash = "";
            } else {
                cash = "";
            }
            if (AppConfig.pairedStyle.equals("")) {
                tv_paird_subsidy_msg.setVisibility(View.GONE);
                int streakCount = Integer.parseInt(runNum);
                if (streakCount >= 5 && streakCount < 15) {
                    tv_paird_subsidy.setText(
                        buildRewardText(c, mContinuousReward, 0.91, 0.09, cash, reward_type));
                } else if (streakCount >= 15 && streakCount < 50) {
                    tv_paird_subsidy.setText(
                        buildRewardText(c, mContinuousReward, 0.83, 0.17, cash, reward_type));
                } else if (streakCount >= 50) {
                    tv_paird_subsidy.setText(
                        buildRewardText(c, mContinuousReward, 0.67, 0.33, cash, reward_type));
                }
            } else if (!AppConfig.pairedStyle.equals("")) {
                if (AppConfig.pairedStyle.equals("")) {
                    tv_paird_subsidy_msg.setVisibility(View.GONE);
                    int streakCount = Integer.parseInt(runNum);
                    if (AppConfig.starsStyle.equals("")) {
                        float mContinuousRatio = answerEntity.getContinuous_ratio();
                        float mStarsRatio = answerEntity.getStars_ratio();
                        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                        double continuousMoney = mContinuousRatio * mContinuousReward;
                        String continuousMoneyStr = decimalFormat.format(continuousMoney);
                        double starsMoney = mStarsRatio * mContinuousReward;
                        String starsMoneyStr = decimalFormat.format(starsMoney);
                        if (streakCount >= 5) {
                            double mReward = mContinuousReward - (Float.parseFloat(continuousMoneyStr)) - (Float.parseFloat(starsMoneyStr));
                            tv_paird_subsidy.setText(
                                buildStarsText(c, mReward, continuousMoney, starsMoney, cash));
                        }
                        if (stars == 2 || stars == 3) {
                            tv_paird_subsidy2.setVisibility(View.VISIBLE);
                            tv_paird_subsidy2.setText(buildStarsText2(c, starsMoney, cash,
                                (stars == 2 ? "" : "")));
                        }
                    } else {
                        // From a streak of 5 the prompt row shows a band percentage: 5 to 14 is
                        // 10%, 15 to 29 is 20%, 30 to 49 is 30%, 50 and up is 50%.
                        if (streakCount >= 5) {
                            dialog.findViewById(R.id.layout_paird_prompt).setVisibility(View.VISIBLE);
                            TextView tv_paird_reward = dialog.findViewById(R.id.tv_paird_reward);
                            if (streakCount >= 5 && streakCount < 15) {
                                tv_paird_reward.setText(buildPairedTipsText(c, "10%", ""));
                            } else if (streakCount >= 15 && streakCount < 30) {
                                tv_paird_reward.setText(buildPairedTipsText(c, "20%", ""));
                            } else if (streakCount >= 30 && streakCount < 50) {
                                tv_paird_reward.setText(buildPairedTipsText(c, "30%", ""));
                            } else if (streakCount >= 50) {
                                tv_paird_reward.setText(buildPairedTipsText(c, "50%", ""));
                            }
                        } else {
                            // Below 5 the subsidy line shows the percentage and its share of the
                            // reward. Cash uses two decimals, so 2.00 at 9% gives "0.18"; coins
                            // use whole numbers, so 100 at 17% gives "17".
                            DecimalFormat df0 = new DecimalFormat("#0");
                            DecimalFormat dfRes;
                            if (reward_type.equals("cash")) {
                                dfRes = new DecimalFormat("#0.00");
                            } else {
                                dfRes = df0;
                            }

                            if (streakCount >= 5 && streakCount < 15) {
                                tv_paird_subsidy.setText(buildPairedTipsText(c, "10%" + " (" + dfRes.format(mContinuousReward * 0.09) + cash + ")", ""));
                            } else if (streakCount >= 15 && streakCount < 30) {
                                tv_paird_subsidy.setText(buildPairedTipsText(c, "20%" + " (" + dfRes.format(mContinuousReward * 0.17) + cash + ")", ""));
                            } else if (streakCount >= 30 && streakCount < 50) {
                                tv_paird_subsidy.setText(buildPairedTipsText(c, "30%" + " (" + dfRes.format(mContinuousReward * 0.25) + cash + ")", ""));
                            } else if (streakCount >= 50) {
                                tv_paird_subsidy.setText(buildPairedTipsText(c, "50%" + " (" + dfRes.format(mContinuousReward * 0.33) + cash + ")", ""));
                            }
                        }

                    }
                } else if (AppConfig.pairedStyle.equals("")) {
                    tv_paird_subsidy_msg.setVisibility(View.GONE);
                    ImageView iv_paird_bg = dialog.findViewById(R.id.iv_paird_bg);
                    TextView tv_paird_msg = dialog.findViewById(R.id.tv_paird_msg);
                    iv_paird_bg.setVisibility(View.VISIBLE);
                    tv_paird_msg.setVisibility(View.VISIBLE);
                    float mSubsidy = answerEntity.getContinuous_ratio() * mContinuousReward;
                    tv_paird_subsidy.setText(buildPairedRewardText(c, mSubsidy,
                        mContinuousReward - mSubsidy, cash));
                    int streakCount = Integer.parseInt(runNum);

                    tv_paird_msg.setText(buildPairedMsgText(c, streakCount <= 50 ? streakCount + "%" : "50%"));
                }
            } else {
                float mContinuousReward1 = answerEntity.getContinuous_reward();
                String reward_type1 = answerEntity.getContinuous_reward_type();
                if (!TextUtils.isEmpty(reward_type1)) {
                    tv_paird_subsidy_msg.setVisibility(View.VISIBLE);
                    tv_paird_subsidy.setTextColor(c.getResources().getColor(R.color.red_btn_color));
                    if (reward_type1.equals("cash")) {
                        tv_paird_subsidy.setText(mContinuousReward1 + "");
                    } else {
                        tv_paird_subsidy.setText(new DecimalFormat("#0").format(mContinuousReward1) + "");
                    }
                }
            }

        } else {
            dialog.findViewById(R.id.iv_rose_flower).setVisibility(View.VISIBLE);
        }


        // Same rewarded-video flow as the older dialog: a full watch calls onNext, then adds the
        // ad reward with no callback.
        get_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Toast.makeText(BaseApplication.getContext(), "观看视频即可获得翻倍奖励", Toast.LENGTH_LONG).show();
                StatisticsHelper.track("b_click_ad_reward", null);
                AdManager2.getInstance().showRewardVideo(new AdManager2.AdRewardListener() {
                    @Override
                    public void onShow(String source) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("dialogType", "oldDialog");
                        StatisticsHelper.track("b_show_video", map);
                    }

                    @Override
                    public void onError(String source) {
                    }

                    @Override
                    public void onClose(String source) {
                        if (callback != null) {
                            callback.onDismissed();
                        }
                    }

                    @Override
                    public void onReward(String source, boolean available) {
                        if (available == false) {
                            ToastUtils.show(BaseApplication.getHostContext(), "", Toast.LENGTH_LONG);
                            if (callback != null) {
                                callback.onDismissed();
                            }
                        } else {
                            if (callback != null) {
                                callback.onNext();
                            }
                            ChapterNavigator.addAdReward(c, answerEntity, null);
                        }
                    }
                }, AdManager2.rewardSource(), null);
            }
        });
        // Confirm waits for the shared countdown, then forces a video for force_video 1 or 2 or
        // calls onComplete.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countdownSeconds > 0) {
                    return;
                }
                dialog.dismiss();
                if (answerEntity.getDialog_info().getForce_video() == 1) {
                    showForceRewardDialog(c, answerEntity, callback);
                } else if (answerEntity.getDialog_info().getForce_video() == 2) {
                    showForceVideoDialog(c, answerEntity, callback);
                } else if (callback != null) {
                    callback.onComplete();
                }

            }
        });
        dialog.show();
    }

    /**
     * Shows a streak count with digit pictures inside linearLayout and picks a background picture
     * for the streak range. num must be 0 to 999: the digits index a ten-item table, so a negative
     * value or one of 1000 or more would index outside it.
     */
    public static void setContinuousWinNumbers(int num, ImageView iv_bg, LinearLayout linearLayout, Context context) {
        Logger.debug("DialogHelper", ">>setNums num " + num);
        if (Objects.equals("com.draw.guess", "") || Objects.equals("com.draw.guess", "com.draw.guess")) {
            iv_bg.setBackgroundResource(R.drawable.liandui_two);
        } else {
            // Background tiers: under 6 uses the first picture, 6 to 15 the second, 16 to 30 the
            // third, and above 30 the fourth.
            if (num < 6) {
                iv_bg.setBackgroundResource(R.drawable.liandui_one);
            } else if (num > 5 && num < 16) {
                iv_bg.setBackgroundResource(R.drawable.liandui_two);
            } else if (num > 15 && num < 31) {
                iv_bg.setBackgroundResource(R.drawable.liandui_three);
            } else {
                iv_bg.setBackgroundResource(R.drawable.liandui_four);
            }
        }

        int[] NumResources =
            new int[] { R.drawable.zero, R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four,
                R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight, R.drawable.nine };
        LinearLayout.LayoutParams paramsLL =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The negative left margin pulls each digit after the first 10 px onto its neighbour so
        // the digits sit tightly.
        paramsLL.leftMargin = -10;
        // Clearing first lets repeated calls replace the digits instead of adding more.
        linearLayout.removeAllViews();
        if (num < 10) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(NumResources[num]);
            linearLayout.addView(imageView);
        } else if (num < 100) {
            // Splits into tens and units, so 47 shows 4 then 7; three-digit values use hundreds,
            // tens and units, so 305 shows 3, 0, 5.
            int num2 = num / 10;
            int num3 = num % 10;
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(NumResources[num2]);
            ImageView imageView1 = new ImageView(context);
            imageView1.setBackgroundResource(NumResources[num3]);
            linearLayout.addView(imageView);
            linearLayout.addView(imageView1, paramsLL);
        } else {
            int num1 = num / 100;
            int num2 = num / 10 % 10;
            int num3 = num % 10;
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(NumResources[num1]);
            ImageView imageView1 = new ImageView(context);
            imageView1.setBackgroundResource(NumResources[num2]);
            ImageView imageView2 = new ImageView(context);
            imageView2.setBackgroundResource(NumResources[num3]);
            linearLayout.addView(imageView);
            linearLayout.addView(imageView1, paramsLL);
            linearLayout.addView(imageView2, paramsLL);
        }
    }

    /**
     * Formats the paird_tips string with str and highlights str at 16sp. color must be text
     * Color.parseColor accepts, or the call throws IllegalArgumentException.
     */
    public static SpannableStringBuilder buildPairedTipsText(Context mContext, String str, String color) {
        String text = String.format(mContext.getResources().getString(R.string.paird_tips), str);
        ArrayList<SpanBuilder.SpanItem> spanItems = new ArrayList<>();
        spanItems.add(new SpanBuilder.SpanItem(str, DensityUtils.sp2px(mContext, 16), Color.parseColor(color), true));
        return SpanBuilder.build(mContext, text, spanItems);
    }

    /**
     * Splits a reward into two parts with the given ratios and highlights both in red. Cash uses
     * two decimals and other types whole numbers, so cash 1.00 with 0.91 and 0.09 gives "0.91" and
     * "0.09", and 100 coins give "91" and "9"; type is added after each number.
     */
    public static SpannableStringBuilder buildRewardText(Context mContext, float mContinuousReward,
        double mContinuousRatio, double mStarsRatio, String type, String reward_type) {
        DecimalFormat decimalFormat;
        if (reward_type.equals("cash")) {
            decimalFormat = new DecimalFormat("#0.00");
        } else {
            decimalFormat = new DecimalFormat("#0");
        }
        String text =
            String.format(mContext.getResources().getString(R.string.paird_reward), decimalFormat.format(mContinuousReward * mContinuousRatio) + type,
                decimalFormat.format(mContinuousReward * mStarsRatio) + type);
        ArrayList<SpanBuilder.SpanItem> spanItems = new ArrayList<>();
        spanItems.add(new SpanBuilder.SpanItem(decimalFormat.format(mContinuousReward * mContinuousRatio) + type,
            DensityUtils.sp2px(mContext, 16), mContext.getResources().getColor(R.color.red_btn_color), true));
        spanItems.add(new SpanBuilder.SpanItem(decimalFormat.format(mContinuousReward * mStarsRatio) + type,
            DensityUtils.sp2px(mContext, 16), mContext.getResources().getColor(R.color.red_btn_color), true));
        return SpanBuilder.build(mContext, text, spanItems);
    }

    /**
     * Formats two ready amounts with two decimals each, whatever the reward type, and highlights
     * both.
     */
    public static SpannableStringBuilder buildPairedRewardText(Context mContext, float mContinuousReward,
        float mStarsReward, String type) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        String text = String.format(mContext.getResources().getString(R.string.paird_reward),
            decimalFormat.format(mContinuousReward) + type, decimalFormat.format(mStarsReward) + type);
        ArrayList<SpanBuilder.SpanItem> spanItems = new ArrayList<>();
        spanItems.add(new SpanBuilder.SpanItem(decimalFormat.format(mContinuousReward) + type,
            DensityUtils.sp2px(mContext, 16), mContext.getResources().getColor(R.color.red_btn_color), true));
        spanItems.add(new SpanBuilder.SpanItem(decimalFormat.format(mStarsReward) + type,
            DensityUtils.sp2px(mContext, 16), mContext.getResources().getColor(R.color.red_btn_color), true));
        return SpanBuilder.build(mContext, text, spanItems);
    }

    /**
     * Highlights str at 12sp inside the paird_msg text.
     */
    public static SpannableStringBuilder buildPairedMsgText(Context mContext, String str) {
        String text = String.format(mContext.getResources().getString(R.string.paird_msg), str);
        ArrayList<SpanBuilder.SpanItem> spanItems = new ArrayList<>();
        spanItems.add(new SpanBuilder.SpanItem(str, DensityUtils.sp2px(mContext, 12), mContext.getResources().getColor(R.color.red_btn_color), true));
        return SpanBuilder.build(mContext, text, spanItems);
    }

    /**
     * The shown amount is the second double argument; an empty type chooses two decimals and any
     * other type a whole number.
     */
    public static SpannableStringBuilder buildStarsText(Context mContext, double continuousTogether,
        double starsReward, double needAnswers, String type) {
        DecimalFormat decimalFormat;
        if (type.equals("")) {
            decimalFormat = new DecimalFormat("#0.00");
        } else {
            decimalFormat = new DecimalFormat("#0");
        }
        String text = String.format(mContext.getResources().getString(R.string.stars_msg),
            decimalFormat.format(starsReward) + type);
        ArrayList<SpanBuilder.SpanItem> spanItems = new ArrayList<>();
        spanItems.add(new SpanBuilder.SpanItem(decimalFormat.format(starsReward) + type,
            DensityUtils.sp2px(mContext, 16), mContext.getResources().getColor(R.color.red_btn_color), true));
        return SpanBuilder.build(mContext, text, spanItems);
    }

    /**
     * Puts the star label and the amount into stars_msg2 and highlights the amount, with decimals
     * chosen from type as in buildStarsText.
     */
    public static SpannableStringBuilder buildStarsText2(Context mContext, double starsReward, String type,
        String stars) {
        DecimalFormat decimalFormat;
        if (type.equals("")) {
            decimalFormat = new DecimalFormat("#0.00");
        } else {
            decimalFormat = new DecimalFormat("#0");
        }
        String text = String.format(mContext.getResources().getString(R.string.stars_msg2), stars,
            decimalFormat.format(starsReward) + type);
        ArrayList<SpanBuilder.SpanItem> spanItems = new ArrayList<>();
        spanItems.add(new SpanBuilder.SpanItem(decimalFormat.format(starsReward) + type,
            DensityUtils.sp2px(mContext, 16), mContext.getResources().getColor(R.color.red_btn_color), true));
        return SpanBuilder.build(mContext, text, spanItems);

    }

    /**
     * Shared by the error and both right-answer dialogs: each show resets it to 3, its timer
     * counts it down, and a confirm click is accepted once it is 0 or below.
     */
    private static int countdownSeconds;

    /**
     * Turns a task reward into a message and shows it in the reward ad dialog. The reward button
     * closes that dialog and hands the entity to AdRewardNavigator with the dialog type; close
     * only dismisses. A null entity is recorded, then returns.
     */
    public static void showTaskRewardDialog(Context context, final AnswerEntity answerEntity, String dialogType) {
        Logger.debug("", "showTaskRewardDialog  answerEntity " + answerEntity);
        if (answerEntity != null && answerEntity.getAd_reward_info() != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("ad_type", answerEntity.getAd_reward_info().getAd_type());
            StatisticsHelper.track("b_show_task_dialog", map);
        } else {
            StatisticsHelper.track("b_show_task_dialog", null);
        }
        if (answerEntity == null) {
            return;
        }
        // The cast truncates, so a reward of 12.7 counts as 12 gold.
        int gold_amount = (int) answerEntity.getReward();
        double cash_amount = answerEntity.getReward();
        // Formatted before the zeroing below, so it holds the original reward.
        final String keep_amount = String.format("", cash_amount);
        // A cash reward zeroes the gold part and any other type zeroes the cash part, so the
        // message below takes its one-amount form.
        if ("cash".equals(answerEntity.getDialog_info().getReward_type())) {
            gold_amount = 0;
        } else {
            cash_amount = 0.0;
        }
        String msg = cash_amount == 0 ? ("+" + gold_amount + "") :
            (gold_amount == 0 ? ("+" + keep_amount + "") :
                ("+" + gold_amount + "" + keep_amount + ""));
        SoundPlayer.getInstance().play(context, R.raw.right); //播放答对音效
        showRewardAdDialog(context, msg, "", dialogType, new RewardCallback() {
            @Override
            public void onReward() {
                if (rewardDialog != null) {
                    rewardDialog.dismiss();
                }
                AdRewardNavigator.open(context, answerEntity, dialogType);
            }

            @Override
            public void onClose() {
                if (rewardDialog != null) {
                    rewardDialog.dismiss();
                }
            }
        });

    }

    /**
     * Non-cancelable prompt that shows the user's total, gold over 100000 rounded half up to two
     * decimals plus cash. The right button posts MessageEvent(2, "key_my_page") to move to that
     * page; the left only dismisses, and is hidden when withdrawGuideCloseFlag is empty.
     */
    public static void showNewWithdrawGuideDialog(Context c) {
        StatisticsHelper.track("b_show_new_withdraw_guide", null);
        Dialog dialog = new Dialog(c, R.style.BaseDialog);
        dialog.setContentView(R.layout.withdraw_guide_dialog);
        dialog.setCancelable(false);
        ImageView btn = dialog.findViewById(com.video.box.R.id.right);
        ImageView refuse = dialog.findViewById(com.video.box.R.id.left);
        TextView contentText = dialog.findViewById(com.video.box.R.id.content);
        double cashAmount = new BigDecimal((UserInfoManager.getInstance().getGoldBalance() / 100000f))
            .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        Double dialog_prompt_amount = cashAmount + UserInfoManager.getInstance().getCash();
        String content = String.format(contentText.getResources().getString(R.string.get_reward_text_7),
            String.format("", dialog_prompt_amount));
        ArrayList<SpanBuilder.SpanItem> spanItems = new ArrayList<>();
        spanItems.add(new SpanBuilder.SpanItem("" + String.format("",
            dialog_prompt_amount), DensityUtils.sp2px(c, 16), c.getResources().getColor(R.color.red_btn_color), true));
        contentText.setText(SpanBuilder.build(c, content, spanItems));
        dialog.findViewById(com.video.box.R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                StatisticsHelper.track("u_click_withdraw_close", null);

            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StatisticsHelper.track("b_withdraw_guide_click", null);
                MessageBus.getInstance().post(new MessageEvent(2, "key_my_page"));

            }
        });
        if (AppConfig.withdrawGuideCloseFlag.equals("")) {
            refuse.setVisibility(View.GONE);
        }
        dialog.show();
    }

    /**
     * First-use guide showing the task image, with a default picture while it loads. Any dismissal
     * is forwarded to the listener; the non-cancel flags are set after show and take effect from
     * then on.
     */
    public static void showNewUserGuideDialog(Context c, final DialogInterface.OnDismissListener listener) {
        final Dialog dialog = new Dialog(c, R.style.BaseDialog);
        StatisticsHelper.track("u_show_new_guid", null);
        dialog.setContentView(R.layout.guide_new_user_dialog2);
        ImageView taskImg = dialog.findViewById(R.id.first_task_url);
        ImageLoader.load(taskImg, AppConfig.firstTaskImageUrl, R.drawable.guide_default_img);

        TextView btn = dialog.findViewById(com.video.box.R.id.right);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.track("u_click_new_guid", null);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog2) {
                if (listener != null) {
                    listener.onDismiss(dialog2);
                }
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }

    /**
     * Countdown for showNewPlayDialog, reset to 3 each time it is shown.
     */
    private static int newPlayCountdown;

    /**
     * Shows a centred custom toast for an ad video reward. msg must be JSON whose data object maps
     * to AnswerEntity; nothing is shown when the top activity is missing, destroyed or finishing,
     * and any exception is swallowed, so bad input shows nothing.
     */
    public static void showAdVideoRewardToast(String msg) {
        try {
            org.json.JSONObject response = new org.json.JSONObject(msg);
            AnswerEntity answerEntity = new Gson().fromJson(response.optJSONObject("data").toString(), AnswerEntity.class);
            if (answerEntity == null) {
                return;
            }
            if (ActivityStack.getInstance().getTopActivity() == null || ActivityStack.getInstance().getTopActivity().isDestroyed()
                || ActivityStack.getInstance().getTopActivity().isFinishing()) {
                return;
            }
            Toast toast = new Toast(BaseApplication.getContext());
            View view = LayoutInflater.from(ActivityStack.getInstance().getTopActivity()).inflate(R.layout.toast_ad_video_reward, null);
            TextView tv_desc = view.findViewById(R.id.tv_desc);
            tv_desc.setText(answerEntity.getDesc());
            TextView tv_reward_content = view.findViewById(R.id.tv_reward_gold);
            tv_reward_content.setText(answerEntity.getDialog_info().getStrTitleInfo());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
            StatisticsHelper.track("click_daily_reward_dialog_video", new HashMap<>());
        } catch (Exception e) {
        }

    }

    /**
     * Shows the message as HTML in a centred custom toast for the long duration, with the same
     * top-activity checks and silent failure as showAdVideoRewardToast.
     */
    public static void showForceRewardToast(String msg) {
        try {
            if (ActivityStack.getInstance().getTopActivity() == null || ActivityStack.getInstance().getTopActivity().isDestroyed()
                || ActivityStack.getInstance().getTopActivity().isFinishing()) {
                return;
            }
            Toast toast = new Toast(BaseApplication.getContext());
            View view = LayoutInflater.from(ActivityStack.getInstance().getTopActivity()).inflate(R.layout.toast_force_reward, null);
            TextView tv_reward_content = view.findViewById(R.id.tv_reward_gold);
            tv_reward_content.setText(Html.fromHtml(msg));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            StatisticsHelper.track("click_daily_reward_dialog_video", new HashMap<>());
        } catch (Exception e) {
        }

    }

    /**
     * Builds but does not show a non-cancelable dialog; the caller must call show on the returned
     * Dialog. OK opens the app settings and then dismisses.
     */
    public static Dialog showPermissionDeniedDialog(Context context, String title) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_permission_never_ask);
        dialog.setCancelable(false);
        TextView content = dialog.findViewById(R.id.tv_permisstion_content);
        TextView btnClose = dialog.findViewById(R.id.btn_close);
        TextView btnOK = dialog.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(title)) {
            content.setText(title);
        }
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.openAppSettings(context);
                dialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Chapter-complete dialog shown after an ad reward. It shows the current chapter, the reward
     * str, the next chapter's name and the total balance. It cannot be cancelled, so the only exit
     * is the button, which stops the light animation, dismisses and calls onNext.
     */
    public static void showNextChapterDialog(Context context, final String str, final AnswerEntity answerEntity,
        final AnswerCallback callback) {

        Logger.debug("DialogHelper",
            "addAdReward>>>showNextChapterDialog  ");

        StatisticsHelper.track("b_success_dialog_show", null);
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_chapter_layout);
        View titleView = dialog.findViewById(R.id.title_view);
        final TextView chapter = dialog.findViewById(R.id.cur_chapter);
        chapter.setText("" + answerEntity.getDialog_info().getCur_chapter() + "");
        if (titleView instanceof TitleView) {
            ((TitleView) titleView).startAnim();
        } else if (titleView instanceof DrawTitleView) {
            ((DrawTitleView) titleView).startAnim();
        }

        ImageView reward_coinView = dialog.findViewById(R.id.reward_coin);
        final ImageView bg = dialog.findViewById(R.id.rose_bg);
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            bg.startAnimation(operatingAnim);
        } else {
            bg.setAnimation(operatingAnim);
            bg.startAnimation(operatingAnim);
        }
        LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.lottie_coin);
        final StrokeTextView tv_reward = dialog.findViewById(R.id.tv_reward);
        tv_reward.strokeText.setTextColor(context.getResources().getColor(com.video.box.R.color.white));
        if (answerEntity.getDialog_info().getReward_type().equals("cash")) {
            lottieAnimationView.setImageAssetsFolder("images_cash_reward/");
            lottieAnimationView.setAnimation("data_cash_reward.json");
            reward_coinView.setBackgroundResource(R.drawable.reward_cash);
            tv_reward.setText(" + " + str + "");
        } else {
            lottieAnimationView.setImageAssetsFolder("images_coin_reward/");
            lottieAnimationView.setAnimation("data_coin_reward.json");
            reward_coinView.setBackgroundResource(R.drawable.reward_coin);
            tv_reward.setText(" + " + str);
        }
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tips = dialog.findViewById(R.id.tv_tips);
        if (!TextUtils.isEmpty(answerEntity.getDialog_info().getStrTitleInfo())) {
            tips.setText(answerEntity.getDialog_info().getStrTitleInfo());
            tips.setVisibility(View.VISIBLE);
        } else {
            tips.setVisibility(View.GONE);
        }
        final TextView nextChapter = dialog.findViewById(R.id.tv_answer_right_btn);
        if (StringUtils.isNotEmpty(answerEntity.getDialog_info().getNext_chapter())) {
            nextChapter.setText("进入下一章 【" + answerEntity.getDialog_info().getNext_chapter() + "");
        } else {
            nextChapter.setText("");
        }
        TextView tv_total_money = dialog.findViewById(R.id.tv_total_money);
        tv_total_money.setText(String.format("",
            new BigDecimal((UserInfoManager.getInstance().getGoldBalance() / 100000f)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + UserInfoManager.getInstance().getCash()));
        nextChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bg != null) {
                    bg.clearAnimation();
                }
                dialog.dismiss();
                if (callback != null) {
                    callback.onNext();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds but does not show the privacy consent dialog. OK only dismisses; cancel records its
     * event and calls onConfirm without dismissing, so closing is left to the callback.
     */
    public static Dialog showOpenInfoProtectedDialog(final Context context, final OnClickCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_open_info_protected_layout);
        TextView btnOk = dialog.findViewById(R.id.dialog_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsHelper.track("b_click_enter",
                    AnalyticsParams.build(null,
                        null,
                        null,
                        null,
                        null));
                dialog.dismiss();
            }
        });
        TextView btnCancel = dialog.findViewById(R.id.dialog_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsHelper.track("b_click_cancel",
                    AnalyticsParams.build(null,
                        null,
                        null,
                        null,
                        null));
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        TextView textView3 = dialog.findViewById(R.id.dialog_description3);

        // Joins the description, the agreement link, the word between them and the policy link;
        // each link span turns red with no underline and opens WebViewActivity with extras marking
        // it as from the user page.
        SpannableString mStringSpan1 = new SpannableString(context.getResources().getString(R.string.info_protected_desc3));

        SpannableString mStringSpan2 = new SpannableString(context.getResources().getString(R.string.and));

        SpannableString mStringSpan3 = new SpannableString(context.getResources().getString(R.string.info_protected_agreement_1));
        mStringSpan3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger.debug("devlog", "close openPop " + AgreementUrls.getAgreementUrl());
                WebViewActivity.startWebViewActivity(context, AgreementUrls.getAgreementUrl(), new WebViewActivity.IntentCallback() {
                    @Override
                    public void onIntent(Intent intent) {
                        intent.putExtra("from", "p_user");
                        intent.putExtra("title", "");
                        intent.putExtra("key_title_color_black", true);
                    }
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.red_btn_color));
                ds.setUnderlineText(false);
            }
        }, 0, mStringSpan3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString mStringSpan4 = new SpannableString(context.getResources().getString(R.string.info_protected_user_1));
        mStringSpan4.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger.debug("devlog", "close openPop " + AgreementUrls.getUserPolicyUrl());
                WebViewActivity.startWebViewActivity(context, AgreementUrls.getUserPolicyUrl(), new WebViewActivity.IntentCallback() {
                    @Override
                    public void onIntent(Intent intent) {
                        intent.putExtra("from", "p_user");
                        intent.putExtra("title", "");
                        intent.putExtra("key_title_color_black", true);
                    }
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.red_btn_color));
                ds.setUnderlineText(false);
            }

        }, 0, mStringSpan4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        textView3.append(mStringSpan1);
        textView3.append(mStringSpan3);
        textView3.append(mStringSpan2);
        textView3.append(mStringSpan4);

        // LinkMovementMethod makes the ClickableSpans respond to taps; the long-click listener
        // returns true to consume long presses on the text.
        textView3.setMovementMethod(LinkMovementMethod.getInstance());
        textView3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Generic two-button dialog, shown before it is returned. An empty title or desc hides that
     * view, and an icon of -1 or 0 hides the image. Each button dismisses, which fires the
     * listener if one was given, and then calls its side of the callback.
     */
    public static Dialog showLeftRightDialog(Context context, String title, String desc, String lStr, String rStr, int icon,
        final DialogInterface.OnDismissListener listener, final DualButtonListener callback) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_show_left_and_right_btn);
        TextView tv_title = dialog.findViewById(R.id.content_text);
        TextView btnLeft = dialog.findViewById(R.id.btn_left);
        TextView btnRight = dialog.findViewById(R.id.btn_right);
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        btnLeft.setText(lStr);
        btnRight.setText(rStr);
        TextView tv_desc = dialog.findViewById(R.id.desc);
        if (TextUtils.isEmpty(desc)) {
            tv_desc.setVisibility(View.GONE);
        } else {
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(desc);
        }
        ImageView imageView = dialog.findViewById(R.id.icon);
        if (icon == -1 || icon == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(icon);
        }

        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onLeftClick();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onRightClick();
                }
            }
        });
        dialog.show();

        return dialog;
    }


    /**
     * Offers to exchange gold for cash. Gold is rounded down to a multiple of 1000, so 12345
     * becomes 12000, and divided by goldExchangeRate for the cash shown; at a rate of 10000 that
     * is 1.2. The right button dismisses and posts the exchange; success refreshes the user and
     * shows a toast, and failure shows the error.
     */
    public static Dialog showBalanceGoCashDialog(Context c) {
        Dialog dialog = new Dialog(c, R.style.BaseDialog);
        dialog.setContentView(R.layout.balance_go_cash_dialog);
        TextView btn = dialog.findViewById(com.video.box.R.id.right);
        TextView contentText = dialog.findViewById(com.video.box.R.id.content);
        TextView contentText2 = dialog.findViewById(R.id.content_2);
        final long balance = UserInfoManager.getInstance().getGoldBalance() / 1000 * 1000;
        double balanceCash = (double) balance / UserInfoManager.getInstance().goldExchangeRate;

        String content = String.format(contentText.getResources().getString(R.string.go_cash_text_1), "" + balanceCash);
        String content2 = String.format(contentText.getResources().getString(R.string.go_cash_text_2), "" + balance);
        String contentSpan1 = "" + balanceCash;
        ArrayList<SpanBuilder.SpanItem> spanItems = new ArrayList<>();
        spanItems.add(new SpanBuilder.SpanItem(contentSpan1, DensityUtils.sp2px(c, 20), c.getResources().getColor(R.color.red_btn_color), true));
        contentText.setText(SpanBuilder.build(c, content, spanItems));
        contentText2.setText(content2);
        dialog.findViewById(com.video.box.R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The request carries the user token and the rounded amount, so a partial thousand
                // stays as gold.
                RetrofitHttpManager.post("https://api.example/behaviors/gold_coin_exchange")
                    .params("", UserInfoManager.getInstance().getUserToken()).params("amount", balance + "").execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object results) {
                        onResult((String) results);
                    }

                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(c.getApplicationContext(), String.format(c.getString(R.string.flash_coin_exchange_fail), e.getMessage()), Toast.LENGTH_LONG).show();
                    }

                    public void onResult(String results) {
                        Logger.debug("flashCoinExchange----------",
                            results);
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(results);
                            String msg = object.optString("message");
                            if (object.optInt("code") == 1) {
                                UserInfoManager.getInstance().refresh();
                                Toast.makeText(c.getApplicationContext(), c.getString(R.string.flash_coin_exchange_success), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(c.getApplicationContext(), String.format(c.getString(R.string.flash_coin_exchange_fail), msg), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Returns null without showing or recording anything when the entity is null. Otherwise it
     * shows the title with cash_num highlighted and the content with next_level highlighted when
     * that number appears in it. The right button posts a barrage message with the user's name and
     * amount if barrageSwitch is not 0.
     */
    public static Dialog showWithdrawSuccessDialog(Context c, WithdrawSuccessEntity entity) {
        if (entity != null) {
            String money = entity.getCash_num() + "";
            HashMap<String, String> map = new HashMap<>();
            map.put("money", money);
            StatisticsHelper.track("u_show_withdraw_success_dialog", map);
        } else {
            return null;
        }
        Dialog dialog = new Dialog(c, R.style.BaseDialog);
        dialog.setContentView(R.layout.get_reward_cash);
        dialog.findViewById(R.id.tv_reward_cash_unit).setVisibility(View.GONE);
        TextView btn = dialog.findViewById(com.video.box.R.id.right);
        TextView contentText = dialog.findViewById(com.video.box.R.id.content);
        String content = entity.getTitle();
        ArrayList<SpanBuilder.SpanItem> spanItems = new ArrayList<>();
        spanItems.add(new SpanBuilder.SpanItem("" + entity.getCash_num(), DensityUtils.sp2px(c, 20), c.getResources().getColor(R.color.red_btn_color), true));
        contentText.setText(SpanBuilder.build(c, content, spanItems));
        TextView contentText2 = dialog.findViewById(R.id.content_2);
        String content2 = entity.getContent();
        if (content2.contains("" + entity.getNext_level())) {
            ArrayList<SpanBuilder.SpanItem> spanItems2 = new ArrayList<>();
            spanItems2.add(new SpanBuilder.SpanItem("" + entity.getNext_level(), DensityUtils.sp2px(c, 20), c.getResources().getColor(R.color.red_btn_color), true));
            contentText2.setText(SpanBuilder.build(c, content2, spanItems2));
        } else {
            contentText2.setText(content2);
        }
        dialog.findViewById(com.video.box.R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.barrageSwitch != 0) {
                    String name = UserInfoManager.getInstance().getNickName();
                    String cashAmount = UserInfoManager.getInstance().getWithdrawAmount();
                    MessageBus.getInstance().post(new BarrageMessageEvent(1, name, cashAmount));
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Login dialog with a consent checkbox that starts unchecked. Pressing the login button
     * dismisses; unchecked opens the consent check dialog, checked sends a SendAuth request with
     * scope snsapi_userinfo and a state holding the current time, and a failed send shows a toast.
     */
    public static Dialog showWxLoginDialog(final Context c) {
        StatisticsHelper.track("login_dialog_show",
            null);
        final Dialog dialog = new Dialog(c, R.style.BaseDialog);
        dialog.setContentView(R.layout.wx_login_dialog);
        if (AppConfig.marketMode == 1) {
            View wx_tips = dialog.findViewById(R.id.wx_tips);
            wx_tips.setVisibility(View.GONE);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // A one-element array holds the checkbox state because the click listeners can only
        // capture effectively final locals.
        final boolean[] checked = { false };
        final ImageView checkBox = dialog.findViewById(R.id.check_box);
        checkBox.setVisibility(View.VISIBLE);
        checked[0] = false;
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked[0] = !checked[0];
                if (checked[0]) {
                    checkBox.setImageResource(R.drawable.login_check_select);
                } else {
                    checkBox.setImageResource(R.drawable.login_check_normal);
                }
            }
        });
        dialog.findViewById(R.id.ib_wx_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (!checked[0]) {
                    showWxLoginCheckDialog(c);
                } else {
                    StatisticsHelper.track("login_dialog_wx_click", null);
                    Logger.debug("WXTest", "dialog show");
                    // The login type is set before the request is sent so the response can be
                    // attributed to this flow.
                    LoginState.loginType = "login_weChat";
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "state" + System.currentTimeMillis();
                    if (!new WxApi(c).getApi().sendReq(req)) {
                        Toast.makeText(c, "", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        setUserRulesText(c, dialog.findViewById(R.id.tv_user_rules));
        if (dialog.isShowing()) {
            if (UserInfoManager.getInstance().isLoggedIn()) return dialog;
        }
        dialog.show();
        return dialog;
    }

    /**
     * Shown when login is pressed without consent. It lists both agreement links; cancel reopens
     * the login dialog, and OK sends the login request itself, as pressing login with the box
     * checked would.
     */
    private static void showWxLoginCheckDialog(Context c) {
        StatisticsHelper.track("login_dialog_check_show", null);
        Dialog dialog = new Dialog(c, R.style.BaseDialog);
        dialog.setContentView(R.layout.wx_login_check_dialog);
        TextView titleView = dialog.findViewById(R.id.tv_title);
        SpannableString mStringSpan1 = new SpannableString(c.getResources().getString(R.string.and));
        SpannableString mStringSpan2 = new SpannableString(c.getResources().getString(R.string.info_protected_agreement_1));
        mStringSpan2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger.debug("devlog", "close openPop");
                X5WebViewActivity.startWebViewActivity(c, AgreementUrls.getAgreementUrl(), new X5WebViewActivity.IntentCallback() {
                    @Override
                    public void onIntent(Intent intent) {
                        intent.putExtra("from", "p_user");
                        intent.putExtra("title", "");
                        intent.putExtra("key_title_color_black", true);
                    }
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(c.getResources().getColor(R.color.red_btn_color));
                ds.setUnderlineText(false);
            }
        }, 0, mStringSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString mStringSpan3 = new SpannableString(c.getResources().getString(R.string.info_protected_user_1));
        mStringSpan3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger.debug("devlog", "close openPop");
                X5WebViewActivity.startWebViewActivity(c, AgreementUrls.getUserPolicyUrl(), new X5WebViewActivity.IntentCallback() {
                    @Override
                    public void onIntent(Intent intent) {
                        intent.putExtra("from", "p_user");
                        intent.putExtra("title", "");
                        intent.putExtra("key_title_color_black", true);
                    }
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#fffa6400"));
                ds.setUnderlineText(false);
            }
        }, 0, mStringSpan3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.append(mStringSpan2);
        titleView.append(mStringSpan1);
        titleView.append(mStringSpan3);
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
        titleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        View layCancel = dialog.findViewById(R.id.lay_cancel);
        layCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showWxLoginDialog(c);
            }
        });
        View layOk = dialog.findViewById(R.id.lay_ok);
        layOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StatisticsHelper.track("login_dialog_wx_click", null);
                Logger.debug("WXTest", "dialog show");
                LoginState.loginType = "login_weChat";
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "state" + System.currentTimeMillis();
                if (!new WxApi(c).getApi().sendReq(req)) {
                    Toast.makeText(c, "", Toast.LENGTH_SHORT).show();
                }
            }

        });
        dialog.show();

    }

    /**
     * Appends the login description, agreement link, joining word and policy link to textView; the
     * text is appended, so anything already in the view stays in front. Links open
     * X5WebViewActivity and long presses are consumed.
     */
    private static void setUserRulesText(Context c, TextView textView) {
        SpannableString mStringSpan1 = new SpannableString(c.getResources().getString(R.string.login_protected_desc));
        SpannableString mStringSpan2 = new SpannableString(c.getResources().getString(R.string.and));
        SpannableString mStringSpan3 = new SpannableString(c.getResources().getString(R.string.info_protected_agreement_1));
        mStringSpan3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger.debug("devlog", "close openPop");
                X5WebViewActivity.startWebViewActivity(c, AgreementUrls.getAgreementUrl(), new X5WebViewActivity.IntentCallback() {
                    @Override
                    public void onIntent(Intent intent) {
                        intent.putExtra("from", "p_user");
                        intent.putExtra("title", "");
                        intent.putExtra("key_title_color_black", true);
                    }
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(c.getResources().getColor(R.color.red_btn_color));
                ds.setUnderlineText(false);
            }
        }, 0, mStringSpan3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString mStringSpan4 = new SpannableString(c.getResources().getString(R.string.info_protected_user_1));
        mStringSpan4.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger.debug("devlog", "close openPop");
                X5WebViewActivity.startWebViewActivity(c, AgreementUrls.getUserPolicyUrl(), new X5WebViewActivity.IntentCallback() {
                    @Override
                    public void onIntent(Intent intent) {
                        intent.putExtra("from", "p_user");
                        intent.putExtra("title", "");
                        intent.putExtra("key_title_color_black", true);
                    }
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#fffa6400"));
                ds.setUnderlineText(false);
            }

        }, 0, mStringSpan4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(mStringSpan1);
        textView.append(mStringSpan3);
        textView.append(mStringSpan2);
        textView.append(mStringSpan4);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    //提现等待3
    public static Dialog showWithdrawSuccess3Dialog(Context c, String type, String moneyTips, String level, final DialogInterface.OnDismissListener listener) {
        StatisticsHelper.track("b_go_draw_dialog2", new HashMap<String, String>());
        Dialog dialog = new Dialog(c, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_withdraw3_success);
        TextView withdraw_money_title = dialog.findViewById(R.id.withdraw_money_title1);
        TextView withdraw_money_title2 = dialog.findViewById(R.id.withdraw_money_title2);
        String tip = type.equals("cash") ? c.getResources().getString(R.string.reward_cash) : c.getResources().getString(R.string.reward_coin);
        SpannableString withdrawmoneyTips1 = new SpannableString(tip + " ");
        SpannableString withdrawmoneyTips2 = new SpannableString(moneyTips);
        withdrawmoneyTips2.setSpan(new ForegroundColorSpan(c.getResources().getColor(R.color.red_btn_color)), 0,
            withdrawmoneyTips2.length(),
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString withdrawmoneyTips3 =
            new SpannableString(" " + c.getResources().getString(R.string.coin));
        withdraw_money_title.append(withdrawmoneyTips1);
        withdraw_money_title.append(withdrawmoneyTips2);
        if (type.equals("cash")) {
            withdraw_money_title.append(withdrawmoneyTips3);
        }
        SpannableString withdrawLevelTips1 =
            new SpannableString(c.getResources().getString(R.string.paly_game_next_tips) + " ");
        SpannableString withdrawLevelTips2 = new SpannableString(level);
        withdrawLevelTips2.setSpan(new ForegroundColorSpan(c.getResources().getColor(R.color.red_btn_color)), 0,
            withdrawLevelTips2.length(),
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString withdrawLevelTips3 =
            new SpannableString(" " + c.getResources().getString(R.string.level));
        withdraw_money_title2.append(withdrawLevelTips1);
        withdraw_money_title2.append(withdrawLevelTips2);
        withdraw_money_title2.append(withdrawLevelTips3);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(listener);
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    //提现等待2
    public static Dialog showWithdrawSuccess2Dialog(Context c, String type, String moneyTips, String level, final DialogInterface.OnDismissListener listener) {
        StatisticsHelper.track("b_go_draw_dialog2", new HashMap<String, String>());
        Dialog dialog = new Dialog(c, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_withdraw2_success);
        TextView withdraw_money_title = dialog.findViewById(R.id.withdraw_money_title1);
        TextView withdraw_money_title2 = dialog.findViewById(R.id.withdraw_money_title2);
        String tip = type.equals("cash") ? c.getResources().getString(R.string.reward_cash) : c.getResources().getString(R.string.reward_coin);
        SpannableString withdrawmoneyTips1 = new SpannableString(tip + " ");
        SpannableString withdrawmoneyTips2 = new SpannableString(moneyTips);
        withdrawmoneyTips2.setSpan(new ForegroundColorSpan(c.getResources().getColor(R.color.red_btn_color)), 0,
            withdrawmoneyTips2.length(),
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString withdrawmoneyTips3 =
            new SpannableString(" " + c.getResources().getString(R.string.coin));
        withdraw_money_title.append(withdrawmoneyTips1);
        withdraw_money_title.append(withdrawmoneyTips2);
        if (type.equals("cash")) {
            withdraw_money_title.append(withdrawmoneyTips3);
        }
        SpannableString withdrawLevelTips1 =
            new SpannableString(c.getResources().getString(R.string.paly_game_next_tips) + " ");
        SpannableString withdrawLevelTips2 = new SpannableString(level);
        withdrawLevelTips2.setSpan(new ForegroundColorSpan(c.getResources().getColor(R.color.red_btn_color)), 0,
            withdrawLevelTips2.length(),
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString withdrawLevelTips3 =
            new SpannableString(" " + c.getResources().getString(R.string.level));
        withdraw_money_title2.append(withdrawLevelTips1);
        withdraw_money_title2.append(withdrawLevelTips2);
        withdraw_money_title2.append(withdrawLevelTips3);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(listener);
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MessageBus.getInstance().post(new MessageEvent(2, "key_answer_page"));
            }
        });
        return dialog;
    }

    //提现等待1
    public static Dialog showWithdrawSuccess1Dialog(final Context c, final String moneyTips, int level, final DialogInterface.OnDismissListener listener) {
        StatisticsHelper.track("b_go_draw_dialog1", new HashMap<String, String>());
        Dialog dialog = new Dialog(c, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_withdraw1_success);
        TextView withdraw_money_title = dialog.findViewById(R.id.withdraw_money_title);
        SpannableString withdrawmoneyTips1 = new SpannableString(c.getResources().getString(R.string.with_draw_tips) + " ");
        SpannableString withdrawmoneyTips2 = new SpannableString(moneyTips);
        withdrawmoneyTips2.setSpan(new ForegroundColorSpan(c.getResources().getColor(R.color.red_btn_color)), 0,
            withdrawmoneyTips2.length(),
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        withdraw_money_title.append(withdrawmoneyTips1);
        withdraw_money_title.append(withdrawmoneyTips2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StatisticsHelper.track("b_go_draw_withdraw", new HashMap<String, String>());
                if (UserInfoManager.getInstance().getCash() < Double.parseDouble(moneyTips)) {
                    Toast.makeText(BaseApplication.getContext(), "", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Double.parseDouble(moneyTips) <= 1) {
                    WithdrawHelper.withdraw(ActivityStack.getInstance().getTopActivity(), Double.parseDouble(moneyTips));
                } else {
                    String reason =
                        "温馨提示：按照国家相关规定，您的提现收入将被征收20%的手续费。";
                    WxWithdrawActivity.enterWithdrawActivity(ActivityStack.getInstance().getTopActivity(), moneyTips, reason);
                }
            }
        });
        dialog.setOnDismissListener(listener);
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.track("b_go_draw_withdraw_cancel", new HashMap<String, String>());
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Full-screen reward dialog whose close control appears after a countdown. dialogType picks
     * the icon, colours and final label; a feed ad is placed in the ad area when it is visible.
     * The dialog is kept in rewardDialog so refreshRewardAmount can update it later; the reward
     * button calls callback.onReward, and close calls onClose.
     */
    public static void showRewardAdDialog(Context context, String desc, String strTitleInfo, final String dialogType,
        final RewardCallback callback) {
        Logger.log("showRewardAdDialog strTitleInfo " + strTitleInfo);
        rewardContext = context;
        HashMap<String, String> map = new HashMap<>();
        map.put("dialogType", dialogType);
        StatisticsHelper.track("b_show_reward_dialog", map);
        final int[] countdownSeconds = { 4 };
        // Overwrites the static reference; an earlier reward dialog that is still open is no
        // longer reachable through it.
        rewardDialog = new Dialog(context, R.style.BaseDialog);
        rewardDialog.setContentView(R.layout.lottery_popwindow);
        rewardDialog.setCanceledOnTouchOutside(false);
        rewardDialog.setCancelable(false);
        Window dialogWindow = rewardDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.BaseDialog);
        dialogWindow.setContentView(R.layout.lottery_popwindow);
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());


        // The context must be an Activity for this cast; the window is first sized to the display
        // and then set to MATCH_PARENT.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = rewardDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        p.height = d.getHeight();   //高度设置为屏幕
        p.width = d.getWidth();    //宽度设置为屏幕
        rewardDialog.getWindow().setAttributes(p);     //设置生效
        Window window = rewardDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        // Shown before its views are looked up and filled, so the setup below runs on the visible
        // dialog.
        if (rewardDialog != null && !rewardDialog.isShowing()) {
            rewardDialog.show();
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        dialogWidth = screenWidth - 20;
        final TextView goNext = rewardDialog.findViewById(R.id.go_next);
        TextView tvContent = rewardDialog.findViewById(R.id.desc);
        final RelativeLayout btnWallet = rewardDialog.findViewById(R.id.go_wallet);
        final TextView tvTime = rewardDialog.findViewById(R.id.tv_time);
        final ImageView ivClose = rewardDialog.findViewById(R.id.close_img);
        final TextView tvTips = rewardDialog.findViewById(R.id.desc_tips2);
        final ImageView imgType = rewardDialog.findViewById(R.id.img_type);
        final ImageView runImg = rewardDialog.findViewById(R.id.img_run);
        final ImageView playAgain = rewardDialog.findViewById(R.id.play_img);


        TextView descView = rewardDialog.findViewById(R.id.desc);
        runImg.setBackgroundResource(R.drawable.round_img);
        btnWallet.setBackgroundResource(R.drawable.btn_look_video);

        descView.setTextColor(rewardContext.getResources().getColor(R.color.color_FFE085));

        goNext.setText("看视频3-5倍奖励");
        if (StringUtils.isNotEmpty(strTitleInfo)) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(strTitleInfo);
        } else {
            tvTips.setVisibility(View.GONE);
        }

        // Scratch-card and red-packet share one icon, tasks and answer success each have their
        // own, and fail changes the icon, light, button and text colour.
        if (dialogType.equals(guaguaDialogType) || dialogType.equals(redPackDialogType)) {
            imgType.setBackgroundResource(R.drawable.reward_dialog_icon);
        } else if (dialogType.equals(taskDialogType)) {
            imgType.setBackgroundResource(R.drawable.task_dialog_icon);
        } else if (dialogType.equals(successDialogType)) {
            imgType.setBackgroundResource(R.drawable.answer_dialog_icon);
        } else if (dialogType.equals(failDialogType)) {
            imgType.setBackgroundResource(R.drawable.answer_fail_icon);
            runImg.setBackgroundResource(R.drawable.fail_light);
            btnWallet.setBackgroundResource(R.drawable.dialog_btn_fail);
            descView.setTextColor(context.getResources().getColor(com.video.box.R.color.white));
            goNext.setText("");
            if (currentEntity != null) {
                if (currentEntity.getDialog_info().getDialogType() == 2) {
                    playAgain.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                    ivClose.setVisibility(View.GONE);
                    goNext.setText("");

                }
            }

        }
        RelativeLayout adView = rewardDialog.findViewById(R.id.ad_img);
        LinearLayout layoutAD = rewardDialog.findViewById(R.id.ad_view);

        // The ad area is 25/33 of the dialog width: at 1080 px the dialog is 1060 and the area 803
        // px high.
        int adHeight = dialogWidth * 25 / 33;

        // Screens where height minus width is under 750 px get explicit ad params with 40 px side
        // margins; 1080 by 1920 gives 840 and is left alone, 1080 by 1800 gives 720 and is
        // resized.
        if (metrics.heightPixels - metrics.widthPixels < 750) {

            RelativeLayout.LayoutParams ad_param =
                new RelativeLayout.LayoutParams(dialogWidth, adHeight);
            ad_param.rightMargin = 40;
            ad_param.leftMargin = 40;

            layoutAD.setLayoutParams(ad_param);
        }

        // The image container is 23 px shorter than the ad area, for example 780 instead of 803.
        adHeight -= 23;
        RelativeLayout.LayoutParams adImgParams =
            new RelativeLayout.LayoutParams(dialogWidth, adHeight);

        adImgParams.addRule(RelativeLayout.BELOW, com.video.box.R.id.content);

        // Converts 20dp to pixels for the container's side margins.
        int margins = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());

        Logger.debug("",
            "" + margins);

        adImgParams.leftMargin = margins;
        adImgParams.rightMargin = margins;
        adView.setLayoutParams(adImgParams);

        if (layoutAD.getVisibility() == View.VISIBLE) {
            final UnionFeedAd mUnionFeedAd = AdManager2.getInstance().getFeedAd();
            if (mUnionFeedAd != null) {
                layoutAD.removeAllViews();
                if (mUnionFeedAd.getView() != null) {
                    // A view can have only one parent, so the cached ad view is detached from any
                    // earlier container before it is added here.
                    if (mUnionFeedAd.getView().getParent() != null) {
                        ((ViewGroup) mUnionFeedAd.getView().getParent()).removeView(mUnionFeedAd.getView());
                    }
                    layoutAD.addView(mUnionFeedAd.getView());
                    HashMap<String, String> map2 = new HashMap<>();
                    map2.put("dialogType", dialogType);
                    StatisticsHelper.track("b_show_reward_img", map2);
                }
                mUnionFeedAd.render();

                mUnionFeedAd.setDislikeCallback(new UnionFeedAd.DislikeCallback() {
                    @Override
                    public void onSelected(int i, String s) {
                        Log.d("DialogHelper", "onSelected:" + i + "" + s);
                        // Choosing a dislike reason hides the ad container but keeps its space.
                        adView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onRefuse() {

                    }

                });
                StatisticsHelper.track("",
                    AnalyticsParams.build(null,
                        null,
                        null,
                        null,
                        null));
            }
        }

        final Animation operatingAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        operatingAnim.setFillAfter(true);
        operatingAnim.setDuration(2000);
        operatingAnim.setRepeatCount(Animation.INFINITE);
        operatingAnim.setInterpolator(new LinearInterpolator());
        runImg.startAnimation(operatingAnim);
        tvContent.setText(TextFormatter.format(desc,
            new NumberHighlighter()
        ));
        btnWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickThrottle drops clicks that come too close together, so one press cannot
                // trigger the reward twice.
                if (!ClickThrottle.isFastClick()) {
                    HashMap<String, String> map3 = new HashMap<>();
                    map3.put("dialogType", dialogType);
                    StatisticsHelper.track("b_click_reward_btn", map3);
                    if (callback != null) {
                        callback.onReward();
                    }
                }
            }
        });
        if (countdownSeconds[0] >= 3) {
            tvTime.setText("");
        }
        // Starts at 4; the first tick runs at start and shows 3, then 2 and 1. On the tick that
        // reaches 0 the final label and the close handlers are set and the timer cancels itself,
        // about three seconds in.
        final CountDownTimer timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownSeconds[0]--;
                if (countdownSeconds[0] > 0) {
                    tvTime.setText(countdownSeconds[0] + "");
                } else {
                    tvTime.setText("");
                    // For scratch-card, red-packet and task dialogs the close icon appears; for
                    // success the label invites the next question and the icon stays hidden; for
                    // fail the icon stays hidden.
                    if (dialogType.equals(guaguaDialogType) || dialogType.equals(redPackDialogType) || dialogType.equals(taskDialogType)) {
                        tvTime.setText("");
                        ivClose.setVisibility(View.VISIBLE);
                    } else if (dialogType.equals(successDialogType)) {
                        tvTime.setText("领奖,开始下一题");
                        ivClose.setVisibility(View.GONE);
                    } else if (dialogType.equals(failDialogType)) {
                        tvTime.setText("");
                        ivClose.setVisibility(View.GONE);

                    }
                    tvTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rewardDialog != null) {
                                rewardDialog.dismiss();
                            }
                            if (callback != null) {
                                callback.onClose();
                            }
                        }
                    });
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (rewardDialog != null) {
                                rewardDialog.dismiss();
                            }
                            if (callback != null) {
                                callback.onClose();
                            }
                        }
                    });
                    cancel();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
        rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timer != null) {
                    timer.cancel();
                }
                // Clears the static fields only if they still point at this dialog, so dismissing
                // an older dialog does not clear a newer one.
                if (rewardDialog == dialog) {
                    rewardDialog = null;
                    rewardContext = null;
                }
            }
        });
    }

    /**
     * Updates the showing reward dialog once the reward is known. It does nothing but play the
     * sound if the dialog is gone. It shows the tips line, reattaches the feed ad, writes the
     * amount, hides the reward button and makes the time label close the dialog.
     */
    public static void refreshRewardAmount(int gold_amount, double keep_amount, final RewardCallback callback) {
        Logger.debug("", "refreshRewardDialog ");
        if (rewardContext != null) {
            SoundPlayer.getInstance().play(rewardContext, R.raw.right);
        }
        if (rewardDialog != null && rewardDialog.isShowing()) {
            TextView descView = rewardDialog.findViewById(R.id.desc);
            final RelativeLayout btnWallet = rewardDialog.findViewById(R.id.go_wallet);
            final TextView tvTime = rewardDialog.findViewById(R.id.tv_time);
            LinearLayout layoutAD = rewardDialog.findViewById(R.id.ad_view);
            TextView tvTips = rewardDialog.findViewById(R.id.desc_tips);
            RelativeLayout adView = rewardDialog.findViewById(R.id.ad_img);
            tvTips.setVisibility(View.VISIBLE);

            if (layoutAD.getVisibility() == View.VISIBLE) {
                final UnionFeedAd mUnionFeedAd = AdManager2.getInstance().getFeedAd();
                if (mUnionFeedAd != null) {
                    layoutAD.removeAllViews();
                    if (mUnionFeedAd.getView() != null) {
                        layoutAD.addView(mUnionFeedAd.getView());
                    }
                    mUnionFeedAd.render();

                    mUnionFeedAd.setDislikeCallback(new UnionFeedAd.DislikeCallback() {
                        @Override
                        public void onSelected(int i, String s) {
                            Log.d("DialogHelper", "onSelected:" + i + "" + s);
                            adView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onRefuse() {
                        }
                    });
                    HashMap<String, String> map2 = new HashMap<>();
                    map2.put("dialogType", guaguaDialogType);
                    StatisticsHelper.track("b_show_reward_img", map2);

                }
            }


            String money = String.format("", keep_amount);
            // A zero cash amount shows gold only and a zero gold amount shows cash only; otherwise
            // both appear, for example gold 50 with cash 0 shows "+50".
            String msg = keep_amount == 0 ? ("+" + gold_amount + "") :
                (gold_amount == 0 ? ("+" + money + "") :
                    ("+" + gold_amount + "" + money + ""));
            descView.setText(msg);
            btnWallet.setVisibility(View.GONE);
            TextView titleView = rewardDialog.findViewById(R.id.tv_title);
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }

            tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rewardDialog != null) {
                        rewardDialog.dismiss();
                    }
                    if (callback != null) {
                        callback.onClose();
                    }
                }
            });
        }
    }

    /**
     * Same update as refreshRewardAmount, but the amount goes into the tips line and the main text
     * and reward button become INVISIBLE, keeping their space.
     */
    public static void refreshRewardAmountHidden(int gold_amount, double keep_amount, final RewardCallback callback) {
        Logger.debug("", "refreshRewardDialog ");
        if (rewardContext != null) {
            SoundPlayer.getInstance().play(rewardContext, R.raw.right);
        }
        if (rewardDialog != null && rewardDialog.isShowing()) {
            TextView descView = rewardDialog.findViewById(R.id.desc);
            final RelativeLayout btnWallet = rewardDialog.findViewById(R.id.go_wallet);
            final TextView tvTime = rewardDialog.findViewById(R.id.tv_time);
            LinearLayout layoutAD = rewardDialog.findViewById(R.id.ad_view);
            TextView tvTips = rewardDialog.findViewById(R.id.desc_tips);
            RelativeLayout adView = rewardDialog.findViewById(R.id.ad_img);
            tvTips.setVisibility(View.VISIBLE);

            if (layoutAD.getVisibility() == View.VISIBLE) {
                final UnionFeedAd mUnionFeedAd = AdManager2.getInstance().getFeedAd();
                if (mUnionFeedAd != null) {
                    layoutAD.removeAllViews();
                    if (mUnionFeedAd.getView() != null) {
                        layoutAD.addView(mUnionFeedAd.getView());
                    }
                    mUnionFeedAd.render();

                    mUnionFeedAd.setDislikeCallback(new UnionFeedAd.DislikeCallback() {
                        @Override
                        public void onSelected(int i, String s) {
                            Log.d("DialogHelper", "onSelected:" + i + "" + s);
                            adView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onRefuse() {
                        }
                    });
                    HashMap<String, String> map2 = new HashMap<>();
                    map2.put("dialogType", guaguaDialogType);
                    StatisticsHelper.track("b_show_reward_img", map2);

                }
            }


            String money = String.format("", keep_amount);
            String msg = keep_amount == 0 ? ("+" + gold_amount + "") :
                (gold_amount == 0 ? ("+" + money + "") :
                    ("+" + gold_amount + "" + money + ""));
            tvTips.setText("" + msg);
            descView.setVisibility(View.INVISIBLE);
            btnWallet.setVisibility(View.INVISIBLE);
            TextView titleView = rewardDialog.findViewById(R.id.tv_title);
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }


            tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rewardDialog != null) {
                        rewardDialog.dismiss();
                    }
                    if (callback != null) {
                        callback.onClose();
                    }
                }
            });
        }
    }

    /**
     * Click hooks for showLeftRightDialog, called after the dialog is dismissed.
     */
    public interface DualButtonListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * Hooks for showRewardAdDialog: onReward for the reward button, onClose for the close
     * controls.
     */
    public interface RewardCallback {
        void onReward();

        void onClose();
    }

    /**
     * The reward dialog currently open, or null; set by showRewardAdDialog and cleared by its
     * dismiss listener.
     */
    private static Dialog rewardDialog;

    /**
     * Single confirm hook used by the consent, challenge and double-reward dialogs.
     */
    public interface OnClickCallback {
        public void onConfirm();
    }

    /**
     * Fills the paired-rule dialog from the user's rules. Entries with count 10, 30, 60 and 99
     * fill slots one to four; other counts are skipped, and gold entries also change their reward
     * label. Any failure while reading the rules is swallowed and leaves the layout's defaults.
     */
    public static void showPairedInfoDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_paired_info);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        try {
            JSONArray pairedRules = UserInfoManager.getInstance().getPairedRules();
            for (int i = 0; i < pairedRules.length(); i++) {
                org.json.JSONObject item = pairedRules.getJSONObject(i);
                String reward_type = item.optString("reward_type");
                String amount = item.optString("amount");
                String paired = item.optString("count");
                if (paired.equals("10")) {
                    TextView amountView = dialog.findViewById(R.id.tv_paird_1);
                    if (reward_type.equals("gold")) {
                        TextView rewardView = dialog.findViewById(R.id.tv_reward);
                        rewardView.setText("");
                        amountView.setText(amount);
                    } else {
                        amountView.setText(amount + "");
                    }
                } else if (paired.equals("30")) {
                    TextView amountView = dialog.findViewById(R.id.tv_paird_2);
                    if (reward_type.equals("gold")) {
                        TextView rewardView = dialog.findViewById(R.id.tv_reward2);
                        rewardView.setText("");
                        amountView.setText(amount);
                    } else {
                        amountView.setText(amount + "");
                    }
                } else if (paired.equals("60")) {
                    TextView amountView = dialog.findViewById(R.id.tv_paird_3);
                    if (reward_type.equals("gold")) {
                        TextView rewardView = dialog.findViewById(R.id.tv_reward3);
                        rewardView.setText("");
                        amountView.setText(amount);
                    } else {
                        amountView.setText(amount + "");
                    }
                } else if (paired.equals("99")) {
                    TextView amountView = dialog.findViewById(R.id.tv_paird_4);
                    if (reward_type.equals("gold")) {
                        TextView rewardView = dialog.findViewById(R.id.tv_reward4);
                        rewardView.setText("");
                        amountView.setText(amount);
                    } else {
                        amountView.setText(amount + "");
                    }
                }
            }
        } catch (Exception e) {
        }
        Button btnDismiss = dialog.findViewById(R.id.btn_dismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Paired-rule dialog whose sizes depend on comparisons with the package name and on
     * pairedStyle; an empty pairedStyle enlarges the layout, to 130dp top margin, 330dp or 360dp
     * height, and shows the third rule row.
     */
    public static void showPairedInfoDialogS2(Context context) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_paired_info_s2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (Objects.equals("com.draw.guess", "com.guess.video")) {
            RelativeLayout lay_paird = dialog.findViewById(R.id.lay_paird);
            RelativeLayout lay_paird3 = dialog.findViewById(R.id.lay_paird3);
            if (AppConfig.pairedStyle.equals("")) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lay_paird.getLayoutParams();
                params.topMargin = ScreenUtils.dp2px(context, 130);
                lay_paird.setLayoutParams(params);
                lay_paird3.setVisibility(View.VISIBLE);
            } else {
                lay_paird3.setVisibility(View.GONE);
            }
        } else if (Objects.equals("com.draw.guess", "com.draw.guess")) {
            if (AppConfig.pairedStyle.equals("")) {
                RelativeLayout lay_info = dialog.findViewById(R.id.lay_info);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lay_info.getLayoutParams();
                params.height = ScreenUtils.dp2px(context, 330);
                lay_info.setLayoutParams(params);
                dialog.findViewById(R.id.lay_paird3).setVisibility(View.VISIBLE);
            } else {
                dialog.findViewById(R.id.lay_paird3).setVisibility(View.GONE);
            }
        } else if (Objects.equals("com.draw.guess", "")) {
            if (AppConfig.pairedStyle.equals("")) {
                RelativeLayout lay_info = dialog.findViewById(R.id.lay_info);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lay_info.getLayoutParams();
                params.height = ScreenUtils.dp2px(context, 360);
                lay_info.setLayoutParams(params);
                dialog.findViewById(R.id.lay_paird3).setVisibility(View.VISIBLE);
            } else {
                dialog.findViewById(R.id.lay_paird3).setVisibility(View.GONE);
            }
        }
        Button btnDismiss = dialog.findViewById(R.id.btn_dismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        View closeView = dialog.findViewById(com.video.box.R.id.left);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Non-cancelable info dialog closed only by its dismiss text.
     */
    public static void showPairedInfoDialogS4(Context context) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_paired_info_s4);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView btnDismiss = dialog.findViewById(R.id.tv_dismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Non-cancelable stars info dialog; both the button and the left close view dismiss it.
     */
    public static void showStarsInfoDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_stars_info);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Button btnDismiss = dialog.findViewById(R.id.btn_dismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        View closeView = dialog.findViewById(com.video.box.R.id.left);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Kept between calls; reused while it was built for the same context, and replaced when a
     * different context is passed.
     */
    public static Dialog luckListDialog;

    /**
     * Shows the daily lucky list, or a toast and nothing else when entry code is not 1. A dialog
     * wraps its context, so the base context of the stored dialog is compared with the one passed
     * to decide whether to reuse it. Both paths bind a new adapter and title before showing.
     */
    public static void showLuckListDialog(Context context, LuckListEntry entry) {
        if (entry.getCode() != 1) {
            ToastUtils.show(context, "", Toast.LENGTH_LONG);
            return;
        }
        if (luckListDialog == null || ((ContextWrapper) luckListDialog.getContext()).getBaseContext() != context) {
            StatisticsHelper.track("u_show_reward_dialog", null);
            luckListDialog = new Dialog(context, R.style.BaseDialog);
            luckListDialog.setContentView(R.layout.lucky_list_dialog);
            luckListDialog.setCanceledOnTouchOutside(false);
            luckListDialog.setCancelable(false);
            ImageView close = luckListDialog.findViewById(R.id.img_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    luckListDialog.dismiss();
                }
            });
            RecyclerView recyclerView = luckListDialog.findViewById(R.id.luck_list);
            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            LuckListAdapter adapter = new LuckListAdapter(context, entry.getData().getDay_list());
            recyclerView.setAdapter(adapter);
            TextView title = luckListDialog.findViewById(R.id.tv_title);
            title.setText(entry.getData().getTop_desc());
            luckListDialog.show();
        } else {
            RecyclerView recyclerView = luckListDialog.findViewById(R.id.luck_list);
            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            LuckListAdapter adapter = new LuckListAdapter(context, entry.getData().getDay_list());
            recyclerView.setAdapter(adapter);
            TextView title = luckListDialog.findViewById(R.id.tv_title);
            title.setText(entry.getData().getTop_desc());
            luckListDialog.show();
        }
    }

    public static void dismissLuckListDialog() {
        if (luckListDialog != null) {
            luckListDialog.dismiss();
        }
    }

    /**
     * Plays a Lottie reward animation. Past 70% of it the withdraw button and title appear with a
     * 500 ms overshoot scale from their centres, only once since both must still be hidden. The
     * dialog becomes cancelable when the animation ends. The button opens the withdraw page for
     * "tx_small" and otherwise refreshes the personal page.
     */
    public static void showLuckRewardDialog(Context context, final LuckRewardEntry.DataBean dataBean) {
        StatisticsHelper.track("u_show_reward_anim", null);
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_lottery_luck);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView btnWithdraw = dialog.findViewById(R.id.tv_withdraw);
        View layoutTitle = dialog.findViewById(R.id.lay_title);
        StrokeTextView1 textView = dialog.findViewById(R.id.tv_title);
        textView.setText(dataBean.getReward_desc());
        if (Objects.equals("com.draw.guess", "com.draw.guess") || Objects.equals("com.draw.guess", "")) {
            textView.strokeText.setTextColor(context.getResources().getColor(R.color.red_btn_color));
        }
        btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Objects.equals(dataBean.getTx_type(), "tx_small")) {
                    MessageBus.getInstance().post(new MessageEvent(2, "key_my_page"));
                } else {
                    MessageBus.getInstance().post(new PersonRefreshMessageEvent(9));
                    ToastUtils.show(AppContextHolder.getContext(), "", Toast.LENGTH_LONG);
                }
            }

        });
        LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.lottieAnimationView);
        lottieAnimationView.setImageAssetsFolder("images_lottie");
        lottieAnimationView.setAnimation("data_lottie.json");
        lottieAnimationView.playAnimation();
        lottieAnimationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Logger.debug("onAnimationUpdate",
                    animation.getAnimatedFraction() + "   ");
                if (animation.getAnimatedFraction() > 0.7) {
                    if (btnWithdraw.getVisibility() != View.VISIBLE && layoutTitle.getVisibility() != View.VISIBLE) {
                        btnWithdraw.setVisibility(View.VISIBLE);
                        layoutTitle.setVisibility(View.VISIBLE);
                        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setDuration(500);
                        scaleAnimation.setRepeatCount(0);
                        scaleAnimation.setInterpolator(new OvershootInterpolator());
                        scaleAnimation.setRepeatMode(Animation.REVERSE);
                        btnWithdraw.setAnimation(scaleAnimation);
                        layoutTitle.setAnimation(scaleAnimation);
                    }
                }
            }
        });
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        dialog.show();
    }

    /**
     * Shows the new-mode notice and closes it after about three seconds: ticks show 3, 2, 1, 0,
     * and the one showing 0 dismisses. Tapping the dialog root closes it at once; dismissal
     * cancels the timer.
     */
    public static void showNewPlayDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(params);
        dialog.setContentView(R.layout.dialog_show_new_play);
        dialog.setCanceledOnTouchOutside(false);
        TitleView titleView = dialog.findViewById(R.id.title_view);
        titleView.startAnim();
        final TextView time = dialog.findViewById(R.id.tv_desc);

        newPlayCountdown = 3;
        time.setText(newPlayCountdown + "秒后自动开启");
        final CountDownTimer timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (newPlayCountdown < 0) {
                    return;
                }
                time.setText(newPlayCountdown + "秒后自动开启");
                if (newPlayCountdown <= 0) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                --newPlayCountdown;
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timer != null) {
                    timer.cancel();
                }
            }
        });

        dialog.findViewById(R.id.dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Non-cancelable challenge prompt; its one button dismisses and then calls onConfirm.
     */
    public static void showChallengeDialog(Context context, final OnClickCallback onClickCallback) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_challenge_layout);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView btn = dialog.findViewById(com.video.box.R.id.right);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onConfirm();
                }
            }
        });
        dialog.show();
    }

    /**
     * Non-cancelable double-reward prompt built like the challenge dialog.
     */
    public static void showDoubleRewardDialog(Context context, final OnClickCallback onClickCallback) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_double_reward_layout);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView btn = dialog.findViewById(com.video.box.R.id.right);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onConfirm();
                }
            }
        });
        dialog.show();
    }

    /**
     * Full-screen level dialog. Level tips containing "/" are split, so "3/10" shows "3" and "/10"
     * in two views; otherwise the second view is hidden. Progress is the level advance truncated
     * to an int.
     */
    public static void showLevelDialog(Context c) {
        StatisticsHelper.track("b_show_new_withdraw_guide", null);
        Dialog dialog = new Dialog(c, R.style.BaseDialog);
        dialog.setContentView(R.layout.level_dialog);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        TextView btn = dialog.findViewById(com.video.box.R.id.right);
        TextView contentText = dialog.findViewById(R.id.tv_guide_title);
        TextView contentText2 = dialog.findViewById(R.id.tv_guess_tips2);
        TextView contentText3 = dialog.findViewById(R.id.tv_guess_tips3);
        if (StringUtils.isNotEmpty(UserInfoManager.getInstance().getLevelTips()) && UserInfoManager.getInstance().getLevelTips().contains("/")) {
            String[] spTips = UserInfoManager.getInstance().getLevelTips().split("/");
            contentText2.setText(spTips[0]);
            contentText3.setText("/" + spTips[1]);
            contentText3.setVisibility(View.VISIBLE);
        } else {
            contentText3.setVisibility(View.VISIBLE);
            contentText2.setText(UserInfoManager.getInstance().getLevelTips());
            contentText3.setVisibility(View.GONE);
        }
        final ProgressBar progressBar = dialog.findViewById(R.id.progress_bar_cg);
        progressBar.setMax(100);
        double advance = UserInfoManager.getInstance().getLevelAdvance();
        int current_advance = new Double(advance).intValue();
        progressBar.setProgress(current_advance);
        contentText.setText(TextFormatter.format(UserInfoManager.getInstance().getLevelTitle(),
            new NumberHighlighter()
        ));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StatisticsHelper.track("b_withdraw_guide_click", null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog2) {
            }
        });
        dialog.show();
    }
}
