/*
 * Parses a follower list; code is a String here, unlike the int code in other responses, so checks
 * must compare text such as "200".
 */
package com.zentevia.man.motor.base.bean;

import java.util.List;

public class FansBean {

    /**
     * code : 200
     * data : [{"id":"115","from_avatar":"","from_uid":"1","to_avatar":""}]
     * msg : 数据请求成功~
     */

    public String code;
    public String msg;
    public List<data> data;


    public static class data {

        public String id;
        public String from_username;
        public String from_avatar;
        public String from_uid;
        public String to_username;
        public String to_avatar;
        /**
         * Defaults to "1" when the key is absent, so a missing flag reads as set.
         */
        public String is_gz = "1";
        public String to_uid;
    }
    

}
