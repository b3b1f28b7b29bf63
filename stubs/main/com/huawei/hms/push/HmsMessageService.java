// Stand-in for Huawei HMS Push (not served): the push service; nothing arrives, tokens handed to it are recorded.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class HmsMessageService extends Service {
    private static final List<String> tokens = new ArrayList<String>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
        synchronized (tokens) {
            tokens.add(token);
        }
    }
}
