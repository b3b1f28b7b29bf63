/*
 * getHMSToken is the only entry point. It checks the maker, then on a new background thread reads
 * the HMS app id from the manifest meta-data, asks HmsInstanceId for a token and passes a
 * non-empty one to EMClient. A separate thread is used because getToken blocks while it contacts
 * the service. No state is kept beyond the lazily created singleton.
 */
package com.zentevia.man.motor.service;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

/**
 * Huawei push for chat: on a Huawei or Honor phone it asks Huawei Mobile Services for the push
 * token and gives it to the chat server (a token that arrives later goes through HMSPushService).
 * On other phones it does nothing.
 */
public class HMSPushHelper {

    private static final String TAG = "this_HWHMSPush";

    private static HMSPushHelper instance;

    private HMSPushHelper() {
    }

    /**
     * synchronized stops two first callers from each creating an instance.
     */
    public static synchronized HMSPushHelper getInstance() {
        if (instance == null) {
            instance = new HMSPushHelper();
        }
        return instance;
    }

    public void getHMSToken(final Activity activity) {
        if (!isHuaweiDevice()) {
            return;
        }
        // Only the application context goes into the thread, so the activity is not held while the
        // request runs.
        final Context context = activity.getApplicationContext();
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = getAppId(context);
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    // An empty token sends nothing to the chat server.
                    if (!TextUtils.isEmpty(token)) {
                        EMLog.d(TAG, "get huawei hms push token success token:" + token);
                        EMClient.getInstance().sendHMSPushTokenToServer(token);
                    }
                } catch (ApiException e) {
                    // A failure is only logged, and no retry is made.
                    EMLog.e(TAG, "get huawei hms push token failed: " + e);
                }
            }
        }.start();
    }

    private static boolean isHuaweiDevice() {
        // The maker is compared ignoring case, so "HUAWEI" and "Honor" both match.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    //清单中 com.huawei.hms.client.appid 的值 "appid=xxx"
    private static String getAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // String.valueOf turns a missing key into "null" and a numeric value into its
                // digits. Any "appid=" prefix is cut, so "appid=123" gives "123".
                String value = String.valueOf(info.metaData.get("com.huawei.hms.client.appid"));
                return value.startsWith("appid=") ? value.substring("appid=".length()) : value;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Missing meta-data or a failed package lookup gives an empty app id.
        return "";
    }
}
