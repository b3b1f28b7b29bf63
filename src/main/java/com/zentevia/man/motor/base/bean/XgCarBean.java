/*
 * Holds related models under a data object. The list starts empty, and only the model entries are
 * Serializable. price_min is a String that must be parsed for comparison.
 */
package com.zentevia.man.motor.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XgCarBean {


    public data data;

    public static class data {

        public List<related_models> related_models = new ArrayList<>();

        public static class related_models implements Serializable{

            public String id;
            public String model_name;
            public String vehicle_id;
            public String model_cover;
            public String price_min;

        }
    }
}
