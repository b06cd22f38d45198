/*
 * Stand-in for the entry point of the mediation ad SDK com.bytedance.msdk (an ad service, not in
 * this repository). initialize starts loading the mediation config, which arrives on the main
 * thread: from then on configLoadSuccess() is true, and the callbacks registered while it was
 * loading are called once.
 */
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTMediationAdSdk {

    private static boolean configLoaded;
    private static final List<TTSettingConfigCallback> waiting = new ArrayList<>();

    public static void initialize(Context context, TTAdConfig config) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        configLoaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                configLoaded = true;
                List<TTSettingConfigCallback> callbacks = new ArrayList<>(waiting);
                waiting.clear();
                for (TTSettingConfigCallback callback : callbacks) {
                    callback.configLoad();
                }
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        waiting.add(callback);
    }
}
