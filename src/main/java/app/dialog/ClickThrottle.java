package app.dialog;

import com.draw.guess.R;

/** FastClickGuard under its own key, for the answer taps and the reward button. */
public class ClickThrottle {

    public static boolean isThrottled() {
        return FastClickGuard.isFastClick(R.id.click_throttle);
    }

    public static boolean isFastClick() {
        return isThrottled();
    }
}
