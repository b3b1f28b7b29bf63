/*
 * Parses a response with a code, a message and a list of car entries. Each entry holds an owner,
 * car details, prices, deposit, status and location. Every field in an entry is a String, so
 * numeric values such as dy_price or deposit must be parsed before any arithmetic.
 */
package com.zentevia.man.motor.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CuzuCarBean implements Serializable {

    public int code;
    public String msg;
    /**
     * Initialised empty, so an absent data key leaves an empty list instead of null.
     */
    public List<data> data = new ArrayList<>();


    public static class data implements Serializable{

        public String id;
        public String uid;
        public String car_number;
        public String car_information;
        public String cover_photo;
        public String bvolume;
        public String dy_price;
        public String deposit;
        public String addtime;
        public String identity_type;
        public String status;
        public String order_id;
        public String username;

        public String avatar_path;
        public String vehicle_number;
        public String city;

    }
}
