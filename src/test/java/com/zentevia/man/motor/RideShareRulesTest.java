/*
 * Robolectric tests for the ride-share rules on both sides. Passengers publish, pay for, reward,
 * report, rate and cancel rides. Drivers take nearby or matching orders after a face check. Each
 * test sets the role with passenger() or driver(), registers canned replies and drives
 * ModiActivity, ModiOrderDetailAct, CKMdListActivity or ChuXingActivity. It checks toasts, popup
 * titles, started intents and the request forms sent. readyToPublish builds the common starting
 * point: a map home with a start fix, a stored destination and a priced route. Face-check results
 * are set through the RPSDK hook and restored to a pass in finally blocks.
 */
package com.zentevia.man.motor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.security.rp.RPSDK;
import com.zentevia.man.motor.activity.CKMdListActivity;
import com.zentevia.man.motor.activity.ChuXingActivity;
import com.zentevia.man.motor.activity.InfoRenZActivity;
import com.zentevia.man.motor.activity.ModiActivity;
import com.zentevia.man.motor.activity.ModiOrderDetailAct;
import com.zentevia.man.motor.activity.ModiPingFenActivity;
import com.zentevia.man.motor.entity.Modi;
import com.zentevia.man.motor.fragment.FragmentMDhome;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.zentevia.man.motor.RentTest.count;
import static com.zentevia.man.motor.RentTest.later;
import static com.zentevia.man.motor.RentTest.popup;
import static com.zentevia.man.motor.RentTest.shown;
import static com.zentevia.man.motor.RentTest.typePassword;
import static com.zentevia.man.motor.RideShareTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules the ride-share jobs rest on. */
public class RideShareRulesTest extends AppTest {

    /** Publishing needs the agreement box and a bound phone; code 10000 means an unfinished order. */
    @Test
    public void publishNeedsAgreementAndPhoneAndRefusesSecondOrder() {
        // readyToPublish leaves the agreement box checked, so this click unchecks it and
        // publishing is refused.
        ModiActivity modi = readyToPublish().get();
        view(modi, "box_xieyi").performClick();
        click(modi, "btn_fb");
        assertToast("请先阅读并同意合乘协议");

        // The box is checked again, then the stored phone is cleared, so the next refusal is the
        // bind-phone one, which leads to PasswordActivity.
        view(modi, "box_xieyi").performClick();
        put("user_phone", "");
        later();
        click(modi, "btn_fb");
        assertToast("请先绑定手机号");
        assertEquals("绑定手机号", nextStarted().getStringExtra("from"));

        put("user_phone", "13800000007");
        later();
        click(modi, "btn_fb");
        // Accepting the payment popup leads to the password entry. The reply is registered only
        // now because the publish request goes out once the password is typed.
        popup().findViewById(R.id.tv_ok).performClick();
        api.reply("mdstbalancept", "{\"code\":10000,\"msg\":\"存在订单\",\"data\":[]}");
        typePassword("123456");
        // Code 10000 is read as an order still open, so no order detail opens.
        assertToast("您还有订单未完成");
        assertNull(nextStarted());
    }

    /** Alipay's stand-in answers unpaid: the order is not fetched and no detail opens. */
    @Test
    public void alipayUnpaidOpensNoOrder() {
        ModiActivity modi = readyToPublish().get();
        click(modi, "btn_fb");
        popup().findViewById(R.id.ll_ali).performClick();
        // hqdata's order number must reach alipay_mdsjpayment. No paid result is queued, so the
        // payment fails.
        api.reply("hqdata", reply("{\"order_number\":\"MD100\"}"));
        api.reply("alipay_mdsjpayment", reply("\"alipay-order\""));
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("MD100", api.last("alipay_mdsjpayment").form.get("order_number"));
        // Polls for up to 500 rounds until the failure toast appears.
        for (int i = 0; i < 500 && !ShadowToast.showedToast("支付失败"); i++) {
            later(20);
            settle();
        }
        assertToast("支付失败");
        assertNull(api.last("post_orderid"));
        assertNull(nextStarted());
    }

