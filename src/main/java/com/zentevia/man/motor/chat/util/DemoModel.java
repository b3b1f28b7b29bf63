/*
 * Reads and writes the chat message-notification switch in shared preferences through
 * SharedPreferencesUtils.
 */
package com.zentevia.man.motor.chat.util;

import android.content.Context;

import com.zentevia.man.motor.util.SharedPreferencesUtils;

/**
 * Chat settings kept in the app's preferences.
 */
public class DemoModel {

    private static final String KEY_MSG_NOTIFICATION = "setting_msg_notification";

    private final Context context;

    public DemoModel(Context context) {
        this.context = context;
    }

    //新消息通知，默认打开
    public boolean getSettingMsgNotification() {
        // Returns true until a value has been stored; the cast relies on getParam returning a
        // Boolean for this key.
        return (Boolean) SharedPreferencesUtils.getParam(context, KEY_MSG_NOTIFICATION, true);
    }

    public void setSettingMsgNotification(boolean paramBoolean) {
        SharedPreferencesUtils.setParam(context, KEY_MSG_NOTIFICATION, paramBoolean);
    }
}
