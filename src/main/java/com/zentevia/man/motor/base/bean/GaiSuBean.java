/*
 * Parses a performance overview: a code, a message and a data object of five string lists. allData
 * pairs a title with its content, as in "官方0-100km/h加速时间" with "8.9s". allData and appearance are
 * absent from the sample, so they stay null unless filled.
 */
package com.zentevia.man.motor.base.bean;

import java.util.List;

public class GaiSuBean {


    /**
     * code : 200
     * data : {"survey":["发动机数量:4(L)","气缸数:4(V)","动力输出类型:汽油",null,"官方加速(s):-"],"dynamic_parameters":[null,"8.3","涡轮增压",null,"最大扭矩(Nm@rpm):500@5500500@5500更多车...","最大功率(kW@rpm):276@6100","最大马力(Ps):375"],"power_transmission":["前驱动：系统满足要求","后驱动：系统满足要求","中置动力：系统满足要求","前驱动+后驱动：系统满足要求","前驱动+中置动力：系统满足要求","后驱动+中置动力：系统满足要求","前驱动+后驱动+中置动力：系统满足要求"],"wheel_parameters":["系统满足要求","系统满足要求","系统满足要求","系统满足要求"]}
     * msg : 数据请求成功~
     */

    public int code;
    public data data;
    public String msg;
    public List<allData> allData;

    public static class allData{

        /**
         * content : 8.9s
         * title : 官方0-100km/h加速时间
         */

        public String title;
        public String content;
    }

    public static class data {
        /**
         * Elements can be null, as in the sample survey and dynamic_parameters lists, so readers
         * should check each one before use.
         */
        public List<String> survey;
        public List<String> dynamic_parameters;
        public List<String> power_transmission;
        public List<String> wheel_parameters;
        public List<String> appearance;

    }
}
