/*
 * Stand-in for the load error of the mediation ad SDK com.bytedance.msdk (an ad service, not in
 * this repository): the code and message the load-fail callbacks hand over.
 */
package com.bytedance.msdk.api;

public class AdError {

    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
