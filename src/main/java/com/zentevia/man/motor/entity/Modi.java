/*
 * Carries one order record as plain text: the poster and the people who pick up and deliver, the
 * pickup and drop-off addresses with their coordinates, prices and bounties, times, vehicle
 * details, ratings and status codes. Every field is a private String that starts as null and is
 * read and written only through its own getter and setter, which store and return the value
 * unchanged. No field is checked, converted or derived from another, so the caller must parse
 * numbers, coordinates and codes, or compare them with equals. Because the class is Serializable
 * and every field is a String, a whole instance goes through Java object serialization as it is.
 */
package com.zentevia.man.motor.entity;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one gives an instance with all fields
 * null, and a record is built by calling setters one by one.
 */
public class Modi implements Serializable{
    /**
     * Fields are declared in groups across the whole class, each group near its accessors; the
     * order of declaration has no effect on behaviour.
     */
    private String oaes_price;  //  订单流水号
    private String order_remark;  //  订单备注
    private String item_information;  //   物品信息
    private String delivery_time;  //   送达时间
    private String delivery_time_sc;  //   时长
    private String consignee_address;  //   发货地址

    private String username;  //   用户名
    private String send_address;  //  取货地址
    private String avatar_path;  //  头像

    /**
     * Independent of reward_money, which is declared further down: setting one leaves the other
     * unchanged, so a caller that shows a bounty must know which of the two was filled.
     */
    private String bounty;  //  赏金
    private String addtime;  //  时间
    /**
     * Held as text such as "12.50"; parse it before any arithmetic, since Double.parseDouble
     * throws on null or on text that is not a number.
     */
    private String price;  //  价格

    /**
     * Returns exactly the text last passed to setDistance, or null if it was never set; no unit is
     * added or removed.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    private String distance;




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

    public String getSend_address() {
        return send_address;
    }

    public void setSend_address(String send_address) {
        this.send_address = send_address;
    }

    public String getConsignee_address() {
        return consignee_address;
    }

    public void setConsignee_address(String consignee_address) {
        this.consignee_address = consignee_address;
    }

    public String getDelivery_time_sc() {
        return delivery_time_sc;
    }

    public void setDelivery_time_sc(String delivery_time_sc) {
        this.delivery_time_sc = delivery_time_sc;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getItem_information() {
        return item_information;
    }

    public void setItem_information(String item_information) {
        this.item_information = item_information;
    }

    public String getOrder_remark() {
        return order_remark;
    }

    public void setOrder_remark(String order_remark) {
        this.order_remark = order_remark;
    }

    public String getOaes_price() {
        return oaes_price;
    }

    public void setOaes_price(String oaes_price) {
        this.oaes_price = oaes_price;
    }

    public String getBounty() {
        return bounty;
    }

    public void setBounty(String bounty) {
        this.bounty = bounty;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * The rating text and the score are separate fields, and the score stays a string, so
     * averaging several records means parsing each one; for example "4" and "5" give 4.5.
     */
    private String evaluate_content;// 评论内容
    private String evaluate_score;// 评论几分
    /**
     * Compare with "1".equals(is_auth) rather than is_auth.equals("1"): the first gives false for
     * an unset (null) field, while the second throws NullPointerException; == compares references,
     * not text.
     */
    private String is_auth;// 当前的状态  用户未认证：is_auth==0  / 用户已认证：is_auth==1  / 用户正在认证：is_auth==2

    public String getEvaluate_content() {
        return evaluate_content;
    }

    public void setEvaluate_content(String evaluate_content) {
        this.evaluate_content = evaluate_content;
    }

    public String getEvaluate_score() {
        return evaluate_score;
    }

