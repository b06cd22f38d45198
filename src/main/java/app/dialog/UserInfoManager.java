/*
 * Holds the account figures in memory and reloads them on demand. refresh reads the stored token
 * and posts it to the user info endpoint. On a reply with code 1 it passes the reply's data to
 * setAccount, which overwrites every figure and notifies the listeners. Getters only return the
 * last loaded figures and never start a load. The held token is compared with the one just loaded
 * to decide whether listeners also hear of an account change.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.lannevel.box.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's account. The sign-in token is kept in SharedPreferences ("file_user_data",
 * "user_token"); the user is signed in while it is non-empty. refresh() loads the account from
 * user/info and tells each Listener. One account holder per running application.
 */
public class UserInfoManager {

    public interface Listener {
        /** The signed-in user changed (signed in, out or as someone else). */
        void accountStateChange();

        /** The account's figures were loaded anew. */
        void updateAccountInfo();
    }

    private static final String TAG = "UserInfoManager";
    private static final String FILE_USER_DATA = "file_user_data";
    private static final String KEY_USER_TOKEN = "user_token";
    private static final String USER_INFO_URL = "http://quiz.example/user/info";

    private static UserInfoManager instance;

    /** Gold per unit of cash, as the server gives it; until then the rate the dialogs assume. */
    public double goldExchangeRate = 100000;

    private final Context app;
    private final List<Listener> listeners = new ArrayList<>();
    /** The token whose account is held (the signed-in user's). */
    private String accountToken;
    private long goldBalance;
    private double cash;
    private String nickName = "";
    private int level;
    private String levelTitle = "";
    private String levelTips = "";
    private double levelAdvance;
    private JSONArray pairedRules = new JSONArray();
    private String withdrawAmount = "";

    private UserInfoManager(Context app) {
        this.app = app;
        // Starting from the stored token means the first load for the same user does not report an
        // account change.
        this.accountToken = getUserToken();
    }

    public static synchronized UserInfoManager getInstance() {
        Context app = BaseApplication.getContext();
        // A new holder is made when none exists or when the application context differs from the
        // one it was built with; the old holder's listeners and figures are dropped with it.
        if (instance == null || instance.app != app) {
            instance = new UserInfoManager(app);
        }
        return instance;
    }

    /**
     * Read from storage on each call, so a sign-in or sign-out made elsewhere shows up at once; an
     * absent token gives an empty string.
     */
    public String getUserToken() {
        SharedPreferences sp = app.getSharedPreferences(FILE_USER_DATA, Context.MODE_PRIVATE);
        return sp.getString(KEY_USER_TOKEN, "");
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserToken());
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public long getGoldBalance() {
        return goldBalance;
    }

    public double getCash() {
        return cash;
    }

    public String getNickName() {
        return nickName;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public String getLevelTips() {
        return levelTips;
    }

    public double getLevelAdvance() {
        return levelAdvance;
    }

    public JSONArray getPairedRules() {
        return pairedRules;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void addListener(Listener listener) {
        // A listener already added is not added twice, so it is told once per load.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Loads the signed-in user's account; signed out, the account is emptied. */
    public void refresh() {
        // The token is captured before the request, so the reply is stored against the token it
        // was fetched with.
        final String token = getUserToken();
        if (TextUtils.isEmpty(token)) {
            // When signed out, an empty object resets every figure to zero or empty and still
            // notifies the listeners.
            setAccount(token, new JSONObject());
            return;
        }
        RetrofitHttpManager.post(USER_INFO_URL)
                .params("token", token)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        try {
                            JSONObject json = new JSONObject((String) response);
                            // Any code but 1, including a missing one, leaves the held account
                            // untouched and tells no listener.
                            if (json.optInt("code") != 1) {
                                Logger.debug(TAG, "user/info: " + json.optString("message"));
                                return;
                            }
                            JSONObject data = json.optJSONObject("data");
                            // A reply without a data object resets the figures as if signed out.
                            setAccount(token, data == null ? new JSONObject() : data);
                        } catch (JSONException e) {
                            Logger.error("user/info: " + response, e);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.error("user/info", e);
                    }
                });
    }

    private void setAccount(String token, JSONObject data) {
        goldBalance = data.optLong("gold_balance");
        cash = data.optDouble("cash", 0);
        nickName = data.optString("nick_name");
        level = data.optInt("level");
        levelTitle = data.optString("level_title");
        levelTips = data.optString("level_tips");
        levelAdvance = data.optDouble("level_advance", 0);
        JSONArray rules = data.optJSONArray("paired_rules");
        pairedRules = rules == null ? new JSONArray() : rules;
        withdrawAmount = data.optString("withdraw_amount");
        // The exchange rate is kept when the key is absent, and optDouble falls back to the
        // current rate when the value is not a number.
        if (data.has("gold_exchange_rate")) {
            goldExchangeRate = data.optDouble("gold_exchange_rate", goldExchangeRate);
        }
        // Example: the held token is "abc" and the loaded token is "" after sign-out, so each
        // listener gets accountStateChange, then updateAccountInfo.
        boolean userChanged = !token.equals(accountToken);
        accountToken = token;
        // Iterating over a copy lets a listener add or remove listeners from its callback without
        // breaking the loop.
        for (Listener listener : new ArrayList<>(listeners)) {
            if (userChanged) {
                listener.accountStateChange();
            }
            listener.updateAccountInfo();
        }
    }
}
