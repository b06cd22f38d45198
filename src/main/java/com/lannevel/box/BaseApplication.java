package com.lannevel.box;

import android.app.Application;
import android.content.Context;

import app.dialog.ActivityStack;

public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }

    public static Context getContext() {
        return context;
    }

    public static Context getHostContext() {
        return getContext();
    }
}
