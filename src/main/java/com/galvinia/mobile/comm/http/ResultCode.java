/*
 * Maps the server's string result codes to names used when checking a Response.
 */
package com.galvinia.mobile.comm.http;

public enum ResultCode {

    success("000000"),
    token_out("10005");  //返回token过期之后，需要登出APP

    private String code;

    private ResultCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
