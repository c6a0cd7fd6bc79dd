// Stand-in for the Tencent QQ open SDK's com.tencent.tauth.Tencent, which no registry serves.
// Without the SDK no QQ client can be reached: QQ counts as not installed, there is never a valid
// session, and sign-in and share requests fail through IUiListener.onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Tencent {

    private static final String TAG = "Tencent";
    private static final int ERROR_NO_SDK = -1;
    private static final String MESSAGE_NO_SDK = "QQ客户端不可用";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        fail("login", listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail("shareToQQ", listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail("shareToQzone", listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail("publishToQzone", listener);
    }

    /**
     * No QQ screen was started, so no result belongs to it: always false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void fail(String request, IUiListener listener) {
        Log.w(TAG, request + " (app " + appId + "): QQ SDK not included in this build");
        if (listener != null) {
            listener.onError(new UiError(ERROR_NO_SDK, MESSAGE_NO_SDK, request + ": QQ SDK not included in this build"));
        }
    }
}
