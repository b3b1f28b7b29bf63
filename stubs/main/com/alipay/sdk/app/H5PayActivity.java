// Stand-in for the Alipay SDK (billing service, not on the class path): its H5 payment screen; it shows nothing and pays nothing.
package com.alipay.sdk.app;

import android.app.Activity;

public class H5PayActivity extends Activity {
}
