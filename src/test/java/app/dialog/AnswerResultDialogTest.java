/*
 * Checks DialogHelper.showAnswerResult against verdicts fetched from the quiz server through the
 * app's own HTTP client. Each test submits an answer, then picks a branch by setting AppConfig
 * switches or by editing the parsed AnswerEntity. It shows the dialog and asserts its texts, which
 * AnswerCallback methods its buttons call and in what order, and the ad impressions AdTests
 * logged. The callback records every call in calls, and resetConfig puts the shared static
 * switches back after each test.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.draw.guess.R;
import com.google.gson.Gson;
import com.lannevel.box.message.MessageEvent;
import com.lannevel.union.sdk.AdTests;
import com.torraria.video.home.answer.entity.AnswerEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.Quiz;

/**
 * DialogHelper.showAnswerResult on answers the quiz-server stand-in judged: the dialog each branch
 * opens, the figures it shows and the AnswerCallback method its buttons call. While a dialog's
 * endless spin runs, idling the main looper also runs its clock on (by a whole spin), so a
 * countdown is checked before any idling and then waited out.
 */
public class AnswerResultDialogTest extends DialogTestBase {

    /**
     * Compared with list equality, so the asserts cover both which callbacks ran and their order.
     * JUnit builds a new instance for each test, so the list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();
    private final DialogHelper.AnswerCallback callback = new DialogHelper.AnswerCallback() {
        @Override
        public void onNext() {
            calls.add("next");
        }

        @Override
        public void onDismissed() {
            calls.add("dismissed");
        }

        @Override
        public void onComplete() {
            calls.add("complete");
        }

        @Override
        public void onRevive() {
            calls.add("revive");
        }
    };

    /**
     * The AppConfig switches are static, so a value set by one test would otherwise carry into the
     * tests that run after it. The last line puts reward verification back to passing after
     * reviveRevivesOnlyOnAVerifiedReward turns it off.
     */
    @After
    public void resetConfig() {
        AppConfig.marketMode = 0;
        AppConfig.countdownSwitch = "";
        AppConfig.pairedStyle = "";
        AppConfig.simpleRightLayout = false;
        AppConfig.questionnaire = new JSONArray();
        TTRewardAd.standInRewardVerify(true);
    }

