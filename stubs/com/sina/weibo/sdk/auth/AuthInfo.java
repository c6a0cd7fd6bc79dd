// Stand-in for the Sina Weibo SDK 4.x class com.sina.weibo.sdk.auth.AuthInfo, which no registry
// serves. The app's Weibo app key, redirect URL and permission scope.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
