/*
 * Tests the home quiz screen against a QuizServer started for each test. open() launches
 * MainActivity and waits for the screen to settle; the tests then drive the answer list, the
 * dialogs, drag and drop, message-bus events and the music, and check views and shown dialogs.
 * Replies come back on other threads, so checks wait with Quiz.waitUntil and move time with
 * Quiz.advance. settle() waits until the app's "http-post" threads have ended. Server state is set
 * up beforehand with answer() and Quiz.post, as if from another device. tearDown also clears
 * static state that would otherwise outlive the test.
 */
package com.torraria.video.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draw.guess.R;
import com.lannevel.box.message.AnswerRefreshMessageEvent;
import com.lannevel.box.message.BarrageMessageEvent;
import com.lannevel.box.message.MessageEvent;
import com.lannevel.box.message.PersonRefreshMessageEvent;
import com.lannevel.union.sdk.AdTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.dialog.AppConfig;
import app.dialog.DialogHelper;
import app.dialog.MessageBus;
import app.dialog.SoundPlayer;
import app.dialog.SpUtils;
import quizserver.QuizServer;
import testsupport.Quiz;

/** The home quiz screen, run from the launcher against the quiz-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class EmojiFragmentTest {

    /**
     * Some tests replace this with a new server, so tearDown stops whichever one is current.
     */
    private QuizServer server;
    /**
     * Holds the last activity that open() built, so a test can drive its lifecycle (pause, stop,
     * start).
     */
    private ActivityController<MainActivity> controller;
    /**
     * The activity from the latest open(); every view helper looks its views up here.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = Quiz.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Static state the screen sets (the end text, the luck-list dialog) is reset here so later
        // tests do not start with it.
        server.stop();
        AdTests.resetSdk(); // each app start here initialised the ad SDK
        AppConfig.endText = "";
        DialogHelper.luckListDialog = null;
    }

    @Test
    public void openingShowsTheQuestionItsShuffledAnswersAndTheAccount() throws Exception {
        answer("1", "101"); // the account has 500 gold; question 2 comes next
        Quiz.signIn();
        open();
        assertEquals("🐝 🏠", text(R.id.home_tv_question));
        // The answers are compared as sets because their order on screen is shuffled.
        assertEquals(new HashSet<>(Arrays.asList("Beehive", "Bird nest", "Dog house", "Ant hill")),
                new HashSet<>(answers()));
        // The gold figure arrives separately from the question, so the test waits for it.
        Quiz.waitUntil(() -> text(R.id.title_gold).equals("500"));

        List<String> first = answers();
        // Reopens the screen up to 20 times until a different order shows. The test fails only if
        // all 20 reopenings repeat the first order.
        for (int i = 0; i < 20 && answers().equals(first); i++) {
            open();
        }
        assertFalse("the answers come in one order only", answers().equals(first));
    }

    @Test
    public void theFirstEnterGuideShowsOnceAndTheNoviceDialogWhenTheQuestionAsks() throws Exception {
        open();
        // The first open on fresh data shows the first-enter guide and the withdraw guide, and
        // stores is_first_enter_home as false.
        assertEquals(1, showing(R.id.first_task_url));
        assertEquals(1, showing(R.id.content)); // show_novice_extract: the withdraw guide
        assertFalse(SpUtils.getBoolean("file_user_data", "is_first_enter_home", true));

        // Clears the record of earlier dialogs; dialogs of the first activity may still be
        // showing, and showing() would count them.
        ShadowDialog.reset();
        answer("1", "101"); // now the server asks for no novice dialog
        open();
        // The guide does not come back because of the stored flag. The novice dialog does not come
        // back because the server no longer asks for it.
        assertEquals(0, showing(R.id.first_task_url));
        assertEquals(0, showing(R.id.content));
    }

    @Test
    public void aRightAnswerIsSubmittedAndItsDialogLoadsTheNextQuestion() {
        // Signs in first; without it a tap opens the sign-in dialog instead of submitting, as the
        // not-signed-in test shows.
        Quiz.signIn();
        open();
        tap("Rainy day");
        Dialog dialog = waitForDialog(R.id.liandui_img);
        assertEquals("Right", ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals(" +500 gold, streak 1", ((TextView) dialog.findViewById(R.id.tv_reward_no_stroke)).getText().toString());

        // Runs the dialog's 4-second countdown out before its button is clicked.
        Quiz.advance(4000); // the countdown
        dialog.findViewById(R.id.tv_get_reward).performClick();
        Quiz.waitUntil(() -> text(R.id.home_tv_question).equals("🐝 🏠"));
        Quiz.waitUntil(() -> text(R.id.title_gold).equals("500"));

        // the page's view made anew (as off screen in a pager): its dialog still goes on
        Fragment page = activity.getFragmentManager().findFragmentByTag("key_answer_page");
        activity.getFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getFragmentManager().beginTransaction().attach(page).commitNow();
        Quiz.waitUntil(() -> answers().size() == 4);
        Quiz.advance(1000);
        tap("Beehive");
        dialog = waitForDialog(R.id.liandui_img);
        Quiz.advance(4000);
        dialog.findViewById(R.id.tv_get_reward).performClick();
        Quiz.waitUntil(() -> text(R.id.home_tv_question).equals("Which one is red?"));
    }

    @Test
    public void aWrongAnswerOpensTheWrongDialogWhoseButtonLoadsTheNextQuestion() {
        Quiz.signIn();
        open();
        tap("Snow day");
        Dialog dialog = waitForDialog(R.id.iv_error_bg);
        Quiz.advance(4000);
        // The text is the string resource's name followed by its argument, as the test resources
        // lay it out.
        assertEquals("draw_reward_tips 2", ((TextView) dialog.findViewById(R.id.next_reward_num)).getText().toString());
        TextView next = dialog.findViewById(R.id.tv_next_music);
        assertEquals("Next question", next.getText().toString());
        next.performClick();
        Quiz.waitUntil(() -> text(R.id.home_tv_question).equals("🐝 🏠"));
        // No right-answer dialog opened along the way.
        assertEquals(0, showing(R.id.liandui_img));
    }

    @Test
    public void aTapWhenNotSignedInOpensTheSignInDialogInstead() throws Exception {
        open();
        tap("Rainy day");
        // The tap opened the sign-in dialog, the one holding check_box. settle() waits for any
        // request to end, so a late right or wrong dialog would have shown up before the check
        // below.
        assertEquals(1, showing(R.id.check_box));
        settle();
        assertEquals(0, showing(R.id.liandui_img) + showing(R.id.iv_error_bg));
    }

    @Test
    public void aSecondTapWhileTheSubmitIsInFlightDoesNothing() throws Exception {
        Quiz.signIn();
        open();
        tap("Sunny day");
        // Moves 600 ms past the tap throttles while the first reply is not yet handled, so only
        // the in-flight guard can block the second tap. The single wrong dialog and the missing
        // right dialog show that the second tap was ignored.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600)); // past the tap throttles, the reply not yet handled
        tap("Rainy day");
        waitForDialog(R.id.iv_error_bg);
        settle();
        assertEquals(1, showing(R.id.iv_error_bg));
        assertEquals(0, showing(R.id.liandui_img));
    }

    @Test
    public void theDragQuestionLoadsBothImagesAndADropOnTheHeaderChecksAndSubmits() throws Exception {
        // Answering questions 1 and 2 makes the screen open on question 3, the drag question,
        // whose right answer id is "301".
        answer("1", "101");
        answer("2", "202");
        Quiz.signIn();
        open();
        // The drag question shows the image views and the drag guide instead of the answer list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_question).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_question).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_drag_guide).getVisibility());
        // Exactly one shown dialog holds a tv_desc view.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_desc) != null).count());
        ImageView one = activity.findViewById(R.id.img_answer_1);
        ImageView two = activity.findViewById(R.id.img_answer_2);
        Quiz.waitUntil(() -> one.getDrawable() != null && two.getDrawable() != null);

        Quiz.waitUntil(() -> ((ImageView) activity.findViewById(R.id.img_4)).getDrawable() != null); // the cover

        // The two pictures come in either order, so the right one is found by the tag "301" on the
        // first frame.
        ImageView right = "301".equals(activity.findViewById(R.id.answer_bg1).getTag()) ? one : two;
        View header = activity.findViewById(R.id.lay_img);
        int[] from = new int[2];
        int[] to = new int[2];
        int[] guide = new int[2];
        right.getLocationOnScreen(from);
        activity.findViewById(R.id.img_drag_guide).getLocationOnScreen(guide);
        // The guide's top-left corner on screen must lie inside the right picture's bounds.
        assertTrue("the guide points at the right picture", guide[0] > from[0] && guide[0] < from[0] + right.getWidth()
                && guide[1] > from[1] && guide[1] < from[1] + right.getHeight());
        header.getLocationOnScreen(to);
        // The drag starts 10 px inside the picture and ends 20 px inside the header. All events go
        // to the picture's own touch handling, all with the same timestamp.
        touch(right, MotionEvent.ACTION_DOWN, from[0] + 10, from[1] + 10);
        touch(right, MotionEvent.ACTION_MOVE, to[0] + 20, to[1] + 20);
        touch(right, MotionEvent.ACTION_UP, to[0] + 20, to[1] + 20);
        // The drop marks the header with the right-answer background and hides the guide; the
        // right-answer dialog follows.
        assertEquals(R.drawable.emoji_question_right_bg, shadowOf(header.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.img_drag_guide).getVisibility());
        waitForDialog(R.id.liandui_img);
    }

    @Test
    public void tappingTheWrongImagesFrameMarksTheHeaderWrongAndSubmits() throws Exception {
        answer("1", "101");
        answer("2", "202");
        Quiz.signIn();
        open();
        // The frame tagged "302" holds the wrong picture; it must be enabled to take the click.
        int frame = "302".equals(activity.findViewById(R.id.answer_bg1).getTag()) ? R.id.answer_bg1 : R.id.answer_bg2;
        assertTrue(activity.findViewById(frame).isEnabled());
        activity.findViewById(frame).performClick();
        // Lets the picture fly to the header; only after that does the header get the error
        // background.
        Quiz.advance(700); // the image flies to the header
        assertEquals(R.drawable.emoji_question_error_bg,
                shadowOf(activity.findViewById(R.id.lay_img).getBackground()).getCreatedFromResId());
        waitForDialog(R.id.iv_error_bg);
    }

    @Test
    public void withoutNetworkTheEmptyStateShowsAndATapOnItRetries() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the real network info so it can be put back for the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open();
        View empty = activity.findViewById(R.id.layout_net_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_content).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back but no server, the retry fails and the empty state stays.
        server.stop(); // the network is back but the server is not: the request fails
        empty.performClick();
        settle();
        assertEquals(View.VISIBLE, empty.getVisibility());

        // Reassigning the server field makes tearDown stop this new server.
        server = Quiz.startServer();
        empty.performClick();
        // Question 1 has three answers; seeing them means the retry loaded the question.
        Quiz.waitUntil(() -> answers().size() == 3);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void aServerErrorReplyIsToldInAToast() throws Exception {
        Quiz.signIn();
        open();
        tap("Rainy day");
        Dialog dialog = waitForDialog(R.id.liandui_img);
        server.stop();
        // The new server has no record of the answer, so the next-question request after the
        // reward button gets an error. Its message is shown as a toast, and question 1 stays on
        // screen.
        server = Quiz.startServer(); // a server that has lost the answer
        Quiz.advance(4000);
        dialog.findViewById(R.id.tv_get_reward).performClick();
        Quiz.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("question 1 has no answer to revive", ShadowToast.getTextOfLatestToast());
        assertEquals("🌧️ ☂️", text(R.id.home_tv_question));
    }

    @Test
    public void whenTheBankIsUsedUpTheEndTextReplacesTheQuestion() throws Exception {
        for (int q = 1; q <= 6; q++) {
            // Worked ids: 101, 202, 301, 401, 501, 601. Only 202 is wrong (201 is right, as other
            // tests use it), which gives 6 answered and 5 right.
            answer("" + q, q + (q == 2 ? "02" : "01"));
        }
        open();
        Quiz.waitUntil(() -> activity.findViewById(R.id.tv_end_text).getVisibility() == View.VISIBLE);
        assertEquals("All 6 questions answered, 5 right", text(R.id.tv_end_text));
        // With the end text showing, the header and both answer views are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.video_header_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_question).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_question).getVisibility());
    }

    @Test
    public void theLotteryIconOpensTheLuckList() throws Exception {
        open();
        activity.findViewById(R.id.lay_lottery2).performClick();
        Dialog list = waitForDialog(R.id.luck_list);
        assertEquals("0 right answers", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // No right answers yet, and the list holds three items.
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.luck_list)).getAdapter().getItemCount());

        list.dismiss();
        answer("1", "101");
        answer("2", "201");
        // Moves time past the click guard so the second click is not dropped.
        Quiz.advance(1000); // past the click guard
        activity.findViewById(R.id.lay_lottery2).performClick(); // reopened: the same dialog, its title anew
        // Reads the title from the first dialog's view: reopening reuses the same dialog and only
        // changes its title.
        Quiz.waitUntil(() -> ((TextView) list.findViewById(R.id.tv_title)).getText().toString().equals("2 right answers"));
    }

    @Test
    public void personRefreshNineOpensTheLuckListAndEightReloadsItOnlyWhileItShows() throws Exception {
        open();
        // Event 9 opens the luck list; event 8 gives it a new adapter while it shows.
        MessageBus.getInstance().post(new PersonRefreshMessageEvent(9));
        RecyclerView list = waitForDialog(R.id.luck_list).findViewById(R.id.luck_list);
        RecyclerView.Adapter<?> first = list.getAdapter();
        MessageBus.getInstance().post(new PersonRefreshMessageEvent(8));
        Quiz.waitUntil(() -> list.getAdapter() != first);

        // After the dismiss, event 8 leaves the adapter as it was and does not show the dialog
        // again.
        DialogHelper.luckListDialog.dismiss();
        RecyclerView.Adapter<?> second = list.getAdapter();
        MessageBus.getInstance().post(new PersonRefreshMessageEvent(8));
        settle();
        assertEquals(second, list.getAdapter());
        assertFalse(DialogHelper.luckListDialog.isShowing());
    }

    @Test
    public void answerRefreshTwoStopsTheLotteryAnimationAndOneLoadsTheQuestion() throws Exception {
        answer("1", "101");
        // Answering question 3 makes a third right answer, which moves the level text below from 1
        // to 2.
        answer("2", "201"); // two right answers: the lucky-day icon plays
        open();
        assertEquals("home_level_progress 1 3", text(R.id.home_tv_level)); // level 1, the next lucky day by level 3
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_lottery3).getVisibility());
        MessageBus.getInstance().post(new AnswerRefreshMessageEvent(2));
        // Checked right after the post with no wait, so the handler has already run when post
        // returns.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img_lottery3).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_lottery4).getVisibility());

        answer("3", "301"); // answered elsewhere: the server moves on
        // Event 1 reloads the question, which the server has moved on to question 4.
        MessageBus.getInstance().post(new AnswerRefreshMessageEvent(1));
        Quiz.waitUntil(() -> text(R.id.home_tv_question).equals("⭐ 🐟"));
        assertEquals("home_level_progress 2 3", text(R.id.home_tv_level)); // a third right answer: level 2
    }

    @Test
    public void barrageOneShowsTheWithdrawalInTheHeader() {
        open();
        MessageBus.getInstance().post(new BarrageMessageEvent(1, "Ann", "5"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_tv_barrage).getVisibility());
        // Barrage type 1 fills the withdraw string with the name and the amount.
        assertEquals(activity.getString(R.string.home_barrage_withdraw, "Ann", "5"), text(R.id.home_tv_barrage));
    }

    @Test
    public void theWithdrawGuideOpensTheMyPageWhereGoldBecomesCashAndIsWithdrawn() throws Exception {
        Quiz.signIn();
        open();
        waitForDialog(R.id.content).findViewById(R.id.right).performClick(); // the withdraw guide's "go"
        Quiz.advance(10);
        Quiz.waitUntil(() -> text(R.id.me_gold).equals("me_gold 0") && text(R.id.me_cash).equals("me_cash 0.00"));
        // On the my page the home content container is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_container).getVisibility());
        // With 0 cash the withdraw is refused, and the server's message comes back as a toast.
        activity.findViewById(R.id.me_withdraw).performClick(); // no cash: refused
        waitForDialog(R.id.withdraw_money_title).findViewById(R.id.confirm).performClick();
        Quiz.waitUntil(() -> "amount must be positive".equals(ShadowToast.getTextOfLatestToast()));

        // Twelve empty answers, one plus eleven repeats, give 1200 gold.
        Quiz.post("/behaviors/answer_summit", "answer_list=[" + "{},".repeat(11) + "{}]"); // 1200 gold
        activity.onBackPressed();
        Quiz.waitUntil(() -> activity.findViewById(R.id.layout_container).getVisibility() == View.VISIBLE);
        // The page shown again reloads its figures, so the new gold appears.
        MessageBus.getInstance().post(new MessageEvent(2, "key_my_page")); // shown again: the figures anew
        Quiz.waitUntil(() -> text(R.id.me_gold).equals("me_gold 1200"));
        activity.findViewById(R.id.me_exchange).performClick();
        waitForDialog(R.id.content_2).findViewById(R.id.right).performClick();
        // Exchanging 1000 gold leaves 200 gold and 0.01 cash.
        Quiz.waitUntil(() -> text(R.id.me_gold).equals("me_gold 200") && text(R.id.me_cash).equals("me_cash 0.01"));

        // A withdraw of up to 1 is paid at once. Cash drops to 0.00, and closing the paid dialog
        // puts the withdrawal in the header barrage as "Player".
        activity.findViewById(R.id.me_withdraw).performClick(); // up to 1: paid at once
        waitForDialog(R.id.withdraw_money_title).findViewById(R.id.confirm).performClick();
        Dialog paid = waitForDialog(R.id.tv_reward_cash_unit);
        assertEquals("Withdrew 0.01 cash", ((TextView) paid.findViewById(R.id.content)).getText().toString());
        Quiz.waitUntil(() -> text(R.id.me_cash).equals("me_cash 0.00"));
        paid.findViewById(R.id.right).performClick();
        assertEquals(activity.getString(R.string.home_barrage_withdraw, "Player", "0.01"), text(R.id.home_tv_barrage));
    }

    @Test
    public void backgroundMusicPausesAndResumesWithVisibilityAndPauseStart() {
        Context app = RuntimeEnvironment.getApplication();
        // ShadowMediaPlayer needs media info for a data source before it can prepare it; this
        // registers home_bg with a 60 000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://"
                + app.getPackageName() + "/" + R.raw.home_bg)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        open();
        MediaPlayer music = SoundPlayer.getInstance().backgroundPlayer;
        assertTrue(music.isPlaying());
        Fragment page = activity.getFragmentManager().findFragmentByTag("key_answer_page");
        // The page's visibility hint pauses and resumes the music, and so do the activity's pause
        // and its stop followed by start.
        page.setUserVisibleHint(false);
        assertFalse(music.isPlaying());
        page.setUserVisibleHint(true);
        assertTrue(music.isPlaying());
        controller.pause();
        assertFalse(music.isPlaying());
        controller.stop().start();
        assertTrue(music.isPlaying());
    }

    private void open() {
        // Every call builds a new MainActivity, so earlier ones stay around. The wait ends on any
        // of three states: answers shown, the empty state, or the header hidden when the bank is
        // used up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Quiz.waitUntil(() -> !answers().isEmpty()
                || activity.findViewById(R.id.layout_net_empty).getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.video_header_view).getVisibility() == View.GONE);
        Quiz.advance(500);
    }

    /** The answer items' names, in their order on screen. */
    private List<String> answers() {
        RecyclerView list = activity.findViewById(R.id.recycler_question);
        List<String> names = new ArrayList<>();
        // Items that are not laid out give "", so the list size still equals the adapter's item
        // count.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View item = list.getLayoutManager().findViewByPosition(i);
            names.add(item == null ? "" : ((TextView) item).getText().toString());
        }
        return names;
    }

    private void tap(String answer) {
        RecyclerView list = activity.findViewById(R.id.recycler_question);
        // An answer that is not on screen gives index -1 and no view, so the tap throws instead of
        // clicking.
        list.getLayoutManager().findViewByPosition(answers().indexOf(answer)).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The number of dialogs showing now that hold the view. */
    private static int showing(int viewId) {
        // ShadowDialog also keeps dialogs that were dismissed, so only those still showing are
        // counted.
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                n++;
            }
        }
        return n;
    }

    private static Dialog waitForDialog(int viewId) {
        Quiz.waitUntil(() -> showing(viewId) > 0);
        // If several dialogs match, the last one shown wins.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                found = dialog;
            }
        }
        assertNotNull(found);
        return found;
    }

    /** Waits until no request of the app is in flight (its "http-post" threads have ended), then handles the replies. */
    private static void settle() {
        // Time moves on only after no thread named "http-post" is left, so replies already
        // received are then handled.
        Quiz.waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("http-post")));
        Quiz.advance(100);
    }

    /** Setup: an answer given to the stand-in directly (as from another device). */
    private void answer(String questionId, String answerId) throws Exception {
        // Posts the form body straight to the server, so the state is in place before the screen
        // opens.
        Quiz.post("/game/submit_answer", "question_id=" + questionId + "&answer_id=" + answerId);
    }
}
