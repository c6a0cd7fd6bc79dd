// Stand-in for the Sina Weibo SDK 4.x class com.sina.weibo.sdk.share.WbShareHandler, which no
// registry serves. Without the SDK no message can be handed to a Weibo client; the app checks
// WbSdk.isWbInstall (always false) first, so shareMessage is only logged if reached.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private static final String TAG = "WbShareHandler";

    public WbShareHandler(Activity activity) {
    }

    public void setProgressColor(int color) {
    }

    /**
     * False: there is no Weibo client to register with.
     */
    public boolean registerApp() {
        return false;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Log.w(TAG, "shareMessage: no Weibo client reachable, nothing shared");
    }
}
