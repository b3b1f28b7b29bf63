package com.zentevia.man.motor.base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Car model list of a brand, a search or a filter; each item has the fields of a hot model.
 */
public class ppCarBean {

    public int code;
    public String msg;
    /**
     * Starts as an empty list, so it is not null before being filled.
     */
    public List<AllCarTypeBean.data.CarHotBean.model_homepage_data> data = new ArrayList<>();

}
