/*
 * Stand-in for the express feed ad view of the Tencent GDT ad SDK com.qq.e.ads (an ad service, not
 * in this repository): a plain type with only the members the app calls; nothing here loads one.
 */
package com.qq.e.ads.nativ;

public interface NativeExpressADView {

    AdData getBoundData();

    /** The data bound to the view; the app does not name this type, the name is the stand-in's. */
    interface AdData {

        int getAdPatternType();

        int getECPM();

        String getECPMLevel();
    }
}
