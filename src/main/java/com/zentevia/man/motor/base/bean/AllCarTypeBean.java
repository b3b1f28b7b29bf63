/*
 * Parses a brand list response: a code, a message and a list of brand entries. In the sample each
 * entry carries an id, a name, a one-letter group and a description. Each entry may also hold a
 * CarHotBean with homepage model and vehicle lists. That part is not in the sample, so it stays
 * null unless other code sets it.
 */
package com.zentevia.man.motor.base.bean;

import java.util.List;

public class AllCarTypeBean {

    /**
     * code : 200
     * data : [{"abc":"A","id":"1166","ter":"一汽-大众","vehicle_addtime":"1535612667","vehicle_information":"大众汽车集团的起源，最早可以追溯到1934年8月16日设立的由甲斯登·雅恩博士创建的\u201c大众汽车(筹建)有限公司\u201d。创建者雅恩是20世纪20年代初兴起的\u201c办\u201d("},{"abc":"A","id":"1167","ter":"爱驰","vehicle_addtime":"1535612667","vehicle_information":"集创新性、绿色、智能、互联等时代元素于一身，并综合了来自全球其他领先汽车制造商以及业界领先企业的工艺理念，这意味着爱驰拥有一般电动车制造商所不具备的能力。例如，爱驰汽车将大量使用高强度航空"},{"abc":"B","id":"1168","ter":"北京现代","vehicle_addtime":"1535612667","vehicle_information":"北京现代汽车有限公司位于北京市北京经济技术开发区。是韩国现代汽车公司与北京汽车集团有限公司共同出资组建的中韩合资企业。2002年10月8日北京现代汽车有限公司挂牌成立，2002年12月，现代第"}]
     * msg : 数据请求成功~
     */

    public int code;
    public String msg;
    public List<data> data;


    public static class data {

        public String id;
        public String ter;
        /**
         * In the sample this is a single capital letter, and entries sharing a letter sit next to
         * each other.
         */
        public String abc;
        /**
         * Kept as a String of digits, so any numeric use needs explicit parsing.
         */
        public String vehicle_addtime;
        public String vehicle_information;
        public String vehicle_logo;
        public String vehicle_name;
        public String is_homepage;
        public CarHotBean carHotBean;

        public static class CarHotBean {

            public List<model_homepage_data> model_homepage_data;
            public List<vehicle_homepage_data> vehicle_homepage_data;

            public static class model_homepage_data {
                public String id;
                public String model_name;
                /**
                 * The empty default stays when Gson finds no such key, so readers get "" rather
                 * than null; an explicit JSON null still overwrites it.
                 */
                public String vehicle_id="";
                public String model_cover;
                public String price = "";
            }

            public static class vehicle_homepage_data {
                public String id;
                public String vehicle_name;
                public String vehicle_log;
            }
        }
    }
}
