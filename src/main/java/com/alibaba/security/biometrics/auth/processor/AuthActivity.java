/*
 * Base screen for an authentication step: it takes the AuthContext that a processor stored under
 * this activity's class name, records the screen size into the shared FaceContext, and starts a
 * background HandlerThread. sendResponse turns a reason code into a result Bundle from FaceContext
 * data, records a "10031" event, and hands the bundle to sendResultBroadcast. That broadcast runs
 * on the background thread with the action the processor passed in, which routes the result back
 * to the processor's receiver. onCreate must run first, because it sets the context, the action
 * and the handler that these methods use.
 */
package com.alibaba.security.biometrics.auth.processor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.WindowManager;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.broadcast.BroadcastManager;
import com.alibaba.security.biometrics.face.auth.FaceContext;
import com.alibaba.security.biometrics.face.auth.record.RecordService;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 认证入口Activity
 */
public class AuthActivity extends Activity implements ResponseSender {
    /**
     * Action string read from the "K_PROCESSOR_NAME" extra; the result Intent uses it as its
     * action, so only the receiver registered for this action picks the result up.
     */
    protected String processorName;
    protected HandlerThread handlerThread;
    protected Handler handler;
    protected BroadcastManager broadcastManager;
    /**
     * Null when no processor stored a context under this class name; then getAuthParams returns
     * null and sendResultBroadcast posts nothing.
     */
    protected AuthContext authContext;

    /**
     * 获取AuthParam参数集合
     */
    protected Bundle getAuthParams() {
            return authContext != null ? authContext.getAuthParams() : null;
    }

    /**
     * 发送返回（成功\失败）的结果，失败时关闭当前页面
     */
    @Override
    public void sendResponse(int reason) {
            try {
                Bundle bundle = new Bundle();
                if (FaceContext.getInstance().getParams() != null) {
                    bundle.putAll(FaceContext.getInstance().getParams());
                }
                // Reason 0 is success and gives callback type 1; any other value gives type 2 with
                // the reason as "K_CALLBACK_ERRORCODE", which the receiver reads back for onError.
                if (0 == reason) {
                    bundle.putInt("K_CALLBACK_TYPE", 1);

                    // 告警
                    Bundle alertBundle = new Bundle();
                    alertBundle.putInt("succ", 1);
                    alertBundle.putInt("reason", reason);
                    alertBundle.putInt("retry_tt", FaceContext.getInstance().getRetryTimes());
                    RecordService.getInstance().recordEvent("10031", alertBundle);
                } else {
                    bundle.putInt("K_CALLBACK_TYPE", 2);
                    bundle.putInt("K_CALLBACK_ERRORCODE", reason);
                    // 告警
                    Bundle alertBundle = new Bundle();
                    alertBundle.putInt("succ", 0);
                    alertBundle.putInt("reason", reason);
                    alertBundle.putInt("retry_tt", FaceContext.getInstance().getRetryTimes());
                    RecordService.getInstance().recordEvent("10031", alertBundle);
                }
                // One timestamp is shared, so the liveness result and its sub-result get the same
                // end time.
                long time = System.currentTimeMillis();
                // 传递FaceLivenessResult结果
                if (FaceContext.getInstance().getLivenessResult() != null) {
                    FaceContext.getInstance().getLivenessResult().setEt(time);
                    FaceContext.getInstance().getLivenessResult().setR(reason);
                    FaceContext.getInstance().getLivenessResult().setRt(FaceContext.getInstance().getRetryTimes());
                    if (FaceContext.getInstance().getSubResult() != null) {
                        FaceContext.getInstance().getSubResult().setEt(time);
                        FaceContext.getInstance().getSubResult().setR(reason);
                    }
                    bundle.putSerializable("K_RESULT_DATA",
                            FaceContext.getInstance().getLivenessResult());
                    bundle.putInt("K_RESULT_RETRYTIMES",
                            FaceContext.getInstance().getRetryTimes());
                } else {
                    LogUtil.e("sendResponse FaceContext.i().getLivenessResult() is null");
                }

                // 返回传进来的调用报文
                if (FaceContext.getInstance().getParams() != null) {
                    bundle.putAll(FaceContext.getInstance().getParams());
                }

                FaceContext.getInstance().getStateManager().changeState(7);
                sendResultBroadcast(bundle);
            } catch (Throwable th) {
                RecordService.getInstance().recordException(th);
                LogUtil.e("sendResponse error" + th.getMessage());
            } finally {
                // Runs even when building or sending the bundle threw, so a failing reason always
                // closes the screen; a success leaves it open.
                if (reason != 0) {
                    finish();
                }
            }
    }


    /**
     * 发送返回结果广播
     */
    public void sendResultBroadcast(final Bundle bundle) {
            if (authContext != null) {
                // The broadcast is built and sent on the background looper, not on the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent intent = new Intent(processorName);
                            if (bundle != null) {
                                intent.putExtra("K_CALLBACK_RESULTDATA", bundle);
                            }

                            if (broadcastManager == null) {
                                broadcastManager = BroadcastManager
                                        .getInstance(getApplicationContext());
                            }

                            // When BroadcastManager returns false, the same Intent goes out as a
                            // system broadcast through the auth context's Context.
                            boolean sendRes = broadcastManager.sendBroadcast(intent);
                            if (!sendRes) {
                                authContext.getContext().sendBroadcast(intent);
                            }
                        } catch (Throwable th) {
                            RecordService.getInstance().recordException(th);
                            LogUtil.e("sendResponse:" + th.getMessage());
                        }
                    }
                });
            }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // Width and height of the default display, in pixels, are stored for use elsewhere
            // through FaceContext.
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            FaceContext.getInstance().setScreenWidth(width);
            FaceContext.getInstance().setScreenHeight(height);
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            if (getIntent() != null && getIntent().getExtras() != null) {
                processorName = getIntent().getExtras().getString("K_PROCESSOR_NAME");
            }
            // remove, not get: the context is handed over once, so a second instance of this class
            // gets null unless the processor stores a context again.
            authContext = AuthActivityProcessor.removeAuthContext(this.getClass().getName());

            // 增加HandlerThread的Handler
            handlerThread = new HandlerThread("AuthActivity");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());

    }

    @Override
    protected void onDestroy() {
            super.onDestroy();
            // 已排队的结果广播发送完后再退出HandlerThread
            if (handlerThread != null) {
                handlerThread.quitSafely();
            }
    }

}
