package com.lannevel.adx.sdk;

import android.os.Build;

/** ADX settings that depend on the device. */
public class AdxManager {

    /** True on a vivo phone, where the full-screen ad page is closed by the SDK itself. */
    public boolean isVivoEnable() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
