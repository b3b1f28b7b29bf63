/*
 * Receives Huawei HMS push tokens and sends each non-empty one to the Hyphenate chat server
 * through EMClient; a null or empty token only logs an error.
 */
package com.zentevia.man.motor.service;

import com.huawei.hms.push.HmsMessageService;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

/**
 * HMS推送服务，接收推送token的回调
 */
public class HMSPushService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        /**
         * token的回调判断
         */
        if (token != null && !token.equals("")) {
            EMLog.d("this_HWHMSPush", "service register huawei hms push token success token:" + token);
            // Only a non-null, non-empty token reaches this call, so an empty string is never
            // registered.
            EMClient.getInstance().sendHMSPushTokenToServer(token);
        }else{
            EMLog.e("this_HWHMSPush", "service register huawei hms push token fail!");
        }
    }

}
