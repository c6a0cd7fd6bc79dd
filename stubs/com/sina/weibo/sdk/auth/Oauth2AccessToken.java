// Stand-in for the Sina Weibo SDK 4.x class com.sina.weibo.sdk.auth.Oauth2AccessToken, which no
// registry serves. The user id and access token of a Weibo sign-in (never produced here, as
// sign-in always fails without the SDK).
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

    private final String uid;
    private final String token;

    public Oauth2AccessToken(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
