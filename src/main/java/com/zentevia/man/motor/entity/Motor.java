/*
 * Holds one vehicle listing or rental record as plain text: the car's identifiers, its owner and
 * renter, addresses and coordinates, daily rent and deposit, rental periods and time spans, order
 * codes and a list of image strings. Each private field has a getter and setter that store and
 * return the value unchanged, with no validation and no field computed from another. Unset fields
 * read as null, the image list included, so callers should check a value before parsing it or
 * iterating over it. The class is Serializable; its String fields serialize directly, and list
 * serializes only when the List passed to setList is itself serializable.
 */
package com.zentevia.man.motor.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so a new instance starts with every field null and is filled in
 * through setters.
 */
public class Motor implements Serializable {

    public String getHx_identification() {
        return hx_identification;
    }

    public void setHx_identification(String hx_identification) {
        this.hx_identification = hx_identification;
    }

    private String hx_identification;

    /**
     * Power and torque are text; parse each one, for example "15.5", before comparing two vehicles
     * by number.
     */
    private String dpower;  //  功率
    private String dans;  //  扭矩

    public String getDpower() {
        return dpower;
    }

    public void setDpower(String dpower) {
        this.dpower = dpower;
    }

    public String getDans() {
        return dans;
    }

    public void setDans(String dans) {
        this.dans = dans;
    }

    private String distance;//  距离

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * A refund flag held as text; compare it with a literal through equals, which also copes with
     * a null field when the literal comes first.
     */
    private String is_refund;  //  是否可退押金
    private String identity_type;  // 证件类型

    public String getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(String is_refund) {
        this.is_refund = is_refund;
    }

    public String getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    private String content;//评论内容
    /**
     * setList keeps the caller's list itself, not a copy, so later changes to that list show
     * through getList, and the reverse also holds.
     */
    private List<String> list;//图片列表

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    private String de_time;//  预计还车时间

    public String getDe_time() {
        return de_time;
    }

    public void setDe_time(String de_time) {
        this.de_time = de_time;
    }

    /**
     * The accessors keep the field's spelling, getStart_locatoon and setStart_locatoon, so callers
     * must use exactly those names.
     */
    private String start_locatoon;//  开始地址
    private String terminal_location;//  结束地址
    private String contact;//  联系电话

    public String getStart_locatoon() {
        return start_locatoon;
    }

    public void setStart_locatoon(String start_locatoon) {
        this.start_locatoon = start_locatoon;
    }

    public String getTerminal_location() {
        return terminal_location;
    }

