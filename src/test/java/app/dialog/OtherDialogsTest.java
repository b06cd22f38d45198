/*
 * Exercises the remaining DialogHelper dialogs on the base class's activity: the lucky-day list
 * and reward, the login and privacy dialogs with their agreement links, and the permission,
 * two-button, guide, countdown and info dialogs. Each test opens a dialog, reads its views and
 * clicks a button. It then checks the result through ShadowDialog, ShadowToast, the activities
 * started from the activity, the events the base class collects and the calls list the listeners
 * write to. The close helper requires a dialog to be showing before its button is clicked and gone
 * once the clock has moved on. DialogHelper keeps the lucky-day list dialog in a static field, so
 * that field is reset after every test.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draw.guess.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannevel.box.message.MessageEvent;
import com.lannevel.box.message.PersonRefreshMessageEvent;
import com.lannevel.box.x5Webview.WebViewActivity;
import com.lannevel.box.x5Webview.X5WebViewActivity;
import com.torraria.video.home.answer.entity.LuckListEntry;
import com.torraria.video.home.answer.entity.LuckRewardEntry;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import testsupport.Quiz;

/** Luck, sign-in, privacy, permission, two-button, guide and info dialogs. */
public class OtherDialogsTest extends DialogTestBase {

    /**
     * Listener calls are kept in order here and asserted as a whole through toString.
     */
    private final List<String> calls = new ArrayList<>();

    @After
    public void clearLuckDialog() {
        // Without this reset, a later test would find the reused list dialog still tied to an
        // earlier test's activity.
        DialogHelper.luckListDialog = null;
    }

    @Test
    public void luckListOpensOnlyForCodeOneAndIsReused() throws Exception {
        // Code 0 is refused: its message goes into a toast and no dialog is built.
        DialogHelper.showLuckListDialog(activity, new Gson().fromJson("{code:0, message:'no'}", LuckListEntry.class));
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());

        // The server's own reply is parsed as it stands; it carries code 1 and three days.
        LuckListEntry entry = new Gson().fromJson(Quiz.post("/reward/lucky_day_info", ""), LuckListEntry.class);
        DialogHelper.showLuckListDialog(activity, entry);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The list and title are filled on a posted step, so the clock moves before the views are
        // read.
        Quiz.advance(100);
        assertEquals("0 right answers", text(dialog, R.id.tv_title));
        RecyclerView days = dialog.findViewById(R.id.luck_list);
        // The three days come from the server; the first needs 2 right answers, while the title
        // shows the account's 0.
        assertEquals(3, days.getChildCount());
        assertEquals("2 right answers", ((TextView) days.getChildAt(0).findViewById(R.id.tv_day_desc)).getText().toString());

        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
        // A second entry with one day goes to the same dialog: the dialog is shown again and its
        // adapter takes the new list.
        DialogHelper.showLuckListDialog(activity, new Gson().fromJson(
            "{code:1, data:{day_list:[{day:'7', reward_desc:'week'}]}}", LuckListEntry.class));
        Quiz.advance(100);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        assertEquals(1, days.getAdapter().getItemCount());
        // dismissLuckListDialog acts on the kept dialog and needs no activity.
        DialogHelper.dismissLuckListDialog();
        assertFalse(dialog.isShowing());

        // the activity that made it is gone: a new dialog on the one that asks, with its title
        activity.finish();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        DialogHelper.showLuckListDialog(next, entry);
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The title is filled on this path too, so both the reuse path and the building path set
        // it.
        assertEquals("0 right answers", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
    }

