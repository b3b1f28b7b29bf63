/*
 * Drives the app's package-delivery screens against the test server `api`, taking in turn the
 * parts of sender, receiver and courier. Each test stores a session with courierSession, queues a
 * canned reply for each endpoint name before the tap that sends that request, and then drives
 * screens through taps and popups. It checks the text shown and the form fields the app sent, read
 * back through api.last(name).form. Screens that hand back results are joined by hand: the
 * recorded Intent for a result is started as its own screen, and its result code and Intent are
 * passed back with receiveResult. ActivityController is kept wherever a screen must later come
 * back to the front. The JSON builders at the end make the list rows and order details, and their
 * ids, uids and statuses decide which buttons and texts the screens show.
 */
package com.zentevia.man.motor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;

import com.zentevia.man.motor.activity.AdsListActivity;
import com.zentevia.man.motor.activity.InfoRenZActivity;
import com.zentevia.man.motor.activity.KSGoPayActivity;
import com.zentevia.man.motor.activity.KSOrderDetailAct;
import com.zentevia.man.motor.activity.KuaiSFDActivity;
import com.zentevia.man.motor.activity.KuaiSongActivity;
import com.zentevia.man.motor.activity.MdselectMapAct;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.zentevia.man.motor.RentTest.count;
import static com.zentevia.man.motor.RentTest.later;
import static com.zentevia.man.motor.RentTest.popup;
import static com.zentevia.man.motor.RentTest.shown;
import static com.zentevia.man.motor.RentTest.typePassword;
import static com.zentevia.man.motor.RentTest.waitFor;
import static com.zentevia.man.motor.RentTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Send a package, follow it as its sender, and deliver packages as a courier. */
public class CourierTest extends AppTest {

    /**
     * One saved address in the shape mc_address_list returns. Its place, room, name and phone are
     * what the receiver side later shows ("光谷广场3栋201", "李四  13900000009"). Its lat 30.51 becomes
     * the order's end_lat, and its id 9 is what delete_addresstw must receive.
     */
    private static final String ADDRESS = "{\"id\":\"9\",\"common_phone\":\"13900000009\",\"common_name\":\"李四\","
            + "\"common_address\":\"光谷广场\",\"common_specific_address\":\"3栋201\",\"addtime\":\"1\","
            + "\"common_address_lng\":\"114.40\",\"common_address_lat\":\"30.51\"}";

    @Test
    public void sendPackageFromMapAndSavedAddressIsPaidFromBalanceAndListed() throws Exception {
        courierSession();
        // This reply is written out in full with code as the string "200", where reply() would put
        // the number 200.
        api.reply("mc_address_list", "{\"code\":\"200\",\"msg\":\"success\",\"data\":[" + ADDRESS + "]}");
        api.reply("ks_iteminfo", reply("{\"item_type\":[\"文件\",\"包裹\"],\"item_weight\":[\"小于1(KG)\",\"1-3(KG)\"],"
                + "\"item_price\":[\"小于200(元)\",\"200-500(元)\",\"500-1000(元)\"]}"));
        // The base fee. The shown fee later is 17.00 because the 5.0 insured value is added to it,
        // while the Alipay test, which does not tick insurance, shows 12.00 alone.
        api.reply("ks_price", reply("{\"price\":\"12.00\"}"));
        api.reply("ks_releasebalance", reply("\"\""));
        // Kept as a controller rather than started with start(), because the test comes back to
        // this screen at the end through back(home).
        ActivityController<KuaiSongActivity> home = open(KuaiSongActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KuaiSongActivity.class));

        // Sender: the point picked on the map, then the details typed in.
        click(home.get(), "ll_start");
        // nextStarted() is the Intent that the ll_start tap recorded, and open() fails at once if
        // it names another screen.
        ActivityController<KuaiSFDActivity> sender = open(KuaiSFDActivity.class, nextStarted());
        assertEquals("发件信息", text(sender.get(), "tv_all_title"));
        click(sender.get(), "tv_ads");
        // The map screen only has to finish, so it needs no controller. waitUntilFinishing polls
        // it for up to 100 rounds of 50 ms plus settle(), instead of checking only once after the
        // tap.
        Activity map = start(MdselectMapAct.class, nextStarted());
        type(map, "tv_wz", "江汉路");
        click(map, "tv_wc");
        waitUntilFinishing(map);
        // Replays the return to the sender form through its lifecycle. The place typed on the map
        // screen must then show in tv_ads.
        back(sender);
        assertEquals("江汉路", text(sender.get(), "tv_ads"));
        type(sender.get(), "et_ads", "1号门");
        type(sender.get(), "et_name", "张三");
        type(sender.get(), "et_phone", "13800000005");
        click(sender.get(), "btn_ok");
        // Confirming finishes the sender form and starts the pay screen. That screen joins
        // address, detail, a line break, then the name, two spaces and the phone.
        assertTrue(sender.get().isFinishing());
        ActivityController<KSGoPayActivity> pay = open(KSGoPayActivity.class, nextStarted());
        assertEquals("寄: 江汉路1号门\n张三  13800000005", text(pay.get(), "tv_start"));

