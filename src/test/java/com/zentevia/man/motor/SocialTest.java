/*
 * Robolectric tests that drive the social screens end to end: each test signs a user in, stubs the
 * reply `api` gives per endpoint (optionally only for one form field value), starts an activity,
 * taps views found by id name, then checks both the form fields of the last request to each
 * endpoint and what the screen shows. A stub must be registered before the action that sends its
 * request, and a stub replaced mid-test serves the reload that follows an action. The private
 * helpers at the bottom find recycler rows by forcing a layout, fragments by class, views in the
 * latest popup window, and the comment dialog tagged "comment"; later() spaces out repeated taps
 * on one view.
 */
package com.zentevia.man.motor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zentevia.man.motor.activity.BaoXianActivity;
import com.zentevia.man.motor.activity.CheFenQiActivity;
import com.zentevia.man.motor.activity.CuZuDetailActivity;
import com.zentevia.man.motor.activity.FansListActivity;
import com.zentevia.man.motor.activity.HisCarActivity;
import com.zentevia.man.motor.activity.KaoJIaZhengActivity;
import com.zentevia.man.motor.activity.KuaiSongActivity;
import com.zentevia.man.motor.activity.MainActivity;
import com.zentevia.man.motor.activity.ModiActivity;
import com.zentevia.man.motor.activity.MoYouQdetailActivity;
import com.zentevia.man.motor.activity.MoYouQdetailActivitySc;
import com.zentevia.man.motor.activity.MoYouQdetailActivity_car;
import com.zentevia.man.motor.activity.MsgDetailActivity;
import com.zentevia.man.motor.activity.MsgListActivity;
import com.zentevia.man.motor.activity.MyFBMYQActivity;
import com.zentevia.man.motor.activity.MyShouCangActivity;
import com.zentevia.man.motor.activity.MyShouCangActivity1;
import com.zentevia.man.motor.activity.MyqCommentDetailActivity;
import com.zentevia.man.motor.activity.ReleasePicVideoActivity;
import com.zentevia.man.motor.activity.StoreWebActivity;
import com.zentevia.man.motor.activity.UserDetailActivity;
import com.zentevia.man.motor.base.bean.CarYqBean;
import com.zentevia.man.motor.base.bean.MoYqBean;
import com.zentevia.man.motor.fragment.FragmentScCar;
import com.zentevia.man.motor.fragment.FragmentScCar_diandong;
import com.zentevia.man.motor.fragment.FragmentScMyq;
import com.zentevia.man.motor.fragment.FragmentTuiJian;
import com.zentevia.man.motor.fragment.FragmentUserCars;
import com.zentevia.man.motor.fragment.FragmentUserMyq;
import com.zentevia.man.motor.fragment.FragmentUserPic;
import com.zentevia.man.motor.fragment.FragmentUserSfc;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page, another rider, a moto-circle post, publishing a post, my posts and favourites. */
public class SocialTest extends AppTest {

    /**
     * A post by uid 8 with 3 likes, 2 comments and none of like, follow or favourite set; tests
     * derive variants by replacing "hello" or the id "51", and its one picture URL is built from
     * api.base().
     */
    private static final String POST = "{\"id\":\"51\",\"uid\":\"8\",\"username\":\"Li\",\"is_dz\":\"0\",\"is_gz\":\"0\",\"is_sc\":\"0\","
            + "\"dynamic_type\":\"1\",\"dynamic_pgdata\":[\"" + api.base() + "p.png\"],\"dynamic_content\":\"hello\",\"dynamic_like_num\":\"3\",\"dynamic_review\":\"2\"}";

    /** Another rider (uid 8) as someone_information gives him. */
    private static final String PROFILE = "{\"avatar_path\":\"a.png\",\"hx_identification\":\"hx8\",\"username\":\"Li\","
            + "\"auth_status\":\"1\",\"sex\":\"1\",\"age\":\"30\",\"industry\":\"IT\",\"permanent\":\"SH\",\"total_rent\":\"1\","
            + "\"total_lease\":\"2\",\"total_overtime\":\"0\",\"introduction\":\"\",\"is_mdsj\":\"1\",\"fd_count\":\"3\","
            + "\"jd_count\":\"4\",\"photo_album\":[\"al.png\"],\"is_gz\":\"2\",\"gz_total\":\"6\",\"fs_total\":\"5\"}";

