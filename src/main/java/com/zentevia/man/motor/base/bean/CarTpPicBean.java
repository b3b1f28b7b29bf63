/*
 * Groups picture entries under a year; every field defaults to empty, so an absent key leaves ""
 * or an empty list.
 */
package com.zentevia.man.motor.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarTpPicBean implements Serializable{

    public String year = "";
    public List<Pic> Pic = new ArrayList<>();

    public static class Pic implements Serializable{
        public String tag = "";
        public String img = "";

    }
}
