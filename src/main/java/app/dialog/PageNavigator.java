package app.dialog;

import com.lannevel.box.message.MessageEvent;

/** Asks the home screen to show a page: posts MessageEvent(2, key) on the bus. */
public class PageNavigator {

    public static void navigate(String key) {
        MessageBus.getInstance().post(new MessageEvent(2, key));
    }
}
