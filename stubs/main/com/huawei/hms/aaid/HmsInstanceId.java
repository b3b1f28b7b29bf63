// Stand-in for Huawei HMS Push (not served): no Huawei Mobile Services here, so the token is the one a test recorded (empty by default, as when HMS delivers it later).
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private static String token = "";
    private static String lastAppId;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        lastAppId = appId;
        return token;
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        token = "";
    }

    // ---- not part of the SDK: for tests ----

    public static void setTokenForTest(String value) {
        token = value == null ? "" : value;
    }

    public static String getLastAppIdForTest() {
        return lastAppId;
    }
}
