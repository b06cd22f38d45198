/*
 * Stand-in for the full-screen (interstitial) ad of the Tencent GDT ad SDK com.qq.e.ads (an ad
 * service, not in this repository): a plain type with only the members the app calls; nothing here
 * loads one.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

public interface UnifiedInterstitialAD {

    void showFullScreenAD(Activity activity);
}
