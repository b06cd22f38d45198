package com.lannevel.box.x5Webview;

import android.content.Context;

/** The web page screen under the name the sign-in dialogs use: the same as WebViewActivity. */
public class X5WebViewActivity extends WebViewActivity {

    public interface IntentCallback extends WebViewActivity.IntentCallback {
    }

    public static void startWebViewActivity(Context context, String url, IntentCallback callback) {
        start(context, X5WebViewActivity.class, url, callback);
    }
}
