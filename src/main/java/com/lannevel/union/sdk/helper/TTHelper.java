/*
 * Passes the package name and AdInfo straight to InstalledReceiver, which reports the install
 * against this ad.
 */
package com.lannevel.union.sdk.helper;

import com.lannevel.union.sdk.model.AdInfo;
import com.lannevel.union.sdk.receiver.InstalledReceiver;

/** The Pangle network's ads. */
public class TTHelper {

    public static void registerInstallingApp(String packageName, AdInfo adInfo) {
        InstalledReceiver.registerInstallingApp(packageName, adInfo);
    }
}