    /** POSTs through the app's HTTP client and returns the reply body. */
    static String post(String url, String... params) {
        PostRequest request = RetrofitHttpManager.post(url);
        // params are read as key and value pairs, so ("question_id", "1", "answer_id", "101")
        // sends two parameters; an odd count throws on the last key.
        for (int i = 0; i < params.length; i += 2) {
            request.params(params[i], params[i + 1]);
        }
        // A one-element array, because the anonymous callback can only write into an effectively
        // final variable. The cast in onSuccess relies on the reply arriving as the body string.
        String[] body = new String[1];
        request.execute(new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object response) {
                body[0] = (String) response;
            }

            @Override
            public void onError(ApiException e) {
                // A failure is also turned into text, so the wait below ends either way and the
                // caller sees the error in the body.
                body[0] = "error " + e.getMessage();
            }
        });
        Quiz.waitUntil(() -> body[0] != null);
        return body[0];
    }

    /** The server's verdict on an answer (question 1: answer 101 is right, 102 wrong; 3 ends chapter 1). */
    private static AnswerEntity submit(String questionId, String answerId) throws Exception {
        String body = post("http://quiz.example/game/submit_answer", "question_id", questionId, "answer_id", answerId);
        // The verdict sits under the reply's data object, which is turned back into a string so
        // Gson can fill an AnswerEntity.
        return new Gson().fromJson(new JSONObject(body).getJSONObject("data").toString(), AnswerEntity.class);
    }

    private Dialog show(AnswerEntity entity) {
        DialogHelper.showAnswerResult(activity, entity, System.currentTimeMillis(), callback, 0);
        // Returns the dialog shown most recently, so it is read right after showAnswerResult,
        // before anything else can open a dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static String toastText(int id) {
        // The toasts checked here use a custom view, so their text is read from a TextView inside
        // that view, not from the toast's own text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(id)).getText().toString();
    }

    /** The resource a view's background was loaded from. */
    static int drawableId(View view) {
        // Tells which drawable resource a view's background was created from, so a streak digit
        // can be checked by its image.
        return ((ShadowDrawable) Shadow.extract(view.getBackground())).getCreatedFromResId();
    }

    @Test
    public void rightAnswerShowsTheServersFiguresAndCompletesOnlyAfterTheCountdown() throws Exception {
        AppConfig.pairedStyle = "1"; // the streak figures are shown
        AnswerEntity right = submit("1", "101");
        Dialog dialog = show(right);

        AnswerEntity.DialogInfoBean info = right.getDialog_info();
        assertEquals(info.getStrTitleInfo(), text(dialog, R.id.tv_tips));
        // The message is shown with one leading space.
        assertEquals(" " + info.getStrMessageInfo(), text(dialog, R.id.tv_reward_no_stroke));
        AnswerEntity.LevelInfoBean level = right.getLevel_info();
        assertEquals("" + level.getCurrent_level(), text(dialog, R.id.tv_lv));
        assertEquals(level.getCurrent_advance() + "%", text(dialog, R.id.pro_schedule));
        assertEquals(level.getLevel_desc(), text(dialog, R.id.tv_next_lv));
        // The bar takes the integer part of current_advance: "45.6" parses to 45.6 and the int
        // cast cuts it to 45.
        assertEquals((int) Double.parseDouble(level.getCurrent_advance()),
            ((ProgressBar) dialog.findViewById(R.id.lv_progress)).getProgress());
        LinearLayout streak = dialog.findViewById(R.id.liandui_num);
        assertEquals("1", right.getContinuous_win());
        assertEquals(1, streak.getChildCount());
        // A streak of "1" gives one image view showing the one drawable.
        assertEquals(R.drawable.one, drawableId(streak.getChildAt(0)));

        View confirm = dialog.findViewById(R.id.tv_get_reward);
        confirm.performClick();
        // The first click lands during the countdown, so the dialog stays open and no callback
        // runs.
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList(), calls);
        // The button text changing to the server's button label marks the end of the countdown.
        Quiz.waitUntil(() -> info.getPBtnsInfo().getDescs().equals(text(dialog, R.id.tv_get_reward)));
        confirm.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("complete"), calls);

        AppConfig.simpleRightLayout = true; // the plain layout shows the same message
        Dialog simple = show(right);
        // The plain layout has no coin animation view.
        assertNull(simple.findViewById(R.id.lottie_coin));
        assertEquals(info.getStrMessageInfo(), text(simple, R.id.tv_reward));
        assertEquals(level.getLevel_desc(), text(simple, R.id.tv_next_lv));
    }

    @Test
    public void countdownSwitchMakesTheButtonsReadyAtOnce() throws Exception {
        AppConfig.countdownSwitch = "1";
        AnswerEntity right = submit("1", "101");
        Dialog dialog = show(right);
        // With the switch on, the label is already there with no idling, and one click completes.
        assertEquals(right.getDialog_info().getPBtnsInfo().getDescs(), text(dialog, R.id.tv_get_reward));
        dialog.findViewById(R.id.tv_get_reward).performClick();
        assertEquals(Arrays.asList("complete"), calls);

        AnswerEntity wrong = submit("2", "202");
        dialog = show(wrong);
        assertEquals(wrong.getDialog_info().getPBtnsInfo().getDescs(), text(dialog, R.id.tv_next_music));
        dialog.findViewById(R.id.tv_next_music).performClick();
        assertFalse(dialog.isShowing());
        // calls is not cleared between the two dialogs, so the wrong answer's onDismissed follows
        // the earlier onComplete.
        assertEquals(Arrays.asList("complete", "dismissed"), calls);
    }

    @Test
    public void wrongAnswerShowsTheNextRewardAndGoesOnOnlyAfterTheCountdown() throws Exception {
        AnswerEntity wrong = submit("1", "102");
        Dialog dialog = show(wrong);
        // The next reward comes from next_extract put into the draw_reward_tips string.
        assertEquals(activity.getString(R.string.draw_reward_tips, "" + wrong.getNext_extract()),
            text(dialog, R.id.next_reward_num));
        View next = dialog.findViewById(R.id.tv_next_music);
        next.performClick();
        assertTrue(dialog.isShowing());
        String descs = wrong.getDialog_info().getPBtnsInfo().getDescs();
        Quiz.waitUntil(() -> descs.equals(text(dialog, R.id.tv_next_music)));
        next.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("dismissed"), calls);

        // dialogType 2: no countdown button; the revive button goes to the next question, no video
        calls.clear();
        // The parsed verdict is edited to reach the dialogType 2 branch, which the server does not
        // send for this answer.
        wrong.getDialog_info().setDialogType(2);
        Dialog nextOnly = show(wrong);
        assertEquals(View.GONE, nextOnly.findViewById(R.id.tv_next_music).getVisibility());
        nextOnly.findViewById(R.id.ib_watch_ad).performClick();
        AdTests.idle();
        assertEquals(Arrays.asList("dismissed"), calls);
        // No ad impression is logged, so no video played.
        assertTrue(AdTests.all("ad_impress").isEmpty());
    }

    @Test
    public void reviveRevivesOnlyOnAVerifiedReward() throws Exception {
        AnswerEntity wrong = submit("1", "102");
        show(wrong).findViewById(R.id.ib_watch_ad).performClick();
        AdTests.idle();
        assertEquals(Arrays.asList("revive", "dismissed"), calls); // reward, then the video's close
        assertEquals(1, AdTests.all("ad_impress").size());

        calls.clear();
        // From here reward verification fails, so the revive is not granted.
        TTRewardAd.standInRewardVerify(false);
        show(wrong).findViewById(R.id.ib_watch_ad).performClick();
        AdTests.idle();
        // The count rises to 2, so the video still played even though the reward failed.
        assertEquals(2, AdTests.all("ad_impress").size());
        assertEquals(Arrays.asList("dismissed", "dismissed"), calls);
        // The failure toast is shown.
        assertEquals("跳过视频,复活失败", ShadowToast.getTextOfLatestToast());

        // no activity left to play on: no video and no callback
        calls.clear();
        Dialog dialog = show(wrong);
        // The activity is finished before the click, so the impression count stays at 2 and calls
        // stays empty.
        activity.finish();
        dialog.findViewById(R.id.ib_watch_ad).performClick();
        AdTests.idle();
        assertEquals(2, AdTests.all("ad_impress").size());
        assertEquals(Arrays.asList(), calls);
    }

    @Test
    public void rightAnswerVideoButtonClaimsTheVideoReward() throws Exception {
        AnswerEntity right = submit("1", "101");
        show(right).findViewById(R.id.tv_answer_right_btn).performClick();
        AdTests.idle();
        assertEquals(Arrays.asList("next", "dismissed"), calls);
        Quiz.waitUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        assertEquals("+300 gold", toastText(R.id.tv_desc)); // the claim's reply
        String account = post("http://quiz.example/user/info", "token", "t");
        // The server account starts with 500 gold, so a granted claim of 300 leaves 800.
        assertEquals(500 + 300, new JSONObject(account).getJSONObject("data").getLong("gold_balance"));
    }

    @Test
    public void forceVideoAfterConfirmingPlaysAVideoThenGoesOn() throws Exception {
        AppConfig.countdownSwitch = "1";
        // force_video 1 at a chapter's end: the force toast, a forced video, the next-chapter dialog
        AnswerEntity chapterEnd = submit("3", "301");
        chapterEnd.getDialog_info().setForce_video(1);
        // The toast message carries HTML tags.
        chapterEnd.setForce_toast_msg("<b>Watch</b> for 300");
        show(chapterEnd).findViewById(R.id.tv_get_reward).performClick();
        // The toast shows the message with its tags rendered away, as plain "Watch for 300".
        assertEquals("Watch for 300", toastText(R.id.tv_reward_gold));
        AdTests.idle();
        // force_video 1 logs the impression with is_force "true"; force_video 2 below logs
        // "false".
        assertEquals("true", AdTests.last("ad_impress").getString("is_force"));
        // The chapter dialog is recognised by its cur_chapter view and appears only after the
        // video.
        Quiz.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cur_chapter) != null);
        Dialog chapter = ShadowDialog.getLatestDialog();
        assertEquals("1", text(chapter, R.id.cur_chapter));
        // The chapter reward is shown as a decimal, 300 as " + 300.0".
        assertEquals(" + 300.0", text(chapter, R.id.tv_reward));
        assertEquals("+300 gold", text(chapter, R.id.tv_tips));
        assertEquals("进入下一章 【2", text(chapter, R.id.tv_answer_right_btn));
        assertEquals(Arrays.asList("dismissed"), calls); // the video's close
        chapter.findViewById(R.id.tv_answer_right_btn).performClick();
        assertFalse(chapter.isShowing());
        // The chapter button adds onNext after the video's onDismissed.
        assertEquals(Arrays.asList("dismissed", "next"), calls);

        // force_video 2 inside a chapter: a video, then the next question and the reward toast
        calls.clear();
        AnswerEntity right = submit("1", "101");
        right.getDialog_info().setForce_video(2);
        show(right).findViewById(R.id.tv_get_reward).performClick();
        AdTests.idle();
        assertEquals("false", AdTests.last("ad_impress").getString("is_force"));
        assertEquals(Arrays.asList("next", "dismissed"), calls);
        Quiz.waitUntil(() -> ShadowToast.getLatestToast().getView() != null);
        assertEquals("+300 gold", toastText(R.id.tv_desc));
    }

    @Test
    public void marketModeShowsTheSimpleDialogs() throws Exception {
        AppConfig.marketMode = 1;
        // A right answer (101) and a wrong one (202) take the same simple dialog, which has
        // neither the reward button nor the video button.
        for (AnswerEntity entity : Arrays.asList(submit("1", "101"), submit("2", "202"))) {
            Dialog dialog = show(entity);
            assertNull(dialog.findViewById(R.id.tv_get_reward));
            assertNull(dialog.findViewById(R.id.ib_watch_ad));
            dialog.findViewById(R.id.right).performClick();
            assertFalse(dialog.isShowing());
        }
        // Each of the two simple dialogs calls onDismissed once.
        assertEquals(Arrays.asList("dismissed", "dismissed"), calls);
    }

    @Test
    public void dialogType3ShowsTheWithdrawDialogWhoseButtonOpensTheMyPage() throws Exception {
        List<MessageEvent> events = new ArrayList<>();
        // An anonymous subscriber collects every MessageEvent posted on the bus while the test
        // runs.
        MessageBus.getInstance().register(new Object() {
            @EventSubscribe
            public void on(MessageEvent event) {
                events.add(event);
            }
        });
        AnswerEntity right = submit("1", "101");
        right.getDialog_info().setDialogType(3);
        Dialog dialog = show(right);
        assertEquals(right.getDialog_info().getStrTitleInfo(), text(dialog, R.id.title));
        assertEquals(right.getDialog_info().getStrMessageInfo(), text(dialog, R.id.tv_desc));
        dialog.findViewById(R.id.right).performClick();
        AdTests.idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, events.size());
        // The button posts one event with code 2 and key key_my_page.
        assertEquals(2, events.get(0).code);
        assertEquals("key_my_page", events.get(0).key);
        assertEquals(Arrays.asList("dismissed"), calls); // once: the next question loads once
    }

    @Test
    public void dialogType4ShowsTheQuestionnaireUntilAnsweredElseTheWithdrawGuide() throws Exception {
        // Two questions: the first allows one choice, the second allows several.
        AppConfig.questionnaire = new JSONArray("[{id:'1',is_many:0,question:'Q1',answer_list:[{id:'a',answer:'A'}]},"
            + "{id:'2',is_many:1,question:'Q2',answer_list:[{id:'b',answer:'B'}]}]");
        AnswerEntity right = submit("1", "101");
        right.getDialog_info().setDialogType(4);
        Dialog dialog = show(right);
        assertNotNull(dialog.findViewById(R.id.recyclerview_question));
        assertEquals(right.getDialog_info().getStrMessageInfo(), text(dialog, R.id.content));
        assertEquals(activity.getString(R.string.get_reward_text_4, "" + right.getNext_extract()), text(dialog, R.id.content_2));
        dialog.findViewById(R.id.left).performClick();
        AdTests.idle();
        // Leaving the questionnaire through the left button calls onDismissed once.
        assertEquals(Arrays.asList("dismissed"), calls);

        // answered once (or no questions): the withdraw guide
        SpUtils.putBoolean("file_user_data", "key_question_flag", true);
        dialog = show(right);
        assertNull(dialog.findViewById(R.id.recyclerview_question));
        assertEquals(right.getDialog_info().getStrMessageInfo(), text(dialog, R.id.content));
        assertEquals(activity.getString(R.string.get_reward_text_2, "" + right.getNext_extract()), text(dialog, R.id.content_2));
        dialog.findViewById(R.id.right).performClick();
        AdTests.idle();
        assertEquals(Arrays.asList("dismissed", "dismissed"), calls);
        // The flag and the questionnaire are restored here because resetConfig restores neither
        // the flag nor this test's questions.
        SpUtils.putBoolean("file_user_data", "key_question_flag", false);
        AppConfig.questionnaire = new JSONArray();
        // With no questions the guide shows even though the flag is false.
        assertNull(show(right).findViewById(R.id.recyclerview_question));
    }

    @Test
    public void npcRewardShowsTheReward() throws Exception {
        AnswerEntity right = submit("1", "101");
        right.setIs_npc_reward(true);
        Dialog dialog = show(right);
        // The reward is shown with a leading plus sign.
        assertEquals("+" + right.getReward(), text(dialog, R.id.content));
        dialog.findViewById(R.id.right).performClick();
        AdTests.idle();
        assertEquals(Arrays.asList("dismissed"), calls);
    }

    @Test
    public void exceptionDialogShowsTheServersMessage() throws Exception {
        // Question 999 is unknown to the server, so the reply carries only a message, and that
        // message is shown in the dialog.
        String message = new JSONObject(post("http://quiz.example/game/submit_answer", "question_id", "999"))
            .optString("message");
        DialogHelper.showExceptionDialog(activity, message, callback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("no question 999", text(dialog, R.id.tv_strTitleInfo));
        // The dialog's only button closes it and calls onDismissed once.
        dialog.findViewById(R.id.ib_watch_ad).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("dismissed"), calls);
    }
}
