/*
 * Stand-in for the WeChat Open SDK's API object (WeChat sign-in is a service that can't be had
 * here). sendReq answers true, as when the request reached WeChat, and keeps the request for a
 * test to read; no sign-in answer ever comes back, so a signed-in user begins with a stored token.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXApi {

    private static final WXApi INSTANCE = new WXApi();

    private SendAuth.Req lastRequest;

    /** The app's one link to WeChat. */
    public static WXApi get(Context context) {
        return INSTANCE;
    }

    public synchronized boolean sendReq(SendAuth.Req req) {
        lastRequest = req;
        return true;
    }

    /** The last request sent, or null. */
    public synchronized SendAuth.Req getLastRequest() {
        return lastRequest;
    }
}
