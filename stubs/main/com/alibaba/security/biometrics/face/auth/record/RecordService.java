// Stand-in for the Alibaba biometrics SDK (not served): keeps the events and errors the SDK would upload.
package com.alibaba.security.biometrics.face.auth.record;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RecordService {
    private static final RecordService INSTANCE = new RecordService();
    private final List<String> events = new ArrayList<String>();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public synchronized void recordEvent(String eventId, Bundle params) {
        events.add(eventId + (params == null ? "" : " " + params));
    }

    public void recordException(Throwable th) {
        Log.e("Biometrics", "recorded exception", th);
    }
}
