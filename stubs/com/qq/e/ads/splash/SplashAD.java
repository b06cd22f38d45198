/*
 * Stand-in for the splash ad of the Tencent GDT ad SDK com.qq.e.ads (an ad service, not in this
 * repository): a plain type with only the members the app calls; nothing here loads one.
 */
package com.qq.e.ads.splash;

public interface SplashAD {
}
