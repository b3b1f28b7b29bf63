// Stand-in for the Alibaba biometrics SDK (not served): receives the result of a face capture.
package com.alibaba.security.biometrics;

import android.content.Context;
import android.os.Bundle;

public interface AuthCallback {
    void onSuccess(Context context, Bundle result);

    void onError(Context context, int errorCode, Bundle result);

    void onMessage(Context context, String message, Bundle result);
}
