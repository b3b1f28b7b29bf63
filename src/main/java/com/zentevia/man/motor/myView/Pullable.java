package com.zentevia.man.motor.myView;

/**
 * 目的 上拉下拉刷新
 */

public interface Pullable {

    /**
     * 判断是否可以下拉刷新，由子View实现
     */
    boolean canPullDown();

    /**
     * 判断是否可以上拉加载更多，由子View实现
     */
    boolean canPullUp();
}
