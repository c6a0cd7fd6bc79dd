package com.dalvoro.net;

/**
 * Thrown when a request does not get a successful HTTP answer.
 */
public class HttpNetworkException extends Exception {

    public HttpNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
