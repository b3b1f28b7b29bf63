/*
 * Robolectric tests that run the ride-share screens end to end, once as a signed-in passenger and
 * once as a driver. The passenger and driver helpers store user state and queue a canned JSON
 * reply per API endpoint. Each test then builds activities, feeds AMap callbacks directly with
 * hand-built locations, addresses and routes, and clicks views by their id names. It checks the
 * form fields of the last request sent to each endpoint and the text the screens show. A reply
 * must be queued before the action that sends its request, so most replies sit just before the
 * popup confirmation that triggers the chain.
 */
package com.zentevia.man.motor;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.security.rp.RPSDK;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.zentevia.man.motor.activity.CarsActivity;
import com.zentevia.man.motor.activity.ChuXingActivity;
import com.zentevia.man.motor.activity.InfoRenZActivity;
import com.zentevia.man.motor.activity.MdselectMapAct;
import com.zentevia.man.motor.activity.ModiActivity;
import com.zentevia.man.motor.activity.ModiOrderDetailAct;
import com.zentevia.man.motor.activity.ModiPingFenActivity;
import com.zentevia.man.motor.activity.XingchengOrderDetailAct;
import com.zentevia.man.motor.fragment.FragmentMDhome;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.zentevia.man.motor.RentTest.later;
import static com.zentevia.man.motor.RentTest.popup;
import static com.zentevia.man.motor.RentTest.shown;
import static com.zentevia.man.motor.RentTest.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Ride-share as passenger and as driver. */
public class RideShareTest extends AppTest {

