/*
 * Builder for the status bar icon colour of a fragment's activity. with() captures the fragment,
 * setLightStatusBar() records the choice, and apply() writes it into the decor view's system UI
 * flags.
 */
package app.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.view.View;

/** The status bar of a fragment's activity: ImmersionHelper.with(fragment).setLightStatusBar(true).apply(). */
public class ImmersionHelper {

    private final Fragment fragment;
    private boolean lightStatusBar;

    private ImmersionHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ImmersionHelper with(Fragment fragment) {
        return new ImmersionHelper(fragment);
    }

    /** true: dark icons on a light status bar. */
    public ImmersionHelper setLightStatusBar(boolean light) {
        this.lightStatusBar = light;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void apply() {
        Activity activity = fragment.getActivity();
        // Does nothing when the fragment is detached or the API level is below 23, where the
        // light-status-bar flag does not exist.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Only the light-status-bar bit is changed; the other flags already on the decor view are
        // kept.
        int flags = decor.getSystemUiVisibility();
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