    public void setTerminal_location(String terminal_location) {
        this.terminal_location = terminal_location;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    private String order_id;//   订单 ID
    private String mygarage_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getMygarage_id() {
        return mygarage_id;
    }

    public void setMygarage_id(String mygarage_id) {
        this.mygarage_id = mygarage_id;
    }

    /**
     * A combined brand and displacement string, kept apart from bvolume; neither is derived from
     * the other.
     */
    private String brand_displacement;// 品牌、排量

    public String getBrand_displacement() {
        return brand_displacement;
    }

    public void setBrand_displacement(String brand_displacement) {
        this.brand_displacement = brand_displacement;
    }

    private String requirement;// 期望车型
    private String order_number;// 订单编号

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    /**
     * Expected rent and expected days are separate strings, and no total is computed here; "200"
     * and "3" give 600 only after the caller parses and multiplies them.
     */
    private String expected_price;// 期望租金
    private String expected_days;// 预计租期


    public String getExpected_price() {
        return expected_price;
    }

    public void setExpected_price(String expected_price) {
        this.expected_price = expected_price;
    }

    public String getExpected_days() {
        return expected_days;
    }

    public void setExpected_days(String expected_days) {
        this.expected_days = expected_days;
    }

    public String getIsthere_car() {
        return isthere_car;
    }

    public void setIsthere_car(String isthere_car) {
        this.isthere_car = isthere_car;
    }

    private String isthere_car;// 是否有车

    /**
     * total_days is stored, not added up from gq_time and cs_time; values of 5 and 2 do not become
     * 7 unless the sender set it so.
     */
    private String total_days;// 总和时长
    private String status_content;
    private String gq_time;//  工期时长
    private String cs_time;//  超时时长

    public String getTotal_days() {
        return total_days;
    }

    public void setTotal_days(String total_days) {
        this.total_days = total_days;
    }

    public String getStatus_content() {
        return status_content;
    }

    public void setStatus_content(String status_content) {
        this.status_content = status_content;
    }

    public String getGq_time() {
        return gq_time;
    }

    public void setGq_time(String gq_time) {
        this.gq_time = gq_time;
    }

    public String getCs_time() {
        return cs_time;
    }

    public void setCs_time(String cs_time) {
        this.cs_time = cs_time;
    }

    private String return_code;//   归还代码

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    /**
     * total_money is not derived from dy_price and rent_days: at 150 per day over 4 days it reads
     * 600 only if it was set to that.
     */
    private String rent_days;// 租期时间
    private String total_money;// 总计


    public String getRent_days() {
        return rent_days;
    }

    public void setRent_days(String rent_days) {
        this.rent_days = rent_days;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    private String carriage_code;


    public String getCarriage_code() {
        return carriage_code;
    }

    public void setCarriage_code(String carriage_code) {
        this.carriage_code = carriage_code;
    }

    /**
     * remaining_time is text; any countdown must parse it first, and an unset value is null.
     */
    private String remaining_time;// 剩余时间
    /**
     * car_number and vehicle_number are two separate plate fields; setting one leaves the other
     * null, so readers may need to check both.
     */
    private String car_number;
    private String vehicle_number;// 车牌号


    public String getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(String remaining_time) {
        this.remaining_time = remaining_time;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public String getVehicle_number() {
        return vehicle_number;
    }

    public void setVehicle_number(String vehicle_number) {
        this.vehicle_number = vehicle_number;
    }

    public String getCz_identification() {
        return cz_identification;
    }

    public void setCz_identification(String cz_identification) {
        this.cz_identification = cz_identification;
    }

    /**
     * Has the same name as a field in Modi but is a separate field; the classes are unrelated, so
     * values move between them only by copying field by field.
     */
    private String cz_identification;// 订单是否生成

    public String getKilometers() {
        return kilometers;
    }

    /**
     * getDay sits between the kilometre accessors; the order of methods in the class has no
     * effect.
     */
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setKilometers(String kilometers) {
        this.kilometers = kilometers;
    }

    private String day; //  天数
    private String kilometers; //  公里数
    /**
     * meters is independent of kilometers: setting "1500" here does not make kilometers "1.5", so
     * callers that use both must keep them in step.
     */
    private String meters;

    public String getMeters() {
        return meters;
    }

    public void setMeters(String meters) {
        this.meters = meters;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getDy_price() {
        return dy_price;
    }

    public void setDy_price(String dy_price) {
        this.dy_price = dy_price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSpecific_location() {
        return specific_location;
    }

    public void setSpecific_location(String specific_location) {
        this.specific_location = specific_location;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getBvolume() {
        return bvolume;
    }

    public void setBvolume(String bvolume) {
        this.bvolume = bvolume;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getZl_identification() {
        return zl_identification;
    }

    public void setZl_identification(String zl_identification) {
        this.zl_identification = zl_identification;
    }

    /**
     * The core listing fields start here, and their accessors appear above them, which Java allows
     * because fields resolve across the whole class body.
     */
    private String id;//车辆的id
    private String uid;//发布者id
    private String username;//发布者昵称
    private String avatar_path;//头像
    private String cover_photo;//主图
    private String addtime;//添加时间
    /**
     * Daily rent and deposit are separate strings; a charge such as 4 days at "150" plus a "500"
     * deposit, 1100 in all, must be worked out by the caller.
     */
    private String dy_price;//日租金
    private String status;//状态
    private String specific_location;//具体位置
    private String deposit;//押金
    private String bvolume;//排量
    /**
     * Longitude and latitude are separate strings; parse both and keep them together as a pair,
     * since swapping them names a different point.
     */
    private String lng;//经度
    private String lat;//纬度
    /**
     * The setter accepts any text, including null; this class keeps no list of allowed identifier
     * values.
     */
    private String zl_identification;//租赁标识符
    /**
     * The renter fields are distinct from uid, username and avatar_path, which describe the
     * publisher, so fill each set on its own.
     */
    private String browsing_time;
    private String renter_id;
    private String renter_username;
    private String renter_avatar;

    public String getBrowsing_time() {
        return browsing_time;
    }

    public void setBrowsing_time(String browsing_time) {
        this.browsing_time = browsing_time;
    }

    public String getRenter_id() {
        return renter_id;
    }

    public void setRenter_id(String renter_id) {
        this.renter_id = renter_id;
    }

    public String getRenter_username() {
        return renter_username;
    }

    public void setRenter_username(String renter_username) {
        this.renter_username = renter_username;
    }

    public String getRenter_avatar() {
        return renter_avatar;
    }

    public void setRenter_avatar(String renter_avatar) {
        this.renter_avatar = renter_avatar;
    }

    public String getPermanent() {
        return permanent;
    }

    public void setPermanent(String permanent) {
        this.permanent = permanent;
    }

    public String getCar_information() {
        return car_information;
    }

    public void setCar_information(String car_information) {
        this.car_information = car_information;
    }

    /**
     * permanent and car_information have no stated format; their accessors store and return the
     * text unchanged.
     */
    private String permanent;
    private String car_information;
}
