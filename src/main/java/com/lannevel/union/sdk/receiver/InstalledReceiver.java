/*
 * Links app installs to the ads that led to them. registerInstallingApp maps the package name to
 * its AdInfo and, on the first call, registers one shared receiver for package-added broadcasts.
 * onReceive takes the installed package's entry out of the map and reports it through
 * UnionAdTracker.installed.
 */
package com.lannevel.union.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.model.AdInfo;
import com.lannevel.union.sdk.tracker.UnionAdTracker;

import java.util.HashMap;
import java.util.Map;

/** Reports the install of an app an ad led to, when the system announces it. */
public class InstalledReceiver extends BroadcastReceiver {

    /**
     * Pending installs by package name. A later ad for the same package replaces the earlier one,
     * and an entry leaves only when its install arrives.
     */
    private static final Map<String, AdInfo> installing = new HashMap<>();
    private static InstalledReceiver receiver;

    /** Remembers the ad's app; registers for package installs the first time. */
    public static synchronized void registerInstallingApp(String packageName, AdInfo adInfo) {
        if (TextUtils.isEmpty(packageName) || adInfo == null) {
            return;
        }
        installing.put(packageName, adInfo);
        if (receiver == null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            // Package-added intents carry data of the form package:name, and a filter without a
            // data scheme would not match them.
            filter.addDataScheme("package");
            receiver = new InstalledReceiver();
            AdTool.getAdTool().getContext().registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        AdInfo adInfo;
        synchronized (InstalledReceiver.class) {
            // The scheme-specific part is the package name. Removing the entry under the
            // registration lock reports each registration at most once.
            adInfo = installing.remove(data.getSchemeSpecificPart());
        }
        if (adInfo != null) {
            UnionAdTracker.installed(adInfo);
        }
    }
}
