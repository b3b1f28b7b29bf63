/*
 * Robolectric tests drive the owner side of the rental app: listing, publishing, editing, taking
 * off and deleting vehicles, handling rent-out orders, posting want-to-rent requests and
 * moto-travel posts. Each test signs in and sets a canned reply per endpoint on api. It then taps
 * views by id name and checks the form fields the screen sent, read back with api.last, together
 * with the text the screen shows. Order matters throughout: a reply meant for a reload must be set
 * before the tap or back step that causes it. Private builders produce the JSON replies, and the
 * step helpers at the end answer the map picker, the photo chooser and the camera, read uploaded
 * bytes back from the object store and confirm popups.
 */
package com.zentevia.man.motor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.zentevia.man.motor.activity.AttendanceViewMap;
import com.zentevia.man.motor.activity.CarsActivity;
import com.zentevia.man.motor.activity.CuzuActivity;
import com.zentevia.man.motor.activity.EditMyDianDongrActivity;
import com.zentevia.man.motor.activity.EditMymotorActivity;
import com.zentevia.man.motor.activity.JiaoCheActivity;
import com.zentevia.man.motor.activity.JiaoCheActivity_diandong;
import com.zentevia.man.motor.activity.MainActivity;
import com.zentevia.man.motor.activity.MolvDaoHangMapActivity;
import com.zentevia.man.motor.activity.MolvDetailActivity;
import com.zentevia.man.motor.activity.MyCarDetailActivity;
import com.zentevia.man.motor.activity.MyCarDetailActivity_diandong;
import com.zentevia.man.motor.activity.MyCzDetailActivity;
import com.zentevia.man.motor.activity.MyCzDetailActivity_diandong;
import com.zentevia.man.motor.activity.MyFBMoLvActivity;
import com.zentevia.man.motor.activity.MyFBzuLinActivity;
import com.zentevia.man.motor.activity.OrderAddPicActivity;
import com.zentevia.man.motor.activity.ReleaseDianDongActivity;
import com.zentevia.man.motor.activity.ReleaseMymotorActivity;
import com.zentevia.man.motor.activity.ReleaseZulinActivity;
import com.zentevia.man.motor.activity.ZulinDetailActivity;
import com.zentevia.man.motor.chat.ui.MyChatActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static com.zentevia.man.motor.CourierTest.back;
import static com.zentevia.man.motor.CourierTest.open;
import static com.zentevia.man.motor.RentTest.later;
import static com.zentevia.man.motor.RentTest.popup;
import static com.zentevia.man.motor.RentTest.row;
import static com.zentevia.man.motor.RentTest.shown;
import static com.zentevia.man.motor.RentTest.typePassword;
import static com.zentevia.man.motor.RentTest.waitFor;
import static com.zentevia.man.motor.RentTest.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My vehicles for rent, rent-out orders, want-to-rent requests and moto-travel posts. */
public class RentOutTest extends AppTest {

    // ---------- my vehicles for rent ----------

