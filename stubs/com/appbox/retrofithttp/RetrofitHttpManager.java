/*
 * Stand-in for the HTTP client library com.appbox.retrofithttp (not in this repository and not
 * served by a registry): a small working replacement with only the members the app calls.
 * post(url) builds a form POST; see PostRequest for the host setting.
 */
package com.appbox.retrofithttp;

import com.appbox.retrofithttp.request.PostRequest;

public class RetrofitHttpManager {

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
