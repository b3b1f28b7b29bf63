/*
 * Drives the rental flows end to end. Each test stores a session, queues ApiStandIn replies by
 * endpoint name, and opens a screen with start() or follow(). It then taps through the screen and
 * checks both the form fields of the last request to each endpoint and what the screen shows. The
 * static builders at the end produce JSON rows and Intents for the screens, and the popup, sheet,
 * row and password helpers reach the dialogs the flows open. A reply must be queued before the
 * step that sends its request, because every step settles before it returns.
 */
package com.zentevia.man.motor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.zentevia.man.motor.activity.CommentDetailActivity;
import com.zentevia.man.motor.activity.CommentDetailActivity_diandong;
import com.zentevia.man.motor.activity.CuZuDetailActivity;
import com.zentevia.man.motor.activity.CuZuDianDongDetailActivity;
import com.zentevia.man.motor.activity.DaoHangMapActivity;
import com.zentevia.man.motor.activity.JiaoCheActivity;
import com.zentevia.man.motor.activity.JiaoCheActivity_diandong;
import com.zentevia.man.motor.activity.MainActivity;
import com.zentevia.man.motor.activity.MyZuDaoDetailActivity;
import com.zentevia.man.motor.activity.MyZuDaoDetailActivity_diandong;
import com.zentevia.man.motor.activity.PayActivity;
import com.zentevia.man.motor.activity.SearchActivity;
import com.zentevia.man.motor.activity.ZudaoActivity;
import com.zentevia.man.motor.entity.mComment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find a vehicle, view a listing, rent and pay, my rentals, extend a rental. */
public class RentTest extends AppTest {

    // ---------- find a vehicle ----------

    @Test
    public void rentTabListsNearbyVehiclesAndOpensOne() {
        signedIn("7", "13800000007");
        // The location is stored as strings, and the latitude is expected back in the indexpaixu
        // form below.
        put("mCurrentLat", "30.25");
        put("mCurrentLon", "120.16");
        // The two cards differ only in id and status, so the grid checks show status 1 rendered as
        // 可租 and status 2 as 已出租.
        api.reply("indexpaixu", reply("[" + card("21", "1") + "," + card("22", "2") + "]"));
        MainActivity main = start(MainActivity.class);
        // Tapping the second bottom tab opens the rent tab; its indexpaixu request is expected to
        // carry sort 1.
        click(main, "ll_fg2");

        assertEquals("30.25", api.last("indexpaixu").form.get("lat"));
        assertEquals("1", api.last("indexpaixu").form.get("sort"));
        // Reaches the fragment through MainActivity's public fields. row() builds each item from
        // the adapter, so the checks do not depend on a layout pass.
        View cuzu = main.zuche.cuzu.getView();
        GridView grid = (GridView) cuzu.findViewById(R.id.grid_view);
        assertEquals("80", shown(row(grid, 0), R.id.tv_price));
        assertEquals("可租", shown(row(grid, 0), R.id.tv_status));
        assertEquals("已出租", shown(row(grid, 1), R.id.tv_status));

        cuzu.findViewById(R.id.ll_pl).performClick();   // list view: with deposit and distance
        ListView list = (ListView) cuzu.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, list.getVisibility());
        View row = row(list, 0);
        assertEquals("80", shown(row, R.id.tv_price));
        // The list row also formats the deposit 500 and the distance from kilometers 2.5.
        assertEquals("(押金500元)", shown(row, R.id.tv_yajin));
        assertEquals("距我2.5km", shown(row, R.id.tv_juli));
        assertEquals("可租", shown(row, R.id.tv_status));

        // performItemClick calls the item listener directly; the listing opens with the card's id
        // and status as extras.
        list.performItemClick(row, 0, 0);
        Intent open = nextStarted();
        assertEquals(CuZuDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("21", open.getStringExtra("id"));
        assertEquals("1", open.getStringExtra("status"));
    }

    @Test
    public void searchSendsKeywordAndOpensListing() {
        signedIn("7", "13800000007");
        api.reply("search_moto", reply("[" + card("31", "1") + "]"));
        MainActivity main = start(MainActivity.class);
        click(main, "ll_fg2");
        main.zuche.getView().findViewById(R.id.iv_search).performClick();
        Activity search = follow();
        assertTrue(search instanceof SearchActivity);

        // Tapping search with an empty box shows a toast and sends no request.
        click(search, "tv_serach");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(api.last("search_moto"));

        type(search, "et_search", "春风");
        // The app drops a second tap on the same view within a second of wall-clock time, so the
        // test really waits before tapping search again.
        later();
        click(search, "tv_serach");
        assertEquals("春风", api.last("search_moto").form.get("keyword"));
        ListView list = (ListView) view(search, "listView");
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals("31", nextStarted().getStringExtra("id"));
    }

