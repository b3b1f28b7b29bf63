// Stand-in for the Alibaba real-person face-check SDK (a device, not served): the capture reports as finished (AUDIT_PASS, which the app reads as
// "the SDK is done" before asking its backend for the verdict). A test may set another result.
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.config.GlobalConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RPSDK {
    public enum AUDIT { AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT, AUDIT_IN_AUDIT, AUDIT_EXCEPTION }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code);
    }

    private static AUDIT nextAudit = AUDIT.AUDIT_PASS;
    private static String nextCode = "1";
    private static final List<String> tokens = new ArrayList<String>();

    /** Like the SDK's init, this fills GlobalConfig.context with the application context. */
    public static void initialize(Context context) {
        GlobalConfig.context = context.getApplicationContext();
    }

    /** Reports the result on the main thread, as the SDK does when its capture screen closes. */
    public static void startVerifyByNative(String token, Context context, final RPCompletedListener listener) {
        if (GlobalConfig.context == null && context != null) {
            initialize(context);
        }
        synchronized (tokens) {
            tokens.add(token);
        }
        final AUDIT audit = nextAudit;
        final String code = nextCode;
        if (listener != null) {
            // No capture screen opens here: the preset result is posted straight to the main
            // looper, so the listener never runs before this call returns.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAuditResult(audit, code);
                }
            });
        }
    }

    // ---- not part of the SDK: for tests ----

    /** Result of the following captures, e.g. (AUDIT_NOT, "-1") for a user cancel. */
    public static void setResultForTest(AUDIT audit, String code) {
        nextAudit = audit;
        nextCode = code;
    }

    public static List<String> getTokensForTest() {
        synchronized (tokens) {
            return Collections.unmodifiableList(new ArrayList<String>(tokens));
        }
    }
}
