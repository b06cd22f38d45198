/*
 * Stand-in for the ad data of the Kuaishou ad SDK com.kwad.sdk (an ad service, not in this
 * repository): plain types with only the fields the app reads; nothing here makes one. The nested
 * types are not named by the app; their names here are the stand-in's own.
 */
package com.kwad.sdk.core.response.model;

import java.util.List;

public class AdInfo {

    public AdBaseInfo adBaseInfo;
    public AdConversionInfo adConversionInfo;
    public AdMaterialInfo adMaterialInfo;
    public AdvertiserInfo advertiserInfo;

    public static class AdBaseInfo {
        public String adDescription;
        public String appPackageName;
        public String appName;
        public String appCategory;
        public String corporationName;
        public int adOperationType;
        public long creativeId;
    }

    public static class AdConversionInfo {
        public String appDownloadUrl;
        public String deeplinkUrl;
    }

    public static class AdvertiserInfo {
        public String rawUserName;
        public long userId;
    }

    public static class AdMaterialInfo {
        public List<MaterialFeature> materialFeatureList;
    }

    public static class MaterialFeature {
        public String coverUrl;
        public String materialUrl;
        public String webpCoverUrl;
        public int videoDuration;
        public long photoId;
    }
}