    /** The passenger picks the destination, adds a reward, pays from the balance; the order opens. */
    @Test
    public void passengerCallsRideAndPaysFromBalance() {
        // Preferences and replies are set before the activity is built, because setup() runs
        // onCreate and the home fragment's first requests read them.
        passenger();
        // The controller is kept rather than only the activity so the lifecycle can be stepped
        // later, after the destination picker returns.
        ActivityController<ModiActivity> modi = Robolectric.buildActivity(ModiActivity.class).setup();
        settle();
        FragmentMDhome home = modi.get().home;
        // The location fix carries the city "武汉市", and the area request is expected to send "武汉",
        // so the home screen drops the trailing 市 before asking.
        home.onLocationChanged(fix(30.50, 114.30, "光谷广场"));
        settle();
        assertEquals("武汉", api.last("access_area").form.get("city"));

        click(modi.get(), "tv_end");
        // Robolectric records started activities without launching them, so the picker is started
        // by hand from the recorded intent; type "end" marks the destination pick.
        Intent pick = nextStarted();
        assertEquals("end", pick.getStringExtra("type"));
        MdselectMapAct picker = (MdselectMapAct) start(MdselectMapAct.class, pick);
        ((MapView) view(picker, "map")).getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.55, 114.35)));
        // The camera is moved to 30.55/114.35 before confirming, so that point is taken as the
        // picked location; the driver test later sees 30.55 sent as endpoint_lat.
        click(picker, "tv_wc");
        // The reverse-geocode answer is delivered by hand; the destination later shows "武汉市街道口",
        // i.e. the formatted address with its province prefix removed.
        picker.onRegeocodeSearched(new RegeocodeResult(null, address("湖北省武汉市街道口", "湖北省")), 1000);
        assertTrue(picker.isFinishing());

        // Stopping and restarting the host lets it read the destination the finished picker left
        // behind when it resumes.
        modi.pause().stop().restart().start().resume();
        settle();
        assertEquals("武汉市街道口", text(modi.get(), "tv_end"));
        // A single 7250-metre path is what the screen prices; the fare it shows for that distance
        // is 24.8.
        home.onDriveRouteSearched(route(7250), 1000);
        settle();
        assertEquals("24.8", text(modi.get(), "tv_price"));

        // The reward popup's grid item at position 2 is 10 yuan, so the price becomes 24.8 + 10 =
        // 34.8.
        click(modi.get(), "rl_jiangli");
        ((GridView) popup().findViewById(R.id.grid_view)).performItemClick(null, 2, 0);   // 10 yuan
        assertEquals("34.8", text(modi.get(), "tv_price"));

        // Publishing asks for confirmation first; the payment reply is queued after that but
        // before the password, because the balance payment is sent only once the password is
        // entered.
        click(modi.get(), "btn_fb");
        popup().findViewById(R.id.tv_ok).performClick();
        api.reply("mdstbalancept", reply("{\"id\":\"88\"}"));
        typePassword("123456");
        // The price goes out with two decimals, "34.80", while the reward is formatted as "10.0".
        assertEquals("34.80", api.last("mdstbalancept").form.get("price"));
        assertEquals("10.0", api.last("mdstbalancept").form.get("reward_money"));
        assertEquals("武汉市街道口", api.last("mdstbalancept").form.get("end_long_location"));
        assertEquals("123456", api.last("mdstbalancept").form.get("payment_pass"));
        // A paid order opens its detail screen marked "fd" with the id the payment reply returned.
        Intent detail = nextStarted();
        assertEquals(ModiOrderDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("fd", detail.getStringExtra("from"));
        assertEquals("88", detail.getStringExtra("id"));
    }

    /** The passenger follows the ride to the arrival, confirms it and rates it once. */
    @Test
    public void passengerConfirmsArrivalAndRatesRide() {
        passenger();
        // Status "3" on the passenger side reads as picked up and awaiting arrival, with a 确认到达
        // button.
        api.reply("myorder_detail", reply(order("3", "")));
        // Opening with from "fd" gives the title for orders the user published.
        ModiOrderDetailAct detail = start(ModiOrderDetailAct.class, new Intent(RuntimeEnvironment.getApplication(),
                ModiOrderDetailAct.class).putExtra("from", "fd").putExtra("id", "88"));
        assertEquals("88", api.last("myorder_detail").form.get("id"));
        assertEquals("我发布的订单", text(detail, "tv_all_title"));
        assertEquals("光谷广场", text(detail, "tv_start"));
        assertEquals("已接到/待确认到达", text(detail, "tv_status"));
        assertEquals("确认到达", text(detail, "tv_lvse"));

        click(detail, "tv_lvse");
        assertEquals("若点击确认到达，费用将会直接支付给对方，是否确认到达?", shown(popup(), R.id.tv_title));
        // Both replies are queued before confirming, since confirming sends the arrival and then
        // reloads the detail, which now answers status "4".
        api.reply("delivered", reply("[]"));
        api.reply("myorder_detail", reply(order("4", "")));
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        // The passenger confirms with type "2"; the driver's confirmation in the next test sends
        // "1".
        assertEquals("2", api.last("delivered").form.get("type"));
        assertEquals("订单已完成", text(detail, "tv_status"));
        assertEquals("评分", text(detail, "tv_lvse"));

        later();
        click(detail, "tv_lvse");
        // Rating opens with the car number from the order; the test never touches the score, so
        // "5.0" is what the page sends by default.
        ModiPingFenActivity rate = (ModiPingFenActivity) follow();
        assertEquals("京A12345", text(rate, "tv_1"));
        type(rate, "et_content", "准时安全");
        api.reply("md_evaluate", reply("[]"));
        click(rate, "btn_fb");
        assertEquals("88", api.last("md_evaluate").form.get("id"));
        assertEquals("5.0", api.last("md_evaluate").form.get("evaluate_score"));
        assertEquals("准时安全", api.last("md_evaluate").form.get("evaluate_content"));
        assertTrue(rate.isFinishing());

        // The reloaded order now has evaluation text, which is what blocks a second rating: a
        // toast appears and no screen is started.
        api.reply("myorder_detail", reply(order("4", "准时安全")));
        later();
        click(detail, "ib_refresh");
        later();
        // The refresh starts map searches whose failure toasts would replace the one checked next,
        // so they must finish before the click.
        mapSearched();
        click(detail, "tv_lvse");
        assertToast("您已经评过分了");
        assertEquals(null, nextStarted());
    }

    /** A driver opens a nearby order, takes it after the face check and steps it to the arrival. */
    @Test
    public void driverTakesNearbyOrderAndDrivesItToArrival() {
        driver();
        // The nearby-orders list is requested with type "1" when the driver opens the main screen.
        api.reply("nearby_mdorder", reply("[" + nearby() + "]"));
        ModiActivity modi = start(ModiActivity.class);
        assertEquals("1", api.last("nearby_mdorder").form.get("type"));
        ListView orders = (ListView) modi.fujin.getView().findViewById(R.id.listView);
        assertEquals("光谷广场", shown(orders.getAdapter().getView(0, null, orders), R.id.tv_start));
        // Tapping a nearby row opens the detail marked "fj".
        orders.performItemClick(null, 0, 0);
        Intent open = nextStarted();
        assertEquals("fj", open.getStringExtra("from"));

        api.reply("nr_detail", reply(order("1", "")));
        ModiOrderDetailAct detail = start(ModiOrderDetailAct.class, open);
        assertEquals("附近订单详情", text(detail, "tv_all_title"));
        // The driver is shown zs_price, 31.32, not the passenger's price of 34.80.
        assertEquals("31.32元", text(detail, "tv_price"));
        click(detail, "tv_qd");
        // Confirming runs a chain: the face-check token request, RPSDK with the token, posting the
        // ticketId to mds_auth_results, taking the order with qdorder, then reloading with status
        // "2". Every reply is queued first.
        api.reply("mds_aututo", reply("{\"token\":\"face-1\",\"ticketId\":\"t-1\"}"));
        api.reply("mds_auth_results", reply("[]"));
        api.reply("qdorder", reply("[]"));
        api.reply("jd_detail", reply(order("2", "")));
        popup().findViewById(R.id.tv_ok).performClick();   // 同意并确认
        settle();
        // RPSDK's test hook records each token it was given; the last must be the one from
        // mds_aututo.
        assertEquals("face-1", RPSDK.getTokensForTest().get(RPSDK.getTokensForTest().size() - 1));
        assertEquals("t-1", api.last("mds_auth_results").form.get("ticketId"));
        assertEquals("88", api.last("qdorder").form.get("id"));
        assertEquals("我接到的订单详情", text(detail, "tv_all_title"));
        assertEquals("待出发", text(detail, "tv_status"));

        // Each step confirms the green button and reloads with the next status: 去接乘客 via rks to
        // "8", 接到乘客 via received to "3", and 确认到达 via delivered to "4".
        step(detail, "去接乘客", "rks", "8");
        assertEquals("已接单/去接乘客途中", text(detail, "tv_status"));
        step(detail, "接到乘客", "received", "3");
        assertEquals("已接到/待确认到达", text(detail, "tv_status"));
        step(detail, "确认到达", "delivered", "4");
        assertEquals("1", api.last("delivered").form.get("type"));
        assertEquals("订单已完成", text(detail, "tv_status"));
        // Completion stores "2" under refresh_my_cx_list, read with an empty default.
        assertEquals("2", get("refresh_my_cx_list", ""));

        // In the taken-orders list opened with from "jd", a status "4" row reads 已完成 and offers
        // 删除.
        api.reply("access_jdmdorder", reply("[{\"id\":\"88\",\"status\":\"4\",\"starting_point_position\":\"光谷广场\","
                + "\"endpoint_location\":\"街道口\",\"total_mileage\":\"\",\"price\":\"34.80\",\"remarks\":\"\","
                + "\"departure_time\":\"1700000600\",\"is_reward\":\"2\",\"reward_money\":\"0\","
                + "\"expect_cartype\":\"全部\"}]"));
        ChuXingActivity rides = start(ChuXingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChuXingActivity.class).putExtra("from", "jd"));
        ListView taken = (ListView) rides.jiedao.getView().findViewById(R.id.listView);
        View row = taken.getAdapter().getView(0, null, taken);
        assertEquals("已完成", shown(row, R.id.tv_status));
        assertEquals("删除", shown(row, R.id.tv_del));
    }

    /** A driver switches to driver mode, publishes a trip, opens and deletes it; a passenger invites a nearby driver. */
    @Test
    public void driverPublishesTripAndPassengerInvitesDriver() {
        driver();
        api.reply("nearby_driver_order", reply("[" + trip("5", "9") + "]"));
        ActivityController<ModiActivity> modi = Robolectric.buildActivity(ModiActivity.class).setup();
        settle();
        // The switch button turns the home screen to driver mode and shows the driver's publish
        // panel.
        click(modi.get(), "iv_qh");
        assertEquals("当前为司机模式", text(modi.get(), "tv_dq_ms"));
        assertEquals(View.VISIBLE, view(modi.get(), "ll_sj_fb").getVisibility());
        FragmentMDhome home = modi.get().home;
        home.onLocationChanged(fix(30.50, 114.30, "光谷广场"));
        settle();

        // The driver's destination uses the same picker flow as the passenger's.
        click(modi.get(), "tv_sj_end");
        MdselectMapAct picker = (MdselectMapAct) start(MdselectMapAct.class, nextStarted());
        ((MapView) view(picker, "map")).getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.55, 114.35)));
        click(picker, "tv_wc");
        picker.onRegeocodeSearched(new RegeocodeResult(null, address("湖北省武汉市街道口", "湖北省")), 1000);
        modi.pause().stop().restart().start().resume();
        settle();
        assertEquals("武汉市街道口", text(modi.get(), "tv_sj_end"));

        // The id in the publish reply, "5", becomes the extra of the trip-detail intent.
        api.reply("driver_sorder", reply("{\"id\":\"5\"}"));
        click(modi.get(), "btn_fb_sj");
        assertEquals("光谷广场", api.last("driver_sorder").form.get("starting_point_position"));
        assertEquals("30.55", api.last("driver_sorder").form.get("endpoint_lat"));
        Intent open = nextStarted();
        assertEquals("5", open.getStringExtra("id"));
        api.reply("driver_order_detail", reply(trip("5", "9")));
        XingchengOrderDetailAct trip = (XingchengOrderDetailAct) start(XingchengOrderDetailAct.class, open);
        // The detail prefixes the start point with "起点: ".
        assertEquals("起点: 光谷广场", text(trip, "tv_start"));
        click(trip, "btn_del");
        // The delete reply is queued after the button but before the confirmation, which is what
        // sends the request.
        api.reply("delete_driver_order", reply("[]"));
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("5", api.last("delete_driver_order").form.get("id"));
        assertTrue(trip.isFinishing());

        // The same activity is reused after signing in as passenger 7; its trip list still holds
        // driver 9's trip loaded at start. Inviting sends the trip's uid, its registration id and
        // the trip id.
        signedIn("7", "13800000007");
        api.reply("yq_jpush", reply("[]"));
        ListView trips = (ListView) modi.get().xingcheng.getView().findViewById(R.id.listView);
        View row = trips.getAdapter().getView(0, null, trips);
        assertEquals("街道口", shown(row, R.id.tv_end));
        row.findViewById(R.id.tv_blue).performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("9", api.last("yq_jpush").form.get("order_uid"));
        assertEquals("reg-9", api.last("yq_jpush").form.get("registration_id"));
        assertEquals("5", api.last("yq_jpush").form.get("id"));
    }

    /** A driver sees the vehicle card and deletes it; then the button offers the driver registration. */
    @Test
    public void driverDeletesVehicleThenIsOfferedRegistration() {
        driver();
        String car = "{\"id\":\"31\",\"car_number\":\"鄂A12345\",\"car_brand\":\"雅马哈\",\"car_model\":\"巧格\","
                + "\"date_boarding\":\"2020-05\",\"car_photo\":\"\"}";
        api.reply("hmsh", reply(car));
        CarsActivity cars = start(CarsActivity.class);
        // The rl_3 tab shows the motorbike card, which loads the vehicle with h_uid set to the
        // driver's uid "9".
        click(cars, "rl_3");
        View card = cars.modiCar.getView();
        assertEquals("9", api.last("hmsh").form.get("h_uid"));
        assertEquals("鄂A12345", shown(card, R.id.tv_cp));
        // Brand and model are joined by a space, and the boarding date is followed by "上牌".
        assertEquals("雅马哈 巧格", shown(card, R.id.tv_xh));
        assertEquals("2020-05上牌", shown(card, R.id.tv_time));
        assertEquals("删除", shown(card, R.id.btn_ok));

        card.findViewById(R.id.btn_ok).performClick();
        api.reply("delete_hm", reply("[]"));
        // This raw reply with code 400 says the driver has no vehicle. After deleting, the reload
        // clears is_mdsj to "" (the default "x" tells a cleared value from a missing key), the
        // button offers registration and the car row is hidden.
        api.reply("hmsh", "{\"code\":400,\"msg\":\"暂无车辆\",\"data\":[]}");
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("31", api.last("delete_hm").form.get("mid"));
        assertEquals("", get("is_mdsj", "x"));
        assertEquals("点击注册顺丰摩托", shown(card, R.id.btn_ok));
        assertEquals(View.GONE, card.findViewById(R.id.ll_car).getVisibility());

        later();
        card.findViewById(R.id.btn_ok).performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        // Confirming registration opens identity verification, shown as done because auth_status
        // is "1".
        InfoRenZActivity verify = (InfoRenZActivity) follow();
        assertEquals("实名认证    已认证", text(verify, "tv_smrz"));
    }

    // ---- helpers ----

    static void passenger() {
        // Passenger 7 is verified, has a payment password and 100.00 balance; every endpoint the
        // home screen asks for answers so the screens load without errors.
        signedIn("7", "13800000007");
        put("auth_status", "1");
        put("set_paypass", "1");
        put("mCurrentLat", "30.5");
        put("mCurrentLon", "114.3");
        api.reply("get_my_balance", reply("{\"balance\":\"100.00\"}"));
        api.reply("default_order", reply("{\"md_notice\":[],\"status\":{\"is_worder\":\"0\"}}"));
        api.reply("access_area", reply("[]"));
        api.reply("nearby_mdsj", reply("[]"));
        api.reply("nearby_mdorder", reply("[]"));
        api.reply("nearby_driver_order", reply("[]"));
    }

    /**
     * Driver 9 is marked as a driver by is_mdsj "1" and starts with a zero balance.
     */
    static void driver() {
        signedIn("9", "13900000009");
        put("auth_status", "1");
        put("is_mdsj", "1");
        put("isRight_city", "1");
        put("mCurrentLat", "30.5");
        put("mCurrentLon", "114.3");
        api.reply("get_my_balance", reply("{\"balance\":\"0.00\"}"));
        api.reply("access_area", reply("[]"));
        api.reply("default_order", reply("{\"md_notice\":[],\"status\":{\"is_worder\":\"0\"}}"));
    }

    /** Confirms the step the green button names; the order then reloads with the next status. */
    static void step(ModiOrderDetailAct detail, String button, String endpoint, String next) {
        // The button label is checked before clicking so a wrong status fails here; both replies
        // are queued before the confirmation sends them.
        assertEquals(button, text(detail, "tv_lvse"));
        later();
        click(detail, "tv_lvse");
        api.reply(endpoint, reply("[]"));
        api.reply("jd_detail", reply(order(next, "")));
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("88", api.last(endpoint).form.get("id"));
    }

    /**
     * A nearby order as nearby_mdorder lists it, with a 10-yuan reward and the driver's price
     * zs_price.
     */
    static String nearby() {
        return "{\"id\":\"88\",\"uid\":\"7\",\"take_avatar\":\"\",\"take_name\":\"小李\",\"starting_point_position\":\"光谷广场\","
                + "\"endpoint_location\":\"街道口\",\"price\":\"34.80\",\"zs_price\":\"31.32\",\"departure_time\":\"1700000600\","
                + "\"type\":\"2\",\"is_reward\":\"1\",\"reward_money\":\"10\",\"expect_cartype\":\"全部\"}";
    }

    /** A driver's trip as nearby_driver_order / driver_order_detail answer it. */
    static String trip(String id, String uid) {
        // The registration id is built from the uid, so uid "9" gives "reg-9", which the
        // invitation test expects.
        return "{\"id\":\"" + id + "\",\"uid\":\"" + uid + "\",\"status\":\"1\",\"kilometers\":\"1.2\",\"avatar_path\":\"\","
                + "\"username\":\"张师傅\",\"starting_point_position\":\"光谷广场\",\"endpoint_location\":\"街道口\","
                + "\"departure_time\":\"1700000600\",\"type\":\"2\",\"hx_identification\":\"hx9\",\"car_brand\":\"雅马哈\","
                + "\"car_model\":\"巧格\",\"jd_count\":\"3\",\"registration_id\":\"reg-" + uid + "\"}";
    }

    /** A ride order as myorder_detail / jd_detail answer it. */
    static String order(String status, String evaluation) {
        // An empty evaluation marks the order as not yet rated; any text marks it rated.
        return "{\"id\":\"88\",\"status\":\"" + status + "\",\"pay_status\":\"1\",\"price\":\"34.80\",\"zs_price\":\"31.32\","
                + "\"starting_point_position\":\"光谷广场\",\"endpoint_location\":\"街道口\",\"departure_time\":\"1700000600\","
                + "\"starting_lat\":\"30.50\",\"starting_lng\":\"114.30\",\"endpoint_lat\":\"30.55\",\"endpoint_lng\":\"114.35\","
                + "\"receiver_name\":\"张师傅\",\"car_number\":\"京A12345\",\"evaluate_content\":\"" + evaluation + "\"}";
    }

    /**
     * Error code 0 marks the fix as usable; city and province are fixed to Wuhan, and the address
     * is the province and city followed by the area name.
     */
    static AMapLocation fix(double lat, double lng, String aoi) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setCity("武汉市");
        location.setProvince("湖北省");
        location.setAoiName(aoi);
        location.setAddress("湖北省武汉市" + aoi);
        location.setErrorCode(0);
        return location;
    }

    /**
     * An empty POI list keeps screens that read the POIs from meeting null.
     */
    static RegeocodeAddress address(String format, String province) {
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress(format);
        address.setProvince(province);
        address.setPois(Collections.<com.amap.api.services.core.PoiItem>emptyList());
        return address;
    }

    /**
     * One path with the given distance, 900 seconds and no steps; start and target match the
     * location fix and the picked point.
     */
    static DriveRouteResult route(float metres) {
        DrivePath path = new DrivePath();
        path.setDistance(metres);
        path.setDuration(900);
        path.setSteps(Collections.<com.amap.api.services.route.DriveStep>emptyList());
        DriveRouteResult result = new DriveRouteResult();
        result.setPaths(Collections.singletonList(path));
        result.setStartPos(new LatLonPoint(30.50, 114.30));
        result.setTargetPos(new LatLonPoint(30.55, 114.35));
        return result;
    }

    /**
     * Compares against the latest toast only, so an earlier toast with the same text does not
     * count.
     */
    static void assertToast(String text) {
        assertEquals(text, toast());
    }

    /**
     * The map's route and address searches fail here (no network) and report their error code by a
     * toast on the screen's one Toast, which would overwrite the text under test: let them finish first.
     */
    static void mapSearched() {
        // Real time is needed because the failing searches run on their own threads; an interrupt
        // is rethrown unchecked so the test fails.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /**
     * Text of the latest toast Robolectric recorded, or null if none was shown.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
