/*
 * Returns BaseApplication's context for code that has no Context of its own.
 */
package app.dialog;

import android.content.Context;

import com.lannevel.box.BaseApplication;

/** The application context. */
public class AppContextHolder {

    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
