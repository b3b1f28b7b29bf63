/*
 * Starts an authentication activity by class name and routes its result back through a broadcast
 * receiver. The AuthContext goes to the activity through a static concurrent map keyed by the
 * activity name. Each processor listens on its own action, built from its class name and creation
 * time. The receiver maps callback type 1 to onSuccess, 2 to onError and 3 to onMessage. It
 * unregisters itself after success or error but stays registered for messages.
 */
package com.alibaba.security.biometrics.auth.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.AuthProcessor;
import com.alibaba.security.biometrics.broadcast.BroadcastManager;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * AuthActivity流程处理类
 */
public class AuthActivityProcessor extends AuthProcessor {
    protected String activityName;
    protected String action;
    protected AuthBroadCastReceiver receiver;
    /**
     * Shared by all processors and created on the first put; one key per activity class, so a
     * second launch of the same activity before the first has read its context replaces it.
     */
    protected static ConcurrentHashMap<String, AuthContext> authContextMap;

    /**
     * The action is sent to the activity as "K_PROCESSOR_NAME" and used as this receiver's filter,
     * so results come back to this instance only.
     */
    public AuthActivityProcessor() {
        // 增加一个带时间戳的广播
        action = this.getClass().getName() + "." + System.currentTimeMillis();
    }



    public static AuthContext removeAuthContext(String key) {
            if (authContextMap != null) {
                AuthContext ctx = authContextMap.remove(key);
                LogUtil.d("removeAuthContext return remove,ctx=" + ctx);
                return ctx;
            }
            LogUtil.d("removeAuthContext authContextMap is null");
        return null;
    }

    public static void putAuthContext(String key, AuthContext ctx) {
            LogUtil.d("putAuthContext key=" + key);
            if (authContextMap == null) {
                authContextMap = new ConcurrentHashMap<String, AuthContext>();
            }
            authContextMap.put(key, ctx);
    }

    @Override
    protected boolean launchActivity(AuthContext ctx) {
            boolean bres = true;
            if (bres) {
                // Registered once and reused across launches until release clears it after a final
                // result.
                if (receiver == null) {
                    receiver = new AuthBroadCastReceiver();
                    IntentFilter intentFilter = new IntentFilter(action);
                    BroadcastManager.getInstance(ctx.getContext().getApplicationContext())
                            .registerReceiver(receiver, intentFilter);
                }
                ctx.setActualProcessor(this);
                Intent intent = new Intent();
                intent.setClassName(ctx.getContext(), activityName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("K_PROCESSOR_NAME", action);
                // Stored before startActivity so the activity's onCreate can find it; the activity
                // looks it up by getClass().getName(), so activityName must be that
                // fully-qualified class name.
                AuthActivityProcessor.putAuthContext(activityName, ctx);
                getContext().startActivity(intent);
            }
        return bres;
    }

    /**
     * 自定义的广播接收者
     */
    public class AuthBroadCastReceiver extends BroadcastReceiver {
        public AuthBroadCastReceiver() {
        }

        /**
         * 接收方法
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without a result bundle are ignored, and so are all results when no callback
            // is set.
            if (authContext.getAuthCallback() != null
                    && intent.hasExtra("K_CALLBACK_RESULTDATA")) {
                Bundle bundle = intent.getBundleExtra("K_CALLBACK_RESULTDATA");

                // A bundle with no type key is treated as success.
                int type = bundle.getInt("K_CALLBACK_TYPE", 1);
                switch (type) {
                    case 1:
                        // Unregistering before the callback means this receiver gets no later
                        // broadcasts for this action.
                        release(context);
                        authContext.getAuthCallback().onSuccess(getContext(), bundle);

                        break;
                    case 2:
                        int ec = -1;
                        if (bundle != null) {
                            ec = bundle.getInt("K_CALLBACK_ERRORCODE", -1);
                        }

                        release(context);
                        authContext.getAuthCallback().onError(getContext(), ec, bundle);

                        break;
                    // Messages are intermediate, so the receiver stays registered for the final
                    // success or error.
                    case 3:
                        String msg = null;
                        if (bundle != null) {
                            msg = bundle.getString("K_CALLBACK_MESSAGE", null);
                        }
                        authContext.getAuthCallback().onMessage(getContext(), msg, bundle);
                        break;
                    default:
                        break;
                }
            }
        }


        private void release(Context context) {
            BroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(this);
            // The field is cleared only when it still holds this receiver, so a newer receiver
            // stays in place.
            if (receiver == this) {
                receiver = null;
            }
        }

        /**
         * AuthBroadCastReceiver 释放
         * @throws Throwable
         */
        @Override
        protected void finalize() throws Throwable {
                // Finalization also unregisters, in case no final result was received before
                // the garbage collector reclaims the receiver.
                if (authContext != null && authContext.getContext() != null) {
                    BroadcastManager.getInstance(authContext.getContext().getApplicationContext())
                            .unregisterReceiver(this);
                }
                super.finalize();
        }
    }

}
