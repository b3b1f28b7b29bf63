package com.zentevia.man.motor.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable so instances can be stored through ACacheUtils or passed between screens.
 */
public class CarDataBean implements Serializable {

    /**
     * year : 2018
     * data : [{"car_displacement":"2.0T","cooling_mode":"风冷","car_name":"2018款   230TFSI 双离合 手自一体","car_img_count":"322","id":"1","number_of_cylinders":"功能完善，外观帅气","car_style":"coupe","model_id":"54","is_select":true}]
     */
    public String year;
    /**
     * Initialized empty so a response without data gives an empty list rather than null.
     */
    public List<Data> data = new ArrayList<>();


    public static class Data implements Serializable {
        /**
         * car_displacement : 2.0T
         * cooling_mode : 风冷
         * car_name : 2018款   230TFSI 双离合 手自一体
         * car_img_count : 322
         * id : 1
         * number_of_cylinders : 功能完善，外观帅气
         * car_style : coupe
         * model_id : 54
         * is_select : true
         */

        public String car_displacement;
        public String cooling_mode;
        public String car_name;
        public String car_img_count;
        public String car_price;
        public String id;
        public String number_of_cylinders;
        public String car_style;
        public String model_id;
        public String cover_img;
        /**
         * The sample key is is_select, which does not match this name, so Gson never fills it; it
         * is client-side selection state.
         */
        public boolean isSelect = false;
        public List<String> car_img = new ArrayList<>();
    }
}
