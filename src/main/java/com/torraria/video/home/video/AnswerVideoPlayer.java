package com.torraria.video.home.video;

/**
 * The answer page's video playback state.
 */
public class AnswerVideoPlayer {

    /**
     * Whether the answer page is visible to the user; the answer page sets it when its
     * visibility changes (a fragment starts out visible).
     */
    public static boolean visibleToUser = true;
}
