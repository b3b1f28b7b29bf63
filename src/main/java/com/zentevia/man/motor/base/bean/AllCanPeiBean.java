/*
 * Carries the parameter-configuration response: a status code and message, plus a data object with
 * a list of cars and grouped parameter lists. AllContent is not a key in the documented response;
 * it holds rows of four title columns, each with a selection flag that starts false. Every nested
 * type is Serializable, so the whole object can pass through Java serialization.
 */
package com.zentevia.man.motor.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 参配界面
 * */
public class AllCanPeiBean implements Serializable {

    /**
     * code : 200
     * data : {"car_datalist":[{"id":"1","car_price":"1","car_name":"1"}],"car_paramters":[{"basic_parameters":["1"],"car_body_parameters":["1"],"wheel_parameters":["1"],"power_transmission":["1"],"enging_pats":["1"],"others_parameters":["1"],"titles":["基本参数","车身参数","车轮参数","动力和变速箱","发动机","其它参数"]}]}
     * msg : 数据请求成功~
     */

    public int code;
    public data data;
    public String msg;
    /**
     * This field shares its name with the nested type AllContent, and Java tells the two apart by
     * context.
     */
    public List<AllContent> AllContent;

    public static class AllContent implements Serializable{
        public boolean isSelect = false;
        public String title1,title2,title3,title4;
    }

    public static class data implements Serializable {
        public List<car_datalist> car_datalist;
        public List<car_paramters> car_paramters;

        public static class car_datalist implements Serializable {
            /**
             * id : 1
             * car_price : 1
             * car_name : 1
             */

            public String id;
            public String car_price;
            public String car_name;
        }

        /**
         * In the sample, titles holds six headings in the same order as the six lists above:
         * basic, body, wheel, power and transmission, engine, others.
         */
        public static class car_paramters implements Serializable {
            public List<String> basic_parameters;
            public List<String> car_body_parameters;
            public List<String> wheel_parameters;
            public List<String> power_transmission;
            public List<String> enging_pats;
            public List<String> others_parameters;
            public List<String> titles;
        }
    }
}
