/*
 * Robolectric tests that drive the wallet, coin, VIP, certification, licence lookup, feedback,
 * customer service and partner-page screens through their input checks and server error replies.
 * They assert on toasts, popup titles, started intents, stored flags and which endpoints were or
 * were not called. Each test signs in first, queues canned server replies with api.reply, starts a
 * screen and clicks or types into views named by their id. A null api.last for an endpoint is how
 * a test shows that a rule stopped the request before it was sent. The private and static helpers
 * at the end find child fragments, take a history screen away and back again, and read the last
 * URL a WebView loaded.
 */
package com.zentevia.man.motor;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.security.rp.RPSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentevia.man.motor.activity.BaoXianActivity;
import com.zentevia.man.motor.activity.ChongZhiActivity;
import com.zentevia.man.motor.activity.CheFenQiActivity;
import com.zentevia.man.motor.activity.DriverRzActivity;
import com.zentevia.man.motor.activity.InfoRenZActivity;
import com.zentevia.man.motor.activity.JianyiTousuActivity;
import com.zentevia.man.motor.activity.JszCxActivity;
import com.zentevia.man.motor.activity.KaoJIaZhengActivity;
import com.zentevia.man.motor.activity.KeFuActivity;
import com.zentevia.man.motor.activity.MainActivity;
import com.zentevia.man.motor.activity.MyCoinActivity;
import com.zentevia.man.motor.activity.MyMoneyActivity;
import com.zentevia.man.motor.activity.MyWebViewActivity;
import com.zentevia.man.motor.activity.RGrzActivity;
import com.zentevia.man.motor.activity.StoreRzActivity;
import com.zentevia.man.motor.activity.StoreWebActivity;
import com.zentevia.man.motor.activity.TixianActivity;
import com.zentevia.man.motor.activity.VipActivity;
import com.zentevia.man.motor.activity.VipRzActivity;
import com.zentevia.man.motor.fragment.FragmentBxQiXing;
import com.zentevia.man.motor.fragment.FragmentBxQiang;
import com.zentevia.man.motor.fragment.FragmentBxShangYe;
import com.zentevia.man.motor.fragment.FragmentNewCar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.zentevia.man.motor.RentTest.later;
import static com.zentevia.man.motor.AccountTest.find;
import static com.zentevia.man.motor.AccountTest.passCaptcha;
import static com.zentevia.man.motor.WalletTest.personal;
import static com.zentevia.man.motor.WalletTest.pickPicture;
import static com.zentevia.man.motor.RentTest.popup;
import static com.zentevia.man.motor.RentTest.shown;
import static com.zentevia.man.motor.RentTest.waitFor;
import static com.zentevia.man.motor.RentTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules and error paths of the wallet, coin, VIP, verification, licence lookup and feedback jobs. */
public class WalletRulesTest extends AppTest {

