/*
 * Parses a feed response: a code, a message and a list of posts. Each post holds its author,
 * content, location, time, like and review counts, and string flags such as is_gz, is_sc and
 * is_dz. The post fields match MoYqBean.ordinary.
 */
package com.zentevia.man.motor.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarYqBean implements Serializable {


    public int code;
    public String msg;
    /**
     * Starts as an empty list, so a response without data still iterates safely.
     */
    public List<data> data= new ArrayList<>();


    public static class data implements Serializable{

        public String id;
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
        /**
         * A list of strings per post, possibly absent, in which case it stays null.
         */
        public List<String> dynamic_pgdata;
        public String dynamic_city;
        public String dynamic_area;
        public String dynamic_addtime;
        public String dynamic_like_num;
        public String dynamic_review;
        public String is_dz;

    }

}
