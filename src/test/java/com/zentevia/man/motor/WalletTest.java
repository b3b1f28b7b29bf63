/*
 * Robolectric tests of the wallet, coins, VIP, verification, licence lookup and feedback screens.
 * Each test signs a user in, queues api replies by endpoint name and drives the screen by view
 * ids. It then checks the form fields the app sent, the text shown, toasts, popups and stored
 * values. Popups, list rows, password entry and waits come from RentTest, and the captcha step
 * comes from AccountTest. The helpers at the end build task and personal-info JSON and pass a
 * generated picture through the album choice of the picture popup.
 */
package com.zentevia.man.motor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zentevia.man.motor.activity.ChongZhiActivity;
import com.zentevia.man.motor.activity.DriverRzActivity;
import com.zentevia.man.motor.activity.HuaCoinActivity;
import com.zentevia.man.motor.activity.InfoRenZActivity;
import com.zentevia.man.motor.activity.JianyiTousuActivity;
import com.zentevia.man.motor.activity.JszCxActivity;
import com.zentevia.man.motor.activity.MyCoinActivity;
import com.zentevia.man.motor.activity.MyMoneyActivity;
import com.zentevia.man.motor.activity.TixianActivity;
import com.zentevia.man.motor.activity.VipActivity;
import com.zentevia.man.motor.activity.VipRzActivity;
import com.zentevia.man.motor.activity.ZuanCoinActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.zentevia.man.motor.AccountTest.passCaptcha;
import static com.zentevia.man.motor.RentTest.popup;
import static com.zentevia.man.motor.RentTest.row;
import static com.zentevia.man.motor.RentTest.shown;
import static com.zentevia.man.motor.RentTest.typePassword;
import static com.zentevia.man.motor.RentTest.waitFor;
import static com.zentevia.man.motor.RentTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, coins, VIP, verifications, licence lookup, feedback. */
public class WalletTest extends AppTest {

    @Test
    public void walletShowsBalanceAndHistory() {
        signedIn("7", "13800000007");
        api.reply("get_my_balance", reply("{\"balance\":\"88.50\",\"transaction\":[{\"id\":\"1\",\"uid\":\"7\","
                + "\"order_number\":\"N1\",\"transaction_time\":\"2026-12-01\",\"transaction_type\":\"充值\",\"transaction_amount\":\"+50\"}]}"));
        MyMoneyActivity wallet = start(MyMoneyActivity.class);
        // The history is requested from page 1 as soon as the wallet opens.
        assertEquals("1", api.last("get_my_balance").form.get("page_num"));
        // The balance string 88.50 is shown with a ￥ prefix and is also kept as my_balance, which
        // is checked at the end.
        assertEquals("￥88.50", text(wallet, "tv_yue"));
        // The row is built through the list's adapter; the order number gets a label prefix, while
        // the amount is shown exactly as sent.
        View row = row((AdapterView<?>) view(wallet, "listView"), 0);
        assertEquals("订单编号：N1", shown(row, R.id.tv_num));
        assertEquals("+50", shown(row, R.id.tv_amount));
        assertEquals("88.50", get("my_balance", ""));
    }

    @Test
    public void topUpThroughAlipayIsNotConfirmedWhileUnpaid() throws Exception {
        signedIn("7", "13800000007");
        api.reply("get_my_balance", reply("{\"balance\":\"0\",\"transaction\":[]}"));
        MyMoneyActivity wallet = start(MyMoneyActivity.class);
        click(wallet, "tv_cz");
        Activity topUp = follow();
        assertTrue(topUp instanceof ChongZhiActivity);
        type(topUp, "et_amount", "100");
        // The payment reply is a bare quoted string rather than an object.
        api.reply("alipay_payment_new", reply("\"app_id=1&biz_content=x\""));
        click(topUp, "btn_ok");
        Map<String, String> sent = api.last("alipay_payment_new").form;
        assertEquals("100", sent.get("money"));
        assertEquals("3", sent.get("type"));
        // The payment is expected to end in the 支付失败 toast. After it, no recharge_alipai_callback
        // request may exist and the top-up screen must stay open, so an unpaid order is never
        // confirmed.
        waitForToast("支付失败");
        assertNull(api.last("recharge_alipai_callback"));
        assertFalse(topUp.isFinishing());
    }

