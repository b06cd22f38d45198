/*
 * At start, stores the application context for static access and registers the activity stack for
 * lifecycle callbacks. It then starts the ad SDK with the app's ID and maps the reward slot to its
 * unit.
 */
package com.lannevel.box;

import android.app.Application;
import android.content.Context;

import com.lannevel.union.sdk.AdManager;
import com.lannevel.union.sdk.helper.MobranHelper;

import app.dialog.ActivityStack;
import app.dialog.AdSettings;

public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other steps, which may need getContext; before onCreate runs, getContext
        // returns null.
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        MobranHelper.initSdk(this, AdSettings.APP_ID, false, false);
        AdManager.get().setUnitId(AdSettings.REWARD_SLOT_ID, AdSettings.REWARD_UNIT_ID);
    }

    public static Context getContext() {
        return context;
    }

    public static Context getHostContext() {
        return getContext();
    }
}
