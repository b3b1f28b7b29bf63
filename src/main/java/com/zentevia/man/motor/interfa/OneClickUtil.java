package com.zentevia.man.motor.interfa;

/**
 * Click throttle of one sender (AntiShake keeps one per key): a click counts only when the last
 * counted one is at least CLICK_DELAY_TIME ago.
 */
public class OneClickUtil {

    /**
     * In milliseconds.
     */
    public static final int CLICK_DELAY_TIME = 1000;

    private final String methodName;
    private boolean clicked;
    private long lastClickTime;

    public OneClickUtil(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * The first click always counts.
     *
     * @return true when this click comes too soon after the last counted one and is to be dropped
     */
    public boolean check() {
        long currentTime = System.currentTimeMillis();
        // Uses the wall clock. If the clock is set back, the difference is negative and clicks are
        // dropped until it passes lastClickTime plus the delay again.
        if (!clicked || currentTime - lastClickTime >= CLICK_DELAY_TIME) {
            clicked = true;
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }
}
