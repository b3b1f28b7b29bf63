/*
 * Holds three lists of ready-made label strings for item price bands, weight bands and item types.
 */
package com.zentevia.man.motor.base.bean;

import java.util.List;

public class KSinfoBean {


    /**
     * item_price : ["小于50(元)","50-100(元)","100-150(元)","150-200(元)","大于200(元)"]
     * item_weight : ["小于1(KG)","1-3(KG)","3-5(KG)","大于5(KG)"]
     * item_type : ["文件","包裹","信件","食品","其他"]
     */

    public List<String> item_price;
    public List<String> item_weight;
    public List<String> item_type;
}