    /** Without real name the destination asks for verification; a closed city or an open order blocks publishing. */
    @Test
    public void realNameOpenCityAndOpenOrderRules() {
        passenger();
        // Stores real name as not done. The 400 from access_area marks the city as not open, which
        // is stored as isRight_city "0" once the fix arrives.
        put("auth_status", "0");
        api.reply("access_area", "{\"code\":400,\"msg\":\"未开放\",\"data\":[]}");
        ModiActivity modi = start(ModiActivity.class);
        modi.home.onLocationChanged(fix(30.50, 114.30, "光谷广场"));
        settle();
        assertEquals("0", get("isRight_city", ""));
        click(modi, "tv_end");
        assertToast("当前城市暂未开放，敬请期待！");

        // Forcing the city open moves the refusal on to the real-name check, whose popup leads to
        // InfoRenZActivity with from "rz".
        put("isRight_city", "1");
        later();
        click(modi, "tv_end");
        assertEquals("为了保证您的人生安全,请先实名认证", shown(popup(), R.id.tv_title));
        popup().findViewById(R.id.tv_ok).performClick();
        Intent verify = nextStarted();
        assertEquals(InfoRenZActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("rz", verify.getStringExtra("from"));

        api.reply("default_order", reply("{\"md_notice\":[],\"status\":{\"is_worder\":\"1\"}}"));
        // Called directly so the home refetches the default order and picks up is_worder "1", an
        // unfinished order that blocks publishing.
        modi.home.getDefaultOrder();
        settle();
        click(modi, "btn_fb");
        assertToast("您还有未完成的订单,暂不能发布订单");
        click(modi, "rl_wwc");
        assertEquals("fd", nextStarted().getStringExtra("from"));
    }

    /** Cancelling warns of the penalty: 2% for the passenger once the driver is on the way, 5% for a driver who took it. */
    @Test
    public void cancelWarnsOfPenalty() {
        passenger();
        // Status 8 is the driver on the way, which brings the 2% penalty warning.
        api.reply("myorder_detail", reply(order("8", "")));
        ModiOrderDetailAct mine = detail("fd");
        assertEquals("司机已经在途中", text(mine, "tv_status"));
        click(mine, "tv_qx");
        assertEquals("司机小哥已经在接您的途中,取消订单将会扣取您2%违约金,确定取消?", shown(popup(), R.id.tv_title));
        api.reply("cancer_mdorders", reply("[]"));
        // The detail reloads after cancelling, so the status 7 reply is registered before the
        // confirm click, and the screen then shows the cancelled state with a delete button.
        api.reply("myorder_detail", reply(order("7", "")));
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        // 88 is the id that detail() puts in every intent.
        assertEquals("88", api.last("cancer_mdorders").form.get("id"));
        assertEquals("已取消", text(mine, "tv_status"));
        assertEquals("删除订单", text(mine, "tv_qx"));

        driver();
        // As a driver who took the order (status 2), the warning is the 5% one, and cancelling
        // goes to sjcancer_mdorder.
        api.reply("jd_detail", reply(order("2", "")));
        ModiOrderDetailAct taken = detail("jd");
        click(taken, "tv_qx");
        assertEquals("您已接单,取消订单将会扣取您5%违约金,确定取消?", shown(popup(), R.id.tv_title));
        api.reply("sjcancer_mdorder", reply("[]"));
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("88", api.last("sjcancer_mdorder").form.get("id"));
    }

    /** A paid waiting order takes an added reward; a report needs its text; a rating needs its text. */
    @Test
    public void rewardReportAndRatingNeedTheirInput() {
        passenger();
        api.reply("myorder_detail", reply(order("1", "")));
        ModiOrderDetailAct mine = detail("fd");
        assertEquals("未接单", text(mine, "tv_status"));
        click(mine, "ll_jiangli");
        ((GridView) popup().findViewById(R.id.grid_view)).performItemClick(null, 2, 0);   // 10 yuan
        // The title confirms the picked amount. The reward is sent as reward_money with the order
        // id.
        assertEquals("确认奖励10元", shown(popup(), R.id.tv_title));
        api.reply("increase_bonus", reply("[]"));
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("10", api.last("increase_bonus").form.get("reward_money"));
        assertEquals("88", api.last("increase_bonus").form.get("id"));

        click(mine, "tv_jb");
        // Confirming an empty complaint is refused and tsmd is not sent.
        popup().findViewById(R.id.tv_ok).performClick();
        assertToast("请输入投诉内容");
        assertNull(api.last("tsmd"));
        ((EditText) popup().findViewById(R.id.et_content)).setText("绕路");
        api.reply("tsmd", reply("[]"));
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("绕路", api.last("tsmd").form.get("ts_content"));

        // The rating screen gets its order through a Modi bean extra, and only the id is set.
        // Submitting with no text is refused before md_evaluate.
        Modi bean = new Modi();
        bean.setId("88");
        ModiPingFenActivity rate = start(ModiPingFenActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ModiPingFenActivity.class).putExtra("bean", bean));
        click(rate, "btn_fb");
        assertToast("请输入评分内容");
        assertNull(api.last("md_evaluate"));
    }

