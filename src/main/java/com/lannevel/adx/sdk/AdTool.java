package com.lannevel.adx.sdk;

import android.content.Context;

import com.lannevel.box.BaseApplication;

/** The ad SDK's access to the app: its context and the ADX settings. */
public class AdTool {

    private static final AdTool INSTANCE = new AdTool();

    private final AdxManager adxManager = new AdxManager();

    public static AdTool getAdTool() {
        return INSTANCE;
    }

    public Context getContext() {
        return BaseApplication.getContext();
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }
}
