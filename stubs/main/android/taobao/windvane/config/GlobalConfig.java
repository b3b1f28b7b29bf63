// Stand-in for the Taobao WindVane config of the Alibaba face-check SDK (not served): holds the application context that RPSDK.initialize sets.
package android.taobao.windvane.config;

import android.content.Context;

public class GlobalConfig {
    public static Context context;
}
