/*
 * Wraps android.util.Log: debug lines go under the caller's tag or the shared app tag, and errors
 * always go under app.
 */
package app.dialog;

import android.util.Log;

/** The app's log. */
public class Logger {

    private static final String TAG = "app";

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(Throwable e) {
        // String.valueOf turns a missing message into the text null.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
