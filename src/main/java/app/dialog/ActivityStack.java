/*
 * Tracks the activity most recently created or resumed, through a weak reference so that a
 * finished activity can still be garbage-collected. The single INSTANCE receives the lifecycle
 * callbacks, and getTopActivity returns the tracked activity or null.
 */
package app.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Keeps the resumed (top) activity; registered on the application at start. */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private WeakReference<Activity> top = new WeakReference<>(null);

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return top.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A new activity counts as top from its creation, before it resumes.
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the reference, so destroying a background activity
        // leaves the foreground one in place.
        if (top.get() == activity) {
            top = new WeakReference<>(null);
        }
    }
}
