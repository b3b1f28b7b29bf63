/*
 * Robolectric tests that push the owner-side rent-out screens down their refusal and edge paths:
 * an empty garage, vehicle status rules, form checks, handover codes and photos, the deposit
 * refund, the rent-request form, nearby requests and a moto-travel route. Each test signs a user
 * in, registers canned JSON replies for the endpoints a screen calls, starts the activity, acts on
 * views by id name, and then checks toasts, popups, started intents and the requests that api
 * recorded. The private builders at the end produce those JSON bodies and intents. Their status or
 * uid argument picks the branch a screen takes. Shared steps such as confirm, takePhoto, later,
 * popup, typePassword and waitFor come from RentOutTest and RentTest through static imports.
 */
package com.zentevia.man.motor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.zentevia.man.motor.activity.CarsActivity;
import com.zentevia.man.motor.activity.EditMymotorActivity;
import com.zentevia.man.motor.activity.JiaoCheActivity;
import com.zentevia.man.motor.activity.MainActivity;
import com.zentevia.man.motor.activity.MolvDaoHangMapActivity;
import com.zentevia.man.motor.activity.MolvDetailActivity;
import com.zentevia.man.motor.activity.MyCarDetailActivity;
import com.zentevia.man.motor.activity.MyCzDetailActivity;
import com.zentevia.man.motor.activity.OrderAddPicActivity;
import com.zentevia.man.motor.activity.PasswordActivity;
import com.zentevia.man.motor.activity.ReleaseMymotorActivity;
import com.zentevia.man.motor.activity.ReleaseZulinActivity;
import com.zentevia.man.motor.activity.ZulinDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.zentevia.man.motor.RentOutTest.confirm;
import static com.zentevia.man.motor.RentOutTest.takePhoto;
import static com.zentevia.man.motor.RentTest.later;
import static com.zentevia.man.motor.RentTest.popup;
import static com.zentevia.man.motor.RentTest.typePassword;
import static com.zentevia.man.motor.RentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules and error paths that the rent-out jobs rest on. */
public class RentOutRulesTest extends AppTest {

