/*
 * Process-wide singleton that keeps the current user's points, balance, VIP flags and related
 * values in shared preferences through SharedPreferencesUtils. The Holder class builds the one
 * instance, and init must store a Context before any getter or setter runs, since each passes that
 * context on. Values are kept as strings, with "0" or empty as the default when a key is absent,
 * and clearAllData resets these keys along with other session keys in one pass.
 */
package com.zentevia.man.motor.util;

import android.content.Context;

public class LocalData {

    private LocalData (){}

    public static LocalData getInstance(){
        return Holder.instance;
    }

    /**
     * Set only by init and null until then; every accessor reads it.
     */
    private Context context;


    public void init(Context context){
           this.context=context;
    }

    //获取我的积分值
    public void setMyMtb(String af) {
        SharedPreferencesUtils.setParam(context, "my_mtb", af);
    }
    public String getMyMtb() {
        return (String) SharedPreferencesUtils.getParam(context,  "my_mtb","0");
    }
    //获取我的余额值
    public void setMyBalance(String balance) {
        SharedPreferencesUtils.setParam(context, "my_balance", balance);
    }
    public String getMyBalance() {
        return (String) SharedPreferencesUtils.getParam(context,  "my_balance","0");
    }
    public void setMySheng(String str) {
        SharedPreferencesUtils.setParam(context, "my_sheng", str);
    }
    public String getMySheng() {
        return (String) SharedPreferencesUtils.getParam(context,  "my_sheng","0");
    }

    //当前用户VIP认证状态
    public void setVipStatus(String str) {
        // The key string, trailing space included, must match getVipStatus and clearAllData
        // exactly, or the value is written and read under different keys.
        SharedPreferencesUtils.setParam(context, "vip_authstatus ", str);
    }
    public String getVipStatus() {
        return (String) SharedPreferencesUtils.getParam(context,  "vip_authstatus ","");
    }

    //是否vip
    public void setVip(String str) {
        SharedPreferencesUtils.setParam(context, "is_vip", str);
    }
    public String getVip() {
        return (String) SharedPreferencesUtils.getParam(context,  "is_vip","");
    }
    //0  不是VIP  1是VIP
    public boolean IsVip()
    {
       // Only the exact string "1" counts as VIP; the empty default, "0" or any other value gives
       // false.
       return getVip().equals("1");
    }


    /**
     * The JVM initializes Holder, and so the single instance, on the first getInstance call, and
     * class initialization runs once even with several threads.
     */
    private static class Holder{
        private static LocalData instance = new LocalData();
    }
    /**
     * Keys are overwritten with reset values rather than removed, so the getters here afterwards
     * return the written values: "0" for points, balance and sheng, and empty for both VIP fields,
     * the same as their defaults.
     */
    public void clearAllData(){
        SharedPreferencesUtils.setParam(context, "access_token", "");
        SharedPreferencesUtils.setParam(context, "hx_identification", "");
        SharedPreferencesUtils.setParam(context, "user_id", "");
        SharedPreferencesUtils.setParam(context, "auth_status", "");
        SharedPreferencesUtils.setParam(context, "avatar", "");
        SharedPreferencesUtils.setParam(context, "set_paypass", "");
        SharedPreferencesUtils.setParam(context, "user__name", "");
        SharedPreferencesUtils.setParam(context, "df_user_name", "");
        SharedPreferencesUtils.setParam(context, "df_user_avatar", "");
        SharedPreferencesUtils.setParam(context, "is_refresh_chat_ui", "");
        SharedPreferencesUtils.setParam(context, "auth_driver", "");
        SharedPreferencesUtils.setParam(context, "driving_type", "");
        SharedPreferencesUtils.setParam(context, "valid_period", "");
        SharedPreferencesUtils.setParam(context, "balance", "0");
        SharedPreferencesUtils.setParam(context, "is_mdsj", "");
        SharedPreferencesUtils.setParam(context, "refresh_my_cx_list", "");
        SharedPreferencesUtils.setParam(context, "my_mtb", "0");
        SharedPreferencesUtils.setParam(context, "my_balance", "0");
        SharedPreferencesUtils.setParam(context, "my_sheng", "0");
        SharedPreferencesUtils.setParam(context, "vip_authstatus ", "");
        SharedPreferencesUtils.setParam(context, "is_vip", "");
    }
}