    @Test
    public void withdrawalIsSentAfterCodeAndQuotaCheck() throws Exception {
        signedIn("7", "13800000007");
        put("auth_status", "1");
        api.reply("get_my_balance", reply("{\"balance\":\"200\",\"transaction\":[]}"));
        MyMoneyActivity wallet = start(MyMoneyActivity.class);
        click(wallet, "tv_tx");
        TixianActivity tixian = (TixianActivity) follow();
        // 200 comes from the get_my_balance reply queued before the wallet opened.
        assertEquals("可用余额(200)元", text(tixian, "tv_amount"));

        api.reply("send_verification_code", reply("{}"));
        click(tixian, "tv_yzm");
        // The code request is made only once the captcha is passed, and it is sent to the
        // signed-in phone.
        passCaptcha();
        assertEquals("13800000007", api.last("send_verification_code").form.get("phone"));
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());

        type(tixian, "et_zfb_zh", "pay@example.com");
        // The same account goes into both account fields so that they match.
        type(tixian, "et_zfb_zh_2", "pay@example.com");
        type(tixian, "et_zfb_xm", "Li Lei");
        type(tixian, "et_amount", "80");
        type(tixian, "et_code", "1234");
        // access_txnum answers with the remaining monthly count. The popup joins it to the reflect
        // msg with a comma: 本月还可提现4次 + , + 提现申请已提交.
        api.reply("access_txnum", reply("\"本月还可提现4次\""));
        // reflect is given a raw response with code 200, a msg and empty data; its msg is what
        // appears in the popup.
        api.reply("reflect", "{\"code\":200,\"msg\":\"提现申请已提交\",\"data\":\"\"}");
        click(tixian, "btn_ok");
        Map<String, String> sent = api.last("reflect").form;
        assertEquals("pay@example.com", sent.get("withdrawals_account"));
        assertEquals("Li Lei", sent.get("withdrawals_uname"));
        assertEquals("80", sent.get("transaction_amount"));
        assertEquals("1234", sent.get("verificagtion_code"));
        // Only the presence of sign is checked, not its value.
        assertTrue(sent.containsKey("sign"));
        View tip = popup();
        assertEquals("本月还可提现4次,提现申请已提交", shown(tip, R.id.tv_title));
        tip.findViewById(R.id.tv_ok).performClick();
        // Confirming the tip popup closes the withdrawal screen.
        assertTrue(tixian.isFinishing());
    }

    @Test
    public void coinsShowBalanceTasksAndLedger() {
        signedIn("7", "13800000007");
        put("my_mtb", "120");
        HuaCoinActivity coins = start(HuaCoinActivity.class);
        // The coin count comes from the stored my_mtb value set before start, with no reply queued
        // for it.
        assertEquals("120", text(coins, "tv_coin"));

        // Two daily tasks and one new-user task, so the two lists below hold 2 and 1 items;
        // odtoady_myb 5 is shown as 5摩托币.
        api.reply("tasks_list", reply("{\"odtoady_myb\":\"5\",\"dialy_tasks\":[" + task("1", "签到") + "," + task("2", "分享") + "],"
                + "\"new_user_tasks\":[" + task("3", "完善资料") + "]}"));
        click(coins, "btn_ok");
        Activity earn = follow();
        assertTrue(earn instanceof ZuanCoinActivity);
        assertEquals("5摩托币", text(earn, "tv_today_coin"));
        assertEquals(2, ((RecyclerView) view(earn, "list_view_days")).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) view(earn, "list_view_news")).getAdapter().getItemCount());

        // mybslist returns balance 125. The ledger shows it with a ฿ prefix and stores it back
        // into my_mtb, replacing 120.
        api.reply("mybslist", reply("{\"myb_balance\":\"125\",\"myb_list\":[{\"id\":\"9\",\"uid\":\"7\",\"addtime\":\"2026-12-01\","
                + "\"content\":\"签到\",\"sy_myb\":\"125\"}]}"));
        click(earn, "ll_coin");
        Activity ledger = follow();
        assertTrue(ledger instanceof MyCoinActivity);
        assertEquals("฿125", text(ledger, "tv_yue"));
        assertEquals(1, ((AdapterView<?>) view(ledger, "listView")).getAdapter().getCount());
        assertEquals("125", get("my_mtb", ""));
    }

    @Test
    public void vipCertificationIsSent() {
        signedIn("7", "13800000007");
        VipRzActivity rz = start(VipRzActivity.class);
        type(rz, "et_zfb", "li@example.com");
        type(rz, "et_zmf", "700");
        // Three emergency contacts: suffix i gives the field ids, e.g. et_phone2 is filled with
        // 13800000002.
        for (String i : new String[]{"1", "2", "3"}) {
            type(rz, "et_name" + i, "Contact" + i);
            type(rz, "et_phone" + i, "1380000000" + i);
            type(rz, "et_gx" + i, "friend");
        }
        api.reply("upload_vipinfo", "{\"code\":200,\"msg\":\"提交成功\",\"data\":\"\"}");
        click(rz, "btn_ok");
        Map<String, String> sent = api.last("upload_vipinfo").form;
        assertEquals("li@example.com", sent.get("alipay_account"));
        assertEquals("700", sent.get("sesame_ctscore"));
        // Contacts map to fields ending _one, _two and _three by their number, so the second phone
        // goes into urgent_phone_two.
        assertEquals("Contact3", sent.get("urgent_username_three"));
        assertEquals("13800000002", sent.get("urgent_phone_two"));
        // The success popup must be confirmed before the screen finishes.
        popup().findViewById(R.id.tv_ok).performClick();
        assertTrue(rz.isFinishing());
    }

    @Test
    public void vipIsBoughtFromTheBalanceAndShowsItsEndDate() {
        signedIn("7", "13800000007");
        put("my_balance", "1000");
        // The user starts as a non-member: is_vip 0 with an empty end date and days.
        api.reply("access_personal", reply(personal("0", "", "")));
        VipActivity vip = start(VipActivity.class);
        assertEquals("你还不是会员", text(vip, "tv_time"));

        // ll_1 picks the plan that the form reports as vip_type 1 at 180.00.
        click(vip, "ll_1");
        click(vip, "btn_ok");
        popup().findViewById(R.id.tv_ok).performClick();
        // Both replies are queued before the password is typed, because typing it is what sends
        // the payment. The second access_personal reply is the member state that the screen shows
        // afterwards.
        api.reply("OpenVipBalancePayment", "{\"code\":200,\"msg\":\"开通成功\",\"data\":\"\"}");
        api.reply("access_personal", reply(personal("1", "2027-06-30", "180")));
        typePassword("123456");
        Map<String, String> sent = api.last("OpenVipBalancePayment").form;
        assertEquals("1", sent.get("vip_type"));
        assertEquals("180.00", sent.get("payment_money"));
        assertEquals("123456", sent.get("payment_pass"));
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        assertEquals("会员有效期至:2027-06-30", text(vip, "tv_time"));
        assertEquals("180", text(vip, "tv_vip_type"));
    }

    @Test
    public void licenceIsVerifiedFromThePhoto() throws Exception {
        signedIn("7", "13800000007");
        InfoRenZActivity hub = start(InfoRenZActivity.class);
        // A fresh user shows 未认证. After the upload, the same screen started again shows 已认证,
        // matching the stored auth_driver 1.
        assertEquals("驾驶证认证    未认证", text(hub, "tv_jsz"));
        click(hub, "tv_vip");
        // The VIP item is checked only through the next started intent, without following it.
        assertEquals(VipRzActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(hub, "tv_jsz");
        DriverRzActivity driver = (DriverRzActivity) follow();
        click(driver, "ll_add");
        pickPicture(driver);
        api.reply("dtauth", "{\"code\":200,\"msg\":\"认证成功\",\"data\":\"\"}");
        click(driver, "btn_ok");
        waitFor("dtauth");
        String url = api.last("dtauth").form.get("image_url");
        assertTrue(url, url.contains("android/picture/driver/"));
        // The URL part from sharedmoto/ on must name an object held by api, so the picture was
        // uploaded before dtauth was sent.
        assertNotNull(api.object(url.substring(url.indexOf("sharedmoto/"))));
        assertEquals("1", get("auth_driver", ""));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.isFinishing());
        assertEquals("驾驶证认证    已认证", text(start(InfoRenZActivity.class), "tv_jsz"));
    }

    @Test
    public void licenceLookupListsPastOnesAndNewOneWaitsForPayment() throws Exception {
        signedIn("7", "13800000007");
        // The reply holds one past lookup, so the list has one row before the new lookup and still
        // one after it.
        api.reply("find_driver_list", reply("[{\"id\":\"1\",\"uid\":\"7\",\"name\":\"Wang\",\"idcard\":\"110101199001011234\","
                + "\"quasiDrivingType\":\"D\",\"startDate\":\"2020-01-01\",\"termoFvalidity\":\"6\",\"firstIssueDate\":\"2014-01-01\","
                + "\"scoring\":\"0\",\"driver_status\":\"正常\",\"addtime\":\"2026-12-01\"}]"));
        JszCxActivity lookup = start(JszCxActivity.class);
        AdapterView<?> list = (AdapterView<?>) view(lookup, "listView");
        assertEquals(1, list.getAdapter().getCount());

        type(lookup, "et_name", "Li");
        type(lookup, "et_no", "110101199202024321");
        // hqdata supplies order number J200, which the payment request must carry.
        api.reply("hqdata", reply("{\"order_number\":\"J200\"}"));
        api.reply("alipay_payment_find_driver", reply("\"app_id=1&biz_content=y\""));
        click(lookup, "btn_ok");
        assertEquals("J200", api.last("alipay_payment_find_driver").form.get("order_number"));
        waitForToast("支付失败");
        // With the payment failed, driving_license is never requested and no row is added.
        assertNull(api.last("driving_license"));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void feedbackWithPictureIsSent() throws Exception {
        signedIn("7", "13800000007");
        JianyiTousuActivity feedback = start(JianyiTousuActivity.class);
        // box_ts selects the feedback type that is sent as ct_type 2.
        view(feedback, "box_ts").performClick();
        GridView pics = (GridView) view(feedback, "gv_pic");
        // Tapping the first grid cell opens the picture popup; once one picture is picked, the
        // grid reports 2 items.
        pics.performItemClick(null, 0, 0);
        pickPicture(feedback);
        assertEquals(2, pics.getAdapter().getCount());
        type(feedback, "et_content", "The map is slow");
        type(feedback, "et_phone", "13800000007");
        api.reply("csugges", "{\"code\":200,\"msg\":\"提交成功\",\"data\":\"\"}");
        click(feedback, "btn_ok");
        waitFor("csugges");
        Map<String, String> sent = api.last("csugges").form;
        assertEquals("2", sent.get("ct_type"));
        assertEquals("The map is slow", sent.get("ct_content"));
        // ct_photo must point into the proposal picture folder, showing that the upload's path was
        // sent.
        assertTrue(sent.get("ct_photo"), sent.get("ct_photo").contains("android/picture/proposal/"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    // ---- helpers ----

    static String task(String id, String name) {
        // Builds one task object; only id and name vary, and status is always 0.
        return "{\"id\":\"" + id + "\",\"task_name\":\"" + name + "\",\"task_info\":\"+5\",\"status\":\"0\",\"taks_img\":\"t.png\"}";
    }

    /**
     * Builds the personal-info reply, where only is_vip, vip_endtime and surplus_days vary.
     * personal("1", "2027-06-30", "180") gives the member state the VIP test expects after buying.
     */
    static String personal(String isVip, String end, String days) {
        return "{\"avatar_path\":\"a.png\",\"set_paypass\":\"1\",\"binding_phone\":\"13800000007\",\"is_mdsj\":\"0\","
                + "\"registration_eq\":\"1\",\"auth_status\":\"1\",\"auth_driver\":\"0\",\"driving_type\":\"\",\"valid_period\":\"\","
                + "\"username\":\"Li\",\"age\":\"30\",\"myb\":\"0\",\"is_vip\":\"" + isVip + "\",\"vip_authstatus\":\"1\","
                + "\"vip_endtime\":\"" + end + "\",\"surplus_days\":\"" + days + "\"}";
    }

    /** Chooses the album in the picture popup and returns a picture from the gallery. */
    static void pickPicture(Activity activity) throws IOException {
        File picture = File.createTempFile("pic", ".png");
        // A real 4x4 PNG is written so that the app receives a picture file rather than an empty
        // one.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
        popup().findViewById(R.id.tv_album).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Takes the request the album choice started and answers it as a gallery would, with
        // RESULT_OK and the file's URI as data.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }
}
