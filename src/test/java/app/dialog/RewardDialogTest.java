/*
 * Tests DialogHelper's reward dialogs and text helpers. A task reward opens through
 * showTaskRewardDialog, whose close image appears only when its countdown ends. Its video button
 * plays an ad through AdTests, and a second dialog then shows the amount the server granted.
 * refreshRewardAmountHidden updates the dialog already open, setContinuousWinNumbers turns a
 * number into digit images, and the build helpers mark each amount with a red ForegroundColorSpan,
 * which the last test makes visible by wrapping each span in brackets.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draw.guess.R;
import com.google.gson.Gson;
import com.lannevel.union.sdk.AdTests;
import com.torraria.video.home.answer.entity.AnswerEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.Quiz;

/**
 * The task reward dialog (showTaskRewardDialog → showRewardAdDialog), its video claim and the
 * amount refreshes, the streak digits and the span helpers.
 */
public class RewardDialogTest extends DialogTestBase {

    private final List<String> calls = new ArrayList<>();
    /**
     * This callback records which RewardCallback method ran.
     */
    private final DialogHelper.RewardCallback callback = new DialogHelper.RewardCallback() {
        @Override
        public void onReward() {
            calls.add("reward");
        }

        @Override
        public void onClose() {
            calls.add("close");
        }
    };

    /** A task's reward of 500 gold whose video claim names question 1. */
    private static AnswerEntity taskReward() {
        // ad_reward_info holds what the video claim sends for question 1.
        return new Gson().fromJson("{reward:500,reward_type:'gold',dialog_info:{reward_type:'gold'},"
            + "ad_reward_info:{ad_type:'task',question_id:'1',task_order_num:'1',task_level:'1'}}", AnswerEntity.class);
    }

    @Test
    public void taskRewardDialogShowsTheRewardAndClosesOnlyAfterTheCountdown() {
        DialogHelper.showTaskRewardDialog(activity, taskReward(), DialogHelper.taskDialogType);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The reward of 500 is shown with a plus sign.
        assertEquals("+500", text(dialog, R.id.desc));
        View close = dialog.findViewById(R.id.close_img);
        // The close image starts GONE and a click on it does nothing; it appears when the
        // countdown ends, which also leaves tv_time empty.
        assertEquals(View.GONE, close.getVisibility());
        close.performClick();
        assertTrue(dialog.isShowing());

        Quiz.waitUntil(() -> close.getVisibility() == View.VISIBLE);
        assertEquals("", text(dialog, R.id.tv_time));
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void taskRewardVideoButtonShowsTheClaimedAmount() throws Exception {
        DialogHelper.showTaskRewardDialog(activity, taskReward(), DialogHelper.taskDialogType);
        Dialog task = ShadowDialog.getLatestDialog();
        // go_wallet closes the task dialog and starts the video, and AdTests.idle lets the ad run
        // so one impression is recorded.
        task.findViewById(R.id.go_wallet).performClick();
        assertFalse(task.isShowing());
        AdTests.idle();
        assertEquals(1, AdTests.all("ad_impress").size());
        // The claimed dialog opens only after the server replies, so the test waits until the
        // latest dialog changes.
        Quiz.waitUntil(() -> ShadowDialog.getLatestDialog() != task);
        Dialog claimed = ShadowDialog.getLatestDialog();
        assertEquals("+300", text(claimed, R.id.desc)); // the server's gold_amount for the video
        // In the claimed dialog the video button is gone and the title shows, and tv_time closes
        // it.
        assertEquals(View.GONE, claimed.findViewById(R.id.go_wallet).getVisibility());
        assertEquals(View.VISIBLE, claimed.findViewById(R.id.tv_title).getVisibility());
        claimed.findViewById(R.id.tv_time).performClick();
        assertFalse(claimed.isShowing());
        // The balance is 300, so only the video's amount was credited and the 500 shown by the
        // task dialog was not.
        String account = AnswerResultDialogTest.post("http://quiz.example/user/info", "token", "t");
        assertTrue(account.contains("\"gold_balance\":300"));
    }

    @Test
    public void refreshRewardAmountHiddenPutsTheAmountInTheTips() {
        // No dialog reference is passed to refreshRewardAmountHidden, so it reaches the dialog
        // opened here through DialogHelper's own state.
        DialogHelper.showRewardAdDialog(activity, "+500", "", DialogHelper.successDialogType, callback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The new amount moves into desc_tips, while desc and go_wallet turn INVISIBLE and keep
        // their space.
        DialogHelper.refreshRewardAmountHidden(300, 0, callback);
        assertEquals("+300", text(dialog, R.id.desc_tips));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.desc_tips).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.desc).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.go_wallet).getVisibility());
        dialog.findViewById(R.id.tv_time).performClick();
        assertFalse(dialog.isShowing());
        // Closing calls onClose only; onReward never runs.
        assertEquals(Arrays.asList("close"), calls);
    }

    @Test
    public void continuousWinNumbersShowEachDigit() {
        ImageView background = new ImageView(activity);
        LinearLayout digits = new LinearLayout(activity);
        // Each case holds the number and then its digit drawables in reading order, so 305 gives
        // three, zero, five.
        int[][] cases = { { 7, R.drawable.seven }, { 42, R.drawable.four, R.drawable.two },
            { 305, R.drawable.three, R.drawable.zero, R.drawable.five } };
        for (int[] c : cases) {
            DialogHelper.setContinuousWinNumbers(c[0], background, digits, activity);
            // The child count equals the digit count on every call, so the layout is cleared
            // before each number is drawn.
            assertEquals(c.length - 1, digits.getChildCount());
            for (int i = 1; i < c.length; i++) {
                assertEquals(c[i], AnswerResultDialogTest.drawableId(digits.getChildAt(i - 1)));
            }
        }
        // The background is checked once, after the last case, 305.
        assertEquals(R.drawable.liandui_two, AnswerResultDialogTest.drawableId(background));
    }

    @Test
    public void spanHelpersColourEachAmountWhereItStands() {
        CharSequence[] texts = {
            DialogHelper.buildRewardText(activity, 500f, 0.91, 0.09, "", "gold"),
            DialogHelper.buildPairedRewardText(activity, 12.5f, 2.5f, ""),
            DialogHelper.buildPairedMsgText(activity, "30%"),
            DialogHelper.buildStarsText(activity, 1, 2, 3, ""),
            DialogHelper.buildStarsText2(activity, 2.5, "", "3"),
        };
        // Brackets mark the red spans. 500 split 0.91 / 0.09 gives 455 and 45, float amounts show
        // two decimals, buildStarsText colours only its second number as 2.00, and stars_msg2
        // places "3" unmarked before the amount.
        String[] expected = { "paird_reward [455] [45]", "paird_reward [12.50] [2.50]", "paird_msg [30%]",
            "stars_msg [2.00]", "stars_msg2 3 [2.50]" };
        int red = activity.getResources().getColor(R.color.red_btn_color);
        for (int i = 0; i < texts.length; i++) {
            Spanned spanned = (Spanned) texts[i];
            StringBuilder marked = new StringBuilder(spanned.toString());
            ForegroundColorSpan[] spans = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
            // Spans are walked from the last, which assumes getSpans returns them in text order;
            // inserting brackets at later offsets then leaves the offsets of earlier spans
            // unchanged.
            for (int s = spans.length - 1; s >= 0; s--) {
                assertEquals(red, spans[s].getForegroundColor());
                marked.insert(spanned.getSpanEnd(spans[s]), ']').insert(spanned.getSpanStart(spans[s]), '[');
            }
            assertEquals(expected[i], marked.toString());
        }
    }
}
