package com.lannevel.box.message;

/** A page-level message: code 2 asks the home screen to show the page named by key. */
public class MessageEvent {

    public int code;
    public String key;

    public MessageEvent(int code, String key) {
        this.code = code;
        this.key = key;
    }
}
