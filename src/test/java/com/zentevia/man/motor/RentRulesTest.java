/*
 * Robolectric tests for the renter-side rules: list sorting and filters, the renter eligibility
 * checklist for motorbikes and ebikes, the distance warning, balance and Alipay payment outcomes,
 * the trial-member coin rental, handover and return codes with the face check, and renter
 * cancellation. Each test signs in and registers canned endpoint replies. It then starts a screen,
 * clicks views by id name or answers popups, and asserts on toasts, dialogs, started intents and
 * the recorded request forms. Builders such as detail, personal, listing, order and code, and
 * steps such as eligibleRenter and typePassword, are pulled in with the wildcard static import of
 * RentTest. The face-check and pay SDK results are set through their test hooks. Any test that
 * changes the face-check result restores it to a pass in a finally block, because that setting
 * outlives the test.
 */
package com.zentevia.man.motor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zentevia.man.motor.activity.CuZuDetailActivity;
import com.zentevia.man.motor.activity.CuZuDianDongDetailActivity;
import com.zentevia.man.motor.activity.InfoRenZActivity;
import com.zentevia.man.motor.activity.JiaoCheActivity;
import com.zentevia.man.motor.activity.JiaoCheActivity_diandong;
import com.zentevia.man.motor.activity.MainActivity;
import com.zentevia.man.motor.activity.MyContactActivity;
import com.zentevia.man.motor.activity.MyZuDaoDetailActivity;
import com.zentevia.man.motor.activity.MyZuDaoDetailActivity_diandong;
import com.zentevia.man.motor.activity.PasswordActivity;
import com.zentevia.man.motor.activity.PayActivity;

import com.alibaba.security.rp.RPSDK;
import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.zentevia.man.motor.RentTest.*;

/** The rules, branches and error paths the renting jobs rest on (renter checks, payment, codes, sorting). */
public class RentRulesTest extends AppTest {

    @Test
    public void sortCityAndDealersOnlyReloadTheList() {
        signedIn("7", "13800000007");
        // A one-card list is enough. Only the request parameters sent on each reload are checked.
        api.reply("indexpaixu", reply("[" + card("21", "1") + "]"));
        MainActivity main = start(MainActivity.class);
        click(main, "ll_fg2");
        View cuzu = main.zuche.cuzu.getView();

        cuzu.findViewById(R.id.ll_px).performClick();
        ListView sorts = (ListView) popup().findViewById(R.id.listView);
        // Position 3 of the sort popup is the low-to-high price option. It is shown in tv_px and
        // sent as sort "7".
        sorts.performItemClick(null, 3, 0);
        settle();
        assertEquals("价格由低到高", shown(cuzu, R.id.tv_px));
        assertEquals("7", api.last("indexpaixu").form.get("sort"));

        // Tapping dealers reloads the list with sort_ue "5".
        cuzu.findViewById(R.id.rl_jxs).performClick();
        settle();
        assertEquals("5", api.last("indexpaixu").form.get("sort_ue"));

        cuzu.findViewById(R.id.ll_city).performClick();
        // Item 2 of the city dialog is Beijing, and it is sent as the city parameter on the
        // reload.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        settle();
        assertEquals("北京", api.last("indexpaixu").form.get("city"));
    }

