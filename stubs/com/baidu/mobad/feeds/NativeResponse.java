/*
 * Stand-in for the feed ad of the Baidu ad SDK (an ad service, not in this repository): a plain
 * type with only the member the app calls; nothing here loads one.
 */
package com.baidu.mobad.feeds;

public interface NativeResponse {

    boolean isDownloadApp();
}
