// Stand-in for Huawei HMS Push (not served): no Huawei Mobile Services here, so the token is empty, as when HMS delivers it later.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private static String token = "";

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        return token;
    }
}