    @Test
    public void renterWhoFailsTheCheckSeesTheChecklist() {
        signedIn("7", "");
        // The personal record built with these arguments fails the renter check, so the rent
        // button opens the checklist instead of starting anything.
        api.reply("fm_information", reply(detail("1")));
        api.reply("access_personal", reply(personal("0", "", "17", "C1", "[]")));
        Activity detail = start(CuZuDetailActivity.class, listing("21"));
        click(detail, "tv_wyz");

        View checklist = popup();
        // The motorbike checklist includes the driving-licence row.
        assertEquals(View.VISIBLE, checklist.findViewById(R.id.ll_jsz_rz).getVisibility());
        assertNull(nextStarted());
        // The real-name row of the checklist leads to InfoRenZActivity.
        checklist.findViewById(R.id.ll_smrz).performClick();
        assertEquals(InfoRenZActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void ebikeCheckAsksNoLicenceButAnEmergencyContact() {
        signedIn("7", "13800000007");
        api.reply("nearby_dcr_detail", reply(ebikeDetail()));
        // For ebikes the licence row is hidden, and the emergency-contact row leads to
        // MyContactActivity.
        api.reply("access_personal", reply(personal("1", "13800000007", "30", "", "[]")));
        Activity detail = start(CuZuDianDongDetailActivity.class, ebikeListing("41"));
        click(detail, "tv_wyz");

        View checklist = popup();
        assertEquals(View.GONE, checklist.findViewById(R.id.ll_jsz_rz).getVisibility());
        checklist.findViewById(R.id.ll_lxr).performClick();
        assertEquals(MyContactActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void vehicleFartherThan50KmAsksBeforeTheAgreement() {
        signedIn("7", "13800000007");
        eligibleRenter();
        api.reply("fm_information", reply(detail("1")));
        Intent far = listing("21");
        // 60 km is over the 50 km limit, so a confirmation comes before the agreement. Accepting
        // it opens the popup that holds the agreement web view.
        far.putExtra("juli", "60");
        Activity detail = start(CuZuDetailActivity.class, far);
        click(detail, "tv_wyz");
        assertEquals("距离大于50KM,确定要租?", shown(popup(), R.id.tv_title));
        popup().findViewById(R.id.tv_ok).performClick();
        assertTrue(popup().findViewById(R.id.web_view) != null);
    }

    @Test
    public void wrongPaymentPasswordIsRefused() {
        signedIn("7", "13800000007");
        eligibleRenter();
        PayActivity pay = start(PayActivity.class, payIntent("cz"));
        // The balance is stored after the screen starts, and the payment still sees it, so it must
        // be read at click time.
        put("my_balance", "1000.00");
        click(pay, "btn_pay");
        // Two popups are accepted in turn. The second is the payment popup, with the balance
        // option left selected.
        popup().findViewById(R.id.tv_ok).performClick();
        popup().findViewById(R.id.tv_ok).performClick();

        // The server's 400 msg is toasted, and the screen neither finishes nor starts the next
        // step.
        api.reply("balance_payment", "{\"code\":400,\"msg\":\"支付密码错误\",\"data\":\"\"}");
        typePassword("111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void balancePaymentNeedsEnoughBalanceAndAPaymentPassword() {
        signedIn("7", "13800000007");
        PayActivity pay = start(PayActivity.class, payIntent("cz"));
        // 100.00 is too little for this order. The payment popup stays and no password dialog
        // opens.
        put("my_balance", "100.00");
        click(pay, "btn_pay");
        popup().findViewById(R.id.tv_ok).performClick();
        View payPop = popup();
        payPop.findViewById(R.id.tv_ok).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The same popup is clicked again after the balance is raised. This test skips the
        // eligibleRenter setup used by the password-typing tests, and the screen asks for a
        // payment password to be set instead of sending balance_payment.
        put("my_balance", "1000.00");
        payPop.findViewById(R.id.tv_ok).performClick();
        assertEquals("请设置支付密码", ShadowToast.getTextOfLatestToast());
        Intent next = nextStarted();
        assertEquals(PasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("设置支付密码", next.getStringExtra("from"));
        assertNull(api.last("balance_payment"));
    }

    @Test
    public void alipayUnpaidLeavesTheOrderUnpaid() {
        signedIn("7", "13800000007");
        eligibleRenter();
        PayActivity pay = start(PayActivity.class, payIntent("cz"));
        click(pay, "btn_pay");
        popup().findViewById(R.id.tv_ok).performClick();
        View payPop = popup();
        // ll_ali selects Alipay in the payment popup before it is confirmed.
        payPop.findViewById(R.id.ll_ali).performClick();

        // hqdata supplies the order number that alipay_payment_new must carry, with type "1" for a
        // motorbike rental.
        api.reply("hqdata", reply("{\"order_number\":\"A100\"}"));
        api.reply("alipay_payment_new", reply("\"app_id=1&biz_content=x\""));
        payPop.findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("A100", api.last("alipay_payment_new").form.get("order_number"));
        assertEquals("1", api.last("alipay_payment_new").form.get("type"));
        // No pay result is queued through PayTask here, so the payment ends unpaid. The order is
        // not looked up and nothing opens.
        waitForToast("支付失败");
        assertNull(api.last("rentert_information"));
        assertNull(nextStarted());
    }

    @Test
    public void ebikeAlipayPaidOpensTheOrderFoundByItsNumber() {
        signedIn("7", "13800000007");
        eligibleRenter();
        // The cz_diandong kind routes the payment through the ebike endpoints.
        PayActivity pay = start(PayActivity.class, payIntent("cz_diandong"));
        click(pay, "btn_pay");
        popup().findViewById(R.id.tv_ok).performClick();
        View payPop = popup();
        payPop.findViewById(R.id.ll_ali).performClick();

        api.reply("hqdata", reply("{\"order_number\":\"A200\"}"));
        api.reply("alipay_dcrpayment_new", reply("\"app_id=1&biz_content=x\""));
        api.reply("rentdcrinfot", reply("{\"id\":\"702\"}"));
        Map<String, String> paid = new HashMap<>();
        // A paid outcome is queued for the next pay call. On success the screen looks up the order
        // by its number and opens the ebike order detail with the returned id.
        paid.put("resultStatus", "9000");
        paid.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}");
        paid.put("memo", "");
        PayTask.setNextResultForTest(paid);
        payPop.findViewById(R.id.tv_ok).performClick();
        waitFor("rentdcrinfot");
        assertEquals("A200", api.last("rentdcrinfot").form.get("order_number"));
        Intent open = nextStarted();
        assertEquals(MyZuDaoDetailActivity_diandong.class.getName(), open.getComponent().getClassName());
        assertEquals("702", open.getStringExtra("id"));
    }

    @Test
    public void trialMemberRentsOneDayWithCoins() {
        signedIn("7", "13800000007");
        // Trial member with 1500 coins. Both replace calls only work if personal() writes those
        // exact "myb" and "vip_authstatus" pairs; otherwise they change nothing.
        api.reply("access_personal", reply(personal("1", "13800000007", "30", "D", "[{\"name\":\"母亲\"}]")
                .replace("\"myb\":\"0\"", "\"myb\":\"1500\"").replace("\"vip_authstatus\":\"0\"", "\"vip_authstatus\":\"1\"")));
        api.reply("fm_information", reply(detail("1")));
        Activity detail = start(CuZuDetailActivity.class, listing("21"));
        // tv_ty is the trial rental. Its intent to PayActivity carries the vip_ty extra that puts
        // the pay screen in trial mode.
        click(detail, "tv_ty");
        popup().findViewById(R.id.tv_ok).performClick();
        Intent toPay = nextStarted();
        assertEquals("vip_ty", toPay.getStringExtra("vip_ty"));

        PayActivity pay = start(PayActivity.class, toPay);
        put("my_balance", "1000.00");
        // Adding a day is refused, because a coin trial member may only rent for one day.
        click(pay, "iv_jia");
        assertEquals("积分体验会员免押金只能租一天", ShadowToast.getTextOfLatestToast());
        click(pay, "btn_pay");
        popup().findViewById(R.id.tv_ok).performClick();   // use 1000 coins?
        popup().findViewById(R.id.tv_ok).performClick();   // insurance reminder
        popup().findViewById(R.id.tv_ok).performClick();   // pay from balance
        // The coin payment reply gives the new order id 503, which the next started intent must
        // carry.
        api.reply("mtmyjbalance_payment", reply("{\"id\":\"503\"}"));
        typePassword("123456");
        assertEquals("1", api.last("mtmyjbalance_payment").form.get("rent_days"));
        // 1000 coins are charged, sent in float form as "1000.0".
        assertEquals("1000.0", api.last("mtmyjbalance_payment").form.get("total_myb"));
        assertEquals("503", nextStarted().getStringExtra("id"));
    }

    @Test
    public void handoverCodeNeedsTheOwnersPhotosFirst() {
        signedIn("7", "13800000007");
        // The owner's photos are emptied by exact text match on order("1"), so the handover-code
        // button warns first.
        api.reply("renter_information", reply(order("1").replace("\"cz_photo\":[\"p.jpg\"]", "\"cz_photo\":[]")));
        Activity order = start(MyZuDaoDetailActivity.class, orderIntent("501"));
        click(order, "tv_green");
        // The warning text opens with the passage about avoiding scratch disputes. Accepting it
        // starts nothing.
        assertTrue(shown(popup(), R.id.tv_title).startsWith("为了产生不必要的车辆外观剐蹭纠纷"));
        popup().findViewById(R.id.tv_ok).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void handoverCodeWaitsForTheFaceCheck() {
        signedIn("7", "13800000007");
        // is_auth "2" means the code is held back until the face check, so the screen shows six
        // asterisks.
        api.reply("acode", reply("{\"is_auth\":\"2\"}"));
        api.reply("aututo2", reply("{\"token\":\"rp-1\",\"ticketId\":\"T1\"}"));
        api.reply("auth_results", reply("\"\""));
        Activity code = start(JiaoCheActivity.class, code("501", "交车码"));
        assertEquals("******", text(code, "tv_code"));

        // The acode reply is swapped before the check, so the reload after a passed check returns
        // is_auth "1" and the real code.
        api.reply("acode", reply("{\"is_auth\":\"1\",\"carriage_code\":\"654321\"}"));
        popup().findViewById(R.id.tv_ok).performClick();   // 认证
        settle();
        // The ticketId from the aututo2 reply is passed on to auth_results. Then the code is
        // shown.
        assertEquals("T1", api.last("auth_results").form.get("ticketId"));
        assertEquals("654321", text(code, "tv_code"));
    }

    @Test
    public void ebikeFaceCheckCancelledClosesTheCodeScreen() {
        signedIn("7", "13800000007");
        api.reply("gtdyrncode", reply("{\"is_auth\":\"2\"}"));
        api.reply("dcr_aututo", reply("{\"token\":\"rp-2\",\"ticketId\":\"T2\"}"));
        Intent intent = code("701", "交车码");
        intent.setClass(RuntimeEnvironment.getApplication(), JiaoCheActivity_diandong.class);
        Activity code = start(JiaoCheActivity_diandong.class, intent);
        assertEquals("******", text(code, "tv_code"));

        // The face check is set to a cancelled result. The finally block restores a pass so later
        // tests are not affected by the leftover setting.
        RPSDK.setResultForTest(RPSDK.AUDIT.AUDIT_NOT, "-1");
        try {
            popup().findViewById(R.id.tv_ok).performClick();
            settle();
        } finally {
            RPSDK.setResultForTest(RPSDK.AUDIT.AUDIT_PASS, "1");
        }
        assertEquals("取消认证", ShadowToast.getTextOfLatestToast());
        // A cancelled check sends no result request and closes the code screen.
        assertNull(api.last("dcr_auth_results"));
        assertTrue(code.isFinishing());
    }

    @Test
    public void returnCodeIsSentAndClosesTheScreen() {
        signedIn("7", "13800000007");
        Activity ret = start(JiaoCheActivity.class, code("501", "还车"));
        // Three characters are refused locally, so return_car is not called.
        type(ret, "et_code", "123");
        click(ret, "btn_ok");
        assertEquals("请输入正确的还车码", ShadowToast.getTextOfLatestToast());
        assertNull(api.last("return_car"));

        api.reply("return_car", "{\"code\":200,\"msg\":\"还车成功\",\"data\":\"\"}");
        // Six digits pass locally. The code is sent as return_code, and a 200 reply toasts its msg
        // and finishes the screen.
        type(ret, "et_code", "112233");
        later();
        click(ret, "btn_ok");
        assertEquals("112233", api.last("return_car").form.get("return_code"));
        assertEquals("还车成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ret.isFinishing());
    }

    @Test
    public void renterCancelIsLeftToTheOwner() {
        signedIn("7", "13800000007");
        api.reply("renter_information", reply(order("1")));
        Activity order = start(MyZuDaoDetailActivity.class, orderIntent("501"));
        // Status 1 shows the cancel label. The renter's cancel only tells them to contact the
        // owner, and confirming sends no cancel_zlmoto.
        assertEquals("取消订单", text(order, "tv_del"));
        click(order, "tv_del");
        assertEquals("请联系车主取消订单", shown(popup(), R.id.tv_title));
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertNull(api.last("cancel_zlmoto"));
    }
}