        // Receiver: a saved address.
        click(pay.get(), "tv_end");
        // tv_end starts the receiver form for a result. The test runs that form from the recorded
        // Intent and later feeds its result back to the pay screen itself.
        ShadowActivity.IntentForResult toReceiver = shadowOf(pay.get()).getNextStartedActivityForResult();
        ActivityController<KuaiSFDActivity> receiver = open(KuaiSFDActivity.class, toReceiver.intent);
        assertEquals("收件信息", text(receiver.get(), "tv_all_title"));
        click(receiver.get(), "tv_right");
        ShadowActivity.IntentForResult toSaved = shadowOf(receiver.get()).getNextStartedActivityForResult();
        Activity saved = start(AdsListActivity.class, toSaved.intent);
        // row() lays the RecyclerView out first, because it has no children until a layout pass.
        // Tapping row 0 picks ADDRESS and sets the saved-list screen's result.
        row((RecyclerView) view(saved, "recyclerView_myq"), 0).performClick();
        // Hands the saved-list screen's result code and Intent to the receiver form, the way the
        // system would on its return.
        shadowOf(receiver.get()).receiveResult(toSaved.intent, shadowOf(saved).getResultCode(), shadowOf(saved).getResultIntent());
        assertEquals("光谷广场", text(receiver.get(), "tv_ads"));
        click(receiver.get(), "btn_ok");
        // After btn_ok the receiver form holds its own result, which now goes to the pay screen
        // that asked for it.
        shadowOf(pay.get()).receiveResult(toReceiver.intent, shadowOf(receiver.get()).getResultCode(),
                shadowOf(receiver.get()).getResultIntent());
        assertEquals("收: 光谷广场3栋201\n李四  13900000009", text(pay.get(), "tv_end"));

        // The item with its photo and insured value, then the fee.
        click(pay.get(), "tv_info");
        // The item popup. A photo has to be picked before bt_ok accepts the item, as the
        // missing-photo test shows with "请添加物品照片".
        View item = popup();
        pickPhoto(pay.get(), item);
        // Row 1 of each list is the second entry of the ks_iteminfo arrays: "包裹", then "1-3(KG)",
        // then "200-500(元)".
        row((RecyclerView) item.findViewById(R.id.rv_type), 1).performClick();
        row((RecyclerView) item.findViewById(R.id.rv_zl), 1).performClick();
        row((RecyclerView) item.findViewById(R.id.rv_price), 1).performClick();
        // Ticking insurance adds "  保价5.0元" to the item text, and it sends insured_price 5.0 with
        // the order.
        item.findViewById(R.id.box_tb).performClick();
        item.findViewById(R.id.bt_ok).performClick();
        settle();
        assertEquals("包裹/1-3(KG)/200-500(元)  保价5.0元", text(pay.get(), "tv_info"));
        // ks_price receives the weight as "1". That is the picked position, not the label
        // "1-3(KG)".
        assertEquals("1", api.last("ks_price").form.get("weight"));
        assertEquals("运费 ￥17.00", text(pay.get(), "tv_price"));

