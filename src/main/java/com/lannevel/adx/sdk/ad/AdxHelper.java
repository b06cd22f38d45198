/*
 * Reads the system's default proxy. A null context, no connectivity service, no proxy or a proxy
 * with an empty host all give false.
 */
package com.lannevel.adx.sdk.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.text.TextUtils;

public class AdxHelper {

    /** True when the device's network goes through a proxy. */
    public static boolean isWifiProxy(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ProxyInfo proxy = cm == null ? null : cm.getDefaultProxy();
        return proxy != null && !TextUtils.isEmpty(proxy.getHost());
    }
}
