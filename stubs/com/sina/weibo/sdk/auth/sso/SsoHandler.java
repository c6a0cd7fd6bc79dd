// Stand-in for the Sina Weibo SDK 4.x class com.sina.weibo.sdk.auth.sso.SsoHandler, which no
// registry serves. Weibo sign-in: without the SDK it cannot reach Weibo, so every attempt fails.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {

    private static final String TAG = "SsoHandler";

    public SsoHandler(Activity activity) {
    }

    /**
     * Reports the failure to listener.onFailure straight away.
     */
    public void authorize(WbAuthListener listener) {
        Log.w(TAG, "authorize: Weibo SDK not included in this build");
        listener.onFailure(new WbConnectErrorMessage("微博客户端不可用"));
    }

    /**
     * No sign-in screen was started, so there is no result to handle.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
