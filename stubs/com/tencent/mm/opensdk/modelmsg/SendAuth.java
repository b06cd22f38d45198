/*
 * Stand-in for the WeChat Open SDK's sign-in request (WeChat sign-in is a service that can't be had
 * here): only the members the app sets.
 */
package com.tencent.mm.opensdk.modelmsg;

public class SendAuth {

    public static class Req {
        public String scope;
        public String state;
    }
}
