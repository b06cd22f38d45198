/*
 * Reads and writes booleans in a private preferences file chosen on each call, through the
 * application context; writes go through apply, so memory is updated at once and the disk later.
 */
package app.dialog;

import android.content.Context;

import com.lannevel.box.BaseApplication;

/** Values kept in named SharedPreferences files. */
public class SpUtils {

    public static boolean getBoolean(String fileName, String key, boolean defValue) {
        return BaseApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }

    public static void putBoolean(String fileName, String key, boolean value) {
        BaseApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }
}
