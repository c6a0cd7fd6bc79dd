package com.galvinia.mobile.comm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Receives the code of a granted WeChat authorisation, which WXEntryActivity broadcasts inside
 * the app. Every registered screen gets it; each checks whether it asked for it.
 */
public class WXReceiver extends BroadcastReceiver {

    private static final String ACTION_WX_AUTH = "com.galvinia.mobile.wxAuth";
    private static final String EXTRA_CODE = "code";

    public interface OnAuthCodeListener {
        void onAuthCode(String code);
    }

    private final OnAuthCodeListener listener;

    public WXReceiver(OnAuthCodeListener listener) {
        this.listener = listener;
    }

    public static void register(Context context, WXReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_WX_AUTH));
    }

    public static void unregister(Context context, WXReceiver receiver) {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

    /**
     * Sends the code to the registered receivers.
     */
    public static void sendAuthCode(Context context, String code) {
        Intent intent = new Intent(ACTION_WX_AUTH);
        intent.putExtra(EXTRA_CODE, code);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onAuthCode(intent.getStringExtra(EXTRA_CODE));
    }
}
