// Stand-in for the Alibaba biometrics SDK (not served): in-process broadcasts, backed by the support LocalBroadcastManager.
package com.alibaba.security.biometrics.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class BroadcastManager {
    private static BroadcastManager instance;
    private final LocalBroadcastManager local;

    private BroadcastManager(Context context) {
        local = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    public boolean sendBroadcast(Intent intent) {
        return local.sendBroadcast(intent);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        local.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        local.unregisterReceiver(receiver);
    }
}