        // Paid from the balance with the payment password.
        click(pay.get(), "btn_pay");
        // tv_ok confirms the payment popup without picking ll_ali, which the Alipay test taps to
        // pay another way, so this order is paid from the balance.
        popup().findViewById(R.id.tv_ok).performClick();
        typePassword("123456");
        waitFor("ks_releasebalance");
        Map<String, String> order = api.last("ks_releasebalance").form;
        assertEquals("123456", order.get("payment_pass"));
        assertEquals("张三", order.get("start_name"));
        assertEquals("13900000009", order.get("end_phone"));
        assertEquals("30.51", order.get("end_lat"));
        assertEquals("包裹/1-3(KG)/200-500(元)", order.get("item_info"));
        assertEquals("5.0", order.get("insured_price"));
        assertEquals("17.00", order.get("price"));
        // item_img is sent as a JSON array string, and its first entry must contain the storage
        // path the photo was uploaded under.
        assertTrue(new org.json.JSONArray(order.get("item_img")).getString(0).contains("/sharedmoto/android/ks/picture/"));
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.get().isFinishing());

        // Back on the courier screen, my orders lists it.
        api.reply("myorlist", reply("[" + myRow("31", "1") + "]"));
        back(home);
        click(home.get(), "tv_3");
        assertEquals("江汉路", shown(row(listOf(home.get(), 2), 0), R.id.tv_start));
        assertEquals("未接单", shown(row(listOf(home.get(), 2), 0), R.id.tv_status));
    }

    @Test
    public void senderSeesOrdersWithCourierCancelsWithPenaltyWarningAndOrdersAgainFromBalance() throws Exception {
        courierSession();
        // The first row carries courier fields and status 8, so it shows the courier and
        // "已接单/取货途中". The second row has status 4 and offers "再来一单".
        api.reply("myorlist", reply("[" + courierRow("31", "8") + "," + myRow("32", "4") + "]"));
        api.reply("cancer_sfkdorders", reply("\"\""));
        api.reply("ks_releasebalance", reply("\"\""));
        KuaiSongActivity home = start(KuaiSongActivity.class);
        click(home, "tv_3");
        ListView mine = listOf(home, 2);
        View onTheWay = row(mine, 0);
        assertEquals("王骑士", shown(onTheWay, R.id.tv_name));
        assertEquals("已接单/取货途中", shown(onTheWay, R.id.tv_status));

        onTheWay.findViewById(R.id.tv_qx).performClick();
        // With a courier on the way, cancelling warns of the 2% penalty. A status 1 order in the
        // detail test only asks "确认取消?".
        assertEquals("摩托骑士已经确认去取件,并在取件途中,取消订单将会扣除您2%违约金,确认取消?", shown(popup(), R.id.tv_title));
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        // The list's cancel sends the order under the key id, not order_id.
        assertEquals("31", api.last("cancer_sfkdorders").form.get("id"));

        View done = row(mine, 1);
        assertEquals("再来一单", shown(done, R.id.tv_blue));
        // Ordering again uses the same balance path as a new order, and it sends the old order's
        // id as order_id.
        done.findViewById(R.id.tv_blue).performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        typePassword("123456");
        Map<String, String> again = api.last("ks_releasebalance").form;
        assertEquals("32", again.get("order_id"));
        assertEquals("123456", again.get("payment_pass"));
        // delivery_time is in seconds since the epoch, so it is compared with the current
        // milliseconds divided by 1000.
        assertTrue(Long.parseLong(again.get("delivery_time")) > System.currentTimeMillis() / 1000);

        api.reply("mrdetails", reply(detail("31", "8", true)));
        // A row tap opens the sender's detail screen. follow() starts it from the recorded Intent,
        // and that screen asks mrdetails for this order.
        mine.performItemClick(row(mine, 0), 0, 0);
        KSOrderDetailAct detail = (KSOrderDetailAct) follow();
        assertEquals("31", api.last("mrdetails").form.get("order_id"));
        assertEquals("我发布的快送订单", text(detail, "tv_all_title"));
        assertEquals("王骑士", text(detail, "tv_name"));
        assertEquals("江汉路", text(detail, "tv_start"));
        // The receiver's phone shows masked, taken from yc_consignee_phone rather than
        // consignee_phone.
        assertEquals("李四  139****0009", text(detail, "tv_end_info"));
        // "已保价5元" comes from oaes_price 5 in detail().
        assertEquals("已保价5元", text(detail, "tv_baojia"));
        assertEquals("取消", text(detail, "tv_qx"));

        // The courier's live position becomes a marker once this device has a fix.
        api.reply("as_ptrealion", reply("{\"pt_lat\":\"30.55\",\"pt_lng\":\"114.35\"}"));
        // The location callback is called directly with a fix. The screen then asks as_ptrealion
        // with the order id and puts a marker at the returned point.
        detail.onLocationChanged(fix(30.58, 114.29));
        settle();
        assertEquals("31", api.last("as_ptrealion").form.get("id"));
        // Doubles are compared exactly. This holds because parsing "30.55" gives the same double
        // as the literal 30.55.
        assertTrue(hasMarkerAt(detail, 30.55, 114.35));
    }

    @Test
    public void courierTakesNearbyOrderPicksItUpAndDeliversWithReceiverCode() throws Exception {
        courierSession();
        // With is_mdsj set to "1", tapping a nearby order opens it. Without it, the nearby-list
        // test gets a popup that leads to InfoRenZActivity.
        put("is_mdsj", "1");
        api.reply("nearby_motocourier", reply("[" + nearRow("41", "8") + "]"));
        KuaiSongActivity home = start(KuaiSongActivity.class);
        click(home, "tv_2");
        ListView near = listOf(home, 1);
        // The distance text uses kilometers "1.2" from nearRow, not distance "1200".
        assertEquals("距我1.2km", shown(row(near, 0), R.id.tv_juli));

        api.reply("neary_motoinformation", reply(detail("41", "1", false)));
        near.performItemClick(row(near, 0), 0, 0);
        KSOrderDetailAct detail = (KSOrderDetailAct) follow();
        // Nearby details are asked for under mr_id, while the other detail requests use order_id.
        assertEquals("41", api.last("neary_motoinformation").form.get("mr_id"));
        assertEquals("快送附近订单详情", text(detail, "tv_all_title"));

        api.reply("confirm_torder", reply("\"41\""));
        // Each step() queues the status the screen reloads after the confirmation. The courier
        // goes from 1 to 2 to 8 to 3, with the labels 接单, 去取货, 取到货 and 送达 in turn.
        step(detail, "2", "接单");
        assertEquals("41", api.last("confirm_torder").form.get("order_id"));
        // Once the order is taken, the screen becomes the courier's own order, reloaded through
        // mrdetailsre.
        assertEquals("我接到的快送订单", text(detail, "tv_all_title"));
        assertEquals("41", api.last("mrdetailsre").form.get("order_id"));
        assertEquals("去取货", text(detail, "tv_blue"));

        api.reply("oyup", reply("\"\""));
        step(detail, "8", "去取货");
        assertEquals("取到货", text(detail, "tv_blue"));
        api.reply("pickup_ps", reply("\"\""));
        step(detail, "3", "取到货");
        assertEquals("41", api.last("pickup_ps").form.get("order_id"));
        assertEquals("送达", text(detail, "tv_blue"));
        // At status 3 the second button offers "无法配送" instead of cancelling.
        assertEquals("无法配送", text(detail, "tv_qx"));

        api.reply("cmdc_ordernew", reply("\"\""));
        // Queued so that the reload after delivery finds status 4, where tv_qx becomes "删除".
        api.reply("mrdetailsre", reply(detail("41", "4", true)));
        later();
        click(detail, "tv_blue");
        View code = popup();
        ((EditText) code.findViewById(R.id.et_content)).setText("8642");
        code.findViewById(R.id.btn_ok).performClick();
        settle();
        Map<String, String> delivered = api.last("cmdc_ordernew").form;
        // The courier confirms with type 2 and the receiver's code. The sender in the next-but-two
        // test confirms with type 1 and no code.
        assertEquals("2", delivered.get("type"));
        assertEquals("8642", delivered.get("delivery_code"));
        assertEquals("删除", text(detail, "tv_qx"));

        // Orders taken by the user come from jdmyorlist. takenRow puts the user on the taking side
        // through uid 6.
        api.reply("jdmyorlist", reply("[" + takenRow("41", "4") + "]"));
        click(home, "tv_3");
        // ll_2 switches the my-orders tab to the orders taken, which sends the jdmyorlist request.
        home.MmyOrder.getView().findViewById(R.id.ll_2).performClick();
        settle();
        assertEquals("已完成", shown(row(listOf(home, 2), 0), R.id.tv_status));
    }

    @Test
    public void receiverFormRefusesMissingAddressAndWrongPhoneAndSavedAddressesCanBeDeleted() throws Exception {
        courierSession();
        api.reply("mc_address_list", "{\"code\":\"200\",\"msg\":\"success\",\"data\":[" + ADDRESS + "]}");
        KuaiSFDActivity form = start(KuaiSFDActivity.class, new Intent(RuntimeEnvironment.getApplication(), KuaiSFDActivity.class)
                .putExtra("type", "end").putExtra("pay", "1"));
        // With no address picked, the form stays open and shows a toast.
        click(form, "btn_ok");
        assertEquals("请选择收件地址", ShadowToast.getTextOfLatestToast());

        row((RecyclerView) view(form, "recyclerView_myq"), 0).performClick();
        assertEquals("光谷广场", text(form, "tv_ads"));
        // Ten digits starting with 2, which the form must refuse as a phone number.
        type(form, "et_phone", "2390000000");
        // later() comes between two taps on btn_ok of the same form, as it does before every
        // repeated tap in these tests.
        later();
        click(form, "btn_ok");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // Written out by hand, because its msg differs from reply()'s "success".
        api.reply("delete_addresstw", "{\"code\":200,\"msg\":\"删除成功\",\"data\":\"\"}");
        Activity saved = start(AdsListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AdsListActivity.class)
                .putExtra("type", "end"));
        RecyclerView list = (RecyclerView) view(saved, "recyclerView_myq");
        row(list, 0).findViewById(R.id.iv_del).performClick();
        assertEquals("确认删除?", shown(popup(), R.id.tv_title));
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("9", api.last("delete_addresstw").form.get("id"));
        // After the confirmed delete, the saved list holds no rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void orderNeedsBothSidesAndAnItemPhotoAndTheReceiverNeedsRealName() throws Exception {
        courierSession();
        // auth_status "0" makes the real-name popup appear before any address screen opens, so
        // nothing is started.
        put("auth_status", "0");
        KuaiSongActivity home = start(KuaiSongActivity.class);
        click(home, "ll_end");
        assertEquals("为了保证您的财产安全,请先实名认证", shown(popup(), R.id.tv_title));
        assertNull(nextStarted());

        // An empty end_phone makes btn_pay refuse with "请填写发件和收件信息".
        ActivityController<KSGoPayActivity> pay = open(KSGoPayActivity.class, orderIntent().putExtra("end_phone", ""));
        click(pay.get(), "btn_pay");
        assertEquals("请填写发件和收件信息", ShadowToast.getTextOfLatestToast());
        click(pay.get(), "tv_end");
        assertEquals("为了保证您的财产安全,请先实名认证", shown(popup(), R.id.tv_title));
        popup().findViewById(R.id.tv_ok).performClick();
        Intent verify = nextStarted();
        // Confirming the popup opens InfoRenZActivity with from "rz".
        assertEquals("rz", verify.getStringExtra("from"));
        assertEquals(InfoRenZActivity.class.getName(), verify.getComponent().getClassName());

        click(pay.get(), "tv_info");
        popup().findViewById(R.id.bt_ok).performClick();
        assertEquals("请添加物品照片", ShadowToast.getTextOfLatestToast());
        // Without a photo, no price is asked for.
        assertNull(api.last("ks_price"));
    }

    @Test
    public void alipayStandInLeavesNewAndRepeatOrdersUnpaid() throws Exception {
        courierSession();
        api.reply("ks_iteminfo", reply("{\"item_type\":[\"文件\"],\"item_weight\":[\"小于1(KG)\"],\"item_price\":[\"小于200(元)\"]}"));
        api.reply("ks_price", reply("{\"price\":\"12.00\"}"));
        api.reply("alipay_mdkspayment", reply("\"order-string\""));
        ActivityController<KSGoPayActivity> pay = open(KSGoPayActivity.class, orderIntent());
        click(pay.get(), "tv_info");
        View item = popup();
        pickPhoto(pay.get(), item);
        item.findViewById(R.id.bt_ok).performClick();
        settle();
        assertEquals("运费 ￥12.00", text(pay.get(), "tv_price"));
        click(pay.get(), "btn_pay");
        // ll_ali picks Alipay in the payment popup before confirming.
        popup().findViewById(R.id.ll_ali).performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        waitFor("alipay_mdkspayment");
        // The Alipay payment ends in the "支付失败" toast here. No payment password is sent, and the
        // pay screen stays open.
        waitForToast("支付失败");
        assertNull(api.last("alipay_mdkspayment").form.get("payment_pass"));
        assertEquals("12.00", api.last("alipay_mdkspayment").form.get("price"));
        assertFalse(pay.get().isFinishing());

        api.reply("myorlist", reply("[" + myRow("32", "4") + "]"));
        KuaiSongActivity home = start(KuaiSongActivity.class);
        click(home, "tv_3");
        // Clears the toasts, so the next wait for "支付失败" cannot be satisfied by the one from the
        // first half.
        ShadowToast.reset();
        row(listOf(home, 2), 0).findViewById(R.id.tv_blue).performClick();
        popup().findViewById(R.id.ll_ali).performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        // Counted after settle() and again after the failure toast. Equal counts mean the failed
        // payment did not reload my orders.
        int lists = count("myorlist");
        waitForToast("支付失败");
        assertEquals("32", api.last("alipay_mdkspayment").form.get("order_id"));
        assertEquals(lists, count("myorlist"));
    }

    @Test
    public void senderDetailWarnsOfPenaltyOnlyOnceCourierIsOnTheWayConfirmsDeliveryAndDeleteCloses() throws Exception {
        courierSession();
        api.reply("mrdetails", reply(detail("31", "1", false)));
        // from "fd" opens the sender's view, loaded through mrdetails, while "jd" opens the
        // courier's view through mrdetailsre.
        KSOrderDetailAct detail = start(KSOrderDetailAct.class, orderDetail("31", "fd"));
        assertEquals("未接单", text(detail, "tv_status"));
        click(detail, "tv_qx");
        assertEquals("确认取消?", shown(popup(), R.id.tv_title));

        api.reply("mrdetails", reply(detail("31", "3", true)));
        // The refresh reloads status 3 with a courier, which gives the sender the delivery
        // confirmation on tv_blue.
        click(detail, "ib_refresh");
        api.reply("cmdc_ordernew", reply("\"\""));
        click(detail, "tv_blue");
        assertEquals("点击送达即表示订单完成，确认货物已经安全送达?", shown(popup(), R.id.tv_title));
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("1", api.last("cmdc_ordernew").form.get("type"));
        // The sender confirms delivery without a receiver code.
        assertNull(api.last("cmdc_ordernew").form.get("delivery_code"));

        api.reply("mrdetails", reply(detail("31", "4", true)));
        later();
        click(detail, "ib_refresh");
        api.reply("deletemyorderpd", reply("\"\""));
        later();
        click(detail, "tv_qx");
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("31", api.last("deletemyorderpd").form.get("order_id"));
        // Deleting at status 4 closes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void courierNeedsTheReceiverCodeCanReportUnableToSendAndIsWarnedOfPenalty() throws Exception {
        courierSession();
        put("is_mdsj", "1");
        api.reply("mrdetailsre", reply(detail("41", "3", true)));
        KSOrderDetailAct detail = start(KSOrderDetailAct.class, orderDetail("41", "jd"));
        click(detail, "tv_blue");
        View code = popup();
        // With no code typed, a toast appears and the code popup stays shown.
        code.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入收货码", ShadowToast.getTextOfLatestToast());
        assertTrue(code.isShown());
        ((EditText) code.findViewById(R.id.et_content)).setText("1111");
        // A 201 reply carries the error text in msg, which must show as a toast.
        api.reply("cmdc_ordernew", "{\"code\":201,\"msg\":\"收货码错误\",\"data\":\"\"}");
        int loads = count("mrdetailsre");
        code.findViewById(R.id.btn_ok).performClick();
        settle();
        assertEquals("1111", api.last("cmdc_ordernew").form.get("delivery_code"));
        assertTrue(ShadowToast.showedToast("收货码错误"));
        // A refused code leaves the detail unreloaded, so the mrdetailsre count is unchanged.
        assertEquals(loads, count("mrdetailsre"));

        api.reply("unable_to_send", reply("\"\""));
        click(detail, "tv_qx");
        assertEquals("确定该订单,无法配送?", shown(popup(), R.id.tv_title));
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("41", api.last("unable_to_send").form.get("order_id"));

        api.reply("mrdetailsre", reply(detail("41", "2", true)));
        later();
        click(detail, "ib_refresh");
        api.reply("sjcancer_sfkdorder", reply("\"\""));
        later();
        click(detail, "tv_qx");
        // After taking the order at status 2, the courier's cancel warns of the 2% penalty and
        // sends sjcancer_sfkdorder under id.
        assertEquals("您已接单,取消订单将会扣去您2%的违约金,确认取消订单?", shown(popup(), R.id.tv_title));
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("41", api.last("sjcancer_sfkdorder").form.get("id"));
    }

    @Test
    public void nearbyOrdersOpenOnlyForDriversAndNotOwnAndCanBeTakenFromTheList() throws Exception {
        courierSession();
        // The row with uid 8 belongs to someone else. The row with uid 5 is the user's own,
        // because courierSession signs in uid 5.
        api.reply("nearby_motocourier", reply("[" + nearRow("41", "8") + "," + nearRow("42", "5") + "]"));
        KuaiSongActivity home = start(KuaiSongActivity.class);
        click(home, "tv_2");
        ListView near = listOf(home, 1);
        near.performItemClick(row(near, 0), 0, 0);
        assertTrue(popup().findViewById(R.id.tv_ok) != null);
        popup().findViewById(R.id.tv_ok).performClick();
        assertEquals(InfoRenZActivity.class.getName(), nextStarted().getComponent().getClassName());

        put("is_mdsj", "1");
        near.performItemClick(row(near, 1), 1, 0);
        assertEquals("不能操作自己的订单", ShadowToast.getTextOfLatestToast());
        // The user's own row hides its take button.
        assertEquals(View.GONE, row(near, 1).findViewById(R.id.tv_blue).getVisibility());
        assertNull(nextStarted());

        api.reply("confirm_torder", reply("\"41\""));
        row(near, 0).findViewById(R.id.tv_blue).performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("41", api.last("confirm_torder").form.get("order_id"));
        // Taking from the list opens the courier's detail with from "jd" and the id the
        // confirm_torder reply returned.
        Intent taken = nextStarted();
        assertEquals("41", taken.getStringExtra("id"));
        assertEquals("jd", taken.getStringExtra("from"));
    }

    // ---- helpers ----

    private static void courierSession() {
        // The shared session of every test. Uid 5 makes detail() orders and nearRow(…, "5") rows
        // the user's own, and auth_status 1, set_paypass 1 and a balance of 100.00 are in place
        // before any payment.
        signedIn("5", "13800000005");
        put("mCurrentLat", "30.58");
        put("mCurrentLon", "114.29");
        put("auth_status", "1");
        put("set_paypass", "1");
        put("balance", "100.00");
    }

    private static String myRow(String id, String status) {
        // A my-orders row without courier fields. Its delivery_time is a fixed number of seconds
        // since the epoch.
        return "{\"id\":\"" + id + "\",\"send_address\":\"江汉路\",\"consignee_address\":\"光谷广场\","
                + "\"delivery_time\":\"1800000000\",\"price\":\"17.00\",\"status\":\"" + status + "\",\"bounty\":\"0\",\"addtime\":\"1\"}";
    }

    /** KSGoPayActivity as KuaiSFDActivity starts it once both sides are known. */
    private static Intent orderIntent() {
        // The values match ADDRESS and what the sender test types in, so the assertions on start
        // and end hold for it too.
        return new Intent(RuntimeEnvironment.getApplication(), KSGoPayActivity.class).putExtra("type", "end")
                .putExtra("start_lat", "30.58").putExtra("start_lng", "114.29").putExtra("start_location", "江汉路")
                .putExtra("start_xx_ads", "1号门").putExtra("start_name", "张三").putExtra("start_phone", "13800000005")
                .putExtra("end_lat", "30.51").putExtra("end_lng", "114.40").putExtra("end_location", "光谷广场")
                .putExtra("end_xx_ads", "3栋201").putExtra("end_name", "李四").putExtra("end_phone", "13900000009");
    }

    private static Intent orderDetail(String id, String from) {
        // from picks whose view of the order opens, as the tests use "fd" and "jd".
        return new Intent(RuntimeEnvironment.getApplication(), KSOrderDetailAct.class).putExtra("id", id).putExtra("from", from);
    }

    /** Taps the detail's blue button and confirms; the order then stands at the given status. */
    private static void step(KSOrderDetailAct detail, String status, String label) throws Exception {
        // Queued before the tap, because the confirmation reloads the detail from mrdetailsre,
        // which then reports the given status.
        api.reply("mrdetailsre", reply(detail("41", status, true)));
        later();
        assertEquals(label, text(detail, "tv_blue"));
        click(detail, "tv_blue");
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
    }

    private static String courierRow(String id, String status) {
        // Puts the courier fields right after the opening brace. String.replace changes every "{",
        // and myRow has exactly one.
        return myRow(id, status).replace("{", "{\"cz_identification\":\"hx8\",\"receive_uid\":\"8\",\"username\":\"王骑士\","
                + "\"avatar_path\":\"http://127.0.0.1/a.png\",");
    }

    private static String takenRow(String id, String status) {
        // Turns the row into an order taken by the user, with sender uid 6 instead of receive_uid
        // 8.
        return courierRow(id, status).replace("\"receive_uid\":\"8\"", "\"uid\":\"6\"");
    }

    private static String nearRow(String id, String uid) {
        // A nearby row 1.2 km away at status 1. The uid decides whether the row counts as the
        // user's own.
        return "{\"id\":\"" + id + "\",\"uid\":\"" + uid + "\",\"distance\":\"1200\",\"kilometers\":\"1.2\",\"username\":\"赵六\","
                + "\"avatar_path\":\"\",\"cz_identification\":\"hx6\",\"sesame_credit\":\"600\",\"send_address\":\"江汉路\","
                + "\"consignee_address\":\"光谷广场\",\"delivery_time\":\"1800000000\",\"item_information\":\"包裹\","
                + "\"order_remark\":\"\",\"price\":\"17.00\",\"status\":\"1\",\"oaes_price\":\"0\",\"bounty\":\"0\",\"addtime\":\"1\"}";
    }

    /** KSFujinBean as mrdetails, mrdetailsre and neary_motoinformation send it. */
    private static String detail(String id, String status, boolean withCourier) {
        // delivery_time is 600 s ahead of now, so the order is never in the past. withCourier
        // fills the courier's name and avatar, and status_info is "s" followed by the status.
        return "{\"id\":\"" + id + "\",\"uid\":\"5\",\"username\":\"" + (withCourier ? "王骑士" : "") + "\",\"avatar_path\":\""
                + (withCourier ? "http://127.0.0.1/a.png" : "") + "\",\"cz_identification\":\"hx8\",\"status\":\"" + status + "\","
                + "\"status_info\":\"s" + status + "\",\"send_address\":\"江汉路\",\"send_specific_address\":\"1号门\",\"send_name\":\"张三\","
                + "\"yc_send_phone\":\"138****0005\",\"send_phone\":\"13800000005\",\"send_lat\":\"30.58\",\"send_lng\":\"114.29\","
                + "\"consignee_address\":\"光谷广场\",\"consignee_specific_address\":\"3栋201\",\"consignee_name\":\"李四\","
                + "\"yc_consignee_phone\":\"139****0009\",\"consignee_phone\":\"13900000009\",\"consignee_lat\":\"30.51\","
                + "\"consignee_lng\":\"114.40\",\"item_information\":\"包裹/1-3(KG)/200-500(元)\",\"order_remark\":\"\","
                + "\"price\":\"17.00\",\"bounty\":\"0\",\"oaes_price\":\"5\",\"addtime\":\"1\","
                + "\"delivery_time\":\"" + (System.currentTimeMillis() / 1000 + 600) + "\",\"ietm_information_img\":[]}";
    }

    private static AMapLocation fix(double lat, double lng) {
        // Error code 0 marks the fix as a good one.
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAoiName("江汉路");
        return fix;
    }

    private static boolean hasMarkerAt(Activity activity, double lat, double lng) {
        // Looks through the markers of the screen's map view for one at exactly this point.
        for (Marker marker : ((TextureMapView) view(activity, "map")).getMap().getMapScreenMarkers()) {
            if (marker.getPosition().latitude == lat && marker.getPosition().longitude == lng) {
                return true;
            }
        }
        return false;
    }

    static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        // Catches a recorded Intent for a different screen before building the wrong activity.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller;
    }

    /** The user comes back to this screen from the one above it. */
    static void back(ActivityController<? extends Activity> controller) {
        // The same order of calls Android makes when a stopped screen returns to the front.
        // settle() then lets any requests it sends get their replies.
        controller.pause().stop().restart().start().resume();
        settle();
    }

    /** The list of the tab at this position of KuaiSongActivity. */
    private static ListView listOf(KuaiSongActivity activity, int tab) {
        // Tab 1 is the nearby list, and any other position gives my orders.
        Fragment fragment = tab == 1 ? activity.fujin : activity.MmyOrder;
        return (ListView) fragment.getView().findViewById(R.id.listView);
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out at 1080×1920 so its rows exist. getChildAt only finds rows that fit in
        // that space.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private static View row(AdapterView<?> list, int position) {
        // Builds a new row view from the adapter with no view to recycle. Taps on it run the
        // listeners the adapter set, not those of a row on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the add cell of the item popup's photo grid and answers the chooser with a picture. */
    private static void pickPhoto(Activity screen, View item) throws Exception {
        // Cell 0 of the photo grid is the add cell, and its tap starts the chooser for a result.
        row((RecyclerView) item.findViewById(R.id.rv_pic), 0).findViewById(R.id.iv_img).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        // A real file of four bytes, so the app has something to read and upload behind the Uri.
        File photo = File.createTempFile("parcel", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        // Answers the chooser with RESULT_OK and the file's Uri, as a picked picture would.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
    }

    private static void waitUntilFinishing(Activity activity) throws InterruptedException {
        // Stops as soon as the screen finishes, or after 100 rounds. The assertion that follows
        // then fails if it never did.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            settle();
        }
        assertTrue(activity.isFinishing());
    }
}