    @Test
    public void withdrawalNeedsRealNameAndBoundPhone() {
        // Without auth_status set, the wallet's withdrawal button sends the user to real-name
        // verification. The test expects one toast and exactly one started screen,
        // InfoRenZActivity, with nothing started after it.
        signedIn("7", "13800000007");
        api.reply("get_my_balance", reply("{\"balance\":\"200\",\"transaction\":[]}"));
        MyMoneyActivity wallet = start(MyMoneyActivity.class);
        click(wallet, "tv_tx");
        assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
        assertEquals(InfoRenZActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());

        // Real-name is now done but the stored phone is empty. The withdrawal screen warns on
        // start and refuses again on submit, and access_txnum is never requested.
        put("auth_status", "1");
        put("user_phone", "");
        TixianActivity tixian = start(TixianActivity.class);
        assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());
        click(tixian, "btn_ok");
        assertEquals("请到设置绑定手机号", ShadowToast.getTextOfLatestToast());
        assertNull(api.last("access_txnum"));
    }

    @Test
    public void withdrawalAmountAndAccountRules() {
        // The checks run in a fixed order against a balance of 100. Mismatched accounts are
        // reported first, even though 120 also exceeds the balance. Once the accounts match, 120 >
        // 100 fails the balance check, 30 passes it but is under the 50 minimum, and "." is not a
        // usable amount. None of these reaches access_txnum.
        signedIn("7", "13800000007");
        put("auth_status", "1");
        api.reply("get_my_balance", reply("{\"balance\":\"100\",\"transaction\":[]}"));
        TixianActivity tixian = start(TixianActivity.class);
        type(tixian, "et_zfb_zh", "pay@example.com");
        type(tixian, "et_zfb_zh_2", "other@example.com");
        type(tixian, "et_zfb_xm", "Li Lei");
        type(tixian, "et_amount", "120");
        type(tixian, "et_code", "1234");
        click(tixian, "btn_ok");
        assertEquals("两次支付宝账号不一致", ShadowToast.getTextOfLatestToast());
        type(tixian, "et_zfb_zh_2", "pay@example.com");
        // later() separates each repeated click from the one before it.
        later();
        click(tixian, "btn_ok");
        assertEquals("超出可提现余额", ShadowToast.getTextOfLatestToast());
        type(tixian, "et_amount", "30");
        later();
        click(tixian, "btn_ok");
        assertEquals("提现金额不得小于50元", ShadowToast.getTextOfLatestToast());
        type(tixian, "et_amount", ".");
        later();
        click(tixian, "btn_ok");
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        assertNull(api.last("access_txnum"));
    }

    @Test
    public void withdrawalQuotaUsedUpOrRefusedKeepsTheScreen() {
        signedIn("7", "13800000007");
        put("auth_status", "1");
        api.reply("get_my_balance", reply("{\"balance\":\"100\",\"transaction\":[]}"));
        TixianActivity tixian = start(TixianActivity.class);
        type(tixian, "et_zfb_zh", "pay@example.com");
        type(tixian, "et_zfb_zh_2", "pay@example.com");
        type(tixian, "et_zfb_xm", "Li Lei");
        type(tixian, "et_amount", "60");
        type(tixian, "et_code", "1234");
        // The quota check comes before the withdrawal itself. An error reply from access_txnum
        // shows a popup whose title joins a fixed monthly-limit prefix with the server message,
        // and reflect is never called.
        api.reply("access_txnum", "{\"code\":400,\"msg\":\"本月次数已用完\",\"data\":\"\"}");
        click(tixian, "btn_ok");
        assertEquals("每月提现次数5次,本月次数已用完", shown(popup(), R.id.tv_title));
        assertNull(api.last("reflect"));

        // When the quota reply succeeds, its data text becomes the title prefix and the reflect
        // error message follows after a comma. Closing that popup leaves the withdrawal screen
        // open.
        api.reply("access_txnum", reply("\"本月还可提现1次\""));
        api.reply("reflect", "{\"code\":400,\"msg\":\"验证码错误\",\"data\":\"\"}");
        later();
        click(tixian, "btn_ok");
        View tip = popup();
        assertEquals("本月还可提现1次,验证码错误", shown(tip, R.id.tv_title));
        tip.findViewById(R.id.tv_ok).performClick();
        assertFalse(tixian.isFinishing());
    }

    @Test
    public void verificationCodeNeedsThePassedCaptcha() {
        signedIn("7", "13800000007");
        put("auth_status", "1");
        TixianActivity tixian = start(TixianActivity.class);
        // Tapping tv_yzm alone sends nothing. The code request goes out only after passCaptcha,
        // carries code_type 1, and the server's error message appears as a toast.
        api.reply("send_verification_code", "{\"code\":400,\"msg\":\"发送太频繁\",\"data\":\"\"}");
        click(tixian, "tv_yzm");
        assertNull(api.last("send_verification_code"));
        passCaptcha();
        assertEquals("1", api.last("send_verification_code").form.get("code_type"));
        assertEquals("发送太频繁", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topUpAndHistoryEdgeCases() {
        signedIn("7", "13800000007");
        // A balance of "0.00" is shown with the currency sign in front, and an empty transaction
        // list gives the no-records toast on start.
        api.reply("get_my_balance", reply("{\"balance\":\"0.00\",\"transaction\":[]}"));
        MyMoneyActivity wallet = start(MyMoneyActivity.class);
        assertEquals("暂无交易记录", ShadowToast.getTextOfLatestToast());
        assertEquals("￥0.00", text(wallet, "tv_yue"));

        ChongZhiActivity topUp = start(ChongZhiActivity.class);
        // An empty amount, and then 20, which is under the 50 minimum, are both rejected before
        // alipay_payment_new is called.
        click(topUp, "btn_ok");
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        type(topUp, "et_amount", "20");
        later();
        click(topUp, "btn_ok");
        assertEquals("充值金额不得小于50元", ShadowToast.getTextOfLatestToast());
        assertNull(api.last("alipay_payment_new"));
    }

    @Test
    public void aHistoryWhoseFirstPageFailedStillLoadsMore() {
        signedIn("7", "13800000007");
        // The first page request fails with code 400. The next load-more still asks for page 2,
        // and its one record fills the list, so the page counter moves on even when page 1 brought
        // nothing.
        api.reply("mybslist", "{\"code\":400,\"msg\":\"系统繁忙\",\"data\":\"\"}");
        MyCoinActivity coins = start(MyCoinActivity.class);
        api.reply("mybslist", reply("{\"myb_balance\":\"10\",\"myb_list\":[{\"id\":\"1\",\"uid\":\"7\"}]}"));
        ((SmartRefreshLayout) view(coins, "mLayoutBase")).autoLoadMore();
        settle();
        assertEquals("2", api.last("mybslist").form.get("page_num"));
        assertEquals(1, ((ListView) view(coins, "listView")).getAdapter().getCount());
    }

    @Test
    public void historiesStartAgainFromTheFirstPageOnReturn() {
        signedIn("7", "13800000007");
        // Both histories go through the helper below with one record per page. Each must ask for
        // page 2 again after the return, which shows its counter went back to page 1.
        api.reply("get_my_balance", reply("{\"balance\":\"10\",\"transaction\":[{\"id\":\"1\",\"uid\":\"7\"}]}"));
        api.reply("mybslist", reply("{\"myb_balance\":\"10\",\"myb_list\":[{\"id\":\"1\",\"uid\":\"7\"}]}"));
        assertEquals("2", pageAfterReturnAndLoadMore(MyMoneyActivity.class, "get_my_balance"));
        assertEquals("2", pageAfterReturnAndLoadMore(MyCoinActivity.class, "mybslist"));
    }

    @Test
    public void vipPurchaseNeedsCertificationAndEnoughBalance() {
        signedIn("7", "13800000007");
        put("my_balance", "100");
        // The replace turns vip_authstatus from 1 to 0 in the personal payload. Buying then asks
        // for certification, and confirming opens InfoRenZActivity.
        api.reply("access_personal", reply(personal("0", "", "").replace("\"vip_authstatus\":\"1\"", "\"vip_authstatus\":\"0\"")));
        VipActivity vip = start(VipActivity.class);
        click(vip, "btn_ok");
        View ask = popup();
        ask.findViewById(R.id.tv_ok).performClick();
        assertEquals(InfoRenZActivity.class.getName(), nextStarted().getComponent().getClassName());

        // With the payload left as it is, the button shows the price 2180.0. The stored balance of
        // 100 is below that, so confirming shows the escaped toast text and OpenVipBalancePayment
        // is never called.
        api.reply("access_personal", reply(personal("0", "", "")));
        vip = start(VipActivity.class);
        assertEquals("立即以2180.0元开通会员", text(vip, "btn_ok"));
        click(vip, "btn_ok");
        popup().findViewById(R.id.tv_ok).performClick();
        assertEquals("\u4f59\u989d\u4e0d\u8db3", ShadowToast.getTextOfLatestToast());
        assertNull(api.last("OpenVipBalancePayment"));
    }

    @Test
    public void vipThroughAlipayStaysUnpaid() throws Exception {
        signedIn("7", "13800000007");
        api.reply("access_personal", reply(personal("0", "", "")));
        VipActivity vip = start(VipActivity.class);
        // Selecting ll_2 makes the purchase send vip_type 2. The order number V300 from the hqdata
        // reply is passed on unchanged to OpenVipAliPayment.
        click(vip, "ll_2");
        click(vip, "btn_ok");
        View pay = popup();
        pay.findViewById(R.id.ll_ali).performClick();
        api.reply("hqdata", reply("{\"order_number\":\"V300\"}"));
        api.reply("OpenVipAliPayment", reply("\"app_id=1&biz_content=v\""));
        pay.findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("V300", api.last("OpenVipAliPayment").form.get("order_number"));
        assertEquals("2", api.last("OpenVipAliPayment").form.get("vip_type"));
        // After the canned payment string, the test waits for the escaped toast text, and the
        // membership line keeps its not-a-member text.
        waitForToast("\u652f\u4ed8\u5931\u8d25");
        assertEquals("你还不是会员", text(vip, "tv_time"));
    }

    @Test
    public void vipCertificationNeedsEveryContact() {
        // Emergency contact 2 has a name but no phone or relation, so submission stops with the
        // contact-2 message and upload_vipinfo is never called.
        signedIn("7", "13800000007");
        VipRzActivity rz = start(VipRzActivity.class);
        type(rz, "et_zfb", "li@example.com");
        type(rz, "et_zmf", "700");
        type(rz, "et_name1", "A");
        type(rz, "et_phone1", "13800000001");
        type(rz, "et_gx1", "friend");
        type(rz, "et_name2", "B");
        click(rz, "btn_ok");
        assertEquals("请输入紧急联系人2的信息", ShadowToast.getTextOfLatestToast());
        assertNull(api.last("upload_vipinfo"));
    }

    @Test
    public void realNameCheckSetsTheFlagOrReportsACancel() {
        // With the from=rz extra and a passing audit result, tapping tv_smrz fetches a token and
        // posts ticketId t-1 to realname_results. It then stores auth_status 1 and finishes the
        // hub.
        signedIn("7", "13800000007");
        api.reply("realname_token", reply("{\"token\":\"rp-1\",\"ticketId\":\"t-1\"}"));
        api.reply("realname_results", "{\"code\":200,\"msg\":\"success\",\"data\":\"\"}");
        Intent fromRz = new Intent(RuntimeEnvironment.getApplication(), InfoRenZActivity.class).putExtra("from", "rz");
        InfoRenZActivity hub = start(InfoRenZActivity.class, fromRz);
        assertEquals("实名认证    未认证", text(hub, "tv_smrz"));
        click(hub, "tv_smrz");
        assertEquals("t-1", api.last("realname_results").form.get("ticketId"));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", get("auth_status", ""));
        assertTrue(hub.isFinishing());

        // Clearing the flag and the recorded requests means the null realname_results further down
        // refers only to the second attempt.
        put("auth_status", "");
        api.reset();
        api.reply("realname_token", reply("{\"token\":\"rp-2\",\"ticketId\":\"t-2\"}"));
        // setResultForTest changes static SDK state that other tests share. The finally block puts
        // back the passing result even if start or click throws.
        RPSDK.setResultForTest(RPSDK.AUDIT.AUDIT_NOT, "-1");
        try {
            hub = start(InfoRenZActivity.class);
            click(hub, "tv_smrz");
        } finally {
            RPSDK.setResultForTest(RPSDK.AUDIT.AUDIT_PASS, "1");
        }
        // A not-passed audit shows the cancel toast, skips realname_results and leaves auth_status
        // empty.
        assertEquals("取消认证", ShadowToast.getTextOfLatestToast());
        assertNull(api.last("realname_results"));
        assertEquals("", get("auth_status", ""));
    }

    @Test
    public void manualLicenceReviewClosesTheLicenceScreen() throws Exception {
        signedIn("7", "13800000007");
        // btn_rg leads to RGrzActivity, where submitting without a picture is rejected. After a
        // picture is picked, a path under android/picture/rz/ goes to rg_auth_driver, the server
        // message is toasted, the screen finishes and rgrz is stored as 1.
        DriverRzActivity driver = start(DriverRzActivity.class);
        assertEquals("人工认证", text(driver, "btn_rg"));
        click(driver, "btn_rg");
        RGrzActivity manual = (RGrzActivity) follow();
        click(manual, "btn_ok");
        assertEquals("请添加照片", ShadowToast.getTextOfLatestToast());
        click(manual, "iv_pic");
        pickPicture(manual);
        api.reply("rg_auth_driver", "{\"code\":200,\"msg\":\"已提交审核\",\"data\":\"\"}");
        later();
        click(manual, "btn_ok");
        waitFor("rg_auth_driver");
        assertTrue(api.last("rg_auth_driver").form.get("image_url").contains("android/picture/rz/"));
        assertEquals("已提交审核", ShadowToast.getTextOfLatestToast());
        assertTrue(manual.isFinishing());
        assertEquals("1", get("rgrz", ""));

        // Opening the licence screen again while rgrz is 1 finishes it at once and clears rgrz.
        DriverRzActivity back = start(DriverRzActivity.class);
        assertTrue(back.isFinishing());
        assertEquals("", get("rgrz", ""));
    }

    @Test
    public void refusedLicenceShowsTheReasonAndKeepsTheFlag() throws Exception {
        signedIn("7", "13800000007");
        DriverRzActivity driver = start(DriverRzActivity.class);
        click(driver, "btn_ok");
        assertEquals("请添加驾驶证照片", ShadowToast.getTextOfLatestToast());
        click(driver, "ll_add");
        pickPicture(driver);
        // A 400 from dtauth shows its message as the popup title. auth_driver stays empty and the
        // licence screen stays open for another try.
        api.reply("dtauth", "{\"code\":400,\"msg\":\"照片不清晰\",\"data\":\"\"}");
        later();
        click(driver, "btn_ok");
        waitFor("dtauth");
        assertEquals("照片不清晰", shown(popup(), R.id.tv_title));
        assertEquals("", get("auth_driver", ""));
        assertFalse(driver.isFinishing());
    }

    @Test
    public void shopCertificationStatusAndResubmission() throws Exception {
        signedIn("7", "13800000007");
        // Status 3 from auth_businessinfo gives the under-review toast and finishes the screen at
        // once. Status 2 gives the refused toast and keeps the screen open for a new submission.
        api.reply("auth_businessinfo", reply("{\"status\":\"3\"}"));
        StoreRzActivity store = start(StoreRzActivity.class);
        assertEquals("正在审核中", ShadowToast.getTextOfLatestToast());
        assertTrue(store.isFinishing());

        api.reply("auth_businessinfo", reply("{\"status\":\"2\"}"));
        store = start(StoreRzActivity.class);
        assertEquals("审核被拒绝,请重新提交", ShadowToast.getTextOfLatestToast());
        assertFalse(store.isFinishing());
        click(store, "iv_add");
        pickPicture(store);
        // "91110000ABC" has 11 characters and is rejected. The 18-character code is then sent as
        // bu_number, together with an image path under android/picture/store/.
        type(store, "et_code", "91110000ABC");
        click(store, "tv_ok");
        assertEquals("请输入正确的统一社会信用代码", ShadowToast.getTextOfLatestToast());
        type(store, "et_code", "91110000MA01ABCD2X");
        api.reply("auth_business", "{\"code\":200,\"msg\":\"提交成功\",\"data\":\"\"}");
        later();
        click(store, "tv_ok");
        waitFor("auth_business");
        assertEquals("91110000MA01ABCD2X", api.last("auth_business").form.get("bu_number"));
        assertTrue(api.last("auth_business").form.get("image_url").contains("android/picture/store/"));
        assertTrue(store.isFinishing());
    }

    @Test
    public void licenceLookupNeedsAFullIdNumber() {
        signedIn("7", "13800000007");
        // An empty driver list on start gives the no-data toast. The ID number "1101011992" has
        // only 10 characters, so the lookup stops before hqdata is asked.
        api.reply("find_driver_list", reply("[]"));
        JszCxActivity lookup = start(JszCxActivity.class);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        type(lookup, "et_name", "Li");
        type(lookup, "et_no", "1101011992");
        click(lookup, "btn_ok");
        assertEquals("请输入正确格式的身份证号", ShadowToast.getTextOfLatestToast());
        assertNull(api.last("hqdata"));
    }

    @Test
    public void feedbackWithoutPicturesAndItsChecks() {
        signedIn("7", "13800000007");
        // Content is checked before contact. With both filled in, feedback with no pictures is
        // sent with ct_type 1 and an empty ct_photo, and a server error keeps the screen open with
        // its message shown.
        JianyiTousuActivity feedback = start(JianyiTousuActivity.class);
        click(feedback, "btn_ok");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(feedback, "et_content", "More routes please");
        later();
        click(feedback, "btn_ok");
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        type(feedback, "et_phone", "13800000007");
        api.reply("csugges", "{\"code\":400,\"msg\":\"内容过短\",\"data\":\"\"}");
        later();
        click(feedback, "btn_ok");
        assertEquals("1", api.last("csugges").form.get("ct_type"));
        assertEquals("", api.last("csugges").form.get("ct_photo"));
        assertEquals("内容过短", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void customerServiceDialsCopiesAndOpensItsPage() {
        signedIn("7", "13800000007");
        // rl_1 starts a dial intent for the service number, rl_2 copies a number to the clipboard
        // and toasts, and rl_4 opens MyWebViewActivity with its own title and page URL.
        KeFuActivity kefu = start(KeFuActivity.class);
        click(kefu, "rl_1");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        click(kefu, "rl_2");
        ClipboardManager clip = (ClipboardManager) kefu.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10000001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        click(kefu, "rl_4");
        Activity page = follow();
        assertTrue(page instanceof MyWebViewActivity);
        assertEquals("招商投资", text(page, "tv_all_title"));
        WebView web = find(view(page, "ll_web"), WebView.class);
        assertEquals("http://website.example/zs.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void partnerPagesGetTheirAddresses() {
        signedIn("7", "13800000007");
        // Three partner screens load fixed addresses. The store page sends the stored province
        // my_sheng as the city field of shop_open_province and loads the URL that comes back.
        assertEquals("https://m.mall.shop.example/col.jsp?id=103", loaded(start(BaoXianActivity.class)));
        assertEquals("http://m.jxedt.com/zhengzhou?source=ip&postion=0", loaded(start(CheFenQiActivity.class)));
        assertEquals("https://m.driving-school.example/col.jsp?id=149", loaded(start(KaoJIaZhengActivity.class)));

        put("my_sheng", "河南省");
        api.reply("access_province", reply("[\"河南省\",\"四川省\"]"));
        api.reply("shop_open_province", reply("\"https://shop.example/henan\""));
        StoreWebActivity store = start(StoreWebActivity.class);
        assertEquals("河南省", api.last("shop_open_province").form.get("city"));
        assertEquals("https://shop.example/henan", loaded(store));

        api.reply("shop_open_province", reply("\"https://shop.example/sichuan\""));
        // tv_sheng opens a popup listing the access_province reply. Clicking position 1 picks the
        // second entry, which is then sent, shown in tv_sheng, and its URL loaded.
        click(store, "tv_sheng");
        ((android.widget.ListView) popup().findViewById(R.id.listView)).performItemClick(null, 1, 1);
        settle();
        assertEquals("四川省", api.last("shop_open_province").form.get("city"));
        assertEquals("四川省", text(store, "tv_sheng"));
        assertEquals("https://shop.example/sichuan", loaded(store));
    }

    @Test
    public void homeTabsHoldTheNewCarAndInsurancePages() {
        signedIn("7", "13800000007");
        MainActivity main = start(MainActivity.class);
        // The home fragment is found by tag "0" in the activity's fragment manager, and its
        // ViewPager vp_home holds the new-car and insurance child fragments.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("0");
        ViewPager pager = (ViewPager) home.getView().findViewById(R.id.vp_home);
        String newCar = loaded(child(home, FragmentNewCar.class).getView());
        assertTrue(newCar, newCar.startsWith("https://so.m.jd.com/ware/search.action?keyword="));
        // The new-car page is checked before the jump. The insurance fragments are looked up only
        // after jumping to item 3 without animation and settling.
        pager.setCurrentItem(3, false);
        settle();
        String insurance = loaded(child(home, FragmentBxQiang.class).getView());
        assertTrue(insurance, insurance.startsWith("https://www.motobao.com/gongzhonghao/introduction.html"));
        // the insurance pages take personal data, so they travel encrypted
        assertTrue(loaded(child(home, FragmentBxQiXing.class).getView()).startsWith("https://www.wanbaoe.cn:9981/insurance/"));
        assertTrue(loaded(child(home, FragmentBxShangYe.class).getView()).startsWith("https://www.wanbaoe.cn:9981/insurance/"));
    }

    /**
     * Returns the first child of the given class in the parent's child fragment manager. Throwing
     * AssertionError with the class name makes a missing page fail with a readable reason rather
     * than a later null dereference.
     */
    private static Fragment child(Fragment parent, Class<? extends Fragment> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Loads page 2, leaves the screen and comes back, then loads more again: the page asked for. */
    static String pageAfterReturnAndLoadMore(Class<? extends Activity> screen, String endpoint) {
        // buildActivity is used instead of start because its controller is needed to take the
        // screen through pause, stop, restart, start and resume.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        settle();
        SmartRefreshLayout layout = (SmartRefreshLayout) view(controller.get(), "mLayoutBase");
        layout.autoLoadMore();
        settle();
        assertEquals("2", api.last(endpoint).form.get("page_num"));
        // The screen must run the whole way back to resume. The next assertion expects the return
        // itself to have asked for page 1 again.
        controller.pause().stop().restart().start().resume();
        settle();
        assertEquals("1", api.last(endpoint).form.get("page_num"));
        layout.autoLoadMore();
        settle();
        // The caller compares this page number to "2" to show that load-more restarted its count
        // after the return.
        return api.last(endpoint).form.get("page_num");
    }

    /**
     * Searches from the decor view, so the WebView can sit anywhere in the window's layout.
     */
    private static String loaded(Activity activity) {
        return loaded(activity.getWindow().getDecorView());
    }

    /**
     * Takes the WebView that find returns and reads, through its Robolectric shadow, the URL last
     * passed to it for loading.
     */
    private static String loaded(View root) {
        WebView web = find(root, WebView.class);
        return shadowOf(web).getLastLoadedUrl();
    }
}
