package com.galvinia.mobile.comm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the date shown on screen may have changed: at midnight, or when the
 * clock or the time zone is set.
 */
public class DateChangeReceiver extends BroadcastReceiver {

    public interface OnDateChangeListener {
        void onDateChanged();
    }

    private final OnDateChangeListener listener;

    public DateChangeReceiver(OnDateChangeListener listener) {
        this.listener = listener;
    }

    public static void register(Context context, DateChangeReceiver receiver) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    public static void unregister(Context context, DateChangeReceiver receiver) {
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onDateChanged();
    }
}
