/*
 * Stand-in for the interstitial ad of the Kuaishou ad SDK com.kwad.sdk (an ad service, not in this
 * repository): a plain type with only the members the app calls; nothing here loads one.
 */
package com.kwad.sdk.api;

public interface KsInterstitialAd {
}
