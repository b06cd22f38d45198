/* Stand-in for the HTTP client library's error: a non-2xx status or an I/O failure. */
package com.appbox.retrofithttp.exception;

public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
