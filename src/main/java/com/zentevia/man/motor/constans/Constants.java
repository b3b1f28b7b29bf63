/*
 * Holds app-wide constants: four string identity and key values, and three distinct int request
 * codes numbered 11, 12 and 13.
 */
package com.zentevia.man.motor.constans;

public interface Constants {

    String APP_ID = "YOUR_WECHAT_APP_ID";      // 它是应用的身份ID
    String API_KEY = "YOUR_WECHAT_API_KEY";         // 它是应用的密钥
    String AppSecret = "YOUR_WECHAT_APP_SECRET";
    String MCH_ID = "YOUR_MCH_ID";      // 它是商户的身份ID

    int requestCamare = 11;
    int requestXiangCeUserIcon = 12;
    int requestXiangCeZhiMa = 13;

}
