package com.dalvoro.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-process broadcasts by action name, delivered on the main thread: a send from the main thread
 * reaches the receivers before sendBroadcast returns, a send from any other thread is posted to the
 * main thread. A receiver gets the Intent (action, plus the extras of a Bundle send) and the data
 * passed with the send: the Bundle itself, the boxed value (e.g. an Integer for an int), or null.
 * A receiver is called once per action it registered, in registration order; one that unregisters
 * while a broadcast is being delivered gets no further calls.
 */
public final class DalvoRoBroadcastManager {

    /**
     * Receives the broadcasts of the actions it is registered for. T is the type of the data its
     * senders pass.
     */
    public interface Receiver<T> {
        void onReceiveDalvoRoBroadcast(Context context, Intent intent, T data);
    }

    private static DalvoRoBroadcastManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<Receiver<?>>> receivers = new HashMap<>();

    private DalvoRoBroadcastManager(Context context) {
        this.context = context;
    }

    /**
     * The one manager of the application, bound to its context. A new application context (as
     * each Robolectric test has) gets a new manager with no receivers.
     */
    public static synchronized DalvoRoBroadcastManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        if (instance == null || instance.context != appContext) {
            instance = new DalvoRoBroadcastManager(appContext);
        }
        return instance;
    }

    /**
     * Registers receiver for action; registering the same pair again changes nothing.
     */
    public synchronized void registerReceiver(Receiver<?> receiver, String action) {
        List<Receiver<?>> list = receivers.get(action);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(action, list);
        }
        if (!list.contains(receiver)) {
            list.add(receiver);
        }
    }

    /**
     * Removes receiver from every action it was registered for.
     */
    public synchronized void unregisterReceiver(Receiver<?> receiver) {
        for (List<Receiver<?>> list : receivers.values()) {
            list.remove(receiver);
        }
    }

    public void sendBroadcast(String action) {
        send(new Intent(action), null);
    }

    /**
     * The extras go into the Intent, and the Bundle is also passed as the data.
     */
    public void sendBroadcast(String action, Bundle extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        send(intent, extras);
    }

    public void sendBroadcast(String action, Object data) {
        send(new Intent(action), data);
    }

    private void send(final Intent intent, final Object data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(intent, data);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(intent, data);
                }
            });
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(Intent intent, Object data) {
        String action = intent.getAction();
        List<Receiver<?>> targets;
        synchronized (this) {
            List<Receiver<?>> list = receivers.get(action);
            if (list == null || list.isEmpty()) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (Receiver receiver : targets) {
            synchronized (this) {
                if (!receivers.get(action).contains(receiver)) {
                    continue;
                }
            }
            receiver.onReceiveDalvoRoBroadcast(context, intent, data);
        }
    }
}
