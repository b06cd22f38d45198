/*
 * Needs no screen of its own: both outcomes are logged, and the user learns of a failure only
 * through the application context.
 */
package app.dialog;

import android.widget.Toast;

import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.draw.guess.R;
import com.lannevel.box.BaseApplication;

/** The reply to reward/lucky_day_info: logged; a failed request is logged and told in a toast. */
public class LuckDayCallback extends SimpleCallBack<Object> {

    private static final String TAG = "LuckDayCallback";

    @Override
    public void onSuccess(Object response) {
        Logger.debug(TAG, "lucky_day_info: " + response);
    }

    @Override
    public void onError(ApiException e) {
        Logger.error("lucky_day_info", e);
        // The error message fills the luck_day_error format argument, and the application context
        // lets the toast appear after the requesting screen is gone.
        ToastUtils.show(BaseApplication.getContext(),
                BaseApplication.getContext().getString(R.string.luck_day_error, e.getMessage()), Toast.LENGTH_SHORT);
    }
}
