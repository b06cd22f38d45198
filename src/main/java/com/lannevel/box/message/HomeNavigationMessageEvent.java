/*
 * Carries only an integer code, given when the event is made.
 */
package com.lannevel.box.message;

public class HomeNavigationMessageEvent {

    public int code;

    public HomeNavigationMessageEvent(int code) {
        this.code = code;
    }
}
