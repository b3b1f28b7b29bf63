// Stand-in for the Alibaba biometrics SDK (not served): base of the step that launches a capture screen.
package com.alibaba.security.biometrics;

import android.content.Context;

public abstract class AuthProcessor {
    protected AuthContext authContext;

    public AuthProcessor() {
    }

    public Context getContext() {
        return authContext == null ? null : authContext.getContext();
    }

    protected abstract boolean launchActivity(AuthContext ctx);
}
