package com.torraria.video.home;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import com.lannevel.box.message.MessageEvent;
import com.torraria.video.home.emoji.EmojiFragment;

import org.greenrobot.eventbus.ThreadMode;

import app.dialog.EventSubscribe;
import app.dialog.Logger;
import app.dialog.MessageBus;
import app.dialog.UserInfoManager;

/**
 * The launcher: shows the answer page (EmojiFragment) and, on MessageEvent code 2, the page
 * named by the event's key. The answer page is the only page here. Loads the account at start.
 */
public class MainActivity extends Activity {

    private static final String KEY_ANSWER_PAGE = "key_answer_page";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfoManager.getInstance().refresh();
        showPage(KEY_ANSWER_PAGE);
        MessageBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        MessageBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == 2) {
            showPage(event.key);
        }
    }

    private void showPage(String key) {
        if (!KEY_ANSWER_PAGE.equals(key)) {
            Logger.debug("MainActivity", "no page for " + key);
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        Fragment page = fragmentManager.findFragmentByTag(KEY_ANSWER_PAGE);
        if (page == null) {
            fragmentManager.beginTransaction().add(android.R.id.content, new EmojiFragment(), KEY_ANSWER_PAGE).commit();
        } else if (page.isHidden()) {
            fragmentManager.beginTransaction().show(page).commit();
        }
    }
}
