/*
 * Passes messages unchanged to Android's Log at debug or error level, under the caller's tag.
 */
package com.lannevel.adx.sdk.tracker.report.util;

import android.util.Log;

/** The SDK's log. */
public class BLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
