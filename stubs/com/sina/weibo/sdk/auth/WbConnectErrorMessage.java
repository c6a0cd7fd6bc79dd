// Stand-in for the Sina Weibo SDK 4.x class com.sina.weibo.sdk.auth.WbConnectErrorMessage, which
// no registry serves. Why a Weibo sign-in failed.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {

    private final String errorMessage;

    public WbConnectErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
