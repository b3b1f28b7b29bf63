/*
 * Sets up the chat kit through a single shared instance. init builds the chat options, keeps a
 * DemoModel for the settings, and makes the kit look up user names and avatars in
 * UserCacheManager.
 */
package com.zentevia.man.motor.chat.util;

import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.zentevia.man.motor.chat.cache.UserCacheManager;

/**
 * Starts the chat kit for the app: chat users' names and avatars come from UserCacheManager, and
 * the chat settings from DemoModel.
 */
public class HxEaseuiHelper {

    private static HxEaseuiHelper instance;

    private DemoModel demoModel;

    private HxEaseuiHelper() {
    }

    public static synchronized HxEaseuiHelper getInstance() {
        if (instance == null) {
            instance = new HxEaseuiHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // getModel returns null until init has run, because the model is created only here.
        demoModel = new DemoModel(context.getApplicationContext());
        EMOptions options = new EMOptions();
        // 好友请求需要确认
        options.setAcceptInvitationAlways(false);
        // 已读回执、送达回执
        options.setRequireAck(true);
        options.setRequireDeliveryAck(true);
        // The profile provider is installed only when EaseUI reports that its init succeeded.
        if (EaseUI.getInstance().init(context, options)) {
            EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
                @Override
                public EaseUser getUser(String username) {
                    return UserCacheManager.getEaseUser(username);
                }
            });
        }
    }

    public DemoModel getModel() {
        return demoModel;
    }
}
