// Stand-in for the Alibaba biometrics SDK (not served): state of the current face capture.
package com.alibaba.security.biometrics.face.auth;

import android.os.Bundle;

import java.io.Serializable;

public class FaceContext {
    private static final FaceContext INSTANCE = new FaceContext();

    private Bundle params;
    private int retryTimes;
    private int screenWidth;
    private int screenHeight;
    private final LivenessResult livenessResult = new LivenessResult();
    private final StateManager stateManager = new StateManager();

    public static FaceContext getInstance() {
        return INSTANCE;
    }

    public Bundle getParams() {
        return params;
    }

    public void setParams(Bundle params) {
        this.params = params;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setScreenWidth(int width) {
        screenWidth = width;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenHeight(int height) {
        screenHeight = height;
    }

    public int getScreenHeight() {
        return screenHeight;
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

    /** Overall result: end time, reason, retry count. */
    public static class LivenessResult implements Serializable {
        private long et;
        private int r;
        private int rt;
        final SubResult sub = new SubResult();

        public void setEt(long et) {
            this.et = et;
        }

        public long getEt() {
            return et;
        }

        public void setR(int r) {
            this.r = r;
        }

        public int getR() {
            return r;
        }

        public void setRt(int rt) {
            this.rt = rt;
        }

        public int getRt() {
            return rt;
        }
    }

    /** Result of the current capture step: end time and reason. */
    public static class SubResult implements Serializable {
        private long et;
        private int r;

        public void setEt(long et) {
            this.et = et;
        }

        public long getEt() {
            return et;
        }

        public void setR(int r) {
            this.r = r;
        }

        public int getR() {
            return r;
        }
    }

    public static class StateManager {
        private int state;

        public void changeState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }
}
