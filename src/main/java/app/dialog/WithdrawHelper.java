/*
 * Sends the stored token and the amount to the withdraw endpoint. A success reply triggers an
 * account reload and a dialog built from the reply's data. Any other reply or an error ends in a
 * short toast or a log entry.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.appbox.retrofithttp.GsonUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.draw.guess.R;
import com.lannevel.box.BaseApplication;
import com.torraria.video.home.me.withdraw.WithdrawSuccessEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * Pays cash out: withdraw/apply for the signed-in user; on success the account is loaded anew and
 * the paid withdrawal is shown over the resumed activity, else the reply's message is shown.
 */
public class WithdrawHelper {

    private static final String WITHDRAW_URL = "http://quiz.example/withdraw/apply";

    public static void withdraw(Activity activity, double amount) {
        // Without an activity, toasts use the application context.
        final Context context = activity != null ? activity : BaseApplication.getContext();
        RetrofitHttpManager.post(WITHDRAW_URL)
                .params("", UserInfoManager.getInstance().getUserToken())
                .params("amount", BigDecimal.valueOf(amount).toPlainString())
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        try {
                            JSONObject json = new JSONObject((String) response);
                            // Only code 1 counts as paid. refresh runs without waiting, so the
                            // dialog may show before the figures update.
                            if (json.optInt("code") == 1) {
                                UserInfoManager.getInstance().refresh();
                                WithdrawSuccessEntity entity = GsonUtils.getGson().fromJson(
                                        json.optJSONObject("data").toString(), WithdrawSuccessEntity.class);
                                // The dialog goes over the activity currently on top of the stack,
                                // not the one passed in.
                                DialogHelper.showWithdrawSuccessDialog(ActivityStack.getInstance().getTopActivity(), entity);
                            } else {
                                ToastUtils.show(context, json.optString("message"), Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            // An unreadable reply is only logged; the user sees no message.
                            Logger.error("withdraw/apply: " + response, e);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.error("withdraw/apply", e);
                        // A network error shows its message inside the app's withdraw error text.
                        ToastUtils.show(context, context.getString(R.string.withdraw_error, e.getMessage()), Toast.LENGTH_SHORT);
                    }
                });
    }
}
