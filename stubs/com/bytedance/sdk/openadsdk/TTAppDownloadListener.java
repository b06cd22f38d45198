/*
 * Stand-in for the app-download callbacks of the Pangle ad SDK com.bytedance.sdk.openadsdk (an ad
 * service, not in this repository): a plain type with only the members the app calls; nothing here
 * loads one.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {

    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
