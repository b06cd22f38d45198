/*
 * Carries only an integer code, fixed by the sender at creation.
 */
package com.lannevel.box.message;

public class AnswerRefreshMessageEvent {

    public int code;

    public AnswerRefreshMessageEvent(int code) {
        this.code = code;
    }
}
