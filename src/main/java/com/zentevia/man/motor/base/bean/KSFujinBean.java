/*
 * Holds one delivery order as a flat record. It covers the sender and consignee with names,
 * phones, addresses and coordinates, plus item details, price, bounty, times and the receiving
 * user. Every String defaults to "" and oaes_price to "0", and the image list starts empty. An
 * absent key therefore leaves a usable value instead of null.
 */
package com.zentevia.man.motor.base.bean;

import java.util.ArrayList;
import java.util.List;

public class KSFujinBean {
    public String id="";
    public String uid="";
    public String username="";
    public String avatar_path="";
    public String cz_identification="";
    public String status="";
    public String status_info="";
    public String send_specific_address="";
    public String send_name="";
    public String send_phone="";
    public String yc_send_phone="";
    /**
     * Coordinates arrive as strings, so map code must parse them, and the empty default will not
     * parse as a number.
     */
    public String send_lng="";
    public String send_lat="";
    public String send_address="";
    public String consignee_address="";
    public String consignee_specific_address="";
    public String consignee_name="";
    public String consignee_phone="";
    public String yc_consignee_phone="";
    public String consignee_lng="";
    public String consignee_lat="";
    public String item_information="";
    public String order_remark="";
    public String price="";
    public String bounty="";
    public String addtime="";
    public String delivery_time="";
    /**
     * Defaults to "0" rather than "", so parsing it as a number succeeds when the key is absent.
     */
    public String oaes_price="0";
    public List<String> ietm_information_img=new ArrayList<>();
    public String receive_uid="";

}