    // ---------- a listing ----------

    @Test
    public void listingShowsDetailsAndTogglesLikeAndFavourite() {
        signedIn("7", "13800000007");
        // detail("1") holds two vehicle photos, which give the "/2" page count, and displacement
        // 250, which is shown as 250CC.
        api.reply("fm_information", reply(detail("1")));
        Activity detail = start(CuZuDetailActivity.class, listing("21"));

        assertEquals("21", api.last("fm_information").form.get("id"));
        assertEquals("80", text(detail, "tv_price"));
        assertEquals("500元", text(detail, "tv_yajin"));
        assertEquals("春风 250NK", text(detail, "tv_car_xh"));
        assertEquals("250CC", text(detail, "tv_pl"));
        assertEquals("杭州市西湖区文三路", text(detail, "tv_jtweizhi"));
        assertEquals("老王", text(detail, "tv_name"));
        assertEquals("/2", text(detail, "tv_total"));

        api.reply("like_collection", reply("\"\""));
        api.reply("cancel_pn", reply("\"\""));
        // ll_dz toggles: the first tap sends like_collection and the second sends cancel_pn, both
        // with type 1. ll_sc uses type 2 on the same endpoint.
        click(detail, "ll_dz");
        assertEquals("1", api.last("like_collection").form.get("type"));
        click(detail, "ll_dz");
        assertEquals("1", api.last("cancel_pn").form.get("type"));
        click(detail, "ll_sc");
        assertEquals("2", api.last("like_collection").form.get("type"));

        click(detail, "iv_dizhi");
        // follow() starts the map screen from the Intent the listing built when the address icon
        // was tapped.
        Activity map = follow();
        assertTrue(map instanceof DaoHangMapActivity);
    }