    /** A failed face check takes no order; a passenger is offered the driver registration; a driver can't open his own order. */
    @Test
    public void takingAnOrderNeedsFaceCheckAndADriver() {
        driver();
        api.reply("nr_detail", reply(order("1", "")));
        ModiOrderDetailAct detail = detail("fj");
        mapSearched();
        click(detail, "tv_qd");
        api.reply("mds_aututo", reply("{\"token\":\"face-2\",\"ticketId\":\"t-2\"}"));
        // A failed face check, restored to a pass in finally. The order is not taken, and the
        // nearby-order title stays.
        RPSDK.setResultForTest(RPSDK.AUDIT.AUDIT_FAIL, "");
        try {
            popup().findViewById(R.id.tv_ok).performClick();
            settle();
        } finally {
            RPSDK.setResultForTest(RPSDK.AUDIT.AUDIT_PASS, "1");
        }
        assertToast("认证不通过");
        assertNull(api.last("mds_auth_results"));
        assertNull(api.last("qdorder"));
        assertEquals("附近订单详情", text(detail, "tv_all_title"));

        // With uid rewritten to 9 the row counts as the driver's own, so clicking it is refused.
        api.reply("nearby_mdorder", reply("[" + nearby().replace("\"uid\":\"7\"", "\"uid\":\"9\"") + "]"));
        ModiActivity own = start(ModiActivity.class);
        ((ListView) own.fujin.getView().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        assertToast("不能操作自己的订单");

        // Marked as not a driver, the same row click offers driver registration, which leads to
        // InfoRenZActivity.
        put("is_mdsj", "0");
        ModiActivity passenger = start(ModiActivity.class);
        ((ListView) passenger.fujin.getView().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        popup().findViewById(R.id.tv_ok).performClick();
        assertEquals(InfoRenZActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A matching-orders push (type 6) lists the orders like the pushed one; a row opens as a nearby order. */
    @Test
    public void matchingOrdersListOpensNearbyDetail() {
        driver();
        // The row gets start and end coordinates inserted before take_avatar, since the matching
        // list reads them.
        api.reply("access_unlist", reply("[" + nearby().replace("\"take_avatar\"",
                "\"starting_lat\":\"30.50\",\"starting_lng\":\"114.30\",\"endpoint_lat\":\"30.55\",\"endpoint_lng\":\"114.35\",\"take_avatar\"") + "]"));
        CKMdListActivity list = start(CKMdListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CKMdListActivity.class).putExtra("order_id", "77"));
        // The pushed order id from the extra is forwarded as order_id.
        assertEquals("77", api.last("access_unlist").form.get("order_id"));
        ListView rows = (ListView) view(list, "listView");
        assertEquals("31.32元", shown(rows.getAdapter().getView(0, null, rows), R.id.tv_price));
        rows.performItemClick(null, 0, 0);
        Intent open = nextStarted();
        // A row opens the detail as a nearby order, with from "fj" and the row's id.
        assertEquals("fj", open.getStringExtra("from"));
        assertEquals("88", open.getStringExtra("id"));
    }

    /** The take button on a nearby order's card runs its host's take: terms, face check, then the taken order opens. */
    @Test
    public void cardButtonTakesOrderOnEitherHost() {
        driver();
        api.reply("nearby_mdorder", reply("[" + nearby() + "]"));
        api.reply("md_driver_facern", reply("{\"token\":\"face-2\",\"ticketId\":\"t-2\"}"));
        api.reply("md_driver_facern_results", reply("[]"));
        ModiActivity modi = start(ModiActivity.class);
        ListView nearbyRows = (ListView) modi.fujin.getView().findViewById(R.id.listView);
        // getView with a null convertView builds a fresh row, whose take button is clicked
        // directly.
        nearbyRows.getAdapter().getView(0, null, nearbyRows).findViewById(R.id.tv_blue).performClick();
        // Accepting the terms runs the face check with the default passing result. Its ticketId
        // reaches md_driver_facern_results, and the taken order opens with from "jd".
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("88", api.last("md_driver_facern").form.get("id"));
        assertEquals("t-2", api.last("md_driver_facern_results").form.get("ticketId"));
        assertToast("接单成功");
        assertEquals("jd", nextStarted().getStringExtra("from"));

        // The second host uses id 89, so the results request and the opened intent can be told
        // apart from the first take.
        api.reply("access_unlist", reply("[" + nearby().replace("\"id\":\"88\"", "\"id\":\"89\"").replace("\"take_avatar\"",
                "\"starting_lat\":\"30.50\",\"starting_lng\":\"114.30\",\"endpoint_lat\":\"30.55\",\"endpoint_lng\":\"114.35\",\"take_avatar\"") + "]"));
        CKMdListActivity list = start(CKMdListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CKMdListActivity.class).putExtra("order_id", "77"));
        ListView rows = (ListView) view(list, "listView");
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_blue).performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("89", api.last("md_driver_facern_results").form.get("id"));
        Intent open = nextStarted();
        assertEquals("jd", open.getStringExtra("from"));
        assertEquals("89", open.getStringExtra("id"));
    }

    /** My published rides: a waiting one can be cancelled from the list, which then reloads. */
    @Test
    public void publishedRidesListCancelsWaitingOrder() {
        passenger();
        // status 1 with pay_status 1 is a paid ride still waiting, so the row button cancels.
        api.reply("access_mymdorder", reply("[{\"id\":\"88\",\"status\":\"1\",\"pay_status\":\"1\",\"starting_point_position\":\"光谷广场\","
                + "\"endpoint_location\":\"街道口\",\"total_mileage\":\"\",\"price\":\"34.80\",\"remarks\":\"\","
                + "\"departure_time\":\"1700000600\",\"is_reward\":\"1\",\"reward_money\":\"10\",\"car_brand\":\"\",\"car_model\":\"\"}]"));
        ChuXingActivity rides = start(ChuXingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChuXingActivity.class).putExtra("from", "fd"));
        assertEquals("我发布的", text(rides, "tv_all_title"));
        ListView list = (ListView) rides.fabu.getView().findViewById(R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("未接单", shown(row, R.id.tv_status));
        assertEquals("¥34.80", shown(row, R.id.tv_price));
        row.findViewById(R.id.tv_del).performClick();
        assertEquals("确认取消?", shown(popup(), R.id.tv_title));
        api.reply("cancer_mdorders", reply("[]"));
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("88", api.last("cancer_mdorders").form.get("id"));
        // Two loads of the list: the initial one and the reload after the cancel.
        assertEquals(2, count("access_mymdorder"));
        // The row itself opens the detail in the published ("fd") mode.
        list.performItemClick(null, 0, 0);
        assertEquals("fd", nextStarted().getStringExtra("from"));
    }

    /** An unpaid published ride is paid from the list; the balance must cover it. */
    @Test
    public void unpaidPublishedRidePaysFromBalance() {
        passenger();
        // 10.00 cannot cover the 34.80 price, so the first attempt is refused.
        put("my_balance", "10.00");
        // pay_status 0 turns the row button into the pay action.
        api.reply("access_mymdorder", reply("[{\"id\":\"88\",\"status\":\"1\",\"pay_status\":\"0\",\"order_number\":\"MD100\","
                + "\"starting_point_position\":\"光谷广场\",\"endpoint_location\":\"街道口\",\"total_mileage\":\"\","
                + "\"price\":\"34.80\",\"remarks\":\"\",\"departure_time\":\"1700000600\",\"is_reward\":\"2\","
                + "\"reward_money\":\"0\",\"car_brand\":\"\",\"car_model\":\"\"}]"));
        ChuXingActivity rides = start(ChuXingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChuXingActivity.class).putExtra("from", "fd"));
        ListView list = (ListView) rides.fabu.getView().findViewById(R.id.listView);
        View pay = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_del);
        assertEquals("付款", ((android.widget.TextView) pay).getText().toString());
        pay.performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        assertToast("余额不足");

