// Stand-in for the Alibaba biometrics SDK (not served): state of the current face capture.
package com.alibaba.security.biometrics.face.auth;

import android.os.Bundle;

import java.io.Serializable;

public class FaceContext {
    private static final FaceContext INSTANCE = new FaceContext();

    private Bundle params;
    private int retryTimes;
    private final LivenessResult livenessResult = new LivenessResult();
    private final StateManager stateManager = new StateManager();

    public static FaceContext getInstance() {
        return INSTANCE;
    }

    public Bundle getParams() {
        return params;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setScreenWidth(int width) {
    }

    public void setScreenHeight(int height) {
    }

    public LivenessResult getLivenessResult() {
        return livenessResult;
    }

    public SubResult getSubResult() {
        return livenessResult.sub;
    }

    public StateManager getStateManager() {
        return stateManager;
    }

    /** Overall result: end time, reason, retry count (not kept). */
    public static class LivenessResult implements Serializable {
        final SubResult sub = new SubResult();

        public void setEt(long et) {
        }

        public void setR(int r) {
        }

        public void setRt(int rt) {
        }
    }

    /** Result of the current capture step: end time and reason (not kept). */
    public static class SubResult implements Serializable {
        public void setEt(long et) {
        }

        public void setR(int r) {
        }
    }

    public static class StateManager {
        public void changeState(int state) {
        }
    }
}