    public void setEvaluate_score(String evaluate_score) {
        this.evaluate_score = evaluate_score;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    private String toe_name;  //名字
    private String toe_icard;  //身份证号
    private String passenger_cn_complate;  //手机号

    public String getToe_name() {
        return toe_name;
    }

    public void setToe_name(String toe_name) {
        this.toe_name = toe_name;
    }

    public String getToe_icard() {
        return toe_icard;
    }

    public void setToe_icard(String toe_icard) {
        this.toe_icard = toe_icard;
    }

    public String getPassenger_cn_complate() {
        return passenger_cn_complate;
    }

    public void setPassenger_cn_complate(String passenger_cn_complate) {
        this.passenger_cn_complate = passenger_cn_complate;
    }

    /**
     * These four vehicle descriptors are kept apart from the combined car_infor field below;
     * neither is built from the other, so each must be set on its own.
     */
    private String car_number;// 车牌号
    private String car_se;// 车系
    private String car_brand;// 车型
    private String car_model;// 排量

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public String getCar_se() {
        return car_se;
    }

    public void setCar_se(String car_se) {
        this.car_se = car_se;
    }

    public String getCar_brand() {
        return car_brand;
    }

    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }

    public String getCar_model() {
        return car_model;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    /**
     * Nothing here keeps this flag in step with reward_money or bounty; each holds whatever text
     * was last set, so code that shows a reward should read all of them.
     */
    private String is_reward;// 是否有赏金
    private String expect_cartype; //期望车型
    private String reward_money;// 赏金
    /**
     * zs_price is stored, not summed: it is not computed from price, bounty or reward_money, so a
     * price of "20" and a reward of "5" do not make it "25" unless the sender set that value.
     */
    private String zs_price;// 总价
    /**
     * One of several distance-like fields (distance, kilometers, total_mileage, zd_kilometers);
     * each is independent, and no unit conversion links them.
     */
    private String zd_kilometers;// 终点公里

    public String getIs_reward() {
        return is_reward;
    }

    public void setIs_reward(String is_reward) {
        this.is_reward = is_reward;
    }

    public String getExpect_cartype() {
        return expect_cartype;
    }

    public void setExpect_cartype(String expect_cartype) {
        this.expect_cartype = expect_cartype;
    }

    public String getReward_money() {
        return reward_money;
    }

    public void setReward_money(String reward_money) {
        this.reward_money = reward_money;
    }

    public String getZs_price() {
        return zs_price;
    }

    public void setZs_price(String zs_price) {
        this.zs_price = zs_price;
    }

    public String getZd_kilometers() {
        return zd_kilometers;
    }

    public void setZd_kilometers(String zd_kilometers) {
        this.zd_kilometers = zd_kilometers;
    }

    public String getCar_infor() {
        return car_infor;
    }

    public void setCar_infor(String car_infor) {
        this.car_infor = car_infor;
    }

    private String car_infor;//  车的信息

    private String binding_phone;//  绑定手机号
    /**
     * A count held as text; parse it with Integer.parseInt before comparing, because string order
     * puts "10" before "9".
     */
    private String jd_count;//  接单数量

    public String getBinding_phone() {
        return binding_phone;
    }

    public void setBinding_phone(String binding_phone) {
        this.binding_phone = binding_phone;
    }

    public String getJd_count() {
        return jd_count;
    }

    public void setJd_count(String jd_count) {
        this.jd_count = jd_count;
    }

    private String order_number;// 订单号
    /**
     * Paired with starting_lng, which is declared further down; to build a point, parse both
     * values, for example "31.23" and "121.47", and keep them together, since swapping them gives
     * a different place.
     */
    private String starting_lat;// 起点lat
    /**
     * Paired with endpoint_lat further down; the same parsing and pairing rule as for the start
     * point applies.
     */
    private String endpoint_lng;// 终点lng

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getStarting_lat() {
        return starting_lat;
    }

    public void setStarting_lat(String starting_lat) {
        this.starting_lat = starting_lat;
    }

    public String getEndpoint_lng() {
        return endpoint_lng;
    }

    public void setEndpoint_lng(String endpoint_lng) {
        this.endpoint_lng = endpoint_lng;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * pay_status and type are free-text codes; the class defines no constants for them, so callers
     * compare them against literal strings with equals.
     */
    private String pay_status;// 支付类型
    private String type;// 类型

    /**
     * Only the codes "1" to "4" are named above, yet the setter accepts any text, including null,
     * without complaint.
     */
    private String cz_identification;// 1带P  2呼叫司机   3我丢了件  4我已丢件
    private String receiver_avatar;//         接单者头像
    private String receiver_name;//   接单者用户名
    private String receiver_id;//     接单者ID
    /**
     * The delivery-side price, held apart from take_tnum for the pickup side; this class adds
     * neither of them into price or zs_price.
     */
    private String receiver_tnum;// 送达价格



    public String getCz_identification() {
        return cz_identification;
    }

    public void setCz_identification(String cz_identification) {
        this.cz_identification = cz_identification;
    }

    public String getReceiver_avatar() {
        return receiver_avatar;
    }

    public void setReceiver_avatar(String receiver_avatar) {
        this.receiver_avatar = receiver_avatar;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getReceiver_tnum() {
        return receiver_tnum;
    }

    public void setReceiver_tnum(String receiver_tnum) {
        this.receiver_tnum = receiver_tnum;
    }

    public String getTake_tnum() {
        return take_tnum;
    }

    public void setTake_tnum(String take_tnum) {
        this.take_tnum = take_tnum;
    }

    public String getTake_id() {
        return take_id;
    }

    public void setTake_id(String take_id) {
        this.take_id = take_id;
    }

    /**
     * The pickup fields (take_tnum, take_id, take_avatar, take_uname) describe a party distinct
     * from the one in the receiver_* fields, so fill each set separately.
     */
    private String take_tnum;// 取货价格
    private String take_id;// 取货的ID

    public String getCf_time() {
        return cf_time;
    }

    public void setCf_time(String cf_time) {
        this.cf_time = cf_time;
    }

    public String getKilometers() {
        return kilometers;
    }

    public void setKilometers(String kilometers) {
        this.kilometers = kilometers;
    }

    public String getTake_avatar() {
        return take_avatar;
    }

    public void setTake_avatar(String take_avatar) {
        this.take_avatar = take_avatar;
    }

    public String getSesame_credit() {
        return sesame_credit;
    }

    public void setSesame_credit(String sesame_credit) {
        this.sesame_credit = sesame_credit;
    }

    public String getTake_uname() {
        return take_uname;
    }

    public void setTake_uname(String take_uname) {
        this.take_uname = take_uname;
    }

    /**
     * cf_time and departure_time are independent strings; no date parsing and no check of their
     * order happens here.
     */
    private String cf_time;//   出发时间
    private String kilometers;// 后台回传的公里数
    private String take_avatar;// 取货人的头像
    /**
     * A score held as text; parse it before comparing with a threshold, so "650" must become 650
     * before a test such as >= 600.
     */
    private String sesame_credit;// 取货人的芝麻分
    private String take_uname; //取货人的名字
    private String departure_time;//   上车时间

    public String getDeparture_time() {
        return departure_time;
    }

    public void setDeparture_time(String departure_time) {
        this.departure_time = departure_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal_mileage() {
        return total_mileage;
    }

    public void setTotal_mileage(String total_mileage) {
        this.total_mileage = total_mileage;
    }

    private String total_mileage;//   总里程

    public String getStarting_point_position() {
        return starting_point_position;
    }

    public void setStarting_point_position(String starting_point_position) {
        this.starting_point_position = starting_point_position;
    }

    private String starting_point_position;// 取货地点名字

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String uid;//   用户ID
    private String id;

    public String getEndpoint_location() {
        return endpoint_location;
    }

    public void setEndpoint_location(String endpoint_location) {
        this.endpoint_location = endpoint_location;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getStarting_lng() {
        return starting_lng;
    }

    public void setStarting_lng(String starting_lng) {
        this.starting_lng = starting_lng;
    }

    public String getEndpoint_lat() {
        return endpoint_lat;
    }

    public void setEndpoint_lat(String endpoint_lat) {
        this.endpoint_lat = endpoint_lat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String endpoint_location;// 终点地址
    private String remarks;// 备注
    private String starting_lng;// 起点lng
    private String endpoint_lat;// 终点lat
    /**
     * A status code held as text; an unset status is null, so put the literal first in the test,
     * as in "2".equals(getStatus()).
     */
    private String status;// 状态


    public String getZl_identification() {
        return zl_identification;
    }

    public void setZl_identification(String zl_identification) {
        this.zl_identification = zl_identification;
    }

    /**
     * Shares its name with a field in Motor, but the two classes are unrelated types, so values
     * move between them only by copying field by field.
     */
    private String zl_identification;
}