        put("my_balance", "100.00");
        // The same popup is accepted again after the balance is raised to 100.00. Then the
        // password is typed.
        popup().findViewById(R.id.tv_ok).performClick();
        api.reply("md_balance_payment", reply("[]"));
        typePassword("123456");
        assertEquals("88", api.last("md_balance_payment").form.get("id"));
        assertEquals("34.80", api.last("md_balance_payment").form.get("price"));
        // The typed password is sent as payment_pass, together with the row's id and price.
        assertEquals("123456", api.last("md_balance_payment").form.get("payment_pass"));
        // A second list load shows that the list reloads after paying.
        assertEquals(2, count("access_mymdorder"));
    }

    /** Before any location fix (no stored position) "locate me" keeps the map where it is. */
    @Test
    public void locateBeforeAnyFixKeepsTheMapCentre() {
        // Signed in without passenger() and no fix delivered, so no position is stored.
        signedIn("7", "13800000007");
        api.reply("nearby_mdsj", reply("[]"));
        ModiActivity modi = start(ModiActivity.class);
        com.amap.api.maps.AMap map = ((com.amap.api.maps.TextureMapView) view(modi, "map")).getMap();
        com.amap.api.maps.model.LatLng centre = map.getCameraPosition().target;
        click(modi, "ib_dw");
        assertEquals(centre, map.getCameraPosition().target);
        // The nearby-driver request went out with an empty lat because there was no position.
        assertEquals("", api.last("nearby_mdsj").form.get("lat"));
    }

    // ---- helpers ----

    /** A passenger on the map home with a start fix and a destination picked, the route priced. */
    private static ActivityController<ModiActivity> readyToPublish() {
        passenger();
        // The controller is returned rather than the activity, so the activity can be cycled
        // through its lifecycle below.
        ActivityController<ModiActivity> modi = Robolectric.buildActivity(ModiActivity.class).setup();
        settle();
        FragmentMDhome home = modi.get().home;
        // The start fix is handed to the home's location listener.
        home.onLocationChanged(fix(30.50, 114.30, "光谷广场"));
        settle();
        // what MdselectMapAct leaves for the map home
        put("md_type", "end");
        put("md_map_lat", "30.55");
        put("md_map_lng", "114.35");
        put("md_ads", "街道口");
        put("req_ads", "武汉市街道口");
        put("isSelect_md_wz", "1");
        // Cycling through stop and restart gives the home a resume pass after the stored
        // destination is in place.
        modi.pause().stop().restart().start().resume();
        settle();
        // 1000 is the map SDK's success code for a route search, so the route counts as found and
        // the ride gets priced.
        home.onDriveRouteSearched(route(7250), 1000);
        settle();
        mapSearched();
        return modi;
    }

    /**
     * Every detail opened this way uses order id 88, which the tests compare with the id in sent
     * forms.
     */
    private static ModiOrderDetailAct detail(String from) {
        return start(ModiOrderDetailAct.class, new Intent(RuntimeEnvironment.getApplication(), ModiOrderDetailAct.class)
                .putExtra("from", from).putExtra("id", "88"));
    }
}
