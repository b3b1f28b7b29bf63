// Stand-in for the JPush Android client (not served): records what the app sets; nothing is pushed. Only broadcasts a test sends reach MyReceiver.
package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class JPushInterface {
    private static final List<String> openedReports = new ArrayList<String>();

    /**
     * This stub starts nothing, unlike JPush's init, which starts the push service.
     */
    public static void init(Context context) {
    }

    /** Records "msgId/sdkType". */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSdk) {
        openedReports.add(msgId + "/" + whichPushSdk);
    }
}
