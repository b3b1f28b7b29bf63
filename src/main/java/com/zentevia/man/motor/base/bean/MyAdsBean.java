/*
 * Parses a list of saved addresses; code is a String, so status checks must compare text rather
 * than the int 200.
 */
package com.zentevia.man.motor.base.bean;

import java.io.Serializable;
import java.util.List;

public class MyAdsBean {

    /**
     * code : 200
     * data : [{"id":"12","uid":"3","common_phone":"","common_name":"","common_address":"","common_specific_address":"","addtime":"1538815219","common_address_lng":"","common_address_lat":""}]
     * msg : 数据请求成功~
     */

    public String code;
    public String msg;
    public List<data> data;

    /**
     * Only the entries implement Serializable, not the outer response. Java serialization works on
     * a single address, not on the whole object.
     */
    public static class data implements Serializable {
        /**
         * id : 12
         * uid : 3
         * addtime : 1538815219
         */

        public String id;
        public String common_phone;
        public String common_name;
        public String common_address;
        public String common_specific_address;
        public String addtime;
        /**
         * Coordinates are strings and empty in the sample, so callers must handle "" before
         * parsing them as numbers.
         */
        public String common_address_lng;
        public String common_address_lat;

    }
}
