/*
 * Builds the fixed option lists used by the car-series filter: sort order, engine displacement,
 * price band and vehicle type. Each static method creates new Motor objects and fills them in. It
 * sets content to the display label, id to the option code and status to "0" or "1", then returns
 * them in a new ArrayList in display order. The methods share no state, so every call yields an
 * independent list that a caller may modify freely.
 */
package com.zentevia.man.motor.util;

import com.zentevia.man.motor.entity.Motor;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields; nothing is cached, so each call rebuilds its list from
 * scratch.
 */
public class CarSxUtil {


    /**
     * 车系筛选-默认排序，关注度，价格
     * @return
     */
    public static List<Motor> getOrderbyList(){
        // Four sort options; only the first, default order, carries status "1", making it the one
        // marked entry in this list while the other three are "0".
        List<Motor> orderbyList = new ArrayList<>();
        // The loop bound must match the branch count: each i from 0 to 3 hits exactly one branch,
        // so entries are added in branch order; raising the bound without a branch adds nothing,
        // and a branch past the bound is never reached.
        for (int i=0;i<4;i++){
            if(i==0){
                Motor motor = new Motor();
                motor.setContent("默认排序");
                // Ids are the strings "1" to "4" in list order, so an entry's id equals its list
                // index plus one.
                motor.setId("1");
                motor.setStatus("1");
                orderbyList.add(motor);
            }else if(i==1){
                Motor motor = new Motor();
                motor.setContent("关注度从高到低");
                motor.setId("2");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==2){
                Motor motor = new Motor();
                motor.setContent("价格从高到低");
                motor.setId("3");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==3){
                Motor motor = new Motor();
                motor.setContent("价格从低到高");
                motor.setId("4");
                motor.setStatus("0");
                orderbyList.add(motor);
            }
        }
        // Entries sit at indexes 0 to 3 in branch order, and none is shared with the list from an
        // earlier call.
        return orderbyList;
    }


    /**
     * 车系筛选-排量
     * @return
     */
    public static List<Motor> getVolumeList(){
        // Eight entries: seven displacement ranges from the smallest to the largest, followed by
        // the 不限 catch-all.
        List<Motor> orderbyList = new ArrayList<>();
        // Bound 8 covers branches i = 0 to 7; keep it in step with the branches when adding a
        // range.
        for (int i=0;i<8;i++){
            if(i==0){
                Motor motor = new Motor();
                motor.setContent("50cc以下");
                motor.setId("1");
                // Every range starts with status "0"; only the last entry is set to "1".
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==1){
                Motor motor = new Motor();
                motor.setContent("50-150cc");
                motor.setId("2");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==2){
                Motor motor = new Motor();
                motor.setContent("150-250cc");
                motor.setId("3");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==3){
                Motor motor = new Motor();
                motor.setContent("250-400cc");
                motor.setId("4");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==4){
                Motor motor = new Motor();
                motor.setContent("400-800cc");
                motor.setId("5");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==5){
                Motor motor = new Motor();
                motor.setContent("800-1000cc");
                motor.setId("6");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==6){
                Motor motor = new Motor();
                motor.setContent("1000cc以上");
                motor.setId("7");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==7){
                Motor motor = new Motor();
                motor.setContent("不限");
                // The catch-all is the only entry here with an empty id instead of a numeric code,
                // and the only one with status "1".
                motor.setId("");
                motor.setStatus("1");
                orderbyList.add(motor);
            }
        }
        // Index 7 of the returned list is always the catch-all.
        return orderbyList;
    }


    /**
     * 车系筛选-价格
     * @return
     */
    public static List<Motor> getPriceList(){
        // Ten entries: nine price bands in units of 万 from lowest to highest, then the catch-all;
        // the loop bound of 10 below must match those ten branches.
        List<Motor> orderbyList = new ArrayList<>();
        for (int i=0;i<10;i++){
            if(i==0){
                Motor motor = new Motor();
                motor.setContent("0-1万");
                motor.setId("1");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==1){
                Motor motor = new Motor();
                motor.setContent("1-3万");
                motor.setId("2");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==2){
                Motor motor = new Motor();
                motor.setContent("3-4万");
                motor.setId("3");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==3){
                Motor motor = new Motor();
                motor.setContent("4-6万");
                motor.setId("4");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==4){
                Motor motor = new Motor();
                motor.setContent("6-8万");
                motor.setId("5");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==5){
                Motor motor = new Motor();
                motor.setContent("8-10万");
                motor.setId("7");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==6){
                Motor motor = new Motor();
                motor.setContent("10-15万");
                motor.setId("8");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==7){
                Motor motor = new Motor();
                motor.setContent("15-20万");
                motor.setId("9");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==8){
                Motor motor = new Motor();
                motor.setContent("20万以上");
                motor.setId("10");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==9){
                Motor motor = new Motor();
                motor.setContent("不限");
                // As in the displacement list, the last entry has an empty id and status "1", and
                // is the only one with either.
                motor.setId("");
                motor.setStatus("1");
                orderbyList.add(motor);
            }
        }
        // The catch-all sits at index 9, after all nine bands.
        return orderbyList;
    }


    /**
     * 车系筛选-类型
     * @return
     */
    public static List<Motor> getGoodtypeList(){
        // Fourteen entries: thirteen vehicle categories with ids "1" to "13" in list order, then
        // the catch-all; the loop bound of 14 matches the branch count.
        List<Motor> orderbyList = new ArrayList<>();
        for (int i=0;i<14;i++){
            if(i==0){
                Motor motor = new Motor();
                motor.setContent("跑车");
                motor.setId("1");
                // All thirteen categories start unmarked with status "0".
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==1){
                Motor motor = new Motor();
                motor.setContent("街车");
                motor.setId("2");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==2){
                Motor motor = new Motor();
                motor.setContent("踏板");
                motor.setId("3");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==3){
                Motor motor = new Motor();
                motor.setContent("复古");
                motor.setId("4");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==4){
                Motor motor = new Motor();
                motor.setContent("巡航太子");
                motor.setId("5");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==5){
                Motor motor = new Motor();
                motor.setContent("拉力");
                motor.setId("6");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==6){
                Motor motor = new Motor();
                motor.setContent("跨骑");
                motor.setId("7");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==7){
                Motor motor = new Motor();
                motor.setContent("旅行");
                motor.setId("8");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==8){
                Motor motor = new Motor();
                motor.setContent("MINI");
                motor.setId("9");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==9){
                Motor motor = new Motor();
                motor.setContent("越野");
                motor.setId("10");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==10){
                Motor motor = new Motor();
                motor.setContent("弯梁");
                motor.setId("11");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==11){
                Motor motor = new Motor();
                motor.setContent("三轮");
                motor.setId("12");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==12){
                Motor motor = new Motor();
                // 其他 is a real category with its own id, distinct from the catch-all that follows
                // it.
                motor.setContent("其他");
                motor.setId("13");
                motor.setStatus("0");
                orderbyList.add(motor);
            }else if(i==13){
                Motor motor = new Motor();
                motor.setContent("不限");
                // Same catch-all as the other filter lists: empty id, status "1", placed last.
                motor.setId("");
                motor.setStatus("1");
                orderbyList.add(motor);
            }
        }
        // The catch-all sits at index 13.
        return orderbyList;
    }

}
