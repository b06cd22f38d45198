/*
 * Stand-in for the express (template) ad of the Pangle ad SDK com.bytedance.sdk.openadsdk (an ad
 * service, not in this repository): a plain type with only the members the app calls; nothing here
 * loads one.
 */
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTNativeExpressAd {

    int getInteractionType();

    Map<String, Object> getMediaExtraInfo();
}