    /**
     * The home tab loads cars, feed and notices on start, pages the feed on pull-up, resets it on
     * pull-down, and routes each entry to its screen.
     */
    @Test
    public void homeShowsBannerNoticesCarsAndFeedAndOpensThem() {
        signedIn("7", "13800000007");
        api.reply("home_brcardata", reply("{\"banner_list\":[{\"banner_img\":\"b.png\",\"banner_href\":\"http://x/\"}],"
                + "\"hotcar_list\":[{\"id\":\"31\",\"car_information\":\"CB400\",\"cover_photo\":\"c.png\",\"dy_price\":\"99\",\"city\":\"SH\"}]}"));
        api.reply("home_brdynamicdata", reply("{\"ordinary_list\":[" + POST + "]}"));
        api.reply("carousel_notice", "type", "1", reply("[{\"title\":\"Notice A\",\"type\":\"2\",\"addtime\":\"t\",\"xq_id\":\"61\"}]"));
        MainActivity main = start(MainActivity.class);
        // The feed always starts at page 1.
        assertEquals("1", api.last("home_brdynamicdata").form.get("page_num"));
        // One banner_list entry gives the banner's inner pager one page.
        assertEquals(1, ((ViewPager) ((Banner) view(main, "banner")).getChildAt(0)).getAdapter().getCount());
        assertEquals("Notice A", text(main, "marqueeTv"));
        assertEquals("CB400", rowText(main, "recyclerView_car", 0, "tv_name"));
        assertEquals("hello", rowText(main, "recyclerView_myq", 0, "tv_content"));

        row(main, "recyclerView_car", 0).performClick();
        Intent car = nextStarted();
        assertEquals(CuZuDetailActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("31", car.getStringExtra("id"));
        // This stub matches only requests whose page_num is "2", so the earlier unconditional stub
        // still serves page 1.
        api.reply("home_brdynamicdata", "page_num", "2", reply("{\"ordinary_list\":[" + POST.replace("hello", "second") + "]}"));
        // The feed fragment is nested: it sits in the child fragment manager of the tab fragment
        // tagged "0", not in the activity's own manager.
        SmartRefreshLayout pull = (SmartRefreshLayout) fragment(main.getSupportFragmentManager().findFragmentByTag("0")
                .getChildFragmentManager(), FragmentTuiJian.class).getView().findViewById(R.id.mLayoutBase);
        pull.autoLoadMore();
        pass(1000);
        // Load-more appends, so the second-page post lands at position 1 after the first.
        assertEquals("second", rowText(main, "recyclerView_myq", 1, "tv_content"));
        // A new notice stub lets the check below prove that a pull-down also reloads the marquee,
        // not only the feed.
        api.reply("carousel_notice", "type", "1", reply("[{\"title\":\"Notice B\",\"type\":\"2\",\"addtime\":\"t\",\"xq_id\":\"61\"}]"));
        pull.autoRefresh();
        pass(1000);
        // Refresh goes back to page 1, and a count of 1 shows the list was replaced rather than
        // appended to.
        assertEquals("1", api.last("home_brdynamicdata").form.get("page_num"));
        assertEquals(1, ((RecyclerView) view(main, "recyclerView_myq")).getAdapter().getItemCount());
        assertEquals("Notice B", text(main, "marqueeTv"));
        row(main, "recyclerView_myq", 0).performClick();
        Activity post = follow();
        assertTrue(post instanceof MoYouQdetailActivity);
        assertEquals("hello", text(post, "tv_content"));

        // The marquee opens the notice detail with the notice's xq_id, 61 here.
        view(main, "marqueeTv").performClick();
        Intent notice = nextStarted();
        assertEquals(MsgDetailActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("61", notice.getStringExtra("id"));

        click(main, "tv_zxgd");
        Intent notices = nextStarted();
        assertEquals(MsgListActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals("note", notices.getStringExtra("from"));

        // Pairs of an entry view's id name and the activity class its tap must start.
        String[][] entries = {{"ll_store", StoreWebActivity.class.getName()}, {"ll_bx", BaoXianActivity.class.getName()},
                {"ll_fq", CheFenQiActivity.class.getName()}, {"ll_jz", KaoJIaZhengActivity.class.getName()},
                {"ll_modi", ModiActivity.class.getName()}, {"ll_ks", KuaiSongActivity.class.getName()}};
        for (String[] entry : entries) {
            click(main, entry[0]);
            assertEquals(entry[1], nextStarted().getComponent().getClassName());
        }
        // The floating button opens a popup; its ll_4 item starts publishing with from "pic".
        click(main, "fab");
        popupView("ll_4").performClick();
        Intent publish = nextStarted();
        assertEquals(ReleasePicVideoActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("pic", publish.getStringExtra("from"));
        // The "more cars" link switches the main screen to the tab fragment tagged "1".
        click(main, "tv_car_gd");
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("1"));
    }

    /**
     * Another rider's page: profile header, tabbed lists, follow and unfollow with the fans count
     * kept in step, and the fans list.
     */
    @Test
    public void riderProfileShowsTabsListsAndFollowToggles() {
        signedIn("7", "13800000007");
        api.reply("someone_information", reply(PROFILE));
        api.reply("mydnlistother", reply("[" + POST + "]"));
        api.reply("check_othervs", reply("[{\"id\":\"31\",\"car_information\":\"CB400\",\"dy_price\":\"99\"}]"));
        api.reply("hmsh", reply("{\"car_number\":\"沪A12345\",\"car_brand\":\"Honda\",\"car_model\":\"CB\",\"date_boarding\":\"2020\",\"car_photo\":\"cp.png\"}"));
        // The uid extra is sent as the id field of someone_information and as to_uid of
        // mydnlistother.
        UserDetailActivity user = start(UserDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("uid", "8"));
        assertEquals("8", api.last("someone_information").form.get("id"));
        assertEquals("Li", text(user, "tv_name"));
        // The id line prefixes "ID:" to hx_identification.
        assertEquals("ID:hx8", text(user, "tv_id"));
        // tv_fs_num shows fs_total.
        assertEquals("5", text(user, "tv_fs_num"));
        // is_gz "2" shows the not-followed label; is_gz "1" shows the followed one, as another
        // test checks.
        assertEquals("关注", text(user, "tv_gz"));
        assertEquals("8", api.last("mydnlistother").form.get("to_uid"));
        assertEquals("hello", fragmentRowText(user, FragmentUserMyq.class, 0, "tv_content"));
        assertEquals("CB400", fragmentRowText(user, FragmentUserCars.class, 0, "tv_name"));
        ((ViewPager) view(user, "viewpager")).setCurrentItem(3);
        // Settling after moving the pager to position 3 lets that page's fragment build its views
        // before they are read.
        settle();
        View sfc = fragment(user, FragmentUserSfc.class).getView();
        // The model line joins car_brand and car_model with one space.
        assertEquals("Honda CB", ((TextView) sfc.findViewById(R.id.tv_xh)).getText().toString());
        // The plate keeps its first two and last two characters, with three stars in place of the
        // middle digits.
        assertEquals("沪A***45", ((TextView) sfc.findViewById(R.id.tv_cp)).getText().toString());
        assertEquals(View.VISIBLE, sfc.findViewById(R.id.ll_all).getVisibility());
        // One photo_album entry gives one grid row.
        assertEquals(1, ((RecyclerView) fragment(user, FragmentUserPic.class).getView().findViewById(R.id.rv_all)).getAdapter().getItemCount());

        // A success reply whose data is an empty JSON string.
        api.reply("followtos", reply("\"\""));
        TextView followButton = (TextView) view(user, "tv_gz");
        followButton.performClick();
        settle();
        assertEquals("8", api.last("followtos").form.get("to_uid"));
        assertEquals("已关注", followButton.getText().toString());
        // Following bumps the shown fans count locally, from 5 to 6, without reloading the
        // profile.
        assertEquals("6", text(user, "tv_fs_num"));
        // A second tap on the same button within a second would be dropped, so time moves on
        // first.
        later();
        api.reply("qx_followtos", reply("\"\""));
        followButton.performClick();
        settle();
        assertEquals("8", api.last("qx_followtos").form.get("to_uid"));
        assertEquals("关注", followButton.getText().toString());
        // Unfollowing takes the count back from 6 to 5.
        assertEquals("5", text(user, "tv_fs_num"));
        // The follow button is not the ll_gz row itself, so tapping ll_gz opens the follow list
        // with from "gz" and does not toggle.
        assertNotSame(view(user, "ll_gz"), followButton.getParent());
        click(user, "ll_gz");
        assertEquals("gz", nextStarted().getStringExtra("from"));

        api.reply("qsfollowtos_list", reply("[{\"from_uid\":\"9\",\"from_username\":\"Wang\",\"to_uid\":\"8\",\"is_gz\":\"2\"}]"));
        click(user, "ll_fs");
        Activity fans = follow();
        assertEquals("8", api.last("qsfollowtos_list").form.get("to_uid"));
        // For another user the fans list uses the "his/her fans" title.
        assertEquals("他/她的粉丝", text(fans, "tv_all_title"));
        assertEquals("Wang", rowText(fans, "rv_all", 0, "tv_name"));
    }

    /**
     * The post page as seen by a viewer who is not the author: like, favourite and comment each
     * change the page in place.
     */
    @Test
    public void postLikeFavouriteAndCommentUpdateWhatTheUserSees() {
        signedIn("7", "13800000007");
        api.reply("someone_information", reply("{\"is_gz\":\"2\"}"));
        // One comment in dunamic_list makes the header read "评论 · 1".
        api.reply("dunamic_info", reply("{\"dunamic_list\":[" + comment("71", "Wang", "nice") + "]}"));
        MoYouQdetailActivity post = start(MoYouQdetailActivity.class, postIntent(MoYouQdetailActivity.class, MoYqBean.ordinary.class, POST));
        assertEquals("hello", text(post, "tv_content"));
        assertEquals("评论 · 1", text(post, "tv_ly_title"));
        assertEquals("关注", text(post, "tv_gz"));
        // Viewer 7 is not author 8, so the top-right action is report, not delete.
        assertEquals("举报", text(post, "tv_right"));

        api.reply("gpdn", reply("\"\""));
        click(post, "ll_dianzan");
        // A like raises the shown count from the post's 3 to 4.
        assertEquals("4", text(post, "tv_dianzan"));
        later();
        api.reply("cance_points", reply("\"\""));
        click(post, "ll_dianzan");
        assertEquals("3", text(post, "tv_dianzan"));
        // Cancelling a like on a post sends type "1".
        assertEquals("1", api.last("cance_points").form.get("type"));

        api.reply("fpdunamic", reply("\"\""));
        click(post, "ll_sc");
        assertEquals("51", api.last("fpdunamic").form.get("dynamic_id"));
        // The star icon is checked by the resource it was created from: yellow when favourited,
        // gray when not.
        assertEquals(R.mipmap.xing_yelow, shadowOf(((ImageView) view(post, "iv_sc")).getDrawable()).getCreatedFromResId());
        later();
        api.reply("qxfpdunamic", reply("\"\""));
        click(post, "ll_sc");
        assertEquals(R.mipmap.xing_gray, shadowOf(((ImageView) view(post, "iv_sc")).getDrawable()).getCreatedFromResId());

        api.reply("dunamic_pl", reply("\"\""));
        // The reload stub with two comments is set before sending, since the screen reloads
        // comments after a successful send.
        api.reply("dunamic_info", reply("{\"dunamic_list\":[" + comment("71", "Wang", "nice") + "," + comment("72", "Me", "thanks") + "]}"));
        click(post, "tv_liuyan");
        sendComment(post, "thanks");
        assertEquals("thanks", api.last("dunamic_pl").form.get("dy_content"));
        // d_uid carries the post author's uid, 8, not the commenter's.
        assertEquals("8", api.last("dunamic_pl").form.get("d_uid"));
        assertEquals("评论 · 2", text(post, "tv_ly_title"));
        ListView comments = (ListView) view(post, "listView");
        assertEquals(2, comments.getAdapter().getCount());
    }

    /**
     * Publishing checks text before images, uploads the picked file, then posts its URL and closes
     * the screen.
     */
    @Test
    public void publishingPicturesUploadsThemThenPostsAndTheyShowInMyPosts() throws Exception {
        signedIn("7", "13800000007");
        ReleasePicVideoActivity release = start(ReleasePicVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleasePicVideoActivity.class).putExtra("from", "pic"));
        // With no text the text check fires first; with text but no image the image check fires.
        click(release, "btn_ok");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(release, "et_content", "ride today");
        later();
        click(release, "btn_ok");
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());

        // The first row of the image grid is the add slot; tapping it starts a picker for a
        // result.
        row(release, "recycler", 0).findViewById(R.id.iv_img).performClick();
        Intent pick = shadowOf(release).getNextStartedActivityForResult().intent;
        // A three-byte temp file stands in as the picked photo so the uploaded bytes can be
        // compared later.
        File photo = File.createTempFile("ride", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        api.reply("release_dynamic", reply("\"\""));
        later();
        click(release, "btn_ok");
        // Upload and post run off the main thread, so this polls up to 500 times, about five
        // seconds, sleeping real time and running queued main-thread work each round.
        for (int i = 0; i < 500 && api.last("release_dynamic") == null; i++) {
            Thread.sleep(10);
            pass(10);
        }
        // dynamic_pgdata is a JSON array string of uploaded URLs.
        String url = new JSONArray(api.last("release_dynamic").form.get("dynamic_pgdata")).getString(0);
        assertTrue(url, url.startsWith(api.base() + "sharedmoto/android/dynamic/picture/"));
        // The object key is the URL with api.base() cut off, and its stored bytes must equal the
        // file's.
        assertArrayEquals(new byte[]{1, 2, 3}, api.object(url.substring(api.base().length())));
        assertEquals("ride today", api.last("release_dynamic").form.get("dynamic_content"));
        // dynamic_type "1" is a picture post; the video test expects "2".
        assertEquals("1", api.last("release_dynamic").form.get("dynamic_type"));
        assertTrue(release.isFinishing());

        api.reply("mydnlist", reply("[" + POST.replace("hello", "ride today") + "]"));
        MyFBMYQActivity mine = start(MyFBMYQActivity.class);
        assertEquals("ride today", rowText(mine, "recyclerView_myq", 0, "tv_content"));
    }

    /**
     * My posts page on pull-up and a confirmed delete removes the row in place.
     */
    @Test
    public void myPostsPageOnAndDeleteRemovesTheRow() {
        signedIn("8", "13800000008");
        api.reply("mydnlist", "page_num", "1", reply("[" + POST + "]"));
        // The page-2 post gets id 52 so the delete below can be told apart by id.
        api.reply("mydnlist", "page_num", "2", reply("[" + POST.replace("\"51\"", "\"52\"").replace("hello", "second") + "]"));
        MyFBMYQActivity mine = start(MyFBMYQActivity.class);
        assertEquals(1, ((RecyclerView) view(mine, "recyclerView_myq")).getAdapter().getItemCount());
        ((SmartRefreshLayout) view(mine, "mLayoutBase")).autoLoadMore();
        // Waiting here lets the load-more request finish before its page_num is checked.
        later();
        assertEquals("2", api.last("mydnlist").form.get("page_num"));
        assertEquals("second", rowText(mine, "recyclerView_myq", 1, "tv_content"));

        api.reply("dunamic_de", reply("\"\""));
        // The row's delete link opens a confirm popup; only its tv_ok sends the request.
        row(mine, "recyclerView_myq", 0).findViewById(R.id.tv_del).performClick();
        popupView("tv_ok").performClick();
        settle();
        assertEquals("51", api.last("dunamic_de").form.get("id"));
        // Deleting post 51 leaves the page-2 post alone at position 0.
        assertEquals(1, ((RecyclerView) view(mine, "recyclerView_myq")).getAdapter().getItemCount());
        assertEquals("second", rowText(mine, "recyclerView_myq", 0, "tv_content"));
    }

    /**
     * A favourited car whose favourite record id is 91 and whose order_id is 31; the unfavourite
     * request sends the order id.
     */
    private static final String FAVOURITE_CAR = "{\"id\":\"91\",\"order_id\":\"31\",\"uid\":\"8\",\"mygarage_id\":\"1\",\"username\":\"Li\","
            + "\"avatar_path\":\"\",\"cover_photo\":\"\",\"dy_price\":\"99\",\"car_status\":\"1\",\"deposit\":\"500\","
            + "\"car_information\":\"CB400\",\"cz_identification\":\"hx8\",\"addtime\":\"t\"}";

    /**
     * Favourites split across car, electric bike and post tabs; unfavouriting reloads the list,
     * which the emptied stubs make come back empty.
     */
    @Test
    public void favouritesListThreeKindsAndUnfavouriteRemovesTheRow() {
        signedIn("7", "13800000007");
        api.reply("collection_list", reply("[" + FAVOURITE_CAR + "]"));
        api.reply("mydcrcnlist", reply("[{\"id\":\"92\",\"uid\":\"8\",\"username\":\"Li\",\"avatar_path\":\"\",\"cover_photo\":\"\",\"dy_price\":\"30\","
                + "\"status\":\"1\",\"deposit\":\"100\",\"car_information\":\"E-bike\",\"hx_identification\":\"hx8\",\"addtime\":\"t\"}]"));
        api.reply("fpdunamic_list", reply("[" + POST + "]"));
        MyShouCangActivity favourites = start(MyShouCangActivity.class);
        // Each tab fragment holds its own listView, so the lookup goes through the fragment, not
        // the activity.
        ListView cars = (ListView) fragment(favourites, FragmentScCar.class).getView().findViewById(R.id.listView);
        assertEquals(1, cars.getAdapter().getCount());
        ListView bikes = (ListView) fragment(favourites, FragmentScCar_diandong.class).getView().findViewById(R.id.listView);
        assertEquals(1, bikes.getAdapter().getCount());
        // rl_3 switches to the third tab so the posts fragment's view exists.
        click(favourites, "rl_3");
        View post = row((RecyclerView) fragment(favourites, FragmentScMyq.class).getView().findViewById(R.id.recyclerView_myq), 0);
        assertEquals("hello", ((TextView) post.findViewById(R.id.tv_content)).getText().toString());

        api.reply("cancel_pn", reply("\"\""));
        api.reply("collection_list", reply("[]"));
        // ListView rows are not laid out here, so the row is built straight from the adapter and
        // its cancel link clicked.
        cars.getAdapter().getView(0, null, cars).findViewById(R.id.tv_qx).performClick();
        popupView("tv_ok").performClick();
        settle();
        // cancel_pn sends the order_id 31, not the record id 91.
        assertEquals("31", api.last("cancel_pn").form.get("id"));
        assertEquals(0, cars.getAdapter().getCount());

        api.reply("qx_dcrcollection", reply("\"\""));
        api.reply("mydcrcnlist", reply("[]"));
        bikes.getAdapter().getView(0, null, bikes).findViewById(R.id.tv_qx).performClick();
        popupView("tv_ok").performClick();
        settle();
        // The electric-bike unfavourite sends the record's own id, 92.
        assertEquals("92", api.last("qx_dcrcollection").form.get("id"));
        assertEquals(0, bikes.getAdapter().getCount());

        // the single-list favourites screen
        api.reply("collection_list", reply("[" + FAVOURITE_CAR + "]"));
        MyShouCangActivity1 single = start(MyShouCangActivity1.class);
        ListView rows = (ListView) view(single, "listView");
        assertEquals(1, rows.getAdapter().getCount());
        api.reply("collection_list", reply("[]"));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_qx).performClick();
        popupView("tv_ok").performClick();
        settle();
        // The single-list screen sends type "2" on cancel_pn.
        assertEquals("2", api.last("cancel_pn").form.get("type"));
        assertEquals(0, rows.getAdapter().getCount());
    }

    // ---- the rules, branches and error paths those jobs rest on ----

    @Test
    public void favouritesStartAgainFromTheFirstPageOnReturn() {
        // A shared helper runs return-then-load-more on the single-list favourites screen; the
        // page it reports must be "2".
        signedIn("7", "13800000007");
        api.reply("collection_list", reply("[" + FAVOURITE_CAR + "]"));
        assertEquals("2", WalletRulesTest.pageAfterReturnAndLoadMore(MyShouCangActivity1.class, "collection_list"));
    }

    /**
     * Opening a rider by chat id, following back one of my fans, and my own vehicles page.
     */
    @Test
    public void riderFoundByChatIdAndMyFansAndVehicles() {
        signedIn("7", "13800000007");
        api.reply("se_information", reply("{\"username\":\"Li\",\"avatar_path\":\"a.png\",\"id\":\"8\"}"));
        api.reply("someone_information", reply(PROFILE));
        // With hx_id instead of uid, the screen first looks the rider up by hx_identification,
        // then uses the id "8" from that reply for mydnlistother.
        UserDetailActivity user = start(UserDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("hx_id", "hx8"));
        assertEquals("hx8", api.last("se_information").form.get("hx_identification"));
        assertEquals("8", api.last("mydnlistother").form.get("to_uid"));

        // my own fans: the follow-back button flips the row
        api.reply("qsfollowtos_list", reply("[{\"from_uid\":\"9\",\"from_username\":\"Wang\",\"from_avatar\":\"w.png\",\"to_uid\":\"7\",\"is_gz\":\"2\"}]"));
        FansListActivity fans = start(FansListActivity.class, new Intent(RuntimeEnvironment.getApplication(), FansListActivity.class)
                .putExtra("from", "fans").putExtra("user_id", "7"));
        // The "fans" source titles the list with the plain fans label.
        assertEquals("粉丝", text(fans, "tv_all_title"));
        api.reply("followtos", reply("\"\""));
        row(fans, "rv_all", 0).findViewById(R.id.tv_gz).performClick();
        settle();
        // Follow-back sends the fan's from_uid, 9, and flips that row's button label.
        assertEquals("9", api.last("followtos").form.get("to_uid"));
        assertEquals("已关注", rowText(fans, "rv_all", 0, "tv_gz"));

        // my vehicles page, as the "me" tab opens it
        api.reply("check_othervs", reply("[{\"id\":\"31\",\"car_information\":\"CB400\",\"cover_photo\":\"c.png\",\"dy_price\":\"99\",\"deposit\":\"500\",\"addtime\":\"t\"}]"));
        HisCarActivity cars = start(HisCarActivity.class, new Intent(RuntimeEnvironment.getApplication(), HisCarActivity.class)
                .putExtra("uid", "7").putExtra("name", "Me").putExtra("identity_type", "1"));
        // The title appends the vehicle suffix to the name extra, here "Me".
        assertEquals("Me的摩托", text(cars, "tv_all_title"));
        // The uid extra is sent as check_othervs's id field.
        assertEquals("7", api.last("check_othervs").form.get("id"));
        assertEquals(1, ((android.widget.AdapterView<?>) view(cars, "grid_view")).getAdapter().getCount());
    }

    /**
     * Opening a comment's thread and replying to it.
     */
    @Test
    public void replyToACommentShowsInItsThread() {
        signedIn("7", "13800000007");
        // is_gz "1" shows the followed label.
        api.reply("someone_information", reply("{\"is_gz\":\"1\"}"));
        api.reply("dunamic_info", reply("{\"dunamic_list\":[" + comment("71", "Wang", "nice") + "]}"));
        MoYouQdetailActivity post = start(MoYouQdetailActivity.class, postIntent(MoYouQdetailActivity.class, MoYqBean.ordinary.class, POST));
        assertEquals("已关注", text(post, "tv_gz"));
        ListView comments = (ListView) view(post, "listView");
        // The row is built from the adapter as in the favourites test; its rl_item opens the
        // thread.
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.rl_item).performClick();
        // The thread loads on start, so its stub must exist before follow().
        api.reply("todync", reply("{\"dunamic_list\":[]}"));
        MyqCommentDetailActivity thread = (MyqCommentDetailActivity) follow();
        assertEquals("nice", text(thread, "tv_content"));
        assertEquals("71", api.last("todync").form.get("id"));
        // The thread request carries the comment id, 71, and the post id, 51, as car_id.
        assertEquals("51", api.last("todync").form.get("car_id"));

        api.reply("dunamic_tc", reply("\"\""));
        // After a reply the thread reloads, and this stub holds that one reply.
        api.reply("todync", reply("{\"dunamic_list\":[{\"id\":\"81\",\"content\":\"agreed\",\"username\":\"Me\",\"avatar_path\":\"\","
                + "\"fabulous\":\"0\",\"addtime\":\"t\",\"uid\":\"7\",\"to_username\":\"Wang\",\"to_content\":\"nice\",\"to_id\":\"71\"}]}"));
        click(thread, "ll_ly");
        sendComment(thread, "agreed");
        // A reply is sent against the comment it answers, 71.
        assertEquals("71", api.last("dunamic_tc").form.get("dy_id"));
        ListView replies = (ListView) view(thread, "listView");
        assertEquals(1, replies.getAdapter().getCount());
    }

