/*
 * Stand-in for the reward video ad of the Tencent GDT ad SDK com.qq.e.ads (an ad service, not in
 * this repository): a plain type with only the members the app calls; nothing here loads one.
 */
package com.qq.e.ads.rewardvideo;

public interface RewardVideoAD {

    int getECPM();

    String getECPMLevel();

    void showAD();
}
