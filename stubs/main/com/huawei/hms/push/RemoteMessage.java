// Stand-in for Huawei HMS Push (not served): a received push message (none arrives here; a test may build one).
package com.huawei.hms.push;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getData() {
        return bundle.getString("data");
    }

    public Map<String, String> getDataOfMap() {
        Map<String, String> map = new HashMap<String, String>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            map.put(key, value == null ? null : String.valueOf(value));
        }
        return map;
    }

    public String getMessageId() {
        return bundle.getString("message_id");
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getToken() {
        return bundle.getString("device_token");
    }
}