    @Test
    public void myMotorcycleIsListedTakenOffAndDeleted() {
        // Signed in as user 7. The garage row uses status 1, which the list is expected to show as
        // 展示中.
        signedIn("7", "13800000007");
        api.reply("access_my_garage", reply("[" + garageRow("11", "1") + "]"));
        api.reply("access_crmton", reply(car("1")));
        CarsActivity cars = start(CarsActivity.class);
        // The list lives in the cuzuCar fragment of CarsActivity, so it is looked up under that
        // fragment's view rather than the activity's.
        ListView list = (ListView) cars.cuzuCar.getView().findViewById(R.id.listView);
        View row = row(list, 0);
        assertEquals("Honda CB400", shown(row, R.id.tv_content));
        assertEquals("展示中", shown(row, R.id.tv_status));

        // Clicking the row opens the detail screen, which asks access_crmton for record 11, the id
        // in the garage row; its 80元 comes from the dy_price of car().
        list.performItemClick(row, 0, 0);
        Activity detail = follow();
        assertTrue(detail instanceof MyCarDetailActivity);
        assertEquals("11", api.last("access_crmton").form.get("id"));
        assertEquals("80元", text(detail, "tv_price"));
        assertEquals("展示中", text(detail, "tv_status"));

        // Both replies are set before the tap: release_remove answers the take-off, and the second
        // access_crmton reply, with status 3, is the one the detail reloads afterwards, giving 已下架
        // and showing tv_fb.
        api.reply("release_remove", reply("\"\""));
        api.reply("access_crmton", reply(car("3")));
        click(detail, "tv_xj");
        confirm();
        // The take-off is sent with type 2 and the record's id.
        assertEquals("2", api.last("release_remove").form.get("type"));
        assertEquals("11", api.last("release_remove").form.get("id"));
        assertEquals("已下架", text(detail, "tv_status"));
        assertEquals(View.VISIBLE, view(detail, "tv_fb").getVisibility());

        // The delete reply carries its own msg; the toast is expected to show exactly that text,
        // after which the detail closes.
        api.reply("delete_my_car", "{\"code\":200,\"msg\":\"删除成功\",\"data\":\"\"}");
        click(detail, "tv_del");
        confirm();
        assertEquals("11", api.last("delete_my_car").form.get("id"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void myEbikeIsListedPutBackOnAndDeletedBesideMyRideShareCar() {
        // The ebike list is filled from mydcrlist and its detail from dcr_access_crmton, while
        // hmsh answers the ride-share car shown beside them. Status 3 in the row shows as 已下架, as
        // in the motorcycle test.
        signedIn("7", "13800000007");
        api.reply("mydcrlist", reply("[" + garageRow("31", "3") + "]"));
        api.reply("dcr_access_crmton", reply(car("3")));
        api.reply("hmsh", reply("{\"id\":\"5\",\"car_number\":\"浙A999\",\"car_brand\":\"本田\",\"car_model\":\"CB\","
                + "\"date_boarding\":\"2020-01\",\"car_photo\":\"\"}"));
        CarsActivity cars = start(CarsActivity.class);
        // rl_2 switches to the ebike tab. The hmsh request is expected to carry the signed-in id 7
        // as h_uid, and the plate 浙A999 from its reply lands in the modiCar fragment.
        click(cars, "rl_2");
        ListView list = (ListView) cars.diandong.getView().findViewById(R.id.listView);
        assertEquals("已下架", shown(row(list, 0), R.id.tv_status));
        assertEquals("7", api.last("hmsh").form.get("h_uid"));
        assertEquals("浙A999", shown(cars.modiCar.getView(), R.id.tv_cp));

        list.performItemClick(row(list, 0), 0, 0);
        Activity detail = follow();
        assertTrue(detail instanceof MyCarDetailActivity_diandong);
        assertEquals("已下架", text(detail, "tv_status"));

        // tv_fb puts the bike back on. dcr_access_crmton is re-answered with status 1 first, so
        // the reloaded detail reads 展示中. The ebike endpoints take the record id as dcrid, not id.
        api.reply("onthedcr", reply("\"\""));
        api.reply("dcr_access_crmton", reply(car("1")));
        click(detail, "tv_fb");
        confirm();
        assertEquals("31", api.last("onthedcr").form.get("dcrid"));
        assertEquals("展示中", text(detail, "tv_status"));

        // Deleting an ebike shows no checked message; the detail only has to close.
        api.reply("dedcr", reply("\"\""));
        click(detail, "tv_del");
        confirm();
        assertEquals("31", api.last("dedcr").form.get("dcrid"));
        assertTrue(detail.isFinishing());
    }

    /**
     * The release screen is reached from btn_ok of the motorcycle list, whose garage reply is an
     * empty array.
     */
    @Test
    public void publishingAMotorcycleUploadsMapAndPhotoThenPosts() throws Exception {
        signedIn("7", "13800000007");
        api.reply("access_my_garage", reply("[]"));
        api.reply("release_motorcycle", "{\"code\":200,\"msg\":\"发布成功\",\"data\":\"\"}");
        CarsActivity cars = start(CarsActivity.class);
        cars.cuzuCar.getView().findViewById(R.id.btn_ok).performClick();
        Intent open = nextStarted();
        assertEquals(ReleaseMymotorActivity.class.getName(), open.getComponent().getClassName());
        // The release screen is opened through a controller so that pickPlace can return to it
        // after the map screen.
        ActivityController<ReleaseMymotorActivity> screen = open(ReleaseMymotorActivity.class, open);
        ReleaseMymotorActivity form = screen.get();
        type(form, "et_info", "Honda CB400");
        type(form, "et_car_num", "浙A123");
        type(form, "et_sn", "SN1");
        type(form, "et_phone", "13800000007");
        type(form, "et_price", "80");
        type(form, "et_yajin", "500");
        // pickPlace fills tv_location and makes iv_loc visible. pickPhoto returns the file it fed
        // in, so its bytes can later be compared with the upload.
        pickPlace(screen, "tv_location");
        assertEquals(View.VISIBLE, view(form, "iv_loc").getVisibility());
        File photo = pickPhoto(form);

        // Nothing listens on port 1 of the loopback address, so the first attempt fails at the
        // upload: a network-error toast, the progress dialog closed again and no
        // release_motorcycle request.
        System.setProperty("motor.oss.endpoint", "http://127.0.0.1:1/"); // the store cannot be reached
        click(form, "btn_ok");
        waitForToast("网络错误，请稍后重试！");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(api.last("release_motorcycle"));
        // After pointSettingsAt(api) the same btn_ok succeeds. waitFor is needed because the post
        // only follows the uploads.
        pointSettingsAt(api);
        click(form, "btn_ok");
        waitFor("release_motorcycle");
        Map<String, String> sent = api.last("release_motorcycle").form;
        assertEquals("Honda CB400", sent.get("car_information"));
        assertEquals("浙A123", sent.get("car_number"));
        assertEquals("13800000007", sent.get("contact_number"));
        assertEquals("80", sent.get("dy_price"));
        assertEquals("500", sent.get("deposit"));
        // specific_location ends with the floor 3楼 typed in the map screen. Both uploads must sit
        // under api.base(), and the single vehicle photo must hold exactly the bytes pickPhoto
        // wrote.
        assertTrue(sent.get("specific_location").endsWith("3楼"));
        assertNotNull(uploaded(sent.get("location_photo")));
        JSONArray photos = new JSONArray(sent.get("vehicle_photo"));
        assertEquals(1, photos.length());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), uploaded(photos.getString(0)));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    /**
     * The ebike form hides et_car_num and sends neither car_number nor contact_number. release_dcr
     * answers with an empty data string, and the form still closes.
     */
    @Test
    public void publishingAnEbikeSendsNoPlateOrPhone() throws Exception {
        signedIn("7", "13800000007");
        api.reply("release_dcr", reply("\"\""));
        ActivityController<ReleaseDianDongActivity> screen = open(ReleaseDianDongActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleaseDianDongActivity.class));
        ReleaseDianDongActivity form = screen.get();
        assertEquals(View.GONE, view(form, "et_car_num").getVisibility());
        type(form, "et_info", "Yadea");
        type(form, "et_sn", "E1");
        type(form, "et_price", "30");
        type(form, "et_yajin", "200");
        pickPlace(screen, "tv_location");
        pickPhoto(form);

        click(form, "btn_ok");
        waitFor("release_dcr");
        Map<String, String> sent = api.last("release_dcr").form;
        assertEquals("Yadea", sent.get("car_information"));
        assertEquals("30", sent.get("dy_price"));
        assertTrue(!sent.containsKey("car_number") && !sent.containsKey("contact_number"));
        assertEquals(1, new JSONArray(sent.get("vehicle_photo")).length());
        assertTrue(form.isFinishing());
    }

    /**
     * The edit screen is opened from the detail's tv_bj and is prefilled from the car() reply.
     * Only the price changes, from 80 to 90, while the stored location photo and the one vehicle
     * photo are sent back as they came.
     */
    @Test
    public void editingMyMotorcycleKeepsItsPhotosAndSendsTheChange() throws Exception {
        signedIn("7", "13800000007");
        api.reply("access_crmton", reply(car("1")));
        api.reply("update_motorcycle", reply("\"\""));
        Activity detail = start(MyCarDetailActivity.class, carIntent(MyCarDetailActivity.class, "11"));
        click(detail, "tv_bj");
        Activity edit = follow();
        assertTrue(edit instanceof EditMymotorActivity);
        assertEquals("Honda CB400", text(edit, "et_info"));
        assertEquals("80", text(edit, "et_price"));

        type(edit, "et_price", "90");
        click(edit, "btn_ok");
        Map<String, String> sent = api.last("update_motorcycle").form;
        assertEquals("11", sent.get("id"));
        assertEquals("90", sent.get("dy_price"));
        assertEquals("http://img/loc.png", sent.get("location_photo"));
        // vehicle_photo goes as a JSON array string, and the expected text has its slashes written
        // as \/.
        assertEquals("[\"http:\\/\\/img\\/1.jpg\"]", sent.get("vehicle_photo"));
        assertTrue(edit.isFinishing());
    }

    /**
     * The edit button inside the list row opens the ebike edit screen directly, skipping the
     * detail. The edit screen loads record 31 itself through dcr_access_crmton and sends the new
     * deposit 300 with that id.
     */
    @Test
    public void editingMyEbikeFromTheListSendsTheChange() {
        signedIn("7", "13800000007");
        api.reply("mydcrlist", reply("[" + garageRow("31", "1") + "]"));
        api.reply("dcr_access_crmton", reply(car("1")));
        api.reply("update_dcr", reply("\"\""));
        CarsActivity cars = start(CarsActivity.class);
        ListView list = (ListView) cars.diandong.getView().findViewById(R.id.listView);
        row(list, 0).findViewById(R.id.tv_bj).performClick();
        Activity edit = follow();
        assertTrue(edit instanceof EditMyDianDongrActivity);
        assertEquals("31", api.last("dcr_access_crmton").form.get("id"));

        type(edit, "et_yajin", "300");
        click(edit, "btn_ok");
        assertEquals("31", api.last("update_dcr").form.get("id"));
        assertEquals("300", api.last("update_dcr").form.get("deposit"));
    }

    // ---------- rent-out orders (owner) ----------

    @Test
    public void ownerAcceptsRenterCodeThenShowsReturnCode() {
        // Status 1 in the order row shows as 已支付等待交车. The czOrder reply already has one handover
        // photo, and tv_green reads 交车 and leads straight to code entry; in
        // ownerAddsHandoverPhotosBeforeHandingOver an empty photo list sends the owner to the
        // photo screen first.
        signedIn("7", "13800000007");
        api.reply("mylease_list", reply("[" + orderRow("41", "1") + "]"));
        api.reply("cz_information", reply(czOrder("1", "[\"http://img/p1.jpg\"]")));
        CuzuActivity orders = start(CuzuActivity.class);
        ListView list = (ListView) orders.cuzu.getView().findViewById(R.id.listView);
        assertEquals("已支付等待交车", shown(row(list, 0), R.id.tv_status));
        list.performItemClick(row(list, 0), 0, 0);
        // The detail is opened through a controller so that back(screen) can return to it and make
        // it reload.
        ActivityController<MyCzDetailActivity> screen = open(MyCzDetailActivity.class, nextStarted());
        MyCzDetailActivity detail = screen.get();
        // tv_zc_name shows renter_username, while tv_zl_name shows auth_name behind the 姓名:
        // prefix.
        assertEquals("Wang", text(detail, "tv_zc_name"));
        assertEquals("姓名: 王五", text(detail, "tv_zl_name"));
        assertEquals("交车", text(detail, "tv_green"));

        click(detail, "tv_green");
        Intent code = nextStarted();
        assertEquals(JiaoCheActivity.class.getName(), code.getComponent().getClassName());
        // The code typed by the owner is sent as carriage_code, with the order id 41 taken from
        // the list row.
        api.reply("interchange", "{\"code\":200,\"msg\":\"交车成功\",\"data\":\"\"}");
        Activity enter = start(JiaoCheActivity.class, code);
        type(enter, "et_code", "123456");
        click(enter, "btn_ok");
        assertEquals("123456", api.last("interchange").form.get("carriage_code"));
        assertEquals("41", api.last("interchange").form.get("id"));
        assertEquals("交车成功", ShadowToast.getTextOfLatestToast());
        assertTrue(enter.isFinishing());

        // The status 2 reply is set before going back, so the reloaded detail shows 出租中 and
        // tv_green turns into 还车码.
        api.reply("cz_information", reply(czOrder("2", "[\"http://img/p1.jpg\"]")));
        back(screen);
        assertEquals("出租中", text(detail, "tv_status"));
        assertEquals("还车码", text(detail, "tv_green"));
        later();
        click(detail, "tv_green");
        // The acode reply only has to be in place before follow() starts the code screen. It is
        // requested with type 2, and its return_code fills tv_code.
        api.reply("acode", reply("{\"return_code\":\"654321\"}"));
        Activity show = follow();
        assertTrue(show instanceof JiaoCheActivity);
        assertEquals("2", api.last("acode").form.get("type"));
        assertEquals("654321", text(show, "tv_code"));
    }

    @Test
    public void ownerRefundsTheDepositWithThePaymentPassword() {
        // With set_paypass stored as 1, the refund needs a confirm and then the payment password.
        // The password is checked by verify_payment_pass before refund_deposit is sent for order
        // 41. Status 4 makes tv_green read 退还押金; afterwards it reads 已退押金, and the toast repeats
        // the msg of the refund reply.
        signedIn("7", "13800000007");
        put("set_paypass", "1");
        api.reply("cz_information", reply(czOrder("4", "[]")));
        api.reply("verify_payment_pass", reply("\"\""));
        api.reply("refund_deposit", "{\"code\":200,\"msg\":\"退款成功\",\"data\":\"\"}");
        Activity detail = start(MyCzDetailActivity.class, czIntent(MyCzDetailActivity.class, "41"));
        assertEquals("退还押金", text(detail, "tv_green"));

        click(detail, "tv_green");
        confirm();
        typePassword("123456");
        assertEquals("123456", api.last("verify_payment_pass").form.get("payment_pass"));
        assertEquals("41", api.last("refund_deposit").form.get("id"));
        assertEquals("已退押金", text(detail, "tv_green"));
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With status 1 and an empty cz_photo, tv_green asks for confirmation and then opens
     * OrderAddPicActivity with from set to motor instead of the code screen.
     */
    @Test
    public void ownerAddsHandoverPhotosBeforeHandingOver() throws Exception {
        signedIn("7", "13800000007");
        api.reply("cz_information", reply(czOrder("1", "[]")));
        api.reply("moto_pre_delivery_photos", reply("\"\""));
        ActivityController<MyCzDetailActivity> screen = open(MyCzDetailActivity.class, czIntent(MyCzDetailActivity.class, "41"));
        Activity detail = screen.get();
        click(detail, "tv_green");
        confirm();
        Intent add = nextStarted();
        assertEquals(OrderAddPicActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("motor", add.getStringExtra("from"));
        Activity photos = start(OrderAddPicActivity.class, add);
        // Four photos are taken; takePhoto gives each a different last byte.
        for (int i = 0; i < 4; i++) {
            takePhoto(photos, i);
        }

        // tv_right posts the four URLs as renter_photo for order 41. Each URL must resolve to
        // stored bytes, and no two may be equal.
        click(photos, "tv_right");
        waitFor("moto_pre_delivery_photos");
        Map<String, String> sent = api.last("moto_pre_delivery_photos").form;
        assertEquals("41", sent.get("id"));
        JSONArray urls = new JSONArray(sent.get("renter_photo"));
        assertEquals(4, urls.length());
        Set<String> distinct = new HashSet<>();
        for (int i = 0; i < urls.length(); i++) {
            assertNotNull(uploaded(urls.getString(i)));
            distinct.add(urls.getString(i));
        }
        assertEquals(4, distinct.size());
        assertTrue(photos.isFinishing());

        // Going back with a reply whose cz_photo holds the uploaded URLs shows the photo section
        // title and hides tv_up. tv_green then opens the code screen without a confirm.
        api.reply("cz_information", reply(czOrder("1", urls.toString())));
        back(screen);
        assertEquals("交车前车辆照片", text(detail, "tv_pic_title"));
        assertEquals(View.GONE, view(detail, "tv_up").getVisibility());
        later();
        click(detail, "tv_green");
        assertEquals(JiaoCheActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void ownerHandsOverAnEbikeShowsItsReturnCodeRefundsAndDeletes() {
        // Ebike orders use their own endpoints: myczdcrlist, czdcrinfo, dydcr for the handover,
        // gtdyrncode for the return code, dcr_refundeposit and delete_dcrorders. The steps follow
        // the motorcycle tests.
        signedIn("7", "13800000007");
        put("set_paypass", "1");
        api.reply("myczdcrlist", reply("[" + orderRow("51", "1") + "]"));
        api.reply("czdcrinfo", reply(czOrder("1", "[\"http://img/p1.jpg\"]")));
        CuzuActivity orders = start(CuzuActivity.class);
        ListView list = (ListView) orders.cuzu_diandong.getView().findViewById(R.id.listView);
        list.performItemClick(row(list, 0), 0, 0);
        ActivityController<MyCzDetailActivity_diandong> screen = open(MyCzDetailActivity_diandong.class, nextStarted());
        Activity detail = screen.get();
        assertEquals("Wang", text(detail, "tv_zc_name"));
        click(detail, "tv_green");
        // dydcr is only used by the btn_ok tap on the code screen, which sends the typed code and
        // order 51.
        api.reply("dydcr", reply("\"\""));
        Activity enter = follow();
        assertTrue(enter instanceof JiaoCheActivity_diandong);
        type(enter, "et_code", "123456");
        click(enter, "btn_ok");
        assertEquals("123456", api.last("dydcr").form.get("carriage_code"));
        assertEquals("51", api.last("dydcr").form.get("id"));
        assertTrue(enter.isFinishing());

        // Both replies are set before going back. The detail reloads with status 2, and tapping
        // tv_green then fetches the return code with type 2.
        api.reply("czdcrinfo", reply(czOrder("2", "[\"http://img/p1.jpg\"]")));
        api.reply("gtdyrncode", reply("{\"return_code\":\"654321\"}"));
        back(screen);
        assertEquals("出租中", text(detail, "tv_status"));
        later();
        click(detail, "tv_green");
        Activity show = follow();
        assertEquals("2", api.last("gtdyrncode").form.get("type"));
        assertEquals("654321", text(show, "tv_code"));

        api.reply("czdcrinfo", reply(czOrder("4", "[]")));
        api.reply("verify_payment_pass", reply("\"\""));
        api.reply("dcr_refundeposit", reply("\"\""));
        // A fresh detail with status 4 covers the refund. Because set_paypass was stored earlier,
        // it also goes through confirm and the payment password.
        Activity returned = start(MyCzDetailActivity_diandong.class, czIntent(MyCzDetailActivity_diandong.class, "51"));
        click(returned, "tv_green");
        confirm();
        typePassword("123456");
        assertEquals("51", api.last("dcr_refundeposit").form.get("id"));
        assertEquals("已退押金", text(returned, "tv_green"));

        // delete_dcrorders is sent with type 1, and the screen closes.
        api.reply("delete_dcrorders", reply("\"\""));
        click(returned, "tv_del");
        confirm();
        assertEquals("1", api.last("delete_dcrorders").form.get("type"));
        assertTrue(returned.isFinishing());
    }

    @Test
    public void ownerCancelsAPaidOrderAndDeletesADoneOne() {
        // The list reply is swapped to status 6 before the cancel tap, so the reloaded row shows
        // 已取消. cancel_lease gets id 41.
        signedIn("7", "13800000007");
        api.reply("mylease_list", reply("[" + orderRow("41", "1") + "]"));
        api.reply("cancel_lease", reply("\"\""));
        CuzuActivity orders = start(CuzuActivity.class);
        ListView list = (ListView) orders.cuzu.getView().findViewById(R.id.listView);
        api.reply("mylease_list", reply("[" + orderRow("41", "6") + "]"));
        row(list, 0).findViewById(R.id.tv_cancel).performClick();
        confirm();
        assertEquals("41", api.last("cancel_lease").form.get("id"));
        assertEquals("已取消", shown(row(list, 0), R.id.tv_status));

        api.reply("cz_information", reply(czOrder("6", "[]")));
        api.reply("delete_mylease", reply("\"\""));
        // A detail opened directly on a status 6 order shows 已取消 and can be deleted, and it closes
        // afterwards.
        Activity detail = start(MyCzDetailActivity.class, czIntent(MyCzDetailActivity.class, "41"));
        assertEquals("已取消", text(detail, "tv_status"));
        click(detail, "tv_del");
        confirm();
        assertEquals("41", api.last("delete_mylease").form.get("id"));
        assertTrue(detail.isFinishing());

        // No myczdcrlist reply was set when the screen started. So after setting it, the ebike
        // list is reloaded by calling getList(1) and letting it settle before the row's cancel is
        // tapped.
        api.reply("myczdcrlist", reply("[" + orderRow("51", "1") + "]"));
        api.reply("canceldcrorder", reply("\"\""));
        ListView ebikes = (ListView) orders.cuzu_diandong.getView().findViewById(R.id.listView);
        orders.cuzu_diandong.getList(1);
        settle();
        row(ebikes, 0).findViewById(R.id.tv_cancel).performClick();
        confirm();
        assertEquals("51", api.last("canceldcrorder").form.get("id"));
    }

    // ---------- want-to-rent requests ----------

    @Test
    public void postingAWantToRentRequestWithAPickedPlace() throws Exception {
        signedIn("7", "13800000007");
        // The car types come from get_cartype_list. Position 1 of the popup list is the second
        // entry, 跑车, which is later sent as brand_model.
        api.reply("get_cartype_list", reply("[{\"car_type\":\"踏板\"},{\"car_type\":\"跑车\"}]"));
        api.reply("zl_moto", reply("\"\""));
        MainActivity main = start(MainActivity.class);
        click(main, "ll_fg2");
        // ll_fg2 switches MainActivity to the zuche fragment, whose tv_fabu opens the request
        // form.
        main.zuche.getView().findViewById(R.id.tv_fabu).performClick();
        ActivityController<ReleaseZulinActivity> screen = open(ReleaseZulinActivity.class, nextStarted());
        ReleaseZulinActivity form = screen.get();
        click(form, "ll_pinpai");
        ListView types = (ListView) popup().findViewById(R.id.listView);
        types.performItemClick(null, 1, 0);
        assertEquals("跑车", text(form, "tv_pinpai"));
        type(form, "et_pl", "400");
        type(form, "et_yq", "有驾照");
        type(form, "et_yajin", "1000");
        type(form, "et_price", "100");
        type(form, "et_day", "3");
        // v_map is the place control here. pickPlace returns with the floor 3楼, and the lat sent
        // must equal what get("map_lat", "") reads back.
        pickPlace(screen, "v_map");
        assertEquals(View.VISIBLE, view(form, "iv_loc").getVisibility());

        // The location photo is uploaded as part of posting, so the test waits for zl_moto instead
        // of reading it at once.
        click(form, "btn_fb");
        waitFor("zl_moto");
        Map<String, String> sent = api.last("zl_moto").form;
        assertEquals("跑车", sent.get("brand_model"));
        assertEquals("400", sent.get("displacement"));
        assertEquals("3", sent.get("expected_days"));
        assertTrue(sent.get("specific_location").endsWith("3楼"));
        assertEquals(get("map_lat", ""), sent.get("lat"));
        assertNotNull(uploaded(sent.get("location_photo")));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void nearbyRequestsAreListedAndOneOpensWithChat() {
        signedIn("7", "13800000007");
        // The current position 30.25, 120.16 is stored first. tv_2 switches to the nearby-requests
        // tab, whose request sends that lat, and the single row gives exactly one list entry.
        put("mCurrentLat", "30.25");
        put("mCurrentLon", "120.16");
        api.reply("nearby_rent", reply("[" + requestRow("61") + "]"));
        api.reply("moto_information", reply(request("8")));
        MainActivity main = start(MainActivity.class);
        click(main, "ll_fg2");
        main.zuche.getView().findViewById(R.id.tv_2).performClick();
        settle();
        assertEquals("30.25", api.last("nearby_rent").form.get("lat"));
        ListView list = (ListView) main.zuche.zulin.getView().findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());

        // The detail asks moto_information for id 61. The distance 距我2.5km matches the kilometers
        // of the list row; the detail reply has no distance field. tv_car_info joins brand_model
        // and displacement, so 跑车 and 400 become 跑车   排量:400cc.
        list.performItemClick(row(list, 0), 0, 0);
        Activity detail = follow();
        assertTrue(detail instanceof ZulinDetailActivity);
        assertEquals("61", api.last("moto_information").form.get("id"));
        assertEquals("距我2.5km", text(detail, "tv_juli"));
        assertEquals("跑车   排量:400cc", text(detail, "tv_car_info"));
        // The request's uid is 8 rather than the signed-in 7, and btn_lx opens MyChatActivity with
        // cz_identification hx8 as the userId in the conversation bundle. In
        // myRequestsAreListedAndOneIsDeleted, uid 7 turns the same button into 删除.
        click(detail, "btn_lx");
        Intent chat = nextStarted();
        assertEquals(MyChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hx8", chat.getBundleExtra("conversation").getString("userId"));
    }

    @Test
    public void myRequestsAreListedAndOneIsDeleted() {
        // The myzlist row shows expected_days 3 as 想要租:3天, and the detail shows order_number Z1 as
        // 编号:Z1. The detail reply's uid is 7, the signed-in user. Confirming the delete sends
        // delete_zlxq for 61 and closes the screen.
        signedIn("7", "13800000007");
        api.reply("myzlist", reply("[{\"addtime\":\"2020-01-01\",\"id\":\"61\",\"brand_displacement\":\"跑车400cc\","
                + "\"requirement\":\"有驾照\",\"order_number\":\"Z1\",\"expected_price\":\"100\",\"expected_days\":\"3\",\"bvolume\":\"5\"}]"));
        api.reply("moto_information", reply(request("7")));
        api.reply("delete_zlxq", reply("\"\""));
        Activity mine = start(MyFBzuLinActivity.class);
        ListView list = (ListView) view(mine, "listView");
        assertEquals("想要租:3天", shown(row(list, 0), R.id.tv_days));

        list.performItemClick(row(list, 0), 0, 0);
        Activity detail = follow();
        assertEquals("编号:Z1", text(detail, "tv_time_see"));
        assertEquals("删除", text(detail, "btn_lx"));
        click(detail, "btn_lx");
        confirm();
        assertEquals("61", api.last("delete_zlxq").form.get("id"));
        assertTrue(detail.isFinishing());
    }

    // ---------- moto-travel posts ----------

    @Test
    public void motoTravelPostsAreListedAndOneShowsItsRoute() {
        // tv_3 switches to the moto-travel tab. With the row's uid 8, which differs from the
        // signed-in 7, tv_lx reads 联系对方; in myMotoTravelPostIsDeletedFromTheListsAndTheDetail, uid
        // 7 uses the same button to delete.
        signedIn("7", "13800000007");
        api.reply("nearby_motorcycle", reply("[" + molvRow("71", "8") + "]"));
        api.reply("moctocycle_information", reply(molv("8")));
        MainActivity main = start(MainActivity.class);
        click(main, "ll_fg2");
        main.zuche.getView().findViewById(R.id.tv_3).performClick();
        settle();
        ListView list = (ListView) main.zuche.molv.getView().findViewById(R.id.listView);
        assertEquals("联系对方", shown(row(list, 0), R.id.tv_lx));

        list.performItemClick(row(list, 0), 0, 0);
        Activity detail = follow();
        assertTrue(detail instanceof MolvDetailActivity);
        assertEquals("71", api.last("moctocycle_information").form.get("id"));
        assertEquals("环青海湖", text(detail, "tv_shuoming"));
        assertEquals("西宁", text(detail, "tv_start"));

        // iv_loc opens the route map, which is expected to repeat the start and end places of the
        // molv reply.
        click(detail, "iv_loc");
        Activity route = follow();
        assertTrue(route instanceof MolvDaoHangMapActivity);
        assertEquals("西宁", text(route, "tv_start"));
        assertEquals("青海湖", text(route, "tv_end"));
    }

    @Test
    public void myMotoTravelPostIsDeletedFromTheListsAndTheDetail() {
        // Own posts are deleted in three places through the same delete_motorcycle endpoint. In
        // the my-posts list, the reply is changed to an empty array before the tap, so the reload
        // shows tv_no_data.
        signedIn("7", "13800000007");
        api.reply("access_mymotorcyclelist", reply("[" + molvRow("71", "7") + "]"));
        api.reply("delete_motorcycle", reply("\"\""));
        Activity mine = start(MyFBMoLvActivity.class);
        ListView list = (ListView) view(mine, "listView");
        api.reply("access_mymotorcyclelist", reply("[]"));
        row(list, 0).findViewById(R.id.tv_lx).performClick();
        confirm();
        assertEquals("71", api.last("delete_motorcycle").form.get("id"));
        assertEquals(View.VISIBLE, view(mine, "tv_no_data").getVisibility());

        // Opened with from set to my, the detail's btn_lx reads 删除. The id sent is the extra 72,
        // not anything in the reply.
        api.reply("moctocycle_information", reply(molv("7")));
        Activity detail = start(MolvDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MolvDetailActivity.class).putExtra("id", "72").putExtra("from", "my"));
        assertEquals("删除", text(detail, "btn_lx"));
        click(detail, "btn_lx");
        confirm();
        assertEquals("72", api.last("delete_motorcycle").form.get("id"));
        assertTrue(detail.isFinishing());

        // In the nearby list, a post by user 7 also offers deletion on tv_lx. The empty reply set
        // before the tap leaves zero rows after the reload.
        api.reply("nearby_motorcycle", reply("[" + molvRow("73", "7") + "]"));
        MainActivity main = start(MainActivity.class);
        click(main, "ll_fg2");
        ListView nearby = (ListView) main.zuche.molv.getView().findViewById(R.id.listView);
        api.reply("nearby_motorcycle", reply("[]"));
        row(nearby, 0).findViewById(R.id.tv_lx).performClick();
        confirm();
        assertEquals("73", api.last("delete_motorcycle").form.get("id"));
        assertEquals(0, nearby.getAdapter().getCount());
    }

    // ---------- replies ----------

    private static String garageRow(String id, String status) {
        // Garage row for the vehicle lists. Only id and status vary, and the rest matches car(),
        // so the list and the detail agree.
        return "{\"addtime\":\"1600000000\",\"id\":\"" + id + "\",\"cover_photo\":\"\",\"dy_price\":\"80\",\"status\":\""
                + status + "\",\"deposit\":\"500\",\"car_information\":\"Honda CB400\",\"car_number\":\"浙A123\","
                + "\"vehicle_number\":\"SN1\"}";
    }

    /**
     * Detail reply for one vehicle, used for both motorcycles and ebikes. status selects the state
     * shown: 1 gives 展示中 and 3 gives 已下架.
     */
    private static String car(String status) {
        return "{\"location_photo\":\"http://img/loc.png\",\"car_information\":\"Honda CB400\",\"contact_number\":\"13800000007\","
                + "\"car_number\":\"浙A123\",\"status\":\"" + status + "\",\"specific_location\":\"西湖区\",\"dy_price\":\"80\","
                + "\"deposit\":\"500\",\"vehicle_number\":\"SN1\",\"lat\":\"30.25\",\"lng\":\"120.16\","
                + "\"vehicle_photo\":[\"http://img/1.jpg\"]}";
    }

    /**
     * Order row for the rent-out lists. total_money 740 equals 3 days at 80 plus the 500 deposit,
     * and zl_identification and cz_identification are both hx8.
     */
    private static String orderRow(String id, String status) {
        return "{\"addtime\":\"2020-01-01\",\"id\":\"" + id + "\",\"cover_photo\":\"\",\"dy_price\":\"80\",\"status\":\"" + status
                + "\",\"deposit\":\"500\",\"car_information\":\"Honda CB400\",\"car_number\":\"浙A123\",\"vehicle_number\":\"SN1\","
                + "\"zl_identification\":\"hx8\",\"cz_identification\":\"hx8\",\"renter_username\":\"Wang\",\"renter_avatar\":\"\","
                + "\"renter_id\":\"8\",\"rent_days\":\"3\",\"remaining_time\":\"\",\"return_code\":\"\",\"carriage_code\":\"\","
                + "\"total_money\":\"740\",\"total_days\":\"3\",\"is_refund\":\"\",\"status_content\":\"\"}";
    }

    /**
     * Order detail reply, where status selects the owner's next step: 1 is handover, 2 is the
     * return code, 4 is the deposit refund and 6 is cancelled. czPhoto is spliced in raw, so
     * callers pass JSON array text such as [] or a list of quoted URLs.
     */
    private static String czOrder(String status, String czPhoto) {
        return "{\"location_photo\":\"\",\"is_refund\":\"1\",\"car_information\":\"Honda CB400\",\"contact_number\":\"\","
                + "\"car_number\":\"浙A123\",\"zl_identification\":\"hx8\",\"cz_identification\":\"hx8\",\"status\":\"" + status + "\","
                + "\"specific_location\":\"西湖区\",\"lat\":\"30.25\",\"lng\":\"120.16\",\"phone\":\"13800000008\",\"dy_price\":\"80\","
                + "\"total_days\":\"3\",\"deposit\":\"500\",\"total_money\":\"740\",\"renter_username\":\"Wang\",\"vehicle_number\":\"SN1\","
                + "\"renter_avatar\":\"\",\"order_number\":\"C1\",\"addtime\":\"2020-01-01\",\"auth_name\":\"王五\","
                + "\"auth_number\":\"110101199001011234\",\"drive_type\":\"D\",\"renter_time\":\"2020-01-02\",\"remaining_time\":\"剩余2天\","
                + "\"use_time\":\"1天\",\"cancel_time\":\"2020-01-02\",\"return_time\":\"2020-01-04\",\"vehicle_photo\":[\"http://img/1.jpg\"],\"cz_photo\":" + czPhoto + "}";
    }

    /**
     * Nearby-request row; its kilometers value 2.5 is the distance the detail later shows.
     */
    private static String requestRow(String id) {
        return "{\"addtime\":\"1600000000\",\"kilometers\":\"2.5\",\"id\":\"" + id + "\",\"uid\":\"8\",\"username\":\"Li\","
                + "\"avatar_path\":\"\",\"expected_price\":\"100\",\"expected_days\":\"3\",\"expected_deposit\":\"1000\",\"bvolume\":\"5\","
                + "\"lng\":\"120.16\",\"lat\":\"30.25\",\"browsing_time\":\"1\",\"car_information\":\"有驾照\"}";
    }

    /**
     * Request detail. uid marks whose request it is: 8 is someone else and 7 is the signed-in
     * user.
     */
    private static String request(String uid) {
        return "{\"avatar_path\":\"http://img/a.png\",\"location_photo\":\"\",\"username\":\"Li\",\"specific_location\":\"杭州市西湖区\","
                + "\"cz_identification\":\"hx8\",\"lng\":\"120.16\",\"lat\":\"30.25\",\"addtime\":\"1600000000\",\"bvolume\":\"5\","
                + "\"brand_model\":\"跑车\",\"displacement\":\"400\",\"car_information\":\"有驾照\",\"expected_deposit\":\"1000\","
                + "\"expected_price\":\"100\",\"expected_days\":\"3\",\"browsing_time\":\"1\",\"uid\":\"" + uid + "\",\"order_number\":\"Z1\"}";
    }

    /**
     * Moto-travel row. uid plays the same role as in request(), and mo_photo is empty.
     */
    private static String molvRow(String id, String uid) {
        return "{\"mo_photo\":[],\"order_number\":\"M1\",\"username\":\"Li\",\"id\":\"" + id + "\",\"uid\":\"" + uid + "\","
                + "\"avatar_path\":\"\",\"requirement\":\"环青海湖\",\"status\":\"1\",\"differ_day\":\"还有3天\",\"start_locatoon\":\"西宁\","
                + "\"terminal_location\":\"青海湖\",\"addtime\":\"2020-01-01\",\"de_time\":\"2020-02-01\",\"cz_identification\":\"hx8\"}";
    }

    /**
     * Moto-travel detail, carrying start and end coordinates for the route map.
     */
    private static String molv(String uid) {
        return "{\"avatar_path\":\"\",\"location_photo\":\"\",\"username\":\"Li\",\"contact\":\"13800000008\",\"de_time\":\"2020-02-01\","
                + "\"requirement\":\"环青海湖\",\"cz_identification\":\"hx8\",\"start_locatoon\":\"西宁\",\"terminal_location\":\"青海湖\","
                + "\"start_lng\":\"101.78\",\"start_lat\":\"36.62\",\"end_lng\":\"100.2\",\"end_lat\":\"36.9\",\"status\":\"1\","
                + "\"uid\":\"" + uid + "\",\"mo_photo\":[\"http://img/m1.jpg\"]}";
    }

    // ---------- steps ----------

    private static Intent carIntent(Class<?> cls, String id) {
        // Detail intent for a vehicle, carrying only the record id.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("id", id);
    }

    /** The Intent FragmentMyCuzu builds for an order row. */
    private static Intent czIntent(Class<?> cls, String id) {
        // Both extras are empty strings, matching the blank is_refund and status_content of
        // orderRow.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("id", id).putExtra("is_refund", "")
                .putExtra("status_content", "");
    }

    /** Taps the place control, picks the map centre in AttendanceViewMap (floor "3楼") and comes back. */
    private static void pickPlace(ActivityController<? extends Activity> form, String control) throws Exception {
        // The picker must be AttendanceViewMap. Finishing it may take a while, so the loop polls
        // up to 100 times, 50 ms apart (about five seconds), settling between tries, and the test
        // fails if the map is still open.
        click(form.get(), control);
        Intent pick = nextStarted();
        assertEquals(AttendanceViewMap.class.getName(), pick.getComponent().getClassName());
        Activity map = start(AttendanceViewMap.class, pick);
        type(map, "et_dizhi", "3楼");
        click(map, "tv_wc");
        for (int i = 0; i < 100 && !map.isFinishing(); i++) {
            Thread.sleep(50);
            settle();
        }
        assertTrue(map.isFinishing());
        back(form);
    }

    /** Taps the add cell of the photo grid and answers the chooser with one new picture. */
    private static File pickPhoto(Activity form) throws Exception {
        // Child 0 of the grid is tapped as the add cell. The chooser is answered with a four-byte
        // temp file through its Uri, and the file is returned so callers can compare bytes.
        RecyclerView grid = (RecyclerView) view(form, "recycler");
        grid.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("car", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        return photo;
    }

    /** Taps the add cell of OrderAddPicActivity and answers the camera with a picture. */
    static void takePhoto(Activity screen, int n) throws Exception {
        RecyclerView grid = (RecyclerView) view(screen, "recyclerView");
        // The grid is measured and laid out at 1080 by 1920 first, because a RecyclerView has no
        // child views before layout. The last child is then tapped as the add cell.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The camera intent names its output file in EXTRA_OUTPUT. The picture is written there,
        // ending in byte n so that each shot differs, and the result comes back with no data
        // Intent.
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(out.getPath()).toPath(), new byte[]{1, 2, 3, (byte) n});
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        settle();
    }

    /** The bytes stored in the object store under this URL. */
    private static byte[] uploaded(String url) {
        // A URL must start with api.base(), and the rest of it is the object key. A URL from
        // anywhere else fails the assertion, with the URL as its message.
        assertTrue(url, url.startsWith(api.base()));
        return api.object(url.substring(api.base().length()));
    }

    /** Taps the confirming button of the popup shown last. */
    static void confirm() {
        // tv_ok is the confirming button. settle() lets the work it starts run before the caller
        // checks requests.
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
    }
}
