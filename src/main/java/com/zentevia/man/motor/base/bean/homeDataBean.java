package com.zentevia.man.motor.base.bean;

import java.util.List;

/**
 * Home page payload: the banner list and the hot rental cars.
 */
public class homeDataBean {

    /**
     * The hot cars use the item type of the rental car list.
     */
    public List<CuzuCarBean.data> hotcar_list;
    public List<banner> banner_list;

    public static class banner {
        public String banner_img;
        public String banner_href;
    }
}
