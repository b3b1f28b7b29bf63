// Stand-in for the Alibaba biometrics SDK (not served): one capture request (caller context, parameters, callback).
package com.alibaba.security.biometrics;

import android.content.Context;
import android.os.Bundle;

public class AuthContext {
    private final Context context;
    private final Bundle authParams;
    private final AuthCallback authCallback;
    private AuthProcessor actualProcessor;

    public AuthContext(Context context, Bundle authParams, AuthCallback authCallback) {
        this.context = context;
        this.authParams = authParams;
        this.authCallback = authCallback;
    }

    public Context getContext() {
        return context;
    }

    public Bundle getAuthParams() {
        return authParams;
    }

    public AuthCallback getAuthCallback() {
        return authCallback;
    }

    public void setActualProcessor(AuthProcessor processor) {
        actualProcessor = processor;
    }
}
