// Stand-in for the Alipay SDK (billing service, not on the class path): every payment answers UNPAID (resultStatus 6001);
// only a test's own call to setNextResultForTest may give the next payment another result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result;
        synchronized (PayTask.class) {
            result = nextResult;
            nextResult = null;
        }
        if (result == null) {
            result = new HashMap<String, String>();
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }

    // ---- not part of the SDK: for tests ----

    /** The next payV2 call (only that one) answers this map. */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResult = result == null ? null : new HashMap<String, String>(result);
    }
}
