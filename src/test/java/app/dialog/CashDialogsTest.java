/*
 * Drives the cash dialogs of DialogHelper against the account that UserInfoManager loads from the
 * test server, which the base class starts and signs into before each test. Each test first fills
 * the account through direct server calls (earnGold posts a survey, load refreshes and waits for a
 * nickname). It then opens a dialog on the base class's activity, clicks its buttons and checks
 * the dialog texts, toasts, started activities, collected events and account balances.
 * Quiz.waitUntil and Quiz.advance sit between a click and its checks because server replies and
 * the dialogs' delayed work arrive later.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.draw.guess.R;
import com.google.gson.Gson;
import com.lannevel.box.message.BarrageMessageEvent;
import com.lannevel.box.message.MessageEvent;
import com.torraria.video.home.me.withdraw.WithdrawSuccessEntity;
import com.torraria.video.home.me.withdraw.WxWithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import testsupport.Quiz;

/** Gold to cash and the cash-out dialogs, against the quiz-server stand-in's account. */
public class CashDialogsTest extends DialogTestBase {

    /**
     * Dismiss listeners record their calls here in order, and the test asserts the whole list
     * through toString; JUnit builds a new instance per test method, so the list starts empty each
     * time.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void exchangeTakesTheGoldRoundedDownToThousands() throws Exception {
        // 1200 gold is twelve survey answers; the exchange works only in whole thousands, so 1000
        // gold are exchanged and 200 stay.
        earnGold(1200);
        // The dialog texts come from the loaded account, so the refresh has to finish before the
        // dialog is built.
        load();
        Dialog dialog = DialogHelper.showBalanceGoCashDialog(activity);
        // 1000 gold become 0.01 cash, the same rate of 100000 gold per cash unit that later turns
        // 150000 gold into 1.50.
        assertEquals("go_cash_text_1 0.01", text(dialog, R.id.content));
        assertEquals("go_cash_text_2 1000", text(dialog, R.id.content_2));
        dialog.findViewById(R.id.right).performClick();
        assertFalse(dialog.isShowing());
        // The exchange is sent on the click and the balance changes only once the reply arrives,
        // so it is polled: 1200 - 1000 = 200.
        Quiz.waitUntil(() -> UserInfoManager.getInstance().getGoldBalance() == 200);
        assertEquals(0.01, UserInfoManager.getInstance().getCash(), 1e-9);
        assertEquals("flash_coin_exchange_success", ShadowToast.getTextOfLatestToast());

        // 200 gold round down to none, which the server refuses
        dialog = DialogHelper.showBalanceGoCashDialog(activity);
        // The 200 left over round down to 0, yet the dialog still sends the exchange when
        // confirmed.
        assertEquals("go_cash_text_2 0", text(dialog, R.id.content_2));
        dialog.findViewById(R.id.right).performClick();
        // The failure toast carries the server's own error text after its prefix, so the test
        // waits for the prefix and then checks the whole text.
        Quiz.waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("flash_coin_exchange_fail "));
        assertEquals("flash_coin_exchange_fail amount must be a positive multiple of 1000",
            ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawSuccessShowsTheEntityAndAnnouncesTheWithdrawal() throws Exception {
        // The account is loaded first so the barrage event can carry its nickname.
        load();
        // Gson's lenient parsing accepts the unquoted names and single quotes; only title and
        // content are checked in the dialog.
        WithdrawSuccessEntity entity = new Gson().fromJson("{cash_num:'0.3', title:'You got 0.3',"
            + " content:'More at level 5', next_level:'5'}", WithdrawSuccessEntity.class);
        Dialog dialog = DialogHelper.showWithdrawSuccessDialog(activity, entity);
        assertEquals("You got 0.3", text(dialog, R.id.content));
        assertEquals("More at level 5", text(dialog, R.id.content_2));
        dialog.findViewById(R.id.right).performClick();
        assertFalse(dialog.isShowing());
        // The confirm click posts a BarrageMessageEvent that the base class's subscriber collects;
        // its amount is 0.00 rather than the entity's 0.3, so it is not taken from cash_num.
        BarrageMessageEvent barrage = (BarrageMessageEvent) events.get(0);
        assertEquals("Player", barrage.nickName);
        assertEquals("0.00", barrage.amount);
    }

    @Test
    public void withdrawGoesByTheAmount() throws Exception {
        // no cash yet: a toast and no payment
        Dialog dialog = DialogHelper.showWithdrawSuccess1Dialog(activity, "1.2", 2, d -> calls.add("dismissed"));
        dialog.show();
        assertEquals("with_draw_tips 1.2", text(dialog, R.id.withdraw_money_title));
        dialog.findViewById(R.id.confirm).performClick();
        // The clock is advanced so the dismiss listener runs; with no cash the confirm ends in a
        // single toast and starts no activity.
        Quiz.advance(10);
        assertEquals("[dismissed]", calls.toString());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 150000 gold is 1500 survey answers, and at 100000 gold per cash unit the exchange below
        // gives 1.50.
        earnGold(150000); // changed into 1.50 cash
        // The exchange is posted directly rather than through the dialog, with an amount that is a
        // multiple of 1000, as the server requires.
        Quiz.post("/behaviors/gold_coin_exchange", "=test-token&amount=150000");
        UserInfoManager.getInstance().refresh();
        // Comparing 1.5 exactly works because 1.5 is exact in binary floating point.
        Quiz.waitUntil(() -> UserInfoManager.getInstance().getCash() == 1.5);
        // up to 1: paid out at once
        DialogHelper.showWithdrawSuccess1Dialog(activity, "0.3", 2, null).findViewById(R.id.confirm).performClick();
        // A tolerance is used because the remaining cash comes from decimal arithmetic that need
        // not land exactly on the double 1.2.
        Quiz.waitUntil(() -> Math.abs(UserInfoManager.getInstance().getCash() - 1.2) < 1e-9);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // above 1: the withdraw screen, whose confirm pays out
        DialogHelper.showWithdrawSuccess1Dialog(activity, "1.2", 2, null).findViewById(R.id.confirm).performClick();
        // 1.2 is above 1, so the confirm starts WxWithdrawActivity instead of paying, and the test
        // rebuilds that activity from the captured intent to drive the screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WxWithdrawActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(WxWithdrawActivity.class, intent).setup().get();
        assertEquals("1.2", ((TextView) screen.findViewById(R.id.withdraw_amount)).getText().toString());
        // The screen explains a 20% figure, and the cash is untouched until the screen's own
        // confirm is clicked.
        assertTrue(((TextView) screen.findViewById(R.id.withdraw_reason)).getText().toString().contains("20%"));
        assertEquals(1.2, UserInfoManager.getInstance().getCash(), 1e-9);
        screen.findViewById(R.id.withdraw_confirm).performClick();
        // The screen's confirm pays the whole 1.2, and the total withdrawn becomes 0.3 + 1.2,
        // formatted with two decimals as 1.50.
        Quiz.waitUntil(() -> UserInfoManager.getInstance().getCash() == 0);
        assertEquals("1.50", UserInfoManager.getInstance().getWithdrawAmount());
    }

    @Test
    public void withdrawWaitingDialogsShowTheAmountAndLevel() {
        // This dialog comes back unshown; the type "cash" picks the reward_cash text with a coin
        // suffix, while "gold" below picks reward_coin.
        Dialog dialog = DialogHelper.showWithdrawSuccess2Dialog(activity, "cash", "0.5", "3", d -> calls.add("2 closed"));
        assertFalse(dialog.isShowing());
        dialog.show();
        assertEquals("reward_cash 0.5 coin", text(dialog, R.id.withdraw_money_title1));
        assertEquals("paly_game_next_tips 3 level", text(dialog, R.id.withdraw_money_title2));
        // Cancel on the second dialog posts a MessageEvent keyed key_answer_page; the third
        // dialog's cancel posts nothing, so events stays at one.
        dialog.findViewById(R.id.cancel).performClick();
        assertEquals("key_answer_page", ((MessageEvent) events.get(0)).key);

        dialog = DialogHelper.showWithdrawSuccess3Dialog(activity, "gold", "500", "4", d -> calls.add("3 closed"));
        dialog.show();
        assertEquals("reward_coin 500", text(dialog, R.id.withdraw_money_title1));
        assertEquals("paly_game_next_tips 4 level", text(dialog, R.id.withdraw_money_title2));
        dialog.findViewById(R.id.cancel).performClick();
        // The dismiss listeners run only after the clock moves on, in the order the dialogs were
        // closed.
        Quiz.advance(10);
        assertEquals("[2 closed, 3 closed]", calls.toString());
        assertEquals(1, events.size());
    }

    /** Gold straight from the server: a survey pays 100 gold an answer. */
    private static void earnGold(int gold) throws Exception {
        // One answer is sent per 100 gold: 1200 gives eleven "{}," entries plus a last "{}",
        // twelve in all. Any remainder under 100 is dropped. Below 100 gold the repeat count is
        // negative, and String.repeat throws.
        Quiz.post("/behaviors/answer_summit", "answer_list=[" + "{},".repeat(gold / 100 - 1) + "{}]");
    }

    /** Loads the account and waits for it. */
    private static void load() {
        // refresh loads in the background, and a non-empty nickname is taken as the sign that the
        // account has arrived.
        UserInfoManager.getInstance().refresh();
        Quiz.waitUntil(() -> !UserInfoManager.getInstance().getNickName().isEmpty());
    }
}
