/*
 * A one-method interface for types that can supply an Android Context.
 */
package com.zentevia.man.motor.base.utils;

import android.content.Context;

public interface ContextAction {
    /**
     * 获取上下文
     */
    Context getContext();
}
