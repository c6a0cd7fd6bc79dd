// Stand-in for the Sina Weibo SDK 4.x entry class com.sina.weibo.sdk.WbSdk, which no registry
// serves. Without the SDK no Weibo client can be reached, so the client always counts as not
// installed.
package com.sina.weibo.sdk;

import android.content.Context;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    private static final String TAG = "WbSdk";

    public static void install(Context context, AuthInfo info) {
        Log.i(TAG, "install: Weibo SDK not included in this build");
    }

    public static boolean isWbInstall(Context context) {
        return false;
    }
}
