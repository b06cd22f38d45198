/*
 * Checks DialogHelper's two questionnaire dialogs. Each question's options are radio buttons when
 * is_many is 0 and check boxes when it is 1. A submit goes through only once every question has at
 * least one choice, and it posts the answers to the server, which pays 100 gold an answer. The
 * tests tap options by their position in the RecyclerView rows and move the clock after each tap
 * so the rows and the submit background update. They then check the toasts, the stored
 * key_question_flag, the posted events and the refreshed gold balance.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draw.guess.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannevel.box.message.PersonRefreshMessageEvent;
import com.lannevel.box.message.TaskRefreshMessageEvent;
import com.torraria.video.home.task.entity.TaskEntity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.Quiz;

/** The questionnaires: one choice or several by is_many, submitted to behaviors/answer_summit. */
public class QuestionnaireDialogTest extends DialogTestBase {

    /** A one-choice question and a several-choice one. */
    private static final String QUESTIONS = "[{id:'q1', is_many:0, question:'Age', answer_list:"
        + "[{id:'a1', answer:'young'}, {id:'a2', answer:'old'}]}, {id:'q2', is_many:1, question:'Likes',"
        + " answer_list:[{id:'b1', answer:'films'}, {id:'b2', answer:'songs'}]}]";


    @Test
    public void withdrawQuestionnaireNeedsEveryQuestionAnsweredThenStoresTheFlag() throws Exception {
        // The withdraw variant takes an org.json JSONArray, while the task variant below takes
        // Gson beans parsed from the same JSON.
        DialogHelper.showWithdrawQuestionDialog(activity, new JSONArray(QUESTIONS));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rows bind on a posted step, so the clock moves before they are read.
        Quiz.advance(100);
        View submit = dialog.findViewById(R.id.right);
        RecyclerView list = dialog.findViewById(R.id.recyclerview_question);
        assertEquals("Age", ((TextView) list.getChildAt(0).findViewById(R.id.tv_question)).getText().toString());
        // Question 0 has is_many 0 and so gets RadioButtons; question 1 has is_many 1 and gets
        // CheckBoxes.
        assertTrue(option(list, 0, 1) instanceof RadioButton);
        assertEquals("songs", option(list, 1, 1).getText().toString());
        assertTrue(option(list, 1, 1) instanceof CheckBox);

        // one choice: the second tap replaces the first
        tap(option(list, 0, 0));
        tap(option(list, 0, 1));
        assertFalse(option(list, 0, 0).isChecked());
        assertTrue(option(list, 0, 1).isChecked());
        // Question 1 is still unanswered, so the submit shows the no_click background and a click
        // only shows a toast.
        assertEquals(R.drawable.continue_answer_no_click, background(submit));
        submit.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("再提现"));

        // several choices: ticked and unticked again leaves the question unanswered
        tap(option(list, 1, 0));
        // Any one checked box counts, and unticking the only one makes the question unanswered
        // again.
        assertEquals(R.drawable.continue_answer_click, background(submit));
        tap(option(list, 1, 0));
        assertEquals(R.drawable.continue_answer_no_click, background(submit));
        tap(option(list, 1, 1));
        tap(option(list, 1, 0));
        assertTrue(option(list, 1, 0).isChecked() && option(list, 1, 1).isChecked());
        assertEquals(R.drawable.continue_answer_click, background(submit));

        // With both questions answered, the submit closes the dialog, stores the flag under
        // file_user_data and posts a PersonRefreshMessageEvent with code 0.
        submit.performClick();
        Quiz.waitUntil(() -> !dialog.isShowing());
        assertTrue(SpUtils.getBoolean("file_user_data", "key_question_flag", false));
        assertEquals(0, ((PersonRefreshMessageEvent) events.get(0)).code);
        // the server took both answers: 100 gold each
        UserInfoManager.getInstance().refresh();
        // This variant does not reload the account itself, so the balance is read only after an
        // explicit refresh.
        Quiz.waitUntil(() -> UserInfoManager.getInstance().getGoldBalance() == 200);
    }

    @Test
    public void taskQuestionnaireRefreshesTheAccountAndTheTasks() {
        List<TaskEntity.AnswerListBean> questions = new Gson().fromJson(QUESTIONS,
            new TypeToken<List<TaskEntity.AnswerListBean>>() { }.getType());
        DialogHelper.showTaskQuestionDialog(activity, questions);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Quiz.advance(100);
        RecyclerView list = dialog.findViewById(R.id.recyclerview_task_question);
        // With only question 1 answered, the task dialog shows a toast and stays open.
        tap(option(list, 1, 1));
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("请完成问卷后再次提交", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        tap(option(list, 0, 0));
        dialog.findViewById(R.id.tv_submit).performClick();
        // On success the dialog closes, posts a TaskRefreshMessageEvent, shows the reward 200 as a
        // toast and reloads the account by itself.
        Quiz.waitUntil(() -> !dialog.isShowing());
        assertTrue(events.get(0) instanceof TaskRefreshMessageEvent);
        assertEquals("200", ShadowToast.getTextOfLatestToast()); // the reward, 100 gold an answer
        // the account was loaded anew without being asked
        Quiz.waitUntil(() -> UserInfoManager.getInstance().getGoldBalance() == 200);
    }

    @Test
    public void aRefusedSubmitShowsTheServersMessageAndStaysOpen() {
        // no questions: complete at once, but the server refuses an empty answer list
        DialogHelper.showWithdrawQuestionDialog(activity, new JSONArray());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.right).performClick();
        // The server's error text becomes the toast, and nothing is stored or posted.
        Quiz.waitUntil(() -> "answer_list is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertFalse(SpUtils.getBoolean("file_user_data", "key_question_flag", false));
        assertTrue(events.isEmpty());
    }

    private static CompoundButton option(RecyclerView list, int question, int option) {
        // Options are direct children of layout_options in the question's row, in answer_list
        // order.
        ViewGroup options = list.getChildAt(question).findViewById(R.id.layout_options);
        return (CompoundButton) options.getChildAt(option);
    }

    private static void tap(View view) {
        view.performClick();
        // 100 ms lets the dialog's posted update after a tap run before the next check.
        Quiz.advance(100);
    }

    private static int background(View view) {
        // Robolectric's shadow reports which drawable resource the background was built from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