    @Test
    public void addingAVehicleNeedsABoundPhoneAndAnEmptyGarageSaysSo() {
        // The empty second argument leaves the user without a bound phone, which is the condition
        // the add button refuses on below.
        signedIn("7", "");
        // An empty JSON array as the garage is what makes the rent-out tab show its no-data view
        // instead of a list.
        api.reply("access_my_garage", reply("[]"));
        CarsActivity cars = start(CarsActivity.class);
        // The empty-state view and the add button sit inside the tab fragment's view, not the
        // activity layout, so they are looked up there.
        View tab = cars.cuzuCar.getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_no_data).getVisibility());

        tab.findViewById(R.id.btn_ok).performClick();
        // Runs posted work so that the toast and the started intent exist before they are read.
        settle();
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        // The refusal still routes the user onward: PasswordActivity is started, and its from
        // extra carries the bind-phone label that the assertion below checks.
        Intent bind = nextStarted();
        assertEquals(PasswordActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("绑定手机号", bind.getStringExtra("from"));
    }

    @Test
    public void aVehicleWithoutPhotosStillShowsItsDetail() {
        signedIn("7", "13800000007");
        // Status 1 with the one photo URL swapped for an empty array checks that the detail still
        // fills in its status when vehicle_photo has no entries. The replace depends on car()
        // containing that exact array text.
        api.reply("access_crmton", reply(car("1", "").replace("[\"http://img/1.jpg\"]", "[]")));
        Activity detail = start(MyCarDetailActivity.class, intent(MyCarDetailActivity.class, "11"));
        assertEquals("展示中", text(detail, "tv_status"));
    }

    @Test
    public void aRentedVehicleOffersNoActionAndARefusedChangeKeepsTheScreen() {
        signedIn("7", "13800000007");
        // Status 2 is the rented state. In that state all four action views (delete, take down,
        // publish, edit) must be hidden.
        api.reply("access_crmton", reply(car("2", "")));
        Activity detail = start(MyCarDetailActivity.class, intent(MyCarDetailActivity.class, "11"));
        assertEquals("出租中", text(detail, "tv_status"));
        for (String action : new String[]{"tv_del", "tv_xj", "tv_fb", "tv_bj"}) {
            // The action name is passed as the assertion message, so a failure names the view that
            // was still showing.
            assertEquals(action, View.GONE, view(detail, action).getVisibility());
        }

        // A second screen on another id with status 1 is used for the refused take-down, because
        // the rented one offers no button for it.
        api.reply("access_crmton", reply(car("1", "")));
        Activity shown = start(MyCarDetailActivity.class, intent(MyCarDetailActivity.class, "12"));
        // A code-400 reply: its msg is expected verbatim as the toast, and the status label and
        // the screen must stay as they were.
        api.reply("release_remove", "{\"code\":400,\"msg\":\"车辆出租中\",\"data\":\"\"}");
        click(shown, "tv_xj");
        // The take-down is only sent after the confirmation popup is accepted.
        confirm();
        assertEquals("车辆出租中", ShadowToast.getTextOfLatestToast());
        assertEquals("展示中", text(shown, "tv_status"));
        assertFalse(shown.isFinishing());
    }

    @Test
    public void theVehicleFormRefusesMissingFieldsAndAnEditTheServerRefuses() {
        signedIn("7", "13800000007");
        Activity form = start(ReleaseMymotorActivity.class);
        // The first click with every field empty hits the earliest check, the vehicle info.
        click(form, "btn_ok");
        assertEquals("请填写车辆信息", ShadowToast.getTextOfLatestToast());
        type(form, "et_info", "Honda CB400");
        type(form, "et_car_num", "浙A123");
        // A ten-digit number that passes the empty check but fails the phone-format check, so the
        // next refusal is about the phone.
        type(form, "et_phone", "2380000000");
        later();
        click(form, "btn_ok");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(form, "et_phone", "13800000007");
        type(form, "et_price", "80");
        type(form, "et_yajin", "500");
        later();
        click(form, "btn_ok");
        // All typed fields now pass, and the remaining refusal is that no vehicle position has
        // been picked.
        assertEquals("请选择车辆位置", ShadowToast.getTextOfLatestToast());
        // None of the three refusals may reach the network.
        assertTrue(api.requests().isEmpty());

        // The edit screen loads a vehicle that has a phone, so its fields arrive filled. Clicking
        // straight away passes the local checks and reaches update_motorcycle, whose 400 reply
        // must be toasted without closing the screen.
        api.reply("access_crmton", reply(car("1", "13800000007")));
        api.reply("update_motorcycle", "{\"code\":400,\"msg\":\"车牌号已存在\",\"data\":\"\"}");
        Activity edit = start(EditMymotorActivity.class,
                intent(EditMymotorActivity.class, "11"));
        click(edit, "btn_ok");
        assertNotNull(api.last("update_motorcycle"));
        assertEquals("车牌号已存在", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void theRenterCodeNeedsSixCharactersAndTheServersCheck() {
        signedIn("7", "13800000007");
        // The from extra carries the handover label and id 41 names the order. This screen checks
        // the code locally before it calls interchange.
        Activity enter = start(JiaoCheActivity.class, new Intent(RuntimeEnvironment.getApplication(), JiaoCheActivity.class)
                .putExtra("id", "41").putExtra("from", "交车"));
        click(enter, "btn_ok");
        assertEquals("请输入交车码", ShadowToast.getTextOfLatestToast());
        // Three characters pass the empty check but fail the six-character rule, so interchange
        // must not be called yet.
        type(enter, "et_code", "123");
        later();
        click(enter, "btn_ok");
        assertEquals("请输入正确的交车码", ShadowToast.getTextOfLatestToast());
        assertNull(api.last("interchange"));

        api.reply("interchange", "{\"code\":400,\"msg\":\"交车码错误\",\"data\":\"\"}");
        // Six characters pass locally. The server's 400 msg is then shown and the screen stays
        // open.
        type(enter, "et_code", "999999");
        later();
        click(enter, "btn_ok");
        assertEquals("交车码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(enter.isFinishing());
    }

    @Test
    public void handoverWithoutPhotosAsksForThemAndFewerThanFourAreRefused() throws Exception {
        signedIn("7", "13800000007");
        // Status 1 with an empty cz_photo array models an order whose owner has not uploaded the
        // pre-handover photos. The empty is_refund leaves the refund state unset.
        api.reply("cz_information", reply(czOrder("1", "[]", "")));
        Activity detail = start(MyCzDetailActivity.class, intent(MyCzDetailActivity.class, "41"));
        assertEquals("车主未上传交车前照片,请车主上传交车前车辆照片", text(detail, "tv_pic_title"));
        // With no photos, tv_green only raises a popup offering the upload. No activity may be
        // started.
        click(detail, "tv_green");
        assertEquals("去上传", ((TextView) popup().findViewById(R.id.tv_ok)).getText().toString());
        assertNull(nextStarted());

        // The photo screen is started directly with id 51 and from "dian", rather than through the
        // popup's button.
        Activity photos = start(OrderAddPicActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderAddPicActivity.class).putExtra("from", "dian").putExtra("id", "51"));
        // Three photos, one short of the four-photo minimum the submit enforces.
        for (int i = 0; i < 3; i++) {
            takePhoto(photos, i);
        }
        click(photos, "tv_right");
        assertEquals("最少上传4张照片", ShadowToast.getTextOfLatestToast());
        assertFalse(photos.isFinishing());
    }

    @Test
    public void theRefundNeedsAPasswordSetAndARightOne() {
        signedIn("7", "13800000007");
        // Status 4 with is_refund "1" puts the refund button on tv_green. The first attempt has no
        // payment password set.
        api.reply("cz_information", reply(czOrder("4", "[]", "1")));
        Activity detail = start(MyCzDetailActivity.class, intent(MyCzDetailActivity.class, "41"));
        click(detail, "tv_green");
        // After the confirmation, the missing password sends the user to PasswordActivity with the
        // set-pay-password label, and no refund is tried.
        confirm();
        assertEquals("请设置支付密码", ShadowToast.getTextOfLatestToast());
        Intent set = nextStarted();
        assertEquals(PasswordActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("设置支付密码", set.getStringExtra("from"));

        // Stores the flag that a payment password exists, so the second attempt gets as far as the
        // password entry.
        put("set_paypass", "1");
        api.reply("verify_payment_pass", "{\"code\":400,\"msg\":\"支付密码错误\",\"data\":\"\"}");
        later();
        click(detail, "tv_green");
        confirm();
        typePassword("111111");
        // A wrong password is refused by the server. refund_deposit must not follow, and the
        // button keeps its refund label.
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(api.last("refund_deposit"));
        assertEquals("退还押金", text(detail, "tv_green"));

        // Status 5 with is_refund "2" is the already-refunded late-return case. Both labels come
        // from those two fields.
        api.reply("cz_information", reply(czOrder("5", "[]", "2")));
        Activity refunded = start(MyCzDetailActivity.class, intent(MyCzDetailActivity.class, "42"));
        assertEquals("已超时还车", text(refunded, "tv_status"));
        assertEquals("已退押金", text(refunded, "tv_green"));
    }

    @Test
    public void theRequestFormChecksPhoneBrandDaysAndPlace() {
        // No bound phone, so starting the request form at once shows the bind-phone popup.
        signedIn("7", "");
        // A one-entry brand list, so item 0 of the brand picker below is the only brand.
        api.reply("get_cartype_list", reply("[{\"car_type\":\"跑车\"}]"));
        start(ReleaseZulinActivity.class);
        assertEquals("您还没有绑定手机号", ((TextView) popup().findViewById(R.id.tv_title)).getText().toString());

        // With a phone stored, a fresh form start gets past the bind check.
        put("user_phone", "13800000007");
        Activity form = start(ReleaseZulinActivity.class);
        // Clicked with nothing picked, so the brand check refuses first.
        click(form, "btn_fb");
        assertEquals("请选择品牌", ShadowToast.getTextOfLatestToast());
        click(form, "ll_pinpai");
        ((ListView) popup().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        type(form, "et_pl", "400");
        type(form, "et_yq", "有驾照");
        type(form, "et_yajin", "1000");
        type(form, "et_price", "100");
        // Zero days is refused as an invalid day count even though every other field is filled.
        type(form, "et_day", "0");
        later();
        click(form, "btn_fb");
        assertEquals("请填写正确天数", ShadowToast.getTextOfLatestToast());
        // Three days passes. No location fix has arrived, so the form refuses on the missing
        // position and never sends zl_moto.
        type(form, "et_day", "3");
        later();
        click(form, "btn_fb");
        assertEquals("获取位置失败,请重新选择地址信息", ShadowToast.getTextOfLatestToast());
        assertNull(api.last("zl_moto"));
    }

    @Test
    public void withoutAPickedPlaceTheRequestSendsTheLiveMapAndMyPosition() throws Exception {
        signedIn("7", "13800000007");
        api.reply("get_cartype_list", reply("[{\"car_type\":\"跑车\"}]"));
        api.reply("zl_moto", reply("\"\""));
        ReleaseZulinActivity form = start(ReleaseZulinActivity.class);
        // The fix is handed straight to the activity's location listener, and its address must
        // show in tv_jtweizhi.
        form.onLocationChanged(fix(30.25, 120.16, "杭州市西湖区文三路"));
        assertEquals("杭州市西湖区文三路", text(form, "tv_jtweizhi"));
        click(form, "ll_pinpai");
        ((ListView) popup().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        type(form, "et_pl", "400");
        type(form, "et_yq", "有驾照");
        type(form, "et_yajin", "1000");
        type(form, "et_price", "100");
        type(form, "et_day", "3");

        click(form, "btn_fb");
        // The request is awaited rather than read right after the click.
        waitFor("zl_moto");
        // The sent form must carry the fix's coordinates and address, since no place was picked by
        // hand.
        Map<String, String> sent = api.last("zl_moto").form;
        assertEquals("30.25", sent.get("lat"));
        assertEquals("120.16", sent.get("lng"));
        assertEquals("杭州市西湖区文三路", sent.get("specific_location"));
        String photo = sent.get("location_photo");
        // location_photo must be a URL under api.base(). The rest of the path has to name an
        // object the api holds, which shows that a map image was uploaded before zl_moto was sent.
        assertNotNull(api.object(photo.substring(api.base().length())));
    }

    @Test
    public void nearbyRequestsFollowTheSortAndMyOwnOffersNoChat() {
        signedIn("7", "13800000007");
        api.reply("nearby_rent", reply("[]"));
        MainActivity main = start(MainActivity.class);
        // ll_fg2 opens the rent section. tv_2 then switches it to the requests list, and ll_3
        // picks the sort that is sent as "3".
        click(main, "ll_fg2");
        main.zuche.getView().findViewById(R.id.tv_2).performClick();
        settle();
        main.zuche.zulin.getView().findViewById(R.id.ll_3).performClick();
        settle();
        assertEquals("3", api.last("nearby_rent").form.get("sort"));

        // uid 7 equals the signed-in user, so this request is the user's own and the chat button
        // must be hidden.
        api.reply("moto_information", reply(request("7")));
        Activity detail = start(ZulinDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ZulinDetailActivity.class).putExtra("id", "61").putExtra("juli", "0.1").putExtra("from", "fujin"));
        assertEquals(View.GONE, view(detail, "btn_lx").getVisibility());
        assertEquals("杭州市", text(detail, "tv_city"));
    }

    @Test
    public void someoneElsesMotoTravelPostOffersChatAndTheRouteNeedsMyPosition() throws Exception {
        signedIn("7", "13800000007");
        // uid 8 differs from the signed-in user 7, so the post belongs to someone else. The report
        // view shows, and btn_lx is not the delete button.
        api.reply("moctocycle_information", reply(molv("8")));
        Activity detail = start(MolvDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MolvDetailActivity.class).putExtra("id", "71").putExtra("from", "fujin"));
        assertEquals(View.VISIBLE, view(detail, "tv_jubao").getVisibility());
        assertFalse("删除".equals(text(detail, "btn_lx")));

        click(detail, "iv_loc");
        // follow() returns the activity that the iv_loc click started, so the route screen can be
        // driven directly.
        MolvDaoHangMapActivity route = (MolvDaoHangMapActivity) follow();
        // Polls for up to 500 rounds of 20 ms (about 10 s) while the route-search progress dialog
        // is still showing.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(20); // the route search answers on the map SDK's thread (here: no route)
            settle();
        }
        click(route, "btn_start");
        // Before any fix, the start button refuses on the missing own position.
        assertEquals("获取位置失败", ShadowToast.getTextOfLatestToast());
        // The fix is placed exactly on the post's start coordinates, so the shown start distance
        // is 0.0 km.
        route.onLocationChanged(fix(36.62, 101.78, "西宁市"));
        assertEquals("距离0.0KM", text(route, "tv_start_juli"));
        later();
        click(route, "btn_end");
        // The map-client option needs that app installed. The test device has none, so a toast is
        // the expected result.
        popup().findViewById(R.id.tv_gaode).performClick();
        assertEquals("没有安装高德地图客户端", ShadowToast.getTextOfLatestToast());
    }

    // ---------- replies ----------

    private static String car(String status, String phone) {
        // The status argument picks the detail's branch, and phone fills contact_number. The
        // vehicle_photo array text must stay exactly as written, because a test replaces it by
        // string match.
        return "{\"location_photo\":\"http://img/loc.png\",\"car_information\":\"Honda CB400\",\"contact_number\":\"" + phone + "\","
                + "\"car_number\":\"浙A123\",\"status\":\"" + status + "\",\"specific_location\":\"西湖区\",\"dy_price\":\"80\","
                + "\"deposit\":\"500\",\"vehicle_number\":\"SN1\",\"lat\":\"30.25\",\"lng\":\"120.16\","
                + "\"vehicle_photo\":[\"http://img/1.jpg\"]}";
    }

    private static String czOrder(String status, String czPhoto, String isRefund) {
        // czPhoto is spliced in raw as JSON, so callers pass an array literal such as "[]". status
        // and isRefund together choose the button and status labels.
        return "{\"location_photo\":\"\",\"is_refund\":\"" + isRefund + "\",\"car_information\":\"Honda CB400\",\"contact_number\":\"\","
                + "\"car_number\":\"浙A123\",\"zl_identification\":\"hx8\",\"status\":\"" + status + "\","
                + "\"specific_location\":\"西湖区\",\"lat\":\"30.25\",\"lng\":\"120.16\",\"phone\":\"13800000008\",\"dy_price\":\"80\","
                + "\"total_days\":\"3\",\"deposit\":\"500\",\"total_money\":\"740\",\"renter_username\":\"Wang\",\"vehicle_number\":\"SN1\","
                + "\"renter_avatar\":\"\",\"order_number\":\"C1\",\"addtime\":\"2020-01-01\",\"auth_name\":\"王五\","
                + "\"auth_number\":\"110101199001011234\",\"drive_type\":\"D\",\"renter_time\":\"2020-01-02\",\"use_time\":\"4天\","
                + "\"return_time\":\"2020-01-06\",\"gobd_time\":\"1天\",\"vehicle_photo\":[\"http://img/1.jpg\"],\"cz_photo\":" + czPhoto + "}";
    }

    private static String request(String uid) {
        // The uid decides whether the viewer owns the request. Passing the signed-in "7" makes it
        // the viewer's own.
        return "{\"avatar_path\":\"\",\"location_photo\":\"\",\"username\":\"Li\",\"specific_location\":\"杭州市西湖区\","
                + "\"cz_identification\":\"hx8\",\"lng\":\"120.16\",\"lat\":\"30.25\",\"addtime\":\"1600000000\",\"bvolume\":\"5\","
                + "\"brand_model\":\"跑车\",\"displacement\":\"400\",\"car_information\":\"有驾照\",\"expected_deposit\":\"1000\","
                + "\"expected_price\":\"100\",\"expected_days\":\"3\",\"browsing_time\":\"1\",\"uid\":\"" + uid + "\",\"order_number\":\"Z1\"}";
    }

    private static String molv(String uid) {
        // The start coordinates match the fix used in the route test, which yields a zero start
        // distance. The uid decides ownership as in request().
        return "{\"avatar_path\":\"\",\"location_photo\":\"\",\"username\":\"Li\",\"contact\":\"13800000008\",\"de_time\":\"2020-02-01\","
                + "\"requirement\":\"环青海湖\",\"cz_identification\":\"hx8\",\"start_locatoon\":\"西宁\",\"terminal_location\":\"青海湖\","
                + "\"start_lng\":\"101.78\",\"start_lat\":\"36.62\",\"end_lng\":\"100.2\",\"end_lat\":\"36.9\",\"status\":\"1\","
                + "\"uid\":\"" + uid + "\",\"mo_photo\":[]}";
    }

    // ---------- steps ----------

    private static Intent intent(Class<?> cls, String id) {
        // Besides the id, empty is_refund and status_content extras are always added, so the
        // detail screens get every extra they read.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("id", id).putExtra("is_refund", "")
                .putExtra("status_content", "");
    }

    /** A location fix as the map SDK hands it to its listener. */
    private static AMapLocation fix(double lat, double lng, String address) {
        // "gps" is only the provider name. Error code 0 marks a successful fix, and the city is
        // always set to 杭州市, whatever coordinates are passed.
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAddress(address);
        location.setCity("杭州市");
        location.setErrorCode(0);
        return location;
    }
}
