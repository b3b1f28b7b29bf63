/*
 * Shows one order of a motorcycle the user rents out and lets them act on it. getInfo posts the
 * order id with the user's uid and token to UriApi.cz_information. It fills the views and keeps
 * fields such as lat, lng, phone, is_refund and the photo lists, which onViewClicked later reads.
 * It runs on every onStart, on pull-to-refresh and after a successful cancel. setStatus picks the
 * visible rows and the label of the main action button from the numeric status. onViewClicked then
 * branches on that label, so status text, button text and click handling are tied together. The
 * deposit refund runs as a chain: confirmation popup, payment password dialog,
 * verify_payment_pass, then setTuikuan.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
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
import com.zentevia.man.motor.mydialog.PayPassDialog;
import com.zentevia.man.motor.mydialog.PayPassView;
import com.zentevia.man.motor.mydialog.TiaoKuanTipsPop;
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
 * 包 名：com.zentevia.man.motor.activity
 * 功能描述：出租订单的详情
 */
public class MyCzDetailActivity extends BaseActivity {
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
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.tv_lx)
    TextView tv_lx;
    @Bind(R.id.tv_green)
    TextView tv_green;
    @Bind(R.id.tv_pay_time)
    TextView tv_pay_time;
    @Bind(R.id.tv_car_sn)
    TextView tv_car_sn;

    /**
     * The pager shows the order's vehicle media. When the first item is an .mp4, page 0 is the
     * video and the ll_video / ll_pic tabs switch between page 0 and page 1.
     */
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
    @Bind(R.id.tv_zl_name)
    TextView tv_zl_name;
    @Bind(R.id.tv_zl_no)
    TextView tv_zl_no;
    @Bind(R.id.tv_zl_type)
    TextView tv_zl_type;
    @Bind(R.id.iv_sj)
    ImageView iv_sj;
    @Bind(R.id.tv_pic_title)
    TextView tv_pic_title;
    @Bind(R.id.tv_up)
    TextView tv_up;
    /**
     * Grid of the photos taken before handing the car over (car_list); it is only made visible
     * once getInfo finds at least one such photo.
     */
    @Bind(R.id.recyclerView)
    WrapRecyclerView rv_list;
    /**
     * Pull-to-refresh container; its listener reloads the order, and getInfo ends the refresh on
     * success, on a server error code and on a network error.
     */
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;

    /**
     * id comes from the launching intent and is sent with every request. The other three are
     * filled from the getInfo response and read by the chat and user-profile clicks, which show a
     * failure toast while they are still null.
     */
    private String id, zl_identification, hx_avatar, hx_name;
    /**
     * Starts as an empty string, so a tap on iv_phone before the first response passes "" to call.
     */
    private String phone = "";
    /**
     * Filled by getInfo; iv_dizhi only opens the map when lat is non-empty, and lng and
     * specific_location are passed along unchecked.
     */
    private String lat, lng, specific_location;
    BannerAdapter bannerAdapter;
    /**
     * Set from the intent first and overwritten by getInfo when the response has the key.
     * setStatus reads it for statuses 4 and 5 to choose between the "已退押金" and "退还押金" labels or
     * hiding the button.
     */
    private String is_refund = "";// 1 可退押金， 2 已退押金
    /**
     * Banner media URLs in display order after getInfo has moved a video, if any, to index 0.
     */
    private List<String> pic_list = new ArrayList<>();
    /**
     * URLs from cz_photo; the grid shows them and seePic turns them into LocalMedia entries for
     * the full-screen viewer.
     */
    private List<String> car_list = new ArrayList<>();
    /**
     * Becomes true when the first banner item is an .mp4. onPageSelected recolours the
     * video/picture tabs only while it is true, and nothing here sets it back to false.
     */
    private boolean hasMp4 = false;
    /**
     * True when cz_photo had at least one entry; the "交车" click requires it before opening the
     * hand-over screen.
     */
    private boolean isUpPhoto;
    private OrderPicAdapter adapter;

    /**
     * Rebuilt from car_list on every photo tap, so the viewer always gets the current list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Reloads the order each time the screen comes back to the front, for example after returning
     * from the photo upload or hand-over screens. It also resets the tab backgrounds and the "1"
     * page counter to the first-page state.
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
     * Opened from a push (the intent carries a non-empty push_type) it goes to MainActivity
     * instead of just finishing; the on-screen back arrow repeats this same check.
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
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only sets the layout; view setup happens in initView and setListener, which this method does
     * not call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cz_order_detail);
    }


    /**
     * Attaches the pager's page listener and the pull-to-refresh listener.
     */
    @Override
    protected void setListener() {
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Stops any playing video first so audio does not continue from a page that has
            // scrolled away. The counter is 1-based, for example position 2 shows "3" next to
            // tv_total's "/N".
            @Override
            public void onPageSelected(int position) {
                JZVideoPlayerStandard.releaseAllVideos();
                tv_pos.setText((position + 1) + "");
                // Page 0 is only known to be the video when hasMp4 is set; without a video the tab
                // colours are left as they are.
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

        // A pull repeats the same request as onStart; getInfo closes the refresh animation in
        // every callback path.
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getInfo();
            }
        });
    }

    /**
     * The top area is sized from the screen. ScreenUtils.getScreenWidth gives the width, and the
     * height is 5/14 of the screen height with integer division first; for a 1920 px screen that
     * is 1920 / 14 = 137, times 5 = 685.
     */
    @Override
    protected void initView(View view) {
        int height_full = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        BaseUtils.setLinearView(this, rl_top_pic, height_full, height / 14 * 5, false);

        tv_all_title.setText("我出租的摩托");
        // Order id sent with every request; a missing extra leaves it null.
        id = getIntent().getStringExtra("id");
        // Initial refund flag from the caller; it may be null, and setStatus catches the resulting
        // exception by hiding tv_green.
        is_refund = getIntent().getStringExtra("is_refund");

        tv_zhuyi2.setText("注：押金属于平台托管，并不会打入出租人（或车主）账户，若实际租赁时间大于或小于租赁时长可与出租人协商多退少补。");
        tv_pos.setText("1");
        // Status text from the launching intent, shown until a successful refund hides it.
        tv_djs.setText(getIntent().getStringExtra("status_content"));
        tv_djs.setVisibility(View.VISIBLE);

        initPic();
    }

    /**
     * Three-column grid inside a scrolling parent: nested scrolling is off and auto-measure is on
     * so the grid grows to its full height instead of scrolling on its own.
     */
    private void initPic() {
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rv_list.setLayoutManager(manager);
        rv_list.setHasFixedSize(true);
        rv_list.setNestedScrollingEnabled(false);
        adapter = new OrderPicAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                seePic(position);
            }
        });
        rv_list.setAdapter(adapter);
    }

    /**
     * Wraps each car_list URL in a LocalMedia with mime type 1 and zero duration, then opens the
     * viewer at the tapped index; the index matches because the grid adapter is fed the same
     * car_list.
     */
    private void seePic(int position) {
        selectList.clear();
        for (int i = 0; i < car_list.size(); i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(car_list.get(i));
            media.setMimeType(1);
            media.setDuration(0);
            selectList.add(media);
        }
        BaseUtils.goSeePicture(this, position, selectList, false);
    }

    /**
     * Releases video players when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void setData() {

    }

    /**
     * One handler for all twelve clickable views, telling them apart by id.
     */
    @OnClick({R.id.iv_back, R.id.tv_del, R.id.ll_video, R.id.ll_pic, R.id.tv_bx_url, R.id.iv_dizhi,
            R.id.tv_lx, R.id.user_info, R.id.iv_phone, R.id.tv_up, R.id.tv_cancel,
            R.id.tv_green})
    public void onViewClicked(View view) {
        // Any view for which util.check returns true is ignored.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back://返回
                if (!TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
                    showActivity(MainActivity.class);
                } else {
                    finish();
                }
                break;
            case R.id.tv_del: //删除订单
                // Asks for confirmation first; the delete request itself is sent from TipUp's OK
                // button.
                TipUp("del", id);
                break;
            // Opens the upload screen with from = "motor" and the order id; the new photos show up
            // through the onStart reload when the user returns.
            case R.id.tv_up://添加车辆图片
                Intent upPic = new Intent(this, OrderAddPicActivity.class);
                upPic.putExtra("from", "motor");
                upPic.putExtra("id", id);
                startActivity(upPic);
                break;
            // Jumps to page 0 and colours the tabs by hand, because onPageSelected recolours them
            // only when hasMp4 is true.
            case R.id.ll_video:
                banner.setCurrentItem(0);
                ll_video.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                break;
            // Assumes the first picture sits at page 1, which holds when a video was moved to the
            // front.
            case R.id.ll_pic:
                banner.setCurrentItem(1);
                ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                ll_video.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                break;
            case R.id.tv_bx_url://保险
                // Opens the in-app web view with a fixed title and insurance page address.
                Intent bx = new Intent(this, MyWebViewActivity.class);
                bx.putExtra("title", "骑行险");
                bx.putExtra("url", "https://www.wanbaoe.cn:8080/insurance/jsp/sharePages/huize_ride_ins/huize_ride.html?param=cHJvZHVjdElkPTMxJnNlbGVjdEl0ZW1JZHM9LTEmZGV0YWlsQ29kZT1IVUlaRUlfUklERV9JTlNfQSZvcGVyYXRlcklkPTExNTA0JmZvdXJTZXJ2aWNlSWQ9MTk1OQ==");
                startActivity(bx);
                break;
            case R.id.iv_dizhi://导航
                // lat stays null until getInfo has succeeded, so an early tap shows a toast
                // instead of opening the map.
                if (!TextUtils.isEmpty(lat)) {
                    Intent toMap = new Intent(this, DaoHangMapActivity.class);
                    toMap.putExtra("lat", lat);
                    toMap.putExtra("lng", lng);
                    toMap.putExtra("specific_location", specific_location);
                    startActivity(toMap);
                } else {
                    showToast("获取位置失败");
                }
                break;
            case R.id.tv_lx: //聊天
                // Chat needs both the user id and the avatar from getInfo; hx_name is passed
                // without a check.
                if (!TextUtils.isEmpty(zl_identification) && !TextUtils.isEmpty(hx_avatar)) {
                    BaseUtils.startChat(this, zl_identification, hx_name, hx_avatar);
                } else {
                    showToast("获取信息失败");
                }
                break;
            case R.id.user_info:
                if (!TextUtils.isEmpty(zl_identification)) {
                    BaseUtils.startUserInfo(this, zl_identification);
                } else {
                    showToast("获取信息失败");
                }
                break;
            case R.id.iv_phone:
                // call gets whatever phone holds, the empty default before the first load.
                call(phone);
                break;
            case R.id.tv_cancel:
                TipUp("qx", id);
                break;
            // The action depends on the text that setStatus (or setTuikuan) wrote into tv_green,
            // so a label change in one place must be matched here. Status 1 gives "交车", statuses
            // 2, 3 and 9 give "还车码", and statuses 4 and 5 give "退还押金"; "已退押金" matches no branch
            // and does nothing.
            case R.id.tv_green: //还车 交车 退还押金
                if (tv_green.getText().toString().equals("交车")) {//交车
                    // Hand-over requires at least one pre-hand-over photo; without one a popup
                    // offers to open the upload screen, and only with photos does JiaoCheActivity
                    // open with from = "交车".
                    if (!isUpPhoto) {
                        final TipsPop pop = new TipsPop(this, "为了产生不必要的车辆外观剐蹭纠纷,请上传交车前车辆外观照片", "取消", "去上传");
                        pop.showPopupWindow();
                        pop.setOkClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MyCzDetailActivity.this, OrderAddPicActivity.class);
                                intent.putExtra("from", "motor");
                                intent.putExtra("id", id);
                                startActivity(intent);
                                pop.dismiss();
                            }
                        });
                    } else {
                        Intent intent = new Intent(this, JiaoCheActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("from", "交车");
                        startActivity(intent);
                    }
                } else if (tv_green.getText().toString().equals("退还押金")) {//退还押金
                    // Refund path: after the confirmation popup, a user with no payment password
                    // is sent to PasswordActivity; otherwise payPass asks for it.
                    final TiaoKuanTipsPop Tpop = new TiaoKuanTipsPop(this, "退还押金", "取消", "确定");
                    Tpop.showPopupWindow();
                    Tpop.setOkClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Tpop.dismiss();
                            if (!BaseUtils.isSetpaypass(MyCzDetailActivity.this)) {
                                BaseUtils.showToast(MyCzDetailActivity.this, "请设置支付密码");
                                Intent pass = new Intent(MyCzDetailActivity.this, PasswordActivity.class);
                                pass.putExtra("from", "设置支付密码");
                                startActivity(pass);
                            } else {
                                payPass();
                            }
                        }
                    });
                } else if (tv_green.getText().toString().equals("还车码")) {//还车码
                    // Same screen as hand-over but with from = "还车码".
                    Intent intent = new Intent(this, JiaoCheActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("from", "还车码");
                    startActivity(intent);
                }

                break;
        }
    }


    /**
     * Shows the payment password dialog. Entering the full password sends it to
     * verify_payment_pass and closes the dialog. Close simply dismisses. Forget opens
     * PasswordActivity in its "设置支付密码" mode.
     */
    public void payPass() {
        final PayPassDialog dialog = new PayPassDialog(MyCzDetailActivity.this);
        PayPassView payViewPass = dialog.getPayViewPass();
        payViewPass.setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                verify_payment_pass(passContent);
                dialog.dismiss();
            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                Intent pass = new Intent(MyCzDetailActivity.this, PasswordActivity.class);
                pass.putExtra("from", "设置支付密码");
                startActivity(pass);
                dialog.dismiss();
            }
        });
    }

    /**
     * Last step of the refund. The server message is toasted on success and on failure. On code
     * 200 the button turns into the inactive "已退押金" style and tv_djs is hidden, without reloading
     * the order.
     */
    private void setTuikuan() {
        OkHttpUtils.post().tag(this).url(UriApi.refund_deposit)
                .addParams("id", id)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    showToast(apiMsg);
                    tv_green.setBackground(getResources().getDrawable(R.drawable.shap_gra_y_xian));
                    tv_green.setText("已退押金");
                    tv_green.setTextColor(getResources().getColor(R.color.text_66));
                    tv_djs.setVisibility(View.GONE);
                }
            }
        });
    }


    // 订单详情
    private void getInfo() {
        // Posts id, uid and token and fills the whole screen from the response. The checks below
        // read apiCode and apiMsg after getBaseJson, and the fields are parsed from the string it
        // returns. getString throws JSONException for any missing key; the catch at the end then
        // stops parsing there, so views after that key keep their old values.
        OkHttpUtils.post().tag(this).url(UriApi.cz_information)
                .addParams("id", id)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Passing false ends the pull-to-refresh as failed.
                hiddenLoading();
                mLayoutBase.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                String json = getBaseJson(response);
                // Ends the refresh before the status check, so a server error still stops the
                // spinner.
                mLayoutBase.finishRefresh();
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    try {
                        JSONObject object = new JSONObject(json);
                        BaseUtils.setRoundPic(object.getString("location_photo"), MyCzDetailActivity.this, iv_dizhi, 640, 320);

                        // is_refund must be updated before setStatus runs below, because statuses
                        // 4 and 5 read it to build the deposit button.
                        if (object.has("is_refund")) {
                            is_refund = object.getString("is_refund");
                        }

                        String car_information = object.getString("car_information");
                        String contact_number = object.getString("contact_number");//联系方式
                        // The contact number is appended only when non-empty, e.g.
                        // "<car_information>   联系方式:<contact_number>".
                        if (TextUtils.isEmpty(contact_number)) {
                            tv_content.setText(car_information);
                        } else {
                            tv_content.setText(car_information + "   联系方式:" + contact_number);
                        }
                        tv_car_num.setText(object.getString("car_number"));
                        zl_identification = object.getString("zl_identification");
                        String status = object.getString("status");//	1 已支付， 2 出租中 ，3 已续租，4 已还车，5 已超时，6 已取消
                        // setStatus catches its own JSONException, so a key missing there does not
                        // stop the rest of this parsing.
                        setStatus(status, object);

                        tv_jtweizhi.setText(object.getString("specific_location"));
                        specific_location = object.getString("specific_location");
                        lat = object.getString("lat");
                        lng = object.getString("lng");
                        phone = object.getString("phone");

                        tv_price.setText(object.getString("dy_price") + "元");
                        // Subtotal = days × daily price, e.g. total_days "3" and dy_price "50"
                        // give 150.0, which goes to to2price as "150.0". The server's total_money
                        // is shown separately in tv_zongjia and is not compared with this value.
                        double zj = Double.valueOf(object.getString("total_days")) * Double.valueOf(object.getString("dy_price"));
                        tv_zj.setText(to2price(zj + "") + "元");
                        tv_yajin.setText(object.getString("deposit") + "元");
                        tv_days.setText(object.getString("total_days") + "天x");
                        tv_zongjia.setText(object.getString("total_money") + "元");

                        tv_zc_name.setText(object.getString("renter_username"));
                        hx_name = object.getString("renter_username");
                        tv_car_sn.setText(object.getString("vehicle_number"));//车牌
                        hx_avatar = object.getString("renter_avatar");

                        //其他信息
                        tv_sn.setText("订单编号: " + object.getString("order_number"));
                        tv_order_time.setText("订单时间: " + object.getString("addtime"));
                        tv_pay_time.setText("支付时间: " + object.getString("addtime"));

                        tv_zl_name.setText("姓名: " + object.getString("auth_name"));
                        tv_zl_no.setText("身份证号: " + BaseUtils.getIcardNum(object.getString("auth_number")));
                        tv_zl_type.setText("驾照类型: " + object.getString("drive_type"));

                        BaseUtils.setAvatarPic(object.getString("renter_avatar"), MyCzDetailActivity.this, iv_avatar);

                        //视频 图片
                        JSONArray array = object.getJSONArray("vehicle_photo");
                        // Cleared first so that each reload replaces the list instead of appending
                        // to it.
                        pic_list.clear();
                        for (int i = 0; i < array.length(); i++) {
                            pic_list.add(array.getString(i));
                        }
                        // 把视频移到第一位
                        int pos = 0;
                        // Finds the index of the last URL containing ".mp4". With [a.jpg, b.mp4,
                        // c.jpg], pos = 1 and the list becomes [b.mp4, a.jpg, c.jpg]. With no
                        // video, pos stays 0 and remove/add at 0 leaves the order unchanged.
                        for (int i = 0; i < pic_list.size(); i++) {
                            if (pic_list.get(i).contains(".mp4")) {
                                pos = i;
                            }
                        }
                        if (!pic_list.isEmpty()) {
                            pic_list.add(0, pic_list.remove(pos));
                        }
                        // A new adapter is created on each load, so the pager is rebuilt from the
                        // latest list.
                        bannerAdapter = new BannerAdapter(MyCzDetailActivity.this);
                        bannerAdapter.update(pic_list);
                        banner.setAdapter(bannerAdapter);
                        // Only a video at the front counts; the video/picture tab bar becomes
                        // visible only then.
                        if (!pic_list.isEmpty() && pic_list.get(0).contains(".mp4")) {
                            hasMp4 = true;
                            ll_all.setVisibility(View.VISIBLE);
                        }
                        // Total for the "pos/total" counter, e.g. "/5"; with an empty list it
                        // reads "/0".
                        tv_total.setText("/" + pic_list.size());
                        if (object.has("identity_type")) {
                            String identity_type = object.getString("identity_type");
                            BaseUtils.setUser_type(MyCzDetailActivity.this, identity_type, iv_sj);
                        }


                        //订单车辆的照片
                        JSONArray carPic = object.getJSONArray("cz_photo");
                        car_list.clear();
                        for (int i = 0; i < carPic.length(); i++) {
                            car_list.add(carPic.getString(i));
                        }
                        // One uploaded hand-over photo is enough to allow "交车".
                        isUpPhoto = car_list.size() > 0 ? true : false;

                        // With photos, the upload button is hidden and the grid shown; without
                        // any, the title asks the owner to upload, and the grid keeps its previous
                        // visibility.
                        if (isUpPhoto) {
                            tv_up.setVisibility(View.GONE);
                            rv_list.setVisibility(View.VISIBLE);
                            adapter.setData(car_list);
                            tv_pic_title.setText("交车前车辆照片");
                        } else {
                            tv_pic_title.setText("车主未上传交车前照片,请车主上传交车前车辆照片");
                        }

                        // Outside status "1" the photo title and upload button are hidden whatever
                        // isUpPhoto says.
                        if (!status.equals("1")) {//不是已支付状态
                            tv_pic_title.setVisibility(View.GONE);
                            tv_up.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        // Parse errors are only printed, and the screen keeps whatever had been
                        // filled before the failing key.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Checks the entered payment password on the server; only code 200 goes on to setTuikuan, and
     * any other code shows the server message.
     */
    private void verify_payment_pass(String passContent) {
        OkHttpUtils.post().tag(this).url(UriApi.verify_payment_pass)
                .addParams("payment_pass", passContent)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    setTuikuan();
                }
            }
        });
    }

    //status订单状态	1 已支付， 2 出租中 ，3 已续租，4 已还车，5 已超时，6 已取消, 9超时未还车

    public void setStatus(String status, JSONObject object) {

        // All five detail rows are hidden first so that rows left over from an earlier status do
        // not stay visible after a refresh; each case then turns on only the rows it fills.
        tv_1.setVisibility(View.GONE);
        tv_2.setVisibility(View.GONE);
        tv_3.setVisibility(View.GONE);
        tv_4.setVisibility(View.GONE);
        tv_5.setVisibility(View.GONE);

        try {
            // Integer.valueOf throws NumberFormatException on non-numeric text, which this catch
            // (JSONException only) does not handle. A status with no case, such as 7, leaves
            // everything as it was apart from the hidden rows.
            switch (Integer.valueOf(status)) {
                // Paid and waiting for hand-over: cancel, chat and "交车" are offered, and delete is
                // hidden.
                case 1:
                    tv_status.setText("已支付等待交车");
                    tv_status.setTextColor(getResources().getColor(R.color.lvse));
                    tv_del.setVisibility(View.GONE);
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.VISIBLE);
                    tv_green.setText("交车");
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("租赁时长: " + object.getString("total_days") + "天");
                    break;
                // Rented out: the main button becomes "还车码", and tv_2 shows the server's
                // remaining_time text as is.
                case 2:
                    tv_status.setText("出租中");
                    tv_status.setTextColor(getResources().getColor(R.color.lvse));
                    tv_del.setVisibility(View.GONE);
                    tv_cancel.setVisibility(View.GONE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.VISIBLE);
                    tv_green.setText("还车码");
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("交车时间: " + object.getString("renter_time"));
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText(object.getString("remaining_time"));
                    tv_3.setVisibility(View.VISIBLE);
                    tv_3.setText("实际时长: " + object.getString("use_time"));
                    tv_4.setVisibility(View.VISIBLE);
                    tv_4.setText("租赁时长: " + object.getString("total_days") + "天");
                    break;
                // Like status 2 plus a renewal row; tv_3 appears only when renewal_days exists,
                // and use_time moves to tv_5.
                case 3:
                    tv_status.setText("已经续租 出租中");
                    tv_status.setTextColor(getResources().getColor(R.color.lvse));
                    tv_del.setVisibility(View.GONE);
                    tv_cancel.setVisibility(View.GONE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.VISIBLE);
                    tv_green.setText("还车码");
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
                // Returned: delete becomes available, and the deposit button depends on is_refund
                // ("2" inactive "已退押金", "1" "退还押金", anything else hidden).
                case 4:
                    tv_status.setText("已还车");
                    tv_status.setTextColor(getResources().getColor(R.color.text_99));
                    tv_del.setVisibility(View.VISIBLE);
                    tv_cancel.setVisibility(View.GONE);
                    tv_lx.setVisibility(View.VISIBLE);
                    // A null is_refund throws from equals; the catch hides the button, the same
                    // result as an unknown value.
                    try {
                        if (is_refund.equals("2")) {
                            tv_green.setBackground(getResources().getDrawable(R.drawable.shap_gra_y_xian));
                            tv_green.setText("已退押金");
                            tv_green.setTextColor(getResources().getColor(R.color.text_66));
                        } else if (is_refund.equals("1")) {
                            tv_green.setText("退还押金");
                        } else {
                            tv_green.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_green.setVisibility(View.GONE);
                    }
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("交车时间: " + object.getString("renter_time"));
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText("还车时间: " + object.getString("return_time"));
                    tv_3.setVisibility(View.VISIBLE);
                    tv_3.setText("租赁时长: " + object.getString("total_days") + "天");
                    tv_4.setVisibility(View.VISIBLE);
                    tv_4.setText("实际时长: " + object.getString("use_time"));
                    break;
                // Same as status 4 with a red status and an extra overtime row from gobd_time.
                case 5:
                    tv_status.setText("已超时还车");
                    tv_status.setTextColor(getResources().getColor(R.color.red));
                    tv_del.setVisibility(View.VISIBLE);
                    tv_cancel.setVisibility(View.GONE);
                    tv_lx.setVisibility(View.VISIBLE);
                    try {
                        if (is_refund.equals("2")) {
                            tv_green.setBackground(getResources().getDrawable(R.drawable.shap_gra_y_xian));
                            tv_green.setText("已退押金");
                            tv_green.setTextColor(getResources().getColor(R.color.text_66));
                        } else if (is_refund.equals("1")) {
                            tv_green.setText("退还押金");
                        } else {
                            tv_green.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_green.setVisibility(View.GONE);
                    }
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
                    break;
                // Cancelled: only delete and chat remain, and the main button is hidden.
                case 6:
                    tv_status.setText("已取消");
                    tv_status.setTextColor(getResources().getColor(R.color.text_99));
                    tv_del.setVisibility(View.VISIBLE);
                    tv_cancel.setVisibility(View.GONE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.GONE);
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("取消时间: " + object.getString("cancel_time"));
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText("租赁时长: " + object.getString("total_days") + "天");
                    break;
                // Overdue and not returned: tv_3 shows the server's status_content, and tv_2 is
                // left hidden in this case.
                case 9:
                    tv_status.setText("超时未还车");
                    tv_status.setTextColor(getResources().getColor(R.color.red));
                    tv_del.setVisibility(View.GONE);
                    tv_cancel.setVisibility(View.GONE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.VISIBLE);
                    tv_green.setText("还车码");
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
            // A missing key stops at that row; rows set before it stay as they are.
            e.printStackTrace();
        }
    }


    /**
     * Shows a confirmation popup for "qx" (cancel) or "del" (delete); its OK button calls UpList
     * with the same type and id. Any other type leaves the title and right button empty.
     */
    public void TipUp(final String type, final String id) {
        String title = "";
        String btn_right = "";
        switch (type) {
            case "qx":
                title = "确认取消?";
                btn_right = "确定";
                break;
            case "del":
                title = "确认删除?";
                btn_right = "确定";
                break;
        }
        // The left button is always "取消"; only the right button's OK click is handled here.
        final TipsPop pop = new TipsPop(this, title, "取消", btn_right);
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpList(type, id);
                pop.dismiss();
            }
        });

    }

    /**
     * Sends uid, id and token to the cancel or delete endpoint chosen by type. On code 200 a
     * delete closes the screen and a cancel reloads the order so setStatus can show the new
     * status.
     */
    public void UpList(final String type, String id) {

        String url = "";
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("id", id);
        map.put("token", getAccessToken());
        // An unknown type leaves url as an empty string.
        switch (type) {
            case "qx":
                url = UriApi.cancel_lease;
                break;
            case "del":
                url = UriApi.delete_mylease;
                break;
        }
        OkHttpUtils.post().tag(this).url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures show the generic error toast and leave the screen unchanged.
                showToastError();
            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    showToast(apiMsg);
                    // After deletion the order no longer exists, so the screen closes instead of
                    // reloading.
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
