package com.lannevel.union.sdk.utils;

import android.app.Activity;

import app.dialog.ActivityStack;

public class UnionActivityUtils {

    private static final UnionActivityUtils INSTANCE = new UnionActivityUtils();

    public static UnionActivityUtils getInstance() {
        return INSTANCE;
    }

    /** The resumed activity, as the app's ActivityStack keeps it. */
    public Activity getCurrentActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }
}