    /**
     * A refused like or follow leaves the count and label as they were.
     */
    @Test
    public void refusedLikeAndFollowChangeNothingButSayWhy() {
        signedIn("7", "13800000007");
        api.reply("someone_information", reply("{\"is_gz\":\"2\"}"));
        // dunamic_list as a string instead of an array is the no-comments reply.
        api.reply("dunamic_info", reply("{\"dunamic_list\":\"暂时没有更多评论\"}"));
        MoYouQdetailActivity post = start(MoYouQdetailActivity.class, postIntent(MoYouQdetailActivity.class, MoYqBean.ordinary.class, POST));
        // Code 400 with a message marks a refusal; the screen toasts that message.
        String refused = "{\"code\":400,\"msg\":\"操作频繁\",\"data\":\"\"}";
        api.reply("gpdn", refused);
        api.reply("followtos", refused);
        click(post, "ll_dianzan");
        assertEquals("3", text(post, "tv_dianzan"));
        assertEquals("操作频繁", ShadowToast.getTextOfLatestToast());
        click(post, "tv_gz");
        // The follow request was still sent, to_uid 8, but the label stays unfollowed.
        assertEquals("关注", text(post, "tv_gz"));
        assertEquals("8", api.last("followtos").form.get("to_uid"));
    }

    /**
     * The author viewing their own post sees delete, and a confirmed delete closes the page.
     */
    @Test
    public void deletingMyPostClosesIt() {
        signedIn("8", "13800000008");
        api.reply("dunamic_info", reply("{\"dunamic_list\":\"暂时没有更多评论\"}"));
        MoYouQdetailActivity post = start(MoYouQdetailActivity.class, postIntent(MoYouQdetailActivity.class, MoYqBean.ordinary.class, POST));
        // The string-form empty comment list shows the no-comments view.
        assertEquals(View.VISIBLE, view(post, "ll_no_ly").getVisibility());
        assertEquals("删除", text(post, "tv_right"));
        api.reply("dunamic_de", reply("\"\""));
        click(post, "tv_right");
        popupView("tv_ok").performClick();
        settle();
        assertEquals("51", api.last("dunamic_de").form.get("id"));
        assertTrue(post.isFinishing());
    }

