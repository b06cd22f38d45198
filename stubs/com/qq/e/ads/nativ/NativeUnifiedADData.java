/*
 * Stand-in for the self-rendered feed ad of the Tencent GDT ad SDK com.qq.e.ads (an ad service, not
 * in this repository): a plain type with only the members the app calls; nothing here loads one.
 */
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {

    boolean isAppAd();

    int getAdPatternType();

    int getECPM();

    String getECPMLevel();
}
