/*
 * Holds a list of ordinary feed posts with the same fields as CarYqBean.data. It has no code or
 * message, and the list is not initialised, so it is null when the key is missing.
 */
package com.zentevia.man.motor.base.bean;

import java.io.Serializable;
import java.util.List;

/**
* 魔友圈
* */

public class MoYqBean implements Serializable {

    public List<ordinary> ordinary_list;


    public static class ordinary implements Serializable {

        public String id;
        /**
         * model_id, lzy and is_gz default to "" when absent; the other strings stay null.
         */
        public String model_id = "";
        public String uid;
        public String username;
        public String avatar_path;
        public String dynamic_bm;
        public String lzy = "";
        public String is_gz = "";
        public String is_sc;
        public String addtime;
        public String dynamic_content;
        public String dynamic_type;
        public List<String> dynamic_pgdata;
        public String dynamic_city;
        public String dynamic_area;
        public String dynamic_addtime;
        public String dynamic_like_num;
        public String dynamic_review;
        public String is_dz;
    }

}
