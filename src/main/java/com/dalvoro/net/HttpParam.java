package com.dalvoro.net;

/**
 * One name=value request parameter; the value is held as String.valueOf(value).
 */
public class HttpParam {

    public final String name;
    public final String value;

    public HttpParam(String name, Object value) {
        this.name = name;
        this.value = String.valueOf(value);
    }
}