    @Test
    public void listingShowsCommentsTakesANewOneAndOpensItsReplies() {
        signedIn("7", "13800000007");
        api.reply("fm_information", reply(detail("1")));
        // commentRow ends in its only closing brace, so the replace appends comment_count 1, which
        // the list shows as 1条回复.
        String first = commentRow("60", "9", "能租几天？").replace("}", ",\"comment_count\":\"1\"}");
        api.reply("comment_list", reply("[" + first + "]"));
        Activity detail = start(CuZuDetailActivity.class, listing("21"));
        ListView list = (ListView) view(detail, "listView");
        assertEquals("1条回复", shown(row(list, 0), R.id.tv_huifu));

        api.reply("comment_on", reply("\"\""));
        // sheet() settles first, so the dialog fragment exists before its view is read.
        click(detail, "tv_liuyan");
        View sheet = sheet(detail);
        ((TextView) sheet.findViewById(R.id.edit_text)).setText("周末有空吗");
        // The sheet's button is clicked directly, not through click(), so settle() must run here
        // to deliver the comment_on reply.
        sheet.findViewById(R.id.comment_btn).performClick();
        settle();
        assertEquals("周末有空吗", api.last("comment_on").form.get("content"));
        assertEquals("21", api.last("comment_on").form.get("car_id"));
        // car_uid 8 is the owner's uid from detail(), not the signed-in user 7.
        assertEquals("8", api.last("comment_on").form.get("car_uid"));

        // Unlike row(), which builds a detached view, getChildAt(0) is the laid-out row. That lets
        // touch() check that a finger tap really reaches rl_item through the list.
        touch(list.getChildAt(0).findViewById(R.id.rl_item));
        Intent open = nextStarted();
        assertEquals(CommentDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("60", open.getStringExtra("id"));
        assertEquals("8", open.getStringExtra("car_uid"));
    }

    @Test
    public void ebikeListingShowsDetailsAndTogglesLike() {
        signedIn("7", "13800000007");
        // The e-bike listing loads from nearby_dcr_detail instead of fm_information.
        api.reply("nearby_dcr_detail", reply(ebikeDetail()));
        Activity detail = start(CuZuDianDongDetailActivity.class, ebikeListing("41"));

        assertEquals("41", api.last("nearby_dcr_detail").form.get("id"));
        assertEquals("30", text(detail, "tv_price"));
        assertEquals("300元", text(detail, "tv_yajin"));
        assertEquals("小牛 N1", text(detail, "tv_car_xh"));
        assertEquals("浙江杭州", text(detail, "tv_city"));
        // dpower 48 and dans 20 are combined into 48伏20安, and province and city into 浙江杭州.
        assertEquals("48伏20安", text(detail, "tv_gonglv"));

        api.reply("dcr_fabulous", reply("\"\""));
        click(detail, "ll_dz");
        // Only the listing id is checked for the e-bike like.
        assertEquals("41", api.last("dcr_fabulous").form.get("id"));
    }

    @Test
    public void commentDetailListsRepliesAddsReplyAndDeletes() {
        signedIn("7", "13800000007");
        // One reply row, id 61, written by user 7.
        api.reply("comment_list_ts", reply("[" + commentRow("61", "7", "好车") + "]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class);
        intent.putExtra("id", "60");
        intent.putExtra("car_uid", "8");
        intent.putExtra("car_id", "21");
        // The top comment travels as an mComment extra; its id 60 matches the id extra.
        intent.putExtra("comment", comment("60", "7"));
        Activity comments = start(CommentDetailActivity.class, intent);

        assertEquals("60", api.last("comment_list_ts").form.get("id"));
        ListView list = (ListView) view(comments, "listView");
        assertEquals(1, list.getAdapter().getCount());

        api.reply("comment_others", reply("\"\""));
        click(comments, "ll_ly");
        // the reply box is a bottom sheet
        View sheet = sheet(comments);
        ((TextView) sheet.findViewById(R.id.edit_text)).setText("还在吗");
        sheet.findViewById(R.id.comment_btn).performClick();
        settle();
        assertEquals("还在吗", api.last("comment_others").form.get("content"));
        assertEquals("60", api.last("comment_others").form.get("id"));
        // Replying to the top comment sends the top comment's id 60 and its author's uid 7 as
        // to_uid.
        assertEquals("7", api.last("comment_others").form.get("to_uid"));

        api.reply("delete_comment_two", reply("\"\""));
        // The row's delete asks for confirmation in a popup. Confirming sends the reply's id, and
        // settle() delivers the answer that leaves the adapter empty.
        row(list, 0).findViewById(R.id.tv_del).performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("61", api.last("delete_comment_two").form.get("id"));
        assertEquals(0, list.getAdapter().getCount());

        api.reply("delete_comment", reply("\"\""));
        // header() skips the list, so this tv_del is the top comment's button. Deleting it sends
        // id 60 and closes the screen.
        header(comments, list, R.id.tv_del).performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("60", api.last("delete_comment").form.get("id"));
        assertTrue(comments.isFinishing());
    }

    @Test
    public void ebikeCommentReplyToAReplyAndDelete() {
        signedIn("7", "13800000007");
        api.reply("dcr_comment_list_ts", reply("[" + commentRow("61", "9", "好车") + "]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity_diandong.class);
        intent.putExtra("id", "60");
        intent.putExtra("car_uid", "7");
        intent.putExtra("car_id", "41");
        intent.putExtra("comment", comment("60", "9"));
        Activity comments = start(CommentDetailActivity_diandong.class, intent);
        ListView list = (ListView) view(comments, "listView");

        api.reply("dcr_comment_others", reply("\"\""));
        // tv_huifu on a reply row answers that reply. The sheet's hint names the row's username,
        // and the request carries the row's id 61 and uid 9.
        row(list, 0).findViewById(R.id.tv_huifu).performClick();
        View sheet = sheet(comments);
        assertEquals("回复@小李", ((TextView) sheet.findViewById(R.id.edit_text)).getHint().toString());
        ((TextView) sheet.findViewById(R.id.edit_text)).setText("周末可以");
        sheet.findViewById(R.id.comment_btn).performClick();
        settle();
        assertEquals("61", api.last("dcr_comment_others").form.get("id"));
        assertEquals("9", api.last("dcr_comment_others").form.get("to_uid"));

        api.reply("dcr_delete_comment_two", reply("\"\""));
        row(list, 0).findViewById(R.id.tv_del).performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("61", api.last("dcr_delete_comment_two").form.get("id"));
    }

    @Test
    public void mapShowsTheWayToTheVehicle() {
        signedIn("7", "13800000007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DaoHangMapActivity.class);
        // The vehicle lies at 30.30, while the location below is 30.20 on the same longitude; 0.1
        // degree of latitude is about 11.1 km, hence the 距离11. prefix.
        intent.putExtra("lat", "30.30");
        intent.putExtra("lng", "120.16");
        intent.putExtra("specific_location", "杭州市西湖区文三路");
        DaoHangMapActivity map = start(DaoHangMapActivity.class, intent);
        assertEquals("杭州市西湖区文三路", text(map, "tv_wz"));

        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(30.20);
        here.setLongitude(120.16);
        here.setErrorCode(0);
        // The location is fed straight into the activity's listener callback; error code 0 marks a
        // successful fix.
        map.onLocationChanged(here);
        assertTrue(text(map, "tv_juli").startsWith("距离11."));
        // Two markers are expected once both points are known.
        assertEquals(2, ((MapView) view(map, "map")).getMap().getMapScreenMarkers().size());
    }

    // ---------- rent it ----------

    @Test
    public void rentPaysFromBalanceAndOpensThePaidOrder() {
        signedIn("7", "13800000007");
        // Queues an access_personal reply that meets every condition and stores set_paypass
        // locally.
        eligibleRenter();
        api.reply("fm_information", reply(detail("1")));
        Activity detail = start(CuZuDetailActivity.class, listing("21"));
        click(detail, "tv_wyz");
        popup().findViewById(R.id.tv_ok).performClick();   // agreement: 同意并确认

        // Queued before follow(), because the pay screen asks for the balance as it starts.
        api.reply("get_my_balance", reply("{\"balance\":\"1000.00\"}"));
        PayActivity pay = (PayActivity) follow();
        // The total is one day's rent plus the deposit: 80 + 500 = 580.00.
        assertEquals("580.00元", text(pay, "tv_btm_total"));
        // popup() always takes the latest popup, so the confirmations must be taken in the order
        // they open.
        click(pay, "btn_pay");
        popup().findViewById(R.id.tv_ok).performClick();   // insurance reminder
        popup().findViewById(R.id.tv_ok).performClick();   // pay from balance

        api.reply("balance_payment", reply("{\"id\":\"501\"}"));
        // After six digits on the pad, balance_payment has gone out with the password, total and
        // one rent day; its reply id 501 names the new order.
        typePassword("123456");
        assertEquals("123456", api.last("balance_payment").form.get("payment_pass"));
        assertEquals("580.00", api.last("balance_payment").form.get("total_money"));
        assertEquals("1", api.last("balance_payment").form.get("rent_days"));

        api.reply("renter_information", reply(order("1")));
        // The paid order opens with id 501 from the balance_payment reply, and status 1 reads
        // 请联系车主取车.
        Activity order = follow();
        assertTrue(order instanceof MyZuDaoDetailActivity);
        assertEquals("501", api.last("renter_information").form.get("id"));
        assertEquals("请联系车主取车", text(order, "tv_status"));
    }

    @Test
    public void ebikeRentPaysFromBalanceAndOpensTheOrder() {
        signedIn("7", "13800000007");
        eligibleRenter();
        api.reply("nearby_dcr_detail", reply(ebikeDetail()));
        Activity detail = start(CuZuDianDongDetailActivity.class, ebikeListing("41"));
        click(detail, "tv_wyz");
        popup().findViewById(R.id.tv_ok).performClick();
        PayActivity pay = (PayActivity) follow();
        // Here the balance is stored under my_balance before the pay button, rather than answered
        // by get_my_balance.
        put("my_balance", "1000.00");
        click(pay, "btn_pay");
        popup().findViewById(R.id.tv_ok).performClick();
        popup().findViewById(R.id.tv_ok).performClick();

        api.reply("dcrbalancept", reply("{\"id\":\"701\"}"));
        typePassword("123456");
        assertEquals("41", api.last("dcrbalancept").form.get("id"));
        // The e-bike order screen is not started here; only its class and the id 701 from the
        // dcrbalancept reply are checked.
        Intent open = nextStarted();
        assertEquals(MyZuDaoDetailActivity_diandong.class.getName(), open.getComponent().getClassName());
        assertEquals("701", open.getStringExtra("id"));
    }

    // ---------- my rentals ----------

    @Test
    public void myRentalsListOrdersAndShowHandoverCode() {
        signedIn("7", "13800000007");
        // Rows with statuses 1 and 4; the e-bike list is answered empty.
        api.reply("rent_list", reply("[" + orderRow("501", "1") + "," + orderRow("502", "4") + "]"));
        api.reply("rent_dcrlist", reply("[]"));
        MainActivity main = start(MainActivity.class);
        click(main, "ll_fg4");
        // entry() finds the 我的 tab row by its text and fails unless exactly one view shows it.
        entry(main, "我租到的").performClick();
        ZudaoActivity rentals = (ZudaoActivity) follow();
        ListView list = (ListView) rentals.zudao.getView().findViewById(R.id.listView);
        assertEquals("请联系车主取车", shown(row(list, 0), R.id.tv_status));
        assertEquals("已还车", shown(row(list, 1), R.id.tv_status));

        api.reply("renter_information", reply(order("1")));
        list.performItemClick(row(list, 0), 0, 0);
        Activity order = follow();
        // On an order in status 1, tv_green leads to a confirmation. After that the code screen
        // fetches acode with type 1 and shows carriage_code.
        click(order, "tv_green");
        popup().findViewById(R.id.tv_ok).performClick();
        api.reply("acode", reply("{\"is_auth\":\"1\",\"carriage_code\":\"654321\"}"));
        Activity code = follow();
        assertEquals("1", api.last("acode").form.get("type"));
        assertEquals("654321", text(code, "tv_code"));
    }

    @Test
    public void finishedOrderIsDeleted() {
        signedIn("7", "13800000007");
        api.reply("renter_information", reply(order("4")));
        Activity order = start(MyZuDaoDetailActivity.class, orderIntent("502"));
        assertEquals("已还车", text(order, "tv_status"));
        api.reply("delete_myzlist", reply("\"\""));
        click(order, "tv_del");
        popup().findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("502", api.last("delete_myzlist").form.get("id"));
        // A successful delete closes the detail screen.
        assertTrue(order.isFinishing());
    }

    @Test
    public void ebikeRentalsTabOpensTheOrderAndReturnsTheBike() {
        signedIn("7", "13800000007");
        api.reply("rent_list", reply("[]"));
        api.reply("rent_dcrlist", reply("[" + orderRow("701", "2") + "]"));
        ZudaoActivity rentals = start(ZudaoActivity.class);
        // rl_2 switches the rentals screen to its e-bike list.
        click(rentals, "rl_2");
        ListView list = (ListView) rentals.zudao_diandong.getView().findViewById(R.id.listView);
        assertEquals("出租中", shown(row(list, 0), R.id.tv_status));

        api.reply("rentdcrinfo", reply(order("2")));
        list.performItemClick(row(list, 0), 0, 0);
        Activity order = follow();
        assertTrue(order instanceof MyZuDaoDetailActivity_diandong);
        assertEquals("701", api.last("rentdcrinfo").form.get("id"));
        assertEquals("出租中", text(order, "tv_status"));

        click(order, "tv_green");
        Activity ret = follow();
        assertTrue(ret instanceof JiaoCheActivity_diandong);
        // The reply is given as raw JSON rather than through reply(), so msg carries the text the
        // app shows as a toast.
        api.reply("return_dcr", "{\"code\":200,\"msg\":\"还车成功\",\"data\":\"\"}");
        type(ret, "et_code", "112233");
        click(ret, "btn_ok");
        assertEquals("701", api.last("return_dcr").form.get("id"));
        assertEquals("还车成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ret.isFinishing());
    }

    // ---------- extend a rental ----------

    @Test
    public void renewalPaysAndTheDetailShowsTheNewDays() {
        signedIn("7", "13800000007");
        put("set_paypass", "1");
        api.reply("renter_information", reply(order("2")));
        Activity order = start(MyZuDaoDetailActivity.class, orderIntent("501"));
        click(order, "tv_xz");
        api.reply("get_my_balance", reply("{\"balance\":\"1000.00\"}"));
        PayActivity pay = (PayActivity) follow();
        // iv_jia raises the days from 1 to 2 at 80 a day, so the renewal total is 160.00 with no
        // deposit.
        click(pay, "iv_jia");
        assertEquals("160.00元", text(pay, "tv_btm_total"));
        click(pay, "btn_pay");
        popup().findViewById(R.id.tv_ok).performClick();
        popup().findViewById(R.id.tv_ok).performClick();

        api.reply("renwal", reply("\"\""));
        typePassword("123456");
        assertEquals("2", api.last("renwal").form.get("renewal_days"));
        assertEquals("160.00", api.last("renwal").form.get("renewal_money"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());

        // Reopening with order("3") shows the renewed state; renewal_days 2 from order() gives the
        // 续租时长 line.
        api.reply("renter_information", reply(order("3")));
        Activity again = start(MyZuDaoDetailActivity.class, orderIntent("501"));
        assertEquals("已经续租 出租中", text(again, "tv_status"));
        assertEquals("续租时长: 2天", text(again, "tv_3"));
    }

    @Test
    public void ebikeRenewalPaysFromBalance() {
        signedIn("7", "13800000007");
        put("set_paypass", "1");
        api.reply("rentdcrinfo", reply(order("2")));
        Intent intent = orderIntent("701");
        // orderIntent targets MyZuDaoDetailActivity, so the class is switched while its extras are
        // kept.
        intent.setClass(RuntimeEnvironment.getApplication(), MyZuDaoDetailActivity_diandong.class);
        Activity order = start(MyZuDaoDetailActivity_diandong.class, intent);
        click(order, "tv_xz");
        api.reply("get_my_balance", reply("{\"balance\":\"1000.00\"}"));
        PayActivity pay = (PayActivity) follow();
        // A one-day e-bike renewal at the order's dy_price 80 totals 80.00.
        assertEquals("80.00元", text(pay, "tv_btm_total"));
        click(pay, "btn_pay");
        popup().findViewById(R.id.tv_ok).performClick();
        popup().findViewById(R.id.tv_ok).performClick();

        api.reply("dcrrenwal", reply("\"\""));
        typePassword("123456");
        assertEquals("701", api.last("dcrrenwal").form.get("id"));
        assertEquals("1", api.last("dcrrenwal").form.get("renewal_days"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }

    // ---------- helpers (the steps shared with the other test classes too) ----------

    static String card(String id, String status) {
        // Builds a rent-list card in which only id and status vary; price 80, deposit 500 and
        // kilometers 2.5 are the values the list checks expect.
        return "{\"id\":\"" + id + "\",\"uid\":\"8\",\"username\":\"老王\",\"avatar_path\":\"\",\"cover_photo\":\"\","
                + "\"addtime\":\"2026-12-01\",\"kilometers\":\"2.5\",\"dy_price\":\"80\",\"deposit\":\"500\","
                + "\"status\":\"" + status + "\",\"specific_location\":\"杭州市西湖区\",\"bvolume\":\"12\",\"lng\":\"120.1\","
                + "\"lat\":\"30.2\",\"browsing_time\":\"1小时前\",\"car_information\":\"春风250NK\"}";
    }

    static String detail(String status) {
        // The fm_information data for one listing; owner uid 8 and the two photos drive the
        // car_uid and page-count checks.
        return "{\"avatar_path\":\"\",\"location_photo\":\"\",\"car_information\":\"春风250NK\",\"displacement\":\"250\","
                + "\"lng\":\"120.1\",\"lat\":\"30.2\",\"contact_number\":\"\",\"specific_location\":\"杭州市西湖区文三路\","
                + "\"status\":\"" + status + "\",\"uid\":\"8\",\"comment_count\":\"0\",\"browsing_time\":\"1小时前\","
                + "\"username\":\"老王\",\"addtime\":\"2026-12-01\",\"location_details\":\"\",\"dy_price\":\"80\","
                + "\"vehicle_number\":\"浙A1234\",\"deposit\":\"500\",\"cz_identification\":\"hx8\","
                + "\"vehicle_photo\":[\"a.jpg\",\"b.jpg\"],\"brand_model\":\"春风摩托\",\"car_model\":\"250NK\","
                + "\"dr_kilometers\":\"3000\",\"vehicle_age\":\"2年\",\"vehicle_id\":\"3\",\"lzy\":\"春风\","
                + "\"note1\":\"\",\"note2\":\"\",\"note3\":\"\"}";
    }

    static String ebikeDetail() {
        return "{\"avatar_path\":\"\",\"location_photo\":\"\",\"car_information\":\"小牛N1\",\"lng\":\"120.1\",\"lat\":\"30.2\","
                + "\"specific_location\":\"杭州市西湖区\",\"province\":\"浙江\",\"city\":\"杭州\",\"status\":\"1\",\"uid\":\"8\","
                + "\"comment_count\":\"0\",\"browsing_time\":\"1小时前\",\"username\":\"老王\",\"addtime\":\"2026-12-01\","
                + "\"dy_price\":\"30\",\"deposit\":\"300\",\"hx_identification\":\"hx8\",\"vehicle_photo\":[\"a.jpg\"],"
                + "\"brand_model\":\"小牛 N1\",\"dpower\":\"48\",\"dans\":\"20\",\"vehicle_age\":\"1\","
                + "\"note1\":\"\",\"note2\":\"\",\"note3\":\"\"}";
    }

    static String personal(String auth, String phone, String age, String licence, String contacts) {
        // contacts is inserted as raw JSON, such as an array of objects, while every other value
        // is a quoted string.
        return "{\"auth_status\":\"" + auth + "\",\"auth_driver\":\"1\",\"driving_type\":\"" + licence + "\","
                + "\"valid_period\":\"\",\"set_paypass\":\"1\",\"is_mdsj\":\"0\",\"binding_phone\":\"" + phone + "\","
                + "\"phone\":\"" + phone + "\",\"age\":\"" + age + "\",\"myb\":\"0\",\"is_vip\":\"0\",\"vip_authstatus\":\"0\","
                + "\"emergency_contact\":" + contacts + "}";
    }

    /** What access_personal answers for a renter who meets every condition. */
    static void eligibleRenter() {
        // Auth status 1, age 30, licence D and one emergency contact.
        api.reply("access_personal", reply(personal("1", "13800000007", "30", "D", "[{\"name\":\"母亲\"}]")));
        put("set_paypass", "1");
    }

    static String order(String status) {
        // An order detail for a given status; renewal_days 2, total_days 1 and total_money 580
        // stay fixed.
        return "{\"order_number\":\"Z501\",\"status\":\"" + status + "\",\"dy_price\":\"80\",\"deposit\":\"500\","
                + "\"car_information\":\"春风250NK\",\"cover_photo\":\"\",\"location_photo\":\"\",\"contact_number\":\"\","
                + "\"car_number\":\"1\",\"vehicle_number\":\"浙A1234\",\"cz_identification\":\"hx8\","
                + "\"specific_location\":\"杭州市西湖区\",\"lat\":\"30.2\",\"lng\":\"120.1\",\"total_days\":\"1\","
                + "\"total_money\":\"580\",\"username\":\"老王\",\"phone\":\"13900000008\",\"avatar_path\":\"\","
                + "\"addtime\":\"2026-12-01 09:00\",\"vehicle_photo\":[\"a.jpg\"],\"cz_photo\":[\"p.jpg\"],"
                + "\"renewal_days\":\"2\",\"renter_time\":\"2026-12-01 10:00\",\"remaining_time\":\"剩余1天\","
                + "\"use_time\":\"1天\",\"return_time\":\"2026-12-02 10:00\",\"is_refund\":\"1\"}";
    }

    static String orderRow(String id, String status) {
        // A row of the my-rentals lists; only id and status vary.
        return "{\"id\":\"" + id + "\",\"addtime\":\"2026-12-01\",\"cover_photo\":\"\",\"dy_price\":\"80\",\"status\":\""
                + status + "\",\"deposit\":\"500\",\"car_information\":\"春风250NK\",\"cz_identification\":\"hx8\","
                + "\"rent_days\":\"1\",\"total_days\":\"1\",\"total_money\":\"580\",\"username\":\"老王\",\"avatar_path\":\"\"}";
    }

    static String commentRow(String id, String uid, String content) {
        // The content is inserted unescaped, so it must not contain a quote; the object ends in
        // its only closing brace.
        return "{\"id\":\"" + id + "\",\"content\":\"" + content + "\",\"username\":\"小李\",\"avatar_path\":\"\","
                + "\"is_fabulous\":\"2\",\"fabulous\":\"0\",\"addtime\":\"刚刚\",\"uid\":\"" + uid + "\","
                + "\"from_username\":\"\",\"from_content\":\"\",\"from_id\":\"\",\"is_xz\":\"2\"}";
    }

    static mComment comment(String id, String uid) {
        // The top comment sent as an extra; is_fabulous and is_xz 2 match commentRow.
        mComment c = new mComment();
        c.setId(id);
        c.setUid(uid);
        c.setContent("能租几天？");
        c.setUsername("我");
        c.setAvatar_path("");
        c.setAddtime("刚刚");
        c.setFabulous("0");
        c.setIs_fabulous("2");
        c.setComment_count("1");
        c.setIs_xz("2");
        return c;
    }

    /** The Intent FragmentCuzu builds for a card. */
    static Intent listing(String id) {
        // All extras are strings, including the distance and the view count.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CuZuDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("juli", "2.5");
        intent.putExtra("browsing_time", "1小时前");
        intent.putExtra("bvolume", "12");
        intent.putExtra("status", "1");
        intent.putExtra("addtime", "2026-12-01");
        intent.putExtra("cover_photo", "");
        return intent;
    }

    /** The Intent FragmentScCar_diandong builds for a saved e-bike. */
    static Intent ebikeListing(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CuZuDianDongDetailActivity.class);
        intent.putExtra("id", id);
        // Distance and view count are empty strings.
        intent.putExtra("juli", "");
        intent.putExtra("bvolume", "");
        intent.putExtra("status", "1");
        intent.putExtra("addtime", "2026-12-01");
        intent.putExtra("cover_photo", "");
        return intent;
    }

    /** The Intent CuZuDetailActivity builds after the agreement. */
    static Intent payIntent(String from) {
        // from is passed through unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("id", "21");
        intent.putExtra("zujin", "80");
        intent.putExtra("yajin", "500");
        intent.putExtra("car_information", "春风250NK");
        intent.putExtra("cover_photo", "");
        intent.putExtra("bx_href", "");
        intent.putExtra("from", from);
        return intent;
    }

    /** The Intent PayUtil builds for the paid order. */
    static Intent orderIntent(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyZuDaoDetailActivity.class);
        intent.putExtra("id", id);
        // is_refund "-1" and an empty status_content.
        intent.putExtra("is_refund", "-1");
        intent.putExtra("status_content", "");
        return intent;
    }

    /** The Intent the order detail builds for the code screen ("交车码" or "还车"). */
    static Intent code(String id, String from) {
        // from takes one of the two texts named above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiaoCheActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        return intent;
    }

    /** The content of the popup shown last. */
    static View popup() {
        // A dismissed popup fails the isShowing check, so a step whose popup has closed cannot be
        // confirmed again.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no popup shown", window != null && window.isShowing());
        return window.getContentView();
    }

    static View row(AdapterView<?> list, int position) {
        // Asks the adapter for a fresh view with no recycled one, so the row is built from the
        // data even before layout; it is not attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    static String shown(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The entry that shows this text (e.g. a row of the 我的 tab). */
    static View entry(Activity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Matches by text across the whole decor view; the count check fails when the text is
        // missing or appears more than once.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** The view with this id outside the list (the comment on top, not a reply row). */
    static View header(Activity activity, ListView list, int id) {
        View view = find(activity.getWindow().getDecorView(), list, id);
        assertTrue(view != null);
        return view;
    }

    /**
     * Searches depth-first in child order and never enters the skipped list, so a row's view with
     * the same id cannot be returned.
     */
    private static View find(View view, ListView skip, int id) {
        if (view == skip) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), skip, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The comment input sheet (BottomDialog, tag "comment"). */
    static View sheet(Activity activity) {
        settle();
        // Looks the sheet up by the tag "comment" in the support fragment manager; the cast
        // requires a FragmentActivity.
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("comment").getView();
    }

    /** The app drops a second tap on the same view within a second (AntiShake, wall clock). */
    static void later() {
        // 1001 ms is just past the one-second window.
        later(1001);
    }

    static void later(long millis) {
        try {
            // A real sleep, since the app's check reads the wall clock, which the looper's idleFor
            // does not move.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the digits on the payment password pad. */
    static void typePassword(String digits) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView pad = (GridView) dialog.findViewById(R.id.gv_keyboard);
        for (char c : digits.toCharArray()) {
            // Pad positions hold 1 to 9 at 0 to 8 and 0 at 10, so "123456" taps positions 0 to 5;
            // no view is passed.
            int position = c == '0' ? 10 : c - '1';
            pad.performItemClick(null, position, 0);
        }
        settle();
    }

    /** Uploads and Alipay run on their own threads: waits until the app has sent this request and had its reply. */
    static void waitFor(String endpoint) {
        // Runs up to 500 rounds of a 20 ms sleep plus a settle, about ten seconds, and stops once
        // the endpoint has a recorded request; the final settle delivers its reply.
        for (int i = 0; i < 500 && api.last(endpoint) == null; i++) {
            later(20);
            settle();
        }
        settle();
        assertTrue(endpoint + " not sent", api.last(endpoint) != null);
    }

    /** The Alipay stand-in answers on its own thread. */
    static void waitForToast(String text) {
        // Polls the same way until the latest toast shows the text, then asserts so a timeout
        // reports what was shown instead.
        for (int i = 0; i < 500 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            later(20);
            settle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** How many requests went to the endpoint. */
    static int count(String endpoint) {
        int n = 0;
        // Counts every recorded request rather than just the last, so a repeated call to one
        // endpoint shows up.
        for (ApiStandIn.Request request : api.requests()) {
            if (request.endpoint.equals(endpoint)) {
                n++;
            }
        }
        return n;
    }
}
