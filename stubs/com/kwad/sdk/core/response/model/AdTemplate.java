/*
 * Stand-in for the ad template of the Kuaishou ad SDK com.kwad.sdk (an ad service, not in this
 * repository): a plain type with only the field the app reads; nothing here makes one.
 */
package com.kwad.sdk.core.response.model;

import java.util.List;

public class AdTemplate {

    public List<AdInfo> adInfoList;
}