    @Test
    public void luckRewardShowsItsButtonAfterTheAnimationWhichPostsByTxType() {
        // tx_type decides what the withdraw button does: tx_small posts key_my_page, while tx_big
        // posts a PersonRefreshMessageEvent with code 9 and shows a toast.
        DialogHelper.showLuckRewardDialog(activity, new Gson().fromJson(
            "{reward_desc:'0.3 cash', tx_type:'tx_small'}", LuckRewardEntry.DataBean.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View withdraw = dialog.findViewById(R.id.tv_withdraw);
        assertEquals("0.3 cash", text(dialog, R.id.tv_title));
        // The button stays invisible while the reward animation plays, and 1200 ms of clock is
        // enough for it to appear.
        assertEquals(View.INVISIBLE, withdraw.getVisibility());
        Quiz.advance(1200);
        assertEquals(View.VISIBLE, withdraw.getVisibility());
        withdraw.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("key_my_page", ((MessageEvent) events.get(0)).key);

        DialogHelper.showLuckRewardDialog(activity, new Gson().fromJson(
            "{reward_desc:'5 cash', tx_type:'tx_big'}", LuckRewardEntry.DataBean.class));
        Quiz.advance(1200);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_withdraw).performClick();
        // Index 1 is used because the first dialog's key_my_page event is still in the list.
        assertEquals(9, ((PersonRefreshMessageEvent) events.get(1)).code);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void wxLoginAsksForTheAgreementFirstThenSendsTheRequest() {
        // The rules text holds two links that open in X5WebViewActivity.
        Dialog login = DialogHelper.showWxLoginDialog(activity);
        assertLinks(login.findViewById(R.id.tv_user_rules), X5WebViewActivity.class);

        // With the agreement box unticked, the login button closes this dialog and opens a check
        // dialog instead of sending anything.
        login.findViewById(R.id.ib_wx_login_btn).performClick();
        assertFalse(login.isShowing());
        assertEquals(0, ShadowToast.shownToastCount()); // nothing sent before the agreement
        // Cancelling the check dialog brings the login dialog back as the latest dialog, so the
        // variable is read again.
        close(ShadowDialog.getLatestDialog(), R.id.lay_cancel); // the check dialog
        login = ShadowDialog.getLatestDialog(); // opened again
        ImageView box = login.findViewById(R.id.check_box);
        // Ticking the box swaps its image to login_check_select, and only after that does the
        // button send the request.
        box.performClick();
        assertEquals(R.drawable.login_check_select, shadowOf(box.getDrawable()).getCreatedFromResId());
        login.findViewById(R.id.ib_wx_login_btn).performClick();
        assertFalse(login.isShowing());
        // WeChat is not installed here, so the SDK refuses the request and the app says so
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void privacyAndPermissionDialogs() {
        // The privacy dialog's links open WebViewActivity, not the X5 screen the login dialog
        // uses.
        Dialog privacy = DialogHelper.showOpenInfoProtectedDialog(activity, () -> calls.add("confirm"));
        privacy.show();
        assertLinks(privacy.findViewById(R.id.dialog_description3), WebViewActivity.class);
        // dialog_cancel runs the confirm callback but leaves the dialog showing; only dialog_ok
        // closes it.
        privacy.findViewById(R.id.dialog_cancel).performClick();
        assertEquals("[confirm]", calls.toString());
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.dialog_ok).performClick();
        assertFalse(privacy.isShowing());

        // This dialog comes back unshown. Its OK button closes it and opens this app's details
        // page in the system settings, addressed by a package: URI.
        Dialog denied = DialogHelper.showPermissionDeniedDialog(activity, "storage");
        assertFalse(denied.isShowing());
        denied.show();
        assertEquals("storage", text(denied, R.id.tv_permisstion_content));
        denied.findViewById(R.id.btn_ok).performClick();
        assertFalse(denied.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.draw.guess", settings.getDataString());
    }

    @Test
    public void leftRightDialogHidesWhatItLacksAndCallsEachSide() {
        // Each side's listener writes its own name, so the final list shows the order of the
        // clicks and the dismissal.
        DialogHelper.DualButtonListener sides = new DialogHelper.DualButtonListener() {
            @Override
            public void onLeftClick() {
                calls.add("left");
            }

            @Override
            public void onRightClick() {
                calls.add("right");
            }
        };
        // An empty title hides content_text and an icon of -1 hides the icon, while the
        // description still shows.
        Dialog dialog = DialogHelper.showLeftRightDialog(activity, "", "the desc", "no", "yes", -1,
            d -> calls.add("dismissed"), sides);
        assertEquals(View.GONE, dialog.findViewById(R.id.content_text).getVisibility());
        assertEquals("the desc", text(dialog, R.id.desc));
        assertEquals(View.GONE, dialog.findViewById(R.id.icon).getVisibility());
        assertEquals("no", text(dialog, R.id.btn_left));
        close(dialog, R.id.btn_left);

        // Here a null description hides desc and the icon resource is loaded into the ImageView;
        // with a null dismiss listener, closing this dialog adds only "right".
        dialog = DialogHelper.showLeftRightDialog(activity, "title", null, "no", "yes", R.drawable.answer_dialog_icon, null, sides);
        assertEquals("title", text(dialog, R.id.content_text));
        assertEquals(View.GONE, dialog.findViewById(R.id.desc).getVisibility());
        ImageView icon = dialog.findViewById(R.id.icon);
        assertEquals(R.drawable.answer_dialog_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        close(dialog, R.id.btn_right);
        // First "left", then "dismissed" from the first dialog's listener, then "right" from the
        // second dialog, which has no dismiss listener.
        assertEquals("[left, dismissed, right]", calls.toString());
    }

    @Test
    public void guideDialogsCloseAndCallBack() {
        // The guide's right button closes it, and the given dismiss listener runs.
        DialogHelper.showNewUserGuideDialog(activity, d -> calls.add("guide closed"));
        close(ShadowDialog.getLatestDialog(), R.id.right);
        assertEquals("[guide closed]", calls.toString());

        DialogHelper.showNewWithdrawGuideDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The withdraw guide hides its left button, and its right button posts key_my_page.
        assertEquals(View.GONE, dialog.findViewById(R.id.left).getVisibility());
        close(dialog, R.id.right);
        assertEquals("key_my_page", ((MessageEvent) events.get(0)).key);

        DialogHelper.showNewPlayDialog(activity);
        dialog = ShadowDialog.getLatestDialog();
        TextView countdown = dialog.findViewById(R.id.tv_desc);
        // The countdown starts at 3 and ticks each second, so it shows 1 after 2500 ms; by 3500 ms
        // in all the dialog has closed by itself.
        assertTrue(countdown.getText().toString().startsWith("3"));
        Quiz.advance(2500);
        assertTrue(countdown.getText().toString().startsWith("1"));
        assertTrue(dialog.isShowing());
        Quiz.advance(1000);
        assertFalse(dialog.isShowing());

        // The challenge and double-reward dialogs run their callback on the right button, each
        // adding one entry.
        DialogHelper.showChallengeDialog(activity, () -> calls.add("challenge"));
        close(ShadowDialog.getLatestDialog(), R.id.right);
        DialogHelper.showDoubleRewardDialog(activity, () -> calls.add("double"));
        close(ShadowDialog.getLatestDialog(), R.id.right);
        assertEquals("[guide closed, challenge, double]", calls.toString());

        DialogHelper.showPairedInfoDialogS2(activity);
        dialog = ShadowDialog.getLatestDialog();
        // S2 shows the third tier's layout; each info dialog closes on its own button id.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lay_paird3).getVisibility());
        close(dialog, R.id.left);
        DialogHelper.showPairedInfoDialogS4(activity);
        close(ShadowDialog.getLatestDialog(), R.id.tv_dismiss);
        DialogHelper.showStarsInfoDialog(activity);
        close(ShadowDialog.getLatestDialog(), R.id.btn_dismiss);
    }

    @Test
    public void pairedAndLevelDialogsShowTheAccount() throws Exception {
        // one right answer: level 1, a third of the way to level 2
        JsonObject question = JsonParser.parseString(Quiz.post("/game/get_question", "")).getAsJsonObject()
            .getAsJsonObject("data");
        // The subject_info _id is submitted as the answer id for the fetched question, giving the
        // account one right answer.
        Quiz.post("/game/submit_answer", "question_id=" + question.get("question_id").getAsString()
            + "&answer_id=" + question.getAsJsonObject("subject_info").get("_id").getAsString());
        UserInfoManager.getInstance().refresh();
        // Level progress comes with the refreshed account, so the test waits until it is above
        // zero.
        Quiz.waitUntil(() -> UserInfoManager.getInstance().getLevelAdvance() > 0);

        DialogHelper.showPairedInfoDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] tiers = {R.id.tv_paird_1, R.id.tv_paird_2, R.id.tv_paird_3, R.id.tv_paird_4};
        String[] amounts = {"5000", "20000", "50000", "100000"};
        for (int i = 0; i < 4; i++) {
            assertEquals(amounts[i], text(dialog, tiers[i]));
        }
        close(dialog, R.id.btn_dismiss);

        DialogHelper.showLevelDialog(activity);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Level 1", text(dialog, R.id.tv_guide_title));
        assertEquals("1", text(dialog, R.id.tv_guess_tips2));
        assertEquals("/3 right answers to level 2", text(dialog, R.id.tv_guess_tips3));
        // One of three right answers toward level 2 is 100 / 3, shown as 33 on the bar.
        assertEquals(33, ((ProgressBar) dialog.findViewById(R.id.progress_bar_cg)).getProgress());
        close(dialog, R.id.right);
    }

    /** The text's two links open the agreement and the policy in the given screen. */
    private void assertLinks(TextView text, Class<?> screen) {
        // Both ClickableSpans are found across the whole text and matched, in the order getSpans
        // gives them, to the agreement URL and then the policy URL.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] urls = {AgreementUrls.getAgreementUrl(), AgreementUrls.getUserPolicyUrl()};
        for (int i = 0; i < 2; i++) {
            // Calling onClick directly starts the page without touch handling, and
            // getNextStartedActivity consumes each intent so the next link reads its own.
            links[i].onClick(text);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(screen.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra(WebViewActivity.EXTRA_URL));
            // Both pages carry from=p_user, whichever dialog owns the text.
            assertEquals("p_user", page.getStringExtra("from"));
        }
    }

    private static void close(Dialog dialog, int button) {
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        // Some dialogs close on a posted step, so the clock moves 10 ms before the check.
        Quiz.advance(10);
        assertFalse(dialog.isShowing());
    }
}
