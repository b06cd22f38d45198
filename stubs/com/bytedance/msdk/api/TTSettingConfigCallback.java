/*
 * Stand-in for the config-loaded callback of the mediation ad SDK com.bytedance.msdk (an ad
 * service, not in this repository).
 */
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {

    void configLoad();
}
