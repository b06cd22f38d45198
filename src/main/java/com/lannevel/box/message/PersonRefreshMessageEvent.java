/*
 * Carries only an integer code, set once by the constructor.
 */
package com.lannevel.box.message;

public class PersonRefreshMessageEvent {

    public int code;

    public PersonRefreshMessageEvent(int code) {
        this.code = code;
    }
}