    /**
     * The report form insists on text; sharing to either app ends without success.
     */
    @Test
    public void reportGoesThroughTheReportFormAndShareFindsNoApps() {
        signedIn("7", "13800000007");
        api.reply("someone_information", reply("{\"is_gz\":\"2\"}"));
        api.reply("dunamic_info", reply("{\"dunamic_list\":\"暂时没有更多评论\"}"));
        MoYouQdetailActivity post = start(MoYouQdetailActivity.class, postIntent(MoYouQdetailActivity.class, MoYqBean.ordinary.class, POST));
        click(post, "tv_right");
        // Confirming with an empty report field stops at the toast and sends nothing.
        popupView("tv_ok").performClick();
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        ((TextView) popupView("et_content")).setText("spam");
        // Replacing "success" in the built reply gives it a message of its own, which the toast
        // must echo.
        api.reply("jubao", reply("\"\"").replace("success", "举报成功"));
        popupView("tv_ok").performClick();
        settle();
        assertEquals("myq", api.last("jubao").form.get("type"));
        assertEquals("51", api.last("jubao").form.get("id"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        click(post, "ll_fx");
        popupView("ll_wx").performClick();
        // Letting queued work run shows the share popup closes after the WeChat choice.
        pass(100);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        boolean refused = false;
        // The WeChat SDK logs "sendReq failed" when no WeChat is present; any one such line
        // counts.
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            refused |= line.msg.startsWith("sendReq failed");
        }
        assertTrue("the WeChat SDK finds no WeChat to send to", refused);
        click(post, "ll_fx");
        popupView("ll_qq").performClick();
        pass(100);
        // The QQ path must not report success either.
        assertNotEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The car-model and favourite post screens take a CarYqBean.data bean and must like, favourite
     * and comment as the plain post screen does.
     */
    @Test
    public void modelAndFavouritePostScreensLikeFavouriteAndComment() {
        signedIn("7", "13800000007");
        api.reply("someone_information", reply("{\"is_gz\":\"2\"}"));
        api.reply("gpdn", reply("\"\""));
        api.reply("fpdunamic", reply("\"\""));
        // These three stubs are set once and serve both screens.
        api.reply("dunamic_pl", reply("\"\""));
        Class<?>[] screens = {MoYouQdetailActivity_car.class, MoYouQdetailActivitySc.class};
        for (Class<?> screen : screens) {
            // Each screen starts with no comments, so one sent comment makes the header read "评论 ·
            // 1".
            api.reply("dunamic_info", reply("{\"dunamic_list\":\"暂时没有更多评论\"}"));
            @SuppressWarnings("unchecked")
            FragmentActivity post = start((Class<FragmentActivity>) screen, postIntent(screen, CarYqBean.data.class, POST));
            assertEquals("hello", text(post, "tv_content"));
            click(post, "ll_dianzan");
            assertEquals("4", text(post, "tv_dianzan"));
            click(post, "ll_sc");
            assertEquals(R.mipmap.xing_yelow, shadowOf(((ImageView) view(post, "iv_sc")).getDrawable()).getCreatedFromResId());
            api.reply("dunamic_info", reply("{\"dunamic_list\":[" + comment("72", "Me", "thanks") + "]}"));
            click(post, "tv_liuyan");
            sendComment(post, "thanks");
            assertEquals("评论 · 1", text(post, "tv_ly_title"));
        }
    }

    /**
     * A video post uploads to the video folder with type "2"; a refused post keeps the screen
     * open.
     */
    @Test
    public void videoPostGoesToTheVideoFolderAndARefusedPostStaysOpen() throws Exception {
        signedIn("7", "13800000007");
        ReleasePicVideoActivity release = start(ReleasePicVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleasePicVideoActivity.class).putExtra("from", "video"));
        assertEquals("发布视频", text(release, "tv_all_title"));
        type(release, "et_content", "my ride");
        click(release, "btn_ok");
        // With text present the first missing piece is the video.
        assertEquals("请添加视频", ShadowToast.getTextOfLatestToast());

        row(release, "recycler", 0).findViewById(R.id.iv_img).performClick();
        Intent pick = shadowOf(release).getNextStartedActivityForResult().intent;
        File video = File.createTempFile("ride", ".mp4");
        Files.write(video.toPath(), new byte[]{4, 5});
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        settle();
        // The post step is refused, after the upload has run.
        api.reply("release_dynamic", "{\"code\":400,\"msg\":\"发布失败\",\"data\":\"\"}");
        later();
        click(release, "btn_ok");
        for (int i = 0; i < 500 && api.last("release_dynamic") == null; i++) {
            Thread.sleep(10);
            pass(10);
        }
        String url = new JSONArray(api.last("release_dynamic").form.get("dynamic_pgdata")).getString(0);
        assertTrue(url, url.startsWith(api.base() + "sharedmoto/android/dynamic/video/"));
        assertEquals("2", api.last("release_dynamic").form.get("dynamic_type"));
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
        // The screen stays open so the rider can try again.
        assertFalse(release.isFinishing());
    }

    /**
     * JSON for one comment by uid 9 with zero likes and replies.
     */
    private static String comment(String id, String user, String content) {
        return "{\"id\":\"" + id + "\",\"content\":\"" + content + "\",\"username\":\"" + user + "\",\"avatar_path\":\"\",\"is_dz\":\"2\","
                + "\"fabulous\":\"0\",\"dy_count\":\"0\",\"addtime\":\"t\",\"uid\":\"9\"}";
    }

    /** The Intent the lists build for a post: its id and the whole item. */
    private static Intent postIntent(Class<?> screen, Class<? extends Serializable> bean, String json) {
        // Gson fills the given bean class from the JSON, so the same POST text serves both
        // MoYqBean.ordinary and CarYqBean.data screens.
        Serializable item = new Gson().fromJson(json, bean);
        // The id extra is fixed at "51", matching POST.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", "51").putExtra("bean", item);
    }

    /** Types into the bottom comment box the screen opened and sends it. */
    private static void sendComment(FragmentActivity activity, String content) {
        // Settling first lets the dialog fragment tagged "comment" be shown before its window is
        // read.
        settle();
        View box = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("comment")).getDialog().getWindow().getDecorView();
        ((TextView) box.findViewById(R.id.edit_text)).setText(content);
        box.findViewById(R.id.comment_btn).performClick();
        // Settling again lets the send reply and the comment reload reach the screen.
        settle();
    }

