package app.dialog;

import android.content.Context;
import android.os.SystemClock;

import com.draw.guess.R;
import com.lannevel.box.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a repeated tap: a click is fast when it comes within INTERVAL_MS of the last one let
 * through under the same key (a view id). The times belong to the running application.
 */
public class FastClickGuard {

    private static final long INTERVAL_MS = 500;

    private static final Map<Integer, Long> lastClicks = new HashMap<>();
    private static Context owner;

    public static boolean isFastClick() {
        return isFastClick(R.id.click_guard_default);
    }

    public static synchronized boolean isFastClick(int key) {
        Context app = BaseApplication.getContext();
        if (app != owner) {
            owner = app;
            lastClicks.clear();
        }
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(key);
        if (last != null && now - last < INTERVAL_MS) {
            return true;
        }
        lastClicks.put(key, now);
        return false;
    }
}
