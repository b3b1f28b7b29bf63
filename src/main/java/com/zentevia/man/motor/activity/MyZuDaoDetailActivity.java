/*
 * Shows one motorcycle rental order from the renter's side. It loads the order named by the id in
 * the starting intent, fills the bound views, and offers actions whose meaning depends on the
 * order's status. getInfo posts id, uid and token. On a code-200 reply it stores price, contact
 * and location values in fields, rebuilds the media banner and calls setStatus, which sets status
 * lines and the labels and visibility of the buttons. onViewClicked reads those fields and the
 * button labels to choose what a tap does, so the labels act as state. Deletion runs through
 * TipUp, which asks for confirmation, then UpList, which posts and then closes the screen or
 * reloads.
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

public class MyZuDaoDetailActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.rl_top_pic)
    RelativeLayout rl_top_pic;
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
    @Bind(R.id.tv_zj)
    TextView tv_zj;
    @Bind(R.id.tv_zongjia)
    TextView tv_zongjia;
    @Bind(R.id.tv_lx)
    TextView tv_lx;
    @Bind(R.id.tv_green)
    TextView tv_green;
    @Bind(R.id.tv_pay_time)
    TextView tv_pay_time;
    @Bind(R.id.tv_xz)
    TextView tv_xz;
    @Bind(R.id.tv_car_sn)
    TextView tv_car_sn;
    @Bind(R.id.banner)
    ViewPager banner;
    @Bind(R.id.ll_all)
    LinearLayout ll_all;
    @Bind(R.id.ll_video)
    LinearLayout ll_video;
    @Bind(R.id.ll_pic)
    LinearLayout ll_pic;
    @Bind(R.id.tv_total)
    TextView tv_total;
    @Bind(R.id.tv_pos)
    TextView tv_pos;
    @Bind(R.id.tv_djs)
    TextView tv_djs;
    @Bind(R.id.iv_sj)
    ImageView iv_sj;
    @Bind(R.id.tv_pic_title)
    TextView tv_pic_title;
    /**
     * This grid holds the owner's pre-handover car photos (car_list). Tapping an item opens them
     * full screen through seePic.
     */
    @Bind(R.id.recyclerView)
    WrapRecyclerView rv_list;
    /**
     * This is the pull-to-refresh wrapper. Both getInfo callbacks end its refresh, and a pull
     * reruns getInfo.
     */
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;


    /**
     * These values are copied from the last successful getInfo reply and passed to PayActivity for
     * an extension. zujin stays empty until a reply arrives, and the extend tap checks that before
     * opening payment.
     */
    private String order_number = "";
    private String zujin = "";
    private String yajin = "";
    private String car_information = "";
    private String cover_photo = "";
    /**
     * The order id is taken from the intent in initView and sent with every request, so it must be
     * set before the first getInfo call.
     */
    private String id;
    /**
     * The owner's identifier comes from the reply. The chat and profile taps refuse with a toast
     * while it is null or empty.
     */
    private String cz_identification;

    /**
     * This holds the banner media paths from vehicle_photo, reordered in getInfo so that a video,
     * if there is one, comes first.
     */
    private List<String> pic_list = new ArrayList<>();
    BannerAdapter bannerAdapter;
    /**
     * This becomes true when the first banner item is an mp4 path. Only then does paging recolor
     * the video and photo tabs.
     */
    private boolean hasMp4 = false;
    private String phone = "";
    /**
     * The value starts from the intent, is replaced whenever the reply has the key, and is
     * compared with "1" and "2" in setStatus. It can be null if neither source supplies it.
     */
    private String is_refund = "";
    /**
     * These are the pickup coordinates and address from the reply. The map tap checks only lat
     * before passing all three on.
     */
    private String lat, lng, specific_location;
    String ali_orderNum;


    /**
     * The order is reloaded every time the activity becomes visible, so changes made on the
     * payment or handover screens show up on return. The tab highlight and counter are reset to
     * the first page.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The request is asynchronous, so the lines below run before the reply and only reset the
        // tab state.
        getInfo();
        ll_video.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
        ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
        tv_pos.setText("1");

    }

    /**
     * These are the owner's display name and avatar for chat. The chat tap needs both
     * cz_identification and hx_avatar to be non-empty.
     */
    private String hx_name, hx_avatar;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The adapter is created in initView via initPic and given car_list in getInfo. It must exist
     * before the first reply arrives.
     */
    private OrderPicAdapter adapter;

    /**
     * onCreate only inflates the layout. initView, setListener and setData are BaseActivity hooks
     * that this class never calls itself.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zd_order_detail);
    }

    @Override
    protected void initView(View view) {
        // The top picture area is sized from the screen with integer math. For example, h = 1920
        // gives 1920 / 14 = 137, and 137 * 5 = 685 px high at full width.
        int w = ScreenUtils.getScreenWidth(this);
        int h = ScreenUtils.getScreenHeight(this);
        BaseUtils.setLinearView(this, rl_top_pic, w, h / 14 * 5, false);

        tv_all_title.setText("我租到的摩托");
        // getInfo sends this id, so it has to be read before the request made in onStart.
        id = getIntent().getStringExtra("id");
        is_refund = getIntent().getStringExtra("is_refund");
        // The status text from the intent is shown at once and replaced if the reply carries
        // status_content.
        tv_djs.setText(getIntent().getStringExtra("status_content"));
        tv_djs.setVisibility(View.VISIBLE);
        String str = "注：押金属于平台托管，并不会打入出租人（或车主）账户，若实际租赁时间大于或小于租赁时长可与出租人协商多退少补。";
        tv_zhuyi2.setText(str);

        tv_pos.setText("1");
        // The grid must be set up before any reply calls adapter.setData.
        initPic();
    }

    private void initPic() {
        // The photos are laid out in three vertical columns.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setHasFixedSize(true);
        // Nested scrolling is turned off, so the grid does not scroll by itself and moves with the
        // surrounding page.
        rv_list.setNestedScrollingEnabled(false);
        adapter = new OrderPicAdapter(MyZuDaoDetailActivity.this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // The position is an index into the adapter's data, which getInfo sets from
                // car_list, so seePic can index car_list with it.
                seePic(position);
            }
        });
        rv_list.setAdapter(adapter);
    }

    List<LocalMedia> selectList = new ArrayList<>();


    /**
     * Rebuilds selectList from scratch on every tap, one LocalMedia per car_list path with mime
     * type 1 and duration 0, then opens the picture viewer at the tapped index. Clearing first
     * stops entries from earlier taps from piling up.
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
    protected void onPause() {
        super.onPause();
        // Any playing banner video is stopped when the screen leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * If the screen was opened with a non-empty push_type extra, back opens MainActivity;
     * otherwise it just finishes. The iv_back tap repeats this rule.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
            showActivity(MainActivity.class);
        } else {
            finish();
        }
    }

    @Override
    protected void setListener() {
        // Every page change stops any playing video and shows a 1-based counter. For example, page
        // 0 shows "1", which matches the "/n" total set in getInfo.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                JZVideoPlayerStandard.releaseAllVideos();
                tv_pos.setText((position + 1) + "");
                // Without a leading video the tabs are not shown or recolored. With one, page 0 is
                // the video, and any other page counts as the photos tab.
                if (hasMp4) {
                    if (position == 0) {
                        ll_video.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                        ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                    } else {
                        ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                        ll_video.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A pull calls getInfo again, and both of its callbacks call finishRefresh so the spinner
        // always stops.
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getInfo();
            }
        });
    }

    /**
     * Nothing is loaded here. Loading happens in onStart and on refresh.
     */
    @Override
    protected void setData() {

    }

    /**
     * These ids must match the click bindings in the generated binder, which is what actually
     * routes the taps here.
     */
    @OnClick({R.id.iv_back, R.id.tv_del, R.id.ll_video, R.id.tv_lx, R.id.iv_dizhi,
            R.id.tv_bx_url, R.id.tv_green, R.id.tv_xz, R.id.ll_pic, R.id.user_info, R.id.iv_phone})
    public void onViewClicked(View view) {
        // The tap is ignored when util.check returns true for this view.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                if (!TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
                    showActivity(MainActivity.class);
                } else {
                    finish();
                }
                break;
            case R.id.tv_del:
                // The label set by setStatus picks the action. "取消订单" (status 1) only shows a tip
                // telling the renter to ask the owner, and its OK button just closes the tip. Any
                // other label, "删除订单" for statuses 4, 5 and 6, goes to a delete confirmation.
                if (tv_del.getText().toString().equals("取消订单")) {
                    final TipsPop pop = new TipsPop(MyZuDaoDetailActivity.this, "请联系车主取消订单", "取消", "确定");
                    pop.showPopupWindow();
                    pop.setOkClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();

                        }
                    });
                } else {
                    TipUp("del", id);
                }
                break;
            case R.id.ll_video:
                // The video tab jumps to page 0, which is the leading video after getInfo's
                // reordering.
                banner.setCurrentItem(0);
                ll_video.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                break;
            case R.id.ll_pic:
                // The photo tab jumps to page 1, the first picture when a video leads the banner.
                banner.setCurrentItem(1);
                ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                ll_video.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                break;
            case R.id.tv_bx_url:
                // Opens the in-app web view with a fixed title and a fixed insurance page address.
                Intent intent2 = new Intent(MyZuDaoDetailActivity.this, MyWebViewActivity.class);
                intent2.putExtra("title", "骑行险");
                intent2.putExtra("url", "https://www.wanbaoe.cn:8080/insurance/jsp/sharePages/huize_ride_ins/huize_ride.html?param=cHJvZHVjdElkPTMxJnNlbGVjdEl0ZW1JZHM9LTEmZGV0YWlsQ29kZT1IVUlaRUlfUklERV9JTlNfQSZvcGVyYXRlcklkPTExNTA0JmZvdXJTZXJ2aWNlSWQ9MTk1OQ==");
                startActivity(intent2);
                break;
            case R.id.iv_dizhi:
                // Only lat is checked. lng and specific_location are passed as stored, which may
                // be null if the reply never arrived.
                if (!TextUtils.isEmpty(lat)) {
                    Intent intent = new Intent(MyZuDaoDetailActivity.this, DaoHangMapActivity.class);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("specific_location", specific_location);
                    startActivity(intent);
                } else {
                    showToast("获取位置失败");
                }
                break;
            case R.id.tv_lx:
                // Chat starts only when both the owner id and the avatar from the reply are
                // present. Otherwise the same failure toast is shown.
                if (!TextUtils.isEmpty(cz_identification)) {
                    if (!TextUtils.isEmpty(hx_avatar)) {
                        BaseUtils.startChat(MyZuDaoDetailActivity.this, cz_identification, hx_name, hx_avatar);
                    } else {
                        showToast("获取信息失败");
                    }
                } else {
                    showToast("获取信息失败");
                }

                break;
            case R.id.user_info:
                if (TextUtils.isEmpty(cz_identification)) {
                    showToast("获取信息失败");
                    // Returning here has the same effect as breaking, since nothing follows the
                    // switch.
                    return;
                }
                BaseUtils.startUserInfo(MyZuDaoDetailActivity.this, cz_identification);
                break;
            case R.id.iv_phone:
                // phone is an empty string until a reply fills it, and it is passed to call
                // unchanged.
                call(phone);
                break;
            case R.id.tv_green:
                // The label comes from setStatus. "还车" is shown for statuses 2, 3 and 9, "交车码" for
                // status 1, and "退还押金" or "已退押金" for statuses 4 and 5, depending on is_refund.
                if (tv_green.getText().toString().equals("还车")) {
                    Intent intent = new Intent(MyZuDaoDetailActivity.this, JiaoCheActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("from", "还车");
                    startActivity(intent);
                } else if (tv_green.getText().toString().equals("退还押金")) {
                    final TipsPop pop = new TipsPop(MyZuDaoDetailActivity.this,
                            "提前退还押金将会收取您自己押金金额1%的手续费,如需提前退还请联系车主点击 - 我的 - 出租订单 -退还押金按钮。", "取消", "确定");
                    pop.showPopupWindow();
                    // Hiding cancel leaves a single OK button, and OK only dismisses. The refund
                    // itself has to be started by the owner.
                    pop.setCancleGone();
                    pop.setOkClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                        }
                    });
                } else if (tv_green.getText().toString().equals("交车码")) {
                    // isUpPhoto is true when the reply's cz_photo list was non-empty. Viewing the
                    // handover code first needs the renter to confirm the photos.
                    if (isUpPhoto) {
                        final TipsPop pop = new TipsPop(MyZuDaoDetailActivity.this, "交车前需要查看车辆交车前外观照片,并认同车辆照片无误,您确定要查看交车码?", "取消", "确定");
                        pop.showPopupWindow();
                        pop.setOkClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pop.dismiss();
                                Intent intent = new Intent(MyZuDaoDetailActivity.this, JiaoCheActivity.class);
                                intent.putExtra("from", "交车码");
                                intent.putExtra("id", id);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // With no owner photos the handover code is withheld. Only an
                        // informational tip with a single button is shown.
                        final TipsPop pop = new TipsPop(MyZuDaoDetailActivity.this, "为了产生不必要的车辆外观剐蹭纠纷,请联系车主让其上传车辆外观照片,方可查看交车码", "取消", "我知道了");
                        pop.showPopupWindow();
                        pop.setCancleGone();
                        pop.setOkClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pop.dismiss();
                            }
                        });
                    }
                } else if (tv_green.getText().toString().equals("已退押金")) {
                    // Once the deposit is refunded, the button leads to the money screen.
                    showActivity(MyMoneyActivity.class);
                }

                break;
            case R.id.tv_xz:
                // An empty zujin means no successful reply yet, so payment is not opened without a
                // price.
                if (!TextUtils.isEmpty(zujin)) {
                    Intent intent = new Intent(MyZuDaoDetailActivity.this, PayActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("zujin", zujin);
                    intent.putExtra("yajin", yajin);
                    intent.putExtra("car_information", car_information);
                    intent.putExtra("cover_photo", cover_photo);
                    intent.putExtra("from", "xz");
                    intent.putExtra("order_number", order_number);
                    startActivity(intent);
                } else {
                    showToast("获取信息失败");
                }
                break;
        }
    }

    private String zl_identification;
    private boolean isUpPhoto;


    /**
     * Posts id, uid and token for the order and refreshes the whole screen from the reply. On a
     * network error it hides loading and ends the refresh as failed, leaving the previous values
     * in place.
     */
    private void getInfo() {
        OkHttpUtils.post().tag(this).url(UriApi.renter_information)
                .addParams("id", id)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hiddenLoading();
                mLayoutBase.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int i) {
                // finishRefresh runs before the code check, so the spinner stops even when the
                // server reports an error.
                String data = getBaseJson(response);
                mLayoutBase.finishRefresh();
                // Only code 200 counts as success; any other code shows apiMsg and changes
                // nothing.
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    try {
                        JSONObject object = new JSONObject(data);
                        // is_refund is updated before setStatus reads it below. Moving this after
                        // setStatus would show the refund button from stale data.
                        if (object.has("is_refund")) {
                            is_refund = object.getString("is_refund");
                        }
                        if (object.has("status_content")) {
                            tv_djs.setText(object.getString("status_content"));

                        }

                        // getString throws JSONException when a key is missing. The catch at the
                        // end then skips every later step, so the views filled before that key
                        // keep their new values while the rest keep their old ones.
                        BaseUtils.setRoundPic(object.getString("location_photo"), MyZuDaoDetailActivity.this, iv_dizhi, 640, 320);
                        car_information = object.getString("car_information");
                        String contact_number = object.getString("contact_number");
                        if (TextUtils.isEmpty(contact_number)) {
                            tv_content.setText(car_information);
                        } else {
                            tv_content.setText(car_information + "   联系方式:" + contact_number);
                        }

                        tv_car_num.setText(object.getString("car_number"));
                        cz_identification = object.getString("cz_identification");
                        String status = object.getString("status");

                        // setStatus runs before lat, prices and photos are updated, but it only
                        // reads the JSON object and is_refund, so this order is enough.
                        setStatus(status, object);
                        tv_jtweizhi.setText(object.getString("specific_location"));
                        specific_location = object.getString("specific_location");
                        lat = object.getString("lat");
                        lng = object.getString("lng");
                        tv_price.setText(object.getString("dy_price") + "元");
                        zujin = object.getString("dy_price");
                        yajin = object.getString("deposit");
                        cover_photo = object.getString("cover_photo");
                        // The rent subtotal is days times daily price. For example, total_days "3"
                        // and dy_price "50" give 150.0, passed to to2price as "150.0".
                        double a = Double.valueOf(object.getString("total_days")) * Double.valueOf(object.getString("dy_price"));
                        tv_zj.setText(to2price(a + "") + "元");
                        tv_yajin.setText(object.getString("deposit") + "元");
                        tv_car_sn.setText(object.getString("vehicle_number"));
                        // The "天x" suffix shows the days as a multiplier next to the daily price
                        // shown in tv_price.
                        tv_days.setText(object.getString("total_days") + "天x");
                        tv_zongjia.setText(object.getString("total_money") + "元");
                        tv_zc_name.setText(object.getString("username"));
                        hx_name = object.getString("username");
                        phone = object.getString("phone");
                        hx_avatar = object.getString("avatar_path");
                        tv_sn.setText("订单编号: " + object.getString("order_number"));
                        order_number = object.getString("order_number");
                        tv_order_time.setText("订单时间: " + object.getString("addtime"));
                        tv_pay_time.setText("支付时间: " + object.getString("addtime"));
                        BaseUtils.setAvatarPic(object.getString("avatar_path"), MyZuDaoDetailActivity.this, iv_avatar);
                        JSONArray jsonArray = object.getJSONArray("vehicle_photo");
                        pic_list.clear();
                        for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                            pic_list.add(jsonArray.getString(i1));
                        }
                        // x ends up as the index of the last mp4 path, or 0 if there is none. For
                        // example, [a.jpg, b.mp4, c.jpg, d.mp4] gives x = 3 and becomes [d.mp4,
                        // a.jpg, b.mp4, c.jpg]. With no video, index 0 is removed and put back, so
                        // the order is unchanged.
                        int x = 0;
                        for (int m = 0; m < pic_list.size(); m++) {
                            if (pic_list.get(m).contains(".mp4")) {
                                x = m;
                            }
                        }
                        // move the last video to the front of the banner
                        if (!pic_list.isEmpty()) {
                            pic_list.add(0, pic_list.remove(x));
                        }
                        // A new adapter is built for every reply, and setting it on the ViewPager
                        // starts the banner again from its first page.
                        bannerAdapter = new BannerAdapter(MyZuDaoDetailActivity.this);
                        bannerAdapter.update(pic_list);
                        banner.setAdapter(bannerAdapter);
                        // The video tabs appear only when the reordered list starts with an mp4
                        // path.
                        if (!pic_list.isEmpty() && pic_list.get(0).contains(".mp4")) {
                            hasMp4 = true;
                            ll_all.setVisibility(View.VISIBLE);
                        }
                        // The counter total matches the banner item count, so 4 items show "/4"
                        // next to tv_pos.
                        tv_total.setText("/" + pic_list.size());
                        if(object.has("identity_type")){
                            String identity_type = object.getString("identity_type");
                            BaseUtils.setUser_type(MyZuDaoDetailActivity.this, identity_type, iv_sj);
                        }

                        // The owner's pre-handover photos replace car_list. seePic later indexes
                        // this same list.
                        JSONArray array = object.getJSONArray("cz_photo");
                        car_list.clear();
                        for (int i1 = 0; i1 < array.length(); i1++) {
                            car_list.add(array.getString(i1));
                        }
                        // This flag decides which dialog the "交车码" button shows.
                        isUpPhoto = car_list.size() > 0 ? true : false;

                        if (isUpPhoto) {
                            adapter.setData(car_list);
                            rv_list.setVisibility(View.VISIBLE);
                            tv_pic_title.setText("交车前车辆照片");
                        } else {
                            tv_pic_title.setText("车主未上传交车前照片,请联系车主上传交车前车辆照片");
                        }
                        // The photo title is hidden for every status except "1", which is the
                        // handover stage.
                        if (!status.equals("1")) {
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
     * Sets the status text and the buttons for one status code, and fills up to five info lines
     * (tv_1 to tv_5) from the reply. All five lines are hidden first so that lines from an earlier
     * status do not linger; each case shows only the ones it fills. Codes other than 1 to 6 and 9
     * leave only the lines hidden and the buttons as they were.
     */
    public void setStatus(String s, JSONObject object) {
        tv_1.setVisibility(View.GONE);
        tv_2.setVisibility(View.GONE);
        tv_3.setVisibility(View.GONE);
        tv_4.setVisibility(View.GONE);
        tv_5.setVisibility(View.GONE);
        try {
            switch (Integer.valueOf(s)) {
                // Status 1 is waiting for handover: cancel, chat and the handover-code button are
                // offered, with no extension.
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
                    tv_1.setText("租赁时长: " + object.getString("total_days") + "天");
                    break;
                // Status 2 is an active rental: return and extend are offered, with handover time,
                // remaining time, booked days and time used.
                case 2:
                    tv_status.setText("出租中");
                    tv_status.setTextColor(getResources().getColor(R.color.lvse));
                    tv_del.setVisibility(View.GONE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_xz.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.VISIBLE);
                    tv_green.setText("还车");
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("交车时间: " + object.getString("renter_time"));
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText(object.getString("remaining_time"));
                    tv_3.setVisibility(View.VISIBLE);
                    tv_3.setText("租赁时长: " + object.getString("total_days") + "天");
                    tv_4.setVisibility(View.VISIBLE);
                    tv_4.setText("实际时长: " + object.getString("use_time"));
                    break;
                case 3:
                    tv_status.setText("已经续租 出租中");
                    tv_status.setTextColor(getResources().getColor(R.color.lvse));
                    tv_del.setVisibility(View.GONE);
                    tv_xz.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.VISIBLE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_green.setText("还车");
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("交车时间: " + object.getString("renter_time"));
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText(object.getString("remaining_time"));
                    if (object.has("renewal_days")) {
                        tv_3.setVisibility(View.VISIBLE);
                        tv_3.setText("续租时长: " + object.getString("renewal_days") + "天");
                    }
                    tv_4.setVisibility(View.VISIBLE);
                    tv_4.setText("租赁时长: " + object.getString("total_days") + "天");
                    tv_5.setVisibility(View.VISIBLE);
                    tv_5.setText("实际时长: " + object.getString("use_time"));
                    break;
                // Status 4 means returned. The action button depends on is_refund: "2" shows a
                // filled "已退押金" button, "1" shows "退还押金", and any other value hides it.
                case 4:
                    tv_status.setText("已还车");
                    tv_status.setTextColor(getResources().getColor(R.color.text_99));
                    tv_del.setVisibility(View.VISIBLE);
                    tv_del.setText("删除订单");
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_xz.setVisibility(View.GONE);
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("交车时间: " + object.getString("renter_time"));
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText("还车时间: " + object.getString("return_time"));
                    tv_3.setVisibility(View.VISIBLE);
                    tv_3.setText("租赁时长: " + object.getString("total_days") + "天");
                    tv_4.setVisibility(View.VISIBLE);
                    tv_4.setText("实际时长: " + object.getString("use_time"));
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
                // Status 5 means returned late. It matches status 4, adds an overtime line and
                // hides the countdown text.
                case 5:
                    tv_status.setText("已超时还车");
                    tv_status.setTextColor(getResources().getColor(R.color.red));
                    tv_del.setVisibility(View.VISIBLE);
                    tv_del.setText("删除订单");
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_xz.setVisibility(View.GONE);
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("交车时间: " + object.getString("renter_time"));
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText("还车时间: " + object.getString("return_time"));
                    tv_3.setVisibility(View.VISIBLE);
                    tv_3.setText("租赁时长: " + object.getString("total_days") + "天");
                    tv_4.setVisibility(View.VISIBLE);
                    tv_4.setText("实际时长: " + object.getString("use_time"));
                    tv_5.setVisibility(View.VISIBLE);
                    tv_5.setText("已超时: " + object.getString("gobd_time"));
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
                // Status 6 means cancelled: only delete and chat remain, with the cancel time and
                // booked days.
                case 6:
                    tv_status.setText("已取消");
                    tv_status.setTextColor(getResources().getColor(R.color.text_99));
                    tv_del.setVisibility(View.VISIBLE);
                    tv_del.setText("删除订单");
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.GONE);
                    tv_xz.setVisibility(View.GONE);
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("取消时间: " + object.getString("cancel_time"));
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText("租赁时长: " + object.getString("total_days") + "天");
                    break;
                case 9:
                    tv_status.setText("超时未还车");
                    tv_status.setTextColor(getResources().getColor(R.color.red));
                    tv_del.setVisibility(View.GONE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.VISIBLE);
                    tv_xz.setVisibility(View.VISIBLE);
                    tv_green.setText("还车");
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("交车时间: " + object.getString("renter_time"));
                    tv_3.setVisibility(View.VISIBLE);
                    tv_3.setText(object.getString("status_content"));
                    tv_2.setTextColor(getResources().getColor(R.color.red));
                    tv_3.setTextColor(getResources().getColor(R.color.red));
                    tv_4.setVisibility(View.VISIBLE);
                    tv_4.setText("租赁时长: " + object.getString("total_days") + "天");
                    tv_5.setVisibility(View.VISIBLE);
                    tv_5.setText("实际时长: " + object.getString("use_time"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a confirmation with a prompt chosen by type, "qx" or "del"; any other type gets an
     * empty prompt and an empty OK label. OK sends the request through UpList before dismissing
     * the dialog.
     */
    public void TipUp(String type, final String id) {
        String yuju = "";
        String tips = "";
        switch (type) {
            case "qx":
                tips = "确认取消?";
                yuju = "确定";
                break;

            case "del":
                tips = "确认删除?";
                yuju = "确定";
                break;
        }
        final TipsPop pop = new TipsPop(MyZuDaoDetailActivity.this, tips, "取消", yuju);
        pop.showPopupWindow();

        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpList(type, id);
                pop.dismiss();
            }
        });
    }

    /**
     * Posts uid, the order id and token to the endpoint that matches type. Every type shares the
     * same parameters; only the URL differs.
     */
    public void UpList(final String type, String id) {
        String url = "";
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("id", id);
        map.put("token", getAccessToken());
        switch (type) {
            case "qx":
                url = UriApi.cancel_zlmoto;

                break;

            case "del":
                url = UriApi.delete_myzlist;

                break;
        }
        PostFormBuilder builder = OkHttpUtils.post().tag(this).url(url);
        // The tag ties the request to this activity, the same tag getInfo uses.
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A network failure only shows an error toast; the order stays as it was.
                showToastError();

            }

            @Override
            public void onResponse(String response, int i) {
                // The unwrapped data is not used; only the code and message decide the outcome.
                getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    showToast(apiMsg);
                    // After a successful delete the screen closes because the order is gone. Any
                    // other type reloads the order to show its new status.
                    if (type.equals("del")) {
                        finish();
                    } else {
                        getInfo();
                    }
                }
            }
        });
    }

    /**
     * Holds the owner's photo paths from cz_photo. getInfo fills it, the grid adapter shows it,
     * and seePic reads it, so grid positions line up with this list.
     */
    private List<String> car_list = new ArrayList<>();

}