    /** A view in the popup shown last. */
    private static View popupView(String id) {
        // Only the most recent popup is searched, so a view in an earlier one is not found.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        View v = content.findViewById(content.getResources().getIdentifier(id, "id", content.getContext().getPackageName()));
        // Failing here names the missing id instead of leaving a later null dereference.
        if (v == null) {
            throw new AssertionError("no view " + id + " in the popup");
        }
        return v;
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> cls) {
        return fragment(activity.getSupportFragmentManager(), cls);
    }

    /**
     * Returns the first fragment of that class in this manager's list; fragments nested in child
     * managers are not searched.
     */
    private static Fragment fragment(FragmentManager manager, Class<? extends Fragment> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static String fragmentRowText(FragmentActivity activity, Class<? extends Fragment> cls, int position, String id) {
        // User tab fragments list their rows in rv_all.
        View row = row((RecyclerView) fragment(activity, cls).getView().findViewById(R.id.rv_all), position);
        return ((TextView) row.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()))).getText().toString();
    }

    /** Lets a second tap on the same view count: the app drops taps within a second of the last. */
    private static void later() {
        pass(1000);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static View row(Activity activity, String recycler, int position) {
        return row((RecyclerView) view(activity, recycler), position);
    }

    /** The row's view, laid out as on a tall screen so that every row is there. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds rows only after layout; measuring 1080 by 8000 pixels exactly makes
        // every row of these short lists get a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the position is past the adapter's item count or was not laid out.
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    private static String rowText(Activity activity, String recycler, int position, String id) {
        View row = row(activity, recycler, position);
        // Looks the text view up by id name within that one row.
        return ((TextView) row.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()))).getText().toString();
    }
}
