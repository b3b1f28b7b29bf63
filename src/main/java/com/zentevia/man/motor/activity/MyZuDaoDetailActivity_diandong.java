/*
 * Shows the renter's side of one rented electric-vehicle order and offers the actions allowed for
 * its current status. initView reads the order id, refund flag and a status caption from the
 * launching Intent and prepares the photo grid. onStart and pull-to-refresh both call getInfo,
 * which posts to the order-info endpoint and fills the text views, the banner media, the owner's
 * handover photos and the shared fields (location, contact, prices, order number). setStatus then
 * decides which buttons and which of the tv_1 to tv_5 lines appear. onViewClicked reads those
 * shared fields and the button labels written by setStatus to choose navigation or a dialog;
 * deletion goes through TipUp and then UpList.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.BannerAdapter;
import com.zentevia.man.motor.base.adapter.OrderPicAdapter;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.ScreenUtils;
import com.zentevia.man.motor.util.UriApi;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的租到的电动车订单详情
 */
public class MyZuDaoDetailActivity_diandong extends BaseActivity {
    /**
     * Pages come from pic_list in getInfo. When hasMp4 is true, page 0 is the video and later
     * pages are pictures.
     */
    @Bind(R.id.banner)
    ViewPager banner;
    @Bind(R.id.tv_djs)
    TextView tv_djs;
    @Bind(R.id.iv_sj)
    ImageView iv_sj;
    /**
     * Replaced with a new instance on every successful getInfo, which rebuilds the banner pages.
     */
    BannerAdapter bannerAdapter;
    @Bind(R.id.iv_dizhi)
    ImageView iv_dizhi;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_yajin)
    TextView tv_yajin;
    @Bind(R.id.tv_zhuyi2)
    TextView tv_zhuyi2;
    @Bind(R.id.tv_jtweizhi)
    TextView tv_jtweizhi;
    @Bind(R.id.tv_del)
    TextView tv_del;
    @Bind(R.id.tv_car_num)
    TextView tv_car_num;
    @Bind(R.id.tv_sn)
    TextView tv_sn;
    @Bind(R.id.tv_order_time)
    TextView tv_order_time;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.tv_zc_name)
    TextView tv_zc_name;
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_3)
    TextView tv_3;
    @Bind(R.id.tv_4)
    TextView tv_4;
    @Bind(R.id.tv_5)
    TextView tv_5;
    @Bind(R.id.tv_days)
    TextView tv_days;
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_zj)
    TextView tv_zj;
    @Bind(R.id.tv_zongjia)
    TextView tv_zongjia;
    @Bind(R.id.tv_lx)
    TextView tv_lx;
    @Bind(R.id.tv_green)
    TextView tv_green;
    @Bind(R.id.rl_top_pic)
    RelativeLayout rl_top_pic;
    @Bind(R.id.tv_pay_time)
    TextView tv_pay_time;
    @Bind(R.id.tv_xz)
    TextView tv_xz;
    @Bind(R.id.tv_car_sn)
    TextView tv_car_sn;
    /**
     * The order id from the launching Intent. It is sent with every request and forwarded to the
     * return, handover and pay screens.
     */
    private String id;
    /**
     * Filled only by getInfo. The iv_dizhi click checks lat for emptiness before opening the map
     * screen.
     */
    private String lat, lng, specific_location;
    /**
     * The owner's identifier from the response. Both the chat and the user-info clicks refuse to
     * act while it is empty.
     */
    private String cz_identification;
    private String hx_avatar;
    private String hx_name;
    String ali_orderNum;
    /**
     * These default to empty strings and are forwarded to PayActivity on renewal. Only zujin is
     * checked there, so the others may still be empty if getInfo has not yet succeeded.
     */
    private String order_number = "";//订单号
    private String zujin = "";
    private String yajin = "";
    private String car_information = "";//车辆信息
    private String cover_photo = "";//车辆封面


    /**
     * Banner media in display order. getInfo moves one ".mp4" entry to the front.
     */
    private List<String> pic_list = new ArrayList<>();
    /**
     * Photos the owner uploaded before handover. They feed both the grid adapter and the
     * full-screen viewer, and whether the list is empty sets isUpPhoto.
     */
    private List<String> car_list = new ArrayList<>();
    /**
     * Set to true only in getInfo. Nothing in this class sets it back to false, so once a video
     * was seen the tab logic stays active for this instance.
     */
    private boolean hasMp4 = false;


    @Bind(R.id.ll_all)
    LinearLayout ll_all;
    @Bind(R.id.ll_video)
    LinearLayout ll_video;
    @Bind(R.id.ll_pic)
    LinearLayout ll_pic;
    @Bind(R.id.recyclerView)
    WrapRecyclerView rv_list;
    @Bind(R.id.tv_total)
    TextView tv_total;
    @Bind(R.id.tv_pic_title)
    TextView tv_pic_title;
    @Bind(R.id.tv_pos)
    TextView tv_pos;

    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;

    @Override
    protected void setListener() {
        // Keeps the page counter and the video/picture tabs in step with swipes through the
        // banner.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops any playing video whenever the page changes, so a video left on a previous
                // page does not keep playing.
                JZVideoPlayerStandard.releaseAllVideos();
                // The position is zero-based but the counter is one-based. For example, position 2
                // shows "3", next to the "/N" total from getInfo.
                tv_pos.setText(position + 1 + "");

                //有视频才逻辑
                if (hasMp4) {
                    // With the video first, only page 0 highlights the video tab. Any later page
                    // highlights the picture tab.
                    if(position == 0) {
                        ll_video.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                        ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                    }else{
                        ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                        ll_video.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Pull-to-refresh re-fetches the order. getInfo ends the refresh animation on both success
        // and error.
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getInfo();
            }
        });
    }

    /**
     * True when the owner has uploaded at least one handover photo. It gates showing the handover
     * code in onViewClicked.
     */
    private boolean isUpPhoto;
    @Override
    protected void initView(View view) {
        // The top picture area is sized to full screen width and 5/14 of screen height. The
        // division runs first in integers: a height of 1920 gives 1920/14 = 137, then 137 × 5 =
        // 685.
        int w = ScreenUtils.getScreenWidth(this);
        int h = ScreenUtils.getScreenHeight(this);
        BaseUtils.setLinearView(this, rl_top_pic, w, h / 14 * 5, false);
        tv_all_title.setText("我租到的电动车");
        id = getIntent().getStringExtra("id");
        // Starts from the Intent value. getInfo overwrites it when the response has is_refund,
        // before setStatus reads it.
        is_refund = getIntent().getStringExtra("is_refund");
        // Shows the caller's status caption at once, before the network reply. getInfo replaces it
        // when the response includes status_content.
        tv_djs.setText(getIntent().getStringExtra("status_content"));
        tv_djs.setVisibility(View.VISIBLE);


        // A fixed note saying the deposit is held by the platform and any difference in rental
        // time is settled with the owner.
        tv_zhuyi2.setText("注：押金属于平台托管，并不会打入出租人（或车主）账户，若实际租赁时间大于或小于租赁时长可与出租人协商多退少补。");

        tv_pos.setText("1");
        //车辆图片部分
        initPic();
    }

    OrderPicAdapter adapter;

    /**
     * Builds a vertical 3-column grid. Nested scrolling is off so the grid scrolls with the page
     * rather than on its own. The adapter is created once here and filled later by getInfo.
     */
    private void initPic() {
        //图片列表部分
        GridLayoutManager g = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        g.setSmoothScrollbarEnabled(true);
        g.setAutoMeasureEnabled(true);
        rv_list.setLayoutManager(g);
        rv_list.setHasFixedSize(true);
        rv_list.setNestedScrollingEnabled(false);
        adapter = new OrderPicAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {

                // The position indexes car_list, which is the same list the adapter was given.
                seePic(position);
            }
        });
        rv_list.setAdapter(adapter);
    }

    List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Rebuilds selectList from car_list on every tap, so the viewer always matches the latest
     * fetched photos. It then opens the viewer at the tapped index.
     */
    private void seePic(int position) {
        selectList.clear();
        for (int i = 0; i < car_list.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(car_list.get(i));
            localMedia.setMimeType(1);
            localMedia.setDuration(0);
            selectList.add(localMedia);
        }
        BaseUtils.goSeePicture(this, position, selectList, false);
    }

    @Override
    protected void setData() {

    }

    /**
     * Runs each time the screen becomes visible, so returning from the pay or return screens shows
     * fresh status. The tabs and counter are reset to the first page to match the rebuilt banner.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getInfo();
        ll_video.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
        ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
        tv_pos.setText("1");
    }

    /**
     * Releases video playback when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zd_order_detail_diandong);
    }

    /**
     * A single handler for every clickable id, both from this annotation and from the generated
     * binder.
     */
    @OnClick({R.id.iv_back, R.id.tv_green, R.id.tv_lx, R.id.user_info, R.id.tv_bx_url,
            R.id.iv_dizhi, R.id.tv_xz, R.id.tv_del, R.id.ll_video, R.id.ll_pic, R.id.iv_phone})
    public void onViewClicked(View view) {
        // util.check returning true drops the tap entirely.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                // When the screen was opened with a push_type extra, back goes to MainActivity
                // instead of only closing. This is the same rule as onBackPressed.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
                    showActivity(MainActivity.class);
                } else {
                    finish();
                }
                break;
            case R.id.tv_del:
                // The label comes from setStatus. Status 1 shows "cancel order", which only opens
                // a dialog telling the renter to contact the owner. The "delete order" label
                // (statuses 4, 5 and 6) leads to the delete confirmation.
                if (tv_del.getText().toString().equals("取消订单")) {
                    TipsPop tipsPop = new TipsPop(this, "请联系车主取消订单", "取消", "确定");
                    tipsPop.showPopupWindow();
                    tipsPop.setOkClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipsPop.dismiss();
                        }
                    });
                } else {
                    TipUp("del", id);
                }
                break;
            // Page 0 holds the video when the media list starts with one.
            case R.id.ll_video:
                banner.setCurrentItem(0);
                ll_video.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));

                break;
            // Page 1 is the first picture when the video occupies page 0.
            case R.id.ll_pic:
                banner.setCurrentItem(1);
                ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                ll_video.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));

                break;
            // Opens a web view titled with the ride-insurance caption, on a fixed page address.
            case R.id.tv_bx_url:
                Intent insuranceIntent = new Intent(this, MyWebViewActivity.class);
                insuranceIntent.putExtra("title", "骑行险");
                insuranceIntent.putExtra("url", "https://www.wanbaoe.cn:8080/insurance/jsp/sharePages/huize_ride_ins/huize_ride.html?param=cHJvZHVjdElkPTMxJnNlbGVjdEl0ZW1JZHM9LTEmZGV0YWlsQ29kZT1IVUlaRUlfUklERV9JTlNfQSZvcGVyYXRlcklkPTExNTA0JmZvdXJTZXJ2aWNlSWQ9MTk1OQ==");
                startActivity(insuranceIntent);

                break;
            // The map screen needs coordinates, which exist only after a successful getInfo; until
            // then a location-failure toast shows.
            case R.id.iv_dizhi:
                if (!TextUtils.isEmpty(lat)) {
                    Intent intent = new Intent(this, DaoHangMapActivity.class);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("specific_location", specific_location);
                    startActivity(intent);
                } else {
                    showToast("获取位置失败");
                }
                break;
            // Chat needs both the owner id and the avatar. hx_avatar is set only when the response
            // contains avatar_path, so a missing avatar also blocks chat.
            case R.id.tv_lx:
                if (TextUtils.isEmpty(cz_identification) || TextUtils.isEmpty(hx_avatar)) {
                    showToast("获取信息失败");
                    return;
                }
                BaseUtils.startChat(this, cz_identification, hx_name, hx_avatar);
                break;
            case R.id.user_info:
                if (TextUtils.isEmpty(cz_identification)) {
                    showToast("获取信息失败");
                    return;
                }
                BaseUtils.startUserInfo(this, cz_identification);
                break;
            case R.id.iv_phone:
                // phone stays an empty string until getInfo has succeeded once.
                call(phone);

                break;
            // Branches on the label that setStatus wrote. "Return car" (statuses 2, 3 and 9) opens
            // the return screen. "Refund deposit" (status 4 or 5 with is_refund "1") only explains
            // the procedure. "Handover code" (status 1) is gated by isUpPhoto. "Deposit refunded"
            // (is_refund "2") opens the money screen.
            case R.id.tv_green:
                if (tv_green.getText().toString().equals("还车")) {
                    Intent intent = new Intent(this, JiaoCheActivity_diandong.class);
                    intent.putExtra("id", id);
                    intent.putExtra("from", "还车");
                    startActivity(intent);
                } else if (tv_green.getText().toString().equals("退还押金")) {
                    TipsPop tipsPop = new TipsPop(this, "提前退还押金将会收取您自己押金金额1%的手续费,如需提前退还请联系车主点击 - 我的 - 出租订单 -退还押金按钮。", "取消", "确定");
                    tipsPop.showPopupWindow();
                    tipsPop.setCancleGone();
                    tipsPop.setOkClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipsPop.dismiss();
                        }
                    });
                } else if (tv_green.getText().toString().equals("交车码")) {
                    // The code is reachable only after the owner has uploaded handover photos and
                    // the renter confirms having checked them.
                    if (isUpPhoto) {

                        TipsPop tipsPop = new TipsPop(this, "交车前需要查看车辆交车前外观照片,并认同车辆照片无误,您确定要查看交车码?", "取消", "确定");
                        tipsPop.showPopupWindow();
                        tipsPop.setOkClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipsPop.dismiss();
                                Intent intent = new Intent(MyZuDaoDetailActivity_diandong.this, JiaoCheActivity_diandong.class);
                                intent.putExtra("from", "交车码");
                                intent.putExtra("id", id);
                                startActivity(intent);
                            }
                        });
                    } else {
                        TipsPop tipsPop = new TipsPop(this, "为了产生不必要的车辆外观剐蹭纠纷,请联系车主让其上传车辆外观照片,方可查看交车码", "取消", "我知道了");
                        tipsPop.showPopupWindow();
                        tipsPop.setCancleGone();
                        tipsPop.setOkClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipsPop.dismiss();
                            }
                        });
                    }
                } else if (tv_green.getText().toString().equals("已退押金")) {
                    showActivity(MyMoneyActivity.class);
                }
                break;

            // The renewal button is visible for statuses 2, 3 and 9. It passes the price, deposit
            // and car details to PayActivity, marked with from "xz_diandong". Only zujin is
            // checked, because it is empty until getInfo fills it.
            case R.id.tv_xz:
                if (TextUtils.isEmpty(zujin)) {
                    showToast("获取信息失败");
                    return;
                }
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("zujin", zujin);
                intent.putExtra("yajin", yajin);
                intent.putExtra("car_information", car_information);
                intent.putExtra("cover_photo", cover_photo);
                intent.putExtra("from", "xz_diandong");
                intent.putExtra("order_number", order_number);
                startActivity(intent);
                break;
        }
    }

    /**
     * Same rule as the iv_back click: a screen launched from a push goes back to MainActivity.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
            showActivity(MainActivity.class);
        } else {
            finish();
        }
    }

    private String phone = "";
    /**
     * Compared as "1" or "2" in setStatus. It may be null when the launching Intent lacks the
     * extra.
     */
    private String is_refund = "";

    /**
     * Posts id, uid and token, then fills the screen from the reply. It is called from onStart,
     * from pull-to-refresh and after a non-delete action in UpList.
     */
    private void getInfo() {
        OkHttpUtils.post().tag(this).url(UriApi.rentdcrinfo)
                .addParams("id", id)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends the refresh animation as failed. The existing views keep their earlier
                // values.
                mLayoutBase.finishRefresh(false);
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                // getBaseJson must run first, since apiCode and apiMsg are checked right after it;
                // its return value is the JSON parsed below.
                String baseJson = getBaseJson(response);
                mLayoutBase.finishRefresh();
                // On a non-200 code only the message is shown, and nothing on screen changes.
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    try {
                        // Any required key missing from the response throws JSONException into the
                        // catch at the end. Views set before that point keep the new values, and
                        // views after it keep the old ones.
                        JSONObject jsonObject = new JSONObject(baseJson);
                        // Updated before setStatus runs, because the refund button of statuses 4
                        // and 5 depends on it.
                        if(jsonObject.has("is_refund")){
                            is_refund = jsonObject.getString("is_refund");
                        }
                        if(jsonObject.has("status_content")){
                            tv_djs.setText( jsonObject.getString("status_content"));
                        }

                        //地址截图
                        BaseUtils.setRoundPic(jsonObject.getString("location_photo"), MyZuDaoDetailActivity_diandong.this, iv_dizhi, 640, 320);


                        //电动车详情
                        car_information = jsonObject.getString("car_information");//后面使用 支付页面传递  可以不用多次调用获取信息


                        tv_content.setText(car_information);
                        tv_car_num.setText(jsonObject.getString("vehicle_number"));
                        //车主信息部分
                        cz_identification = jsonObject.getString("cz_identification");

                        //状态
                        final String status = jsonObject.getString("status");

                        // setStatus reads only the response and is_refund, so running it before
                        // the location and price fields are set does not affect them.
                        setStatus(status, jsonObject);

                        //地址
                        tv_jtweizhi.setText(jsonObject.getString("specific_location"));
                        specific_location = jsonObject.getString("specific_location");
                        lat = jsonObject.getString("lat");
                        lng = jsonObject.getString("lng");
                        //价格部分
                        tv_price.setText(jsonObject.getString("dy_price") + "元");
                        zujin = jsonObject.getString("dy_price");
                        yajin = jsonObject.getString("deposit");//押金
                        cover_photo = jsonObject.getString("cover_photo");//封面图

                        // Subtotal is days times daily price. For example, total_days "3" and
                        // dy_price "25.5" give 76.5, which goes through to2price before the "元"
                        // suffix.
                        double dprice = Double.valueOf(jsonObject.getString("total_days")) * Double.valueOf(jsonObject.getString("dy_price"));
                        tv_zj.setText(to2price(dprice + "") + "元");
                        tv_yajin.setText(jsonObject.getString("deposit") + "元");
                        tv_car_sn.setText(jsonObject.getString("vehicle_number"));
                        tv_days.setText(jsonObject.getString("total_days") + "天x");
                        tv_zongjia.setText(jsonObject.getString("total_money") + "元");


                        tv_zc_name.setText(jsonObject.getString("username"));
                        hx_name = jsonObject.getString("username");
                        phone = jsonObject.getString("phone");
                        // Optional key. When it is absent, hx_avatar keeps its previous value,
                        // which is null on the first load.
                        if (jsonObject.has("avatar_path")) {
                            hx_avatar = jsonObject.getString("avatar_path");
                        }

                        tv_sn.setText("订单编号: " + jsonObject.getString("order_number"));
                        order_number = jsonObject.getString("order_number");
                        tv_order_time.setText("订单时间: " + jsonObject.getString("addtime"));
                        tv_pay_time.setText("支付时间: " + jsonObject.getString("addtime"));

                        BaseUtils.setAvatarPic(hx_avatar, MyZuDaoDetailActivity_diandong.this, iv_avatar);
                        //设置图片等列表  需要获取到订单状态部分


                        JSONArray array = jsonObject.getJSONArray("vehicle_photo");

                        pic_list.clear();

                        for (int i = 0; i < array.length(); i++) {
                            pic_list.add(array.getString(i));
                        }

                        //获取到最后一个.mp4  然后将其移到list的第一位
                        int a = 0;
                        // Scans the whole list, so a ends at the last ".mp4" index, or 0 if there
                        // is none. For example, [a.jpg, v1.mp4, b.jpg, v2.mp4] gives a = 3, and
                        // the move below yields [v2.mp4, a.jpg, v1.mp4, b.jpg].
                        for (int i = 0; i < pic_list.size(); i++) {
                            if (pic_list.get(i).contains(".mp4")) {
                                a = i;
                            }
                        }

                        // Moves that entry to the front; with a = 0 the order does not change. An
                        // empty list is left as it is.
                        if (!pic_list.isEmpty()) {
                            pic_list.add(0, pic_list.remove(a));
                        }

                        // A fresh adapter is built per reply so the banner pages match the new
                        // list.
                        bannerAdapter = new BannerAdapter(MyZuDaoDetailActivity_diandong.this);
                        bannerAdapter.update(pic_list);
                        banner.setAdapter(bannerAdapter);
                        //直接判断第一个是否有.mp4
                        if (!pic_list.isEmpty() && pic_list.get(0).contains(".mp4")) {
                            hasMp4 = true;
                            ll_all.setVisibility(View.VISIBLE);//显示全部图片这个装置
                        }

                        // The total is shown after the one-based position, giving for example
                        // "1/4".
                        tv_total.setText("/" + pic_list.size());


                        //是否显示认证车主
                        if (jsonObject.has("identity_type")) {
                            String identity_type = jsonObject.getString("identity_type");
                            BaseUtils.setUser_type(MyZuDaoDetailActivity_diandong.this, identity_type, iv_sj);
                        }

                        //车辆图片部分   截止


                        //图片部分  下的一个列表部分


                        JSONArray array2 = jsonObject.getJSONArray("cz_photo");
                        car_list.clear();

                        for (int i = 0; i < array2.length(); i++) {
                            car_list.add(array2.getString(i));
                        }

                        // Recomputed on each reply, so photos uploaded later unlock the handover
                        // code after a refresh.
                        isUpPhoto = car_list.size() > 0;

                        if(isUpPhoto) {
                            adapter.setData(car_list);
                            rv_list.setVisibility(View.VISIBLE);
                            tv_pic_title.setText("交车前车辆照片");
                        }else{
                            tv_pic_title.setText("车主未上传交车前照片,请联系车主上传交车前车辆照片");
                        }

                        // The photo title is shown only for status 1, awaiting pickup, which is
                        // when the handover code is offered.
                        if(!status.equals("1")){
                            tv_pic_title.setVisibility(View.GONE);
                        }



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * All five info lines are hidden first so lines from an earlier status do not remain after a
     * refresh. Each case then shows the lines it uses. A status with no matching case leaves all
     * five hidden, and the buttons keep their previous state.
     */
    public void setStatus(String status, JSONObject jsonObject) {
        tv_1.setVisibility(View.GONE);
        tv_2.setVisibility(View.GONE);
        tv_3.setVisibility(View.GONE);
        tv_4.setVisibility(View.GONE);
        tv_5.setVisibility(View.GONE);
        try {
            // The status string is parsed to an int to pick a case; a missing key in a case ends
            // that case early through the outer catch.
            switch (Integer.valueOf(status)) {
                // Overdue and not returned: red status, return and renewal buttons shown, with
                // handover time, caption and durations in the info lines.
                case 9://超时未还车
                    tv_status.setText("超时未还车");//9 超时未还车
                    tv_status.setTextColor(getResources().getColor(R.color.red));
                    tv_del.setVisibility(View.GONE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.VISIBLE);
                    tv_xz.setVisibility(View.VISIBLE);
                    tv_green.setText("还车");
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("交车时间: " + jsonObject.getString("renter_time"));

                    tv_3.setVisibility(View.VISIBLE);
                    tv_3.setText(jsonObject.getString("status_content"));
                    tv_2.setTextColor(getResources().getColor(R.color.red));


                    tv_3.setTextColor(getResources().getColor(R.color.red));
                    tv_4.setVisibility(View.VISIBLE);
                    tv_4.setText("租赁时长: " + jsonObject.getString("total_days") + "天");
                    tv_5.setVisibility(View.VISIBLE);
                    tv_5.setText("实际时长: " + jsonObject.getString("use_time"));
                    break;

                // Awaiting pickup: the only status that shows the cancel label and the
                // handover-code button, and renewal is hidden.
                case 1:
                    tv_status.setText("请联系车主取车");
                    tv_status.setTextColor(getResources().getColor(R.color.lvse));
                    tv_del.setVisibility(View.VISIBLE);
                    tv_del.setText("取消订单");
                    tv_xz.setVisibility(View.GONE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.VISIBLE);
                    tv_green.setText("交车码");
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("租赁时长: " + jsonObject.getString("total_days") + "天");
                    break;
                case 2:
                    tv_status.setText("出租中");
                    tv_status.setTextColor(getResources().getColor(R.color.lvse));
                    tv_del.setVisibility(View.GONE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_xz.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.VISIBLE);
                    tv_green.setText("还车");
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("交车时间: " + jsonObject.getString("renter_time"));

                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText(jsonObject.getString("remaining_time"));
                    tv_3.setVisibility(View.VISIBLE);
                    tv_3.setText("租赁时长: " + jsonObject.getString("total_days") + "天");
                    tv_4.setVisibility(View.VISIBLE);
                    tv_4.setText("实际时长: " + jsonObject.getString("use_time"));
                    break;

                // Renewed but still rented. The renewal-days line appears only when the response
                // has renewal_days; otherwise tv_3 stays hidden from the reset above.
                case 3://已经续租->仍然是出租中
                    tv_status.setText("已经续租 出租中");
                    tv_status.setTextColor(getResources().getColor(R.color.lvse));
                    tv_del.setVisibility(View.GONE);
                    tv_xz.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.VISIBLE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_green.setText("还车");
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("交车时间: " + jsonObject.getString("renter_time"));
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText(jsonObject.getString("remaining_time"));
                    if (jsonObject.has("renewal_days")) {
                        tv_3.setVisibility(View.VISIBLE);
                        tv_3.setText("续租时长: " + jsonObject.getString("renewal_days") + "天");
                    }
                    tv_4.setVisibility(View.VISIBLE);
                    tv_4.setText("租赁时长: " + jsonObject.getString("total_days") + "天");
                    tv_5.setVisibility(View.VISIBLE);
                    tv_5.setText("实际时长: " + jsonObject.getString("use_time"));
                    break;
                // Returned. Delete and contact are shown and renewal hidden. The green button then
                // depends on is_refund.
                case 4:
                    tv_status.setText("已还车");
                    tv_status.setTextColor(getResources().getColor(R.color.text_99));
                    tv_del.setVisibility(View.VISIBLE);
                    tv_del.setText("删除订单");
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_xz.setVisibility(View.GONE);
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("交车时间: " + jsonObject.getString("renter_time"));
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText("还车时间: " + jsonObject.getString("return_time"));
                    tv_3.setVisibility(View.VISIBLE);
                    tv_3.setText("租赁时长: " + jsonObject.getString("total_days") + "天");
                    tv_4.setVisibility(View.VISIBLE);
                    tv_4.setText("实际时长: " + jsonObject.getString("use_time"));
                    //继续看是否显示
                    try {
                        // "2" means refunded and the button becomes a white-on-green "deposit
                        // refunded" link. "1" offers the refund explanation. Any other value hides
                        // the button, and a null is_refund makes equals throw, which the catch
                        // also turns into a hidden button.
                        if (is_refund.equals("2")) {
                            tv_green.setVisibility(View.VISIBLE);
                            tv_green.setBackground(getResources().getDrawable(R.drawable.shap_btn_green_y));
                            tv_green.setText("已退押金");
                            tv_green.setTextColor(getResources().getColor(R.color.white));
                        } else if (is_refund.equals("1")) {
                            tv_green.setVisibility(View.VISIBLE);
                            tv_green.setText("退还押金");
                        } else {
                            tv_green.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        tv_green.setVisibility(View.GONE);
                        e.printStackTrace();
                    }

                    break;
                // Returned late. It is like status 4, plus an overtime line from gobd_time, and
                // the caption in tv_djs is hidden.
                case 5:
                    tv_status.setText("已超时还车");
                    tv_status.setTextColor(getResources().getColor(R.color.red));
                    tv_del.setVisibility(View.VISIBLE);
                    tv_del.setText("删除订单");
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_xz.setVisibility(View.GONE);
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("交车时间: " + jsonObject.getString("renter_time"));
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText("还车时间: " + jsonObject.getString("return_time"));
                    tv_3.setVisibility(View.VISIBLE);
                    tv_3.setText("租赁时长: " + jsonObject.getString("total_days") + "天");
                    tv_4.setVisibility(View.VISIBLE);
                    tv_4.setText("实际时长: " + jsonObject.getString("use_time"));
                    tv_5.setVisibility(View.VISIBLE);
                    tv_5.setText("已超时: " + jsonObject.getString("gobd_time"));
                    tv_djs.setVisibility(View.GONE);
                    try {
                        if (is_refund.equals("2")) {
                            tv_green.setVisibility(View.VISIBLE);
                            tv_green.setBackground(getResources().getDrawable(R.drawable.shap_btn_green_y));
                            tv_green.setText("已退押金");
                            tv_green.setTextColor(getResources().getColor(R.color.white));
                        } else if (is_refund.equals("1")) {
                            tv_green.setVisibility(View.VISIBLE);
                            tv_green.setText("退还押金");
                        } else {
                            tv_green.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_green.setVisibility(View.GONE);
                    }

                    break;
                // Cancelled: only delete and contact remain, with the cancel time and rental
                // length.
                case 6:
                    tv_status.setText("已取消");
                    tv_status.setTextColor(getResources().getColor(R.color.text_99));
                    tv_del.setVisibility(View.VISIBLE);
                    tv_del.setText("删除订单");
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.GONE);
                    tv_xz.setVisibility(View.GONE);
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("取消时间: " + jsonObject.getString("cancel_time"));
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText("租赁时长: " + jsonObject.getString("total_days") + "天");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //取消、删除
    public void TipUp(final String type, final String id) {
        String tip = "";
        String cance = "取消";
        String ok = "";
        switch (type) {
            case "qx":
                tip = "确认取消?";
                ok = "确定";
                break;
            case "del":
                tip = "确认删除?";
                ok = "确定";
                break;
        }

        final TipsPop tipsPop = new TipsPop(this, tip, cance, ok);
        tipsPop.showPopupWindow();
        tipsPop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpList(type, id);
                tipsPop.dismiss();
            }
        });


    }

    //取消、删除
    public void UpList(String type, String id) {
        // Stays empty for a type other than "qx" or "del", because neither case sets it.
        String url = "";
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("id", id);
        map.put("token", getAccessToken());
        switch (type) {
            case "qx":
                url = UriApi.canceldcrorder;
                break;
            // Deletion also sends type "2" alongside the common uid, id and token.
            case "del":
                url = UriApi.delete_dcrorders;
                map.put("type", "2");
                break;
        }
        PostFormBuilder builder = OkHttpUtils.post()
                .tag(this)
                .url(url)
                .params(map);

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToastError();
            }

            @Override
            public void onResponse(String response, int id) {
                // The returned JSON is not needed here; only apiCode and apiMsg are read.
                getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    showToast(apiMsg);
                    // A deleted order closes the screen, while any other action reloads the order
                    // to show its new status.
                    if (type.equals("del")) {
                        finish();
                    } else {
                        getInfo();
                    }
                }
            }
        });
    }
}
