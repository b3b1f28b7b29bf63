/*
 * Holds one record of string fields: ids, a status, a time, a number and an image URL.
 */
package com.zentevia.man.motor.base.bean;

public class StoreRzBean {

    public String id;
    public String uid;
    public String jz_tn;
    public String status;
    public String addtime;
    public String bu_number;
    public String image_url;
}
