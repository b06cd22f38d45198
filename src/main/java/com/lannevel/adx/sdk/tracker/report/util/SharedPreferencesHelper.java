/*
 * Wraps the SDK's private preferences file for the given context. Each getInstance call makes a
 * new wrapper, and reads go straight to the preferences.
 */
package com.lannevel.adx.sdk.tracker.report.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's values kept in the SharedPreferences file FILE_NAME. */
public class SharedPreferencesHelper {

    public static final String FILE_NAME = "adx_sdk";

    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance(Context context) {
        return new SharedPreferencesHelper(context);
    }

    /**
     * Returns defValue when the key is absent.
     */
    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }
}
