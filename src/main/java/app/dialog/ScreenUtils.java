package app.dialog;

import android.content.Context;

/** The same conversion as DensityUtils, under the names the home screen and the dialogs use. */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
