package com.lannevel.box.x5Webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A screen showing the web page at the URL it is started with. */
public class WebViewActivity extends Activity {

    public static final String EXTRA_URL = "url";

    /** Adds the caller's extras to the Intent that starts the screen. */
    public interface IntentCallback {
        void onIntent(Intent intent);
    }

    public static void startWebViewActivity(Context context, String url, IntentCallback callback) {
        start(context, WebViewActivity.class, url, callback);
    }

    protected static void start(Context context, Class<? extends WebViewActivity> screen, String url,
        IntentCallback callback) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_URL, url);
        if (callback != null) {
            callback.onIntent(intent);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // links open in this screen, not in a browser
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
