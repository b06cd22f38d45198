/*
 * Hosts two pages as fragments in the content view and switches between them. onCreate refreshes
 * the account and shows the answer page. A MessageBus event with code 2 calls showPage with the
 * event's key. Back on a visible my page returns to the answer page. showPage hides the other page
 * rather than removing it, so each page is created once and keeps its state.
 */
package com.torraria.video.home;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.lannevel.box.message.MessageEvent;
import com.torraria.video.home.emoji.EmojiFragment;
import com.torraria.video.home.me.MeFragment;

import org.greenrobot.eventbus.ThreadMode;

import app.dialog.EventSubscribe;
import app.dialog.Logger;
import app.dialog.MessageBus;
import app.dialog.UserInfoManager;

/**
 * The launcher: shows the answer page (EmojiFragment) and, on MessageEvent code 2, the page
 * named by the event's key: the answer page or the my page (MeFragment), the other one hidden.
 * Back from the my page returns to the answer page. Loads the account at start.
 */
public class MainActivity extends Activity {

    /**
     * Both keys serve as fragment tags and as the keys that MessageEvent carries.
     */
    private static final String KEY_ANSWER_PAGE = "key_answer_page";
    private static final String KEY_MY_PAGE = "key_my_page";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfoManager.getInstance().refresh();
        showPage(KEY_ANSWER_PAGE);
        MessageBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps bus events from reaching an activity that is
        // being destroyed.
        MessageBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Events with any other code are ignored here.
        if (event.code == 2) {
            showPage(event.key);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment myPage = getFragmentManager().findFragmentByTag(KEY_MY_PAGE);
        if (myPage != null && !myPage.isHidden()) {
            showPage(KEY_ANSWER_PAGE);
        } else {
            super.onBackPressed();
        }
    }

    private void showPage(String key) {
        // Any other key is logged and ignored, and the shown page stays as it is.
        if (!KEY_ANSWER_PAGE.equals(key) && !KEY_MY_PAGE.equals(key)) {
            Logger.debug("MainActivity", "no page for " + key);
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment other = fragmentManager.findFragmentByTag(KEY_ANSWER_PAGE.equals(key) ? KEY_MY_PAGE : KEY_ANSWER_PAGE);
        if (other != null) {
            transaction.hide(other);
        }
        Fragment page = fragmentManager.findFragmentByTag(key);
        // Only the first request adds the page, with its key as tag. After the activity is
        // recreated, the FragmentManager restores the fragments under those tags, so they are
        // found here and shown, not added twice.
        if (page == null) {
            transaction.add(android.R.id.content, KEY_ANSWER_PAGE.equals(key) ? new EmojiFragment() : new MeFragment(), key);
        } else {
            transaction.show(page);
        }
        transaction.commit();
    }
}
