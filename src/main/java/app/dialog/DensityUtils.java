/*
 * Converts dp and sp to whole pixels with the display metrics of the given context.
 */
package app.dialog;

import android.content.Context;
import android.util.TypedValue;

/** dp and sp to pixels on the context's screen. */
public class DensityUtils {

    /**
     * applyDimension scales by density and the result is rounded, so 16 dp at density 2.0 gives
     * 32.0 and returns 32; sp also applies the user's font scale.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
