// Stand-in for the Sina Weibo SDK 4.x interface com.sina.weibo.sdk.auth.WbAuthListener, which no
// registry serves. Receives the outcome of SsoHandler.authorize.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {

    void onSuccess(Oauth2AccessToken token);

    void onFailure(WbConnectErrorMessage errorMessage);

    void cancel();
}
