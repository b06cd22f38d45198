package com.lannevel.adx.sdk.tracker;

import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

/** The SDK's event report: each event is logged under TAG as its name and its fields in JSON. */
public class ReportHandler {

    public static final String TAG = "UAD_REPORT";

    public static void onEvent(String event, Map<String, String> eventData) {
        Log.d(TAG, event + " " + new JSONObject(eventData));
    }
}
