/*
 * Hands an ad's package name and AdInfo to InstalledReceiver, so that app's later install is
 * reported for this ad.
 */
package com.lannevel.union.sdk.helper;

import com.lannevel.union.sdk.model.AdInfo;
import com.lannevel.union.sdk.receiver.InstalledReceiver;

/** The Kuaishou network's ads. */
public class KSHelper {

    public static void registerInstallingApp(String packageName, AdInfo adInfo) {
        InstalledReceiver.registerInstallingApp(packageName, adInfo);
    }
}
