/*
 * Throttles repeated calls per key: the key is the calling method's name or sender.toString(), and
 * each key gets one OneClickUtil, created on first use and kept in the list, which makes the
 * decision.
 */
package com.zentevia.man.motor.interfa;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 防重复点击
 */

public class AntiShake {

    /**
     * Searched linearly; entries are never removed.
     */
    private List<OneClickUtil> utils = new ArrayList<OneClickUtil>();

    public boolean check(Object sender) {

        String methodName = null;

        if (sender == null) {

            methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        } else {

            methodName = sender.toString();
        }

        // 获得指定点击对象
        for (OneClickUtil util : utils) {

            if (util.getMethodName().equals(methodName)) {

                // 找到返回是否点击
                return util.check();
            }
        }

        // 创建新的点击对象
        OneClickUtil util = new OneClickUtil(methodName);

        // 并记录
        utils.add(util);

        return util.check();
    }


    public boolean check() {

        // The caller is the frame after this one; Android's trace starts with one more frame.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int i = 0;
        while (!trace[i].getClassName().equals(AntiShake.class.getName())) i++;
        // The first AntiShake frame is this method, so i + 1 is its caller; that name, passed as a
        // non-null String, becomes the key.
        return check(trace[i + 1].getMethodName());
    }
}
