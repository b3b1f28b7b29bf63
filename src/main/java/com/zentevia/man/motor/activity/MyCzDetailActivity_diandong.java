/*
 * Shows one electric-bike rental order from the owner's side and runs its actions. getInfo posts
 * the order id with uid and token, then fills the views from the response. setStatus picks the
 * status label, the visible buttons and the time rows; vehicle_photo becomes the banner with any
 * video moved to page 0; cz_photo fills the handover photo grid. onViewClicked handles every tap.
 * For tv_green it acts on the label setStatus set: it opens the handover or return-code screen, or
 * starts the refund chain of confirmation popup, payPass, verify_payment_pass and setTuikuan.
 * Cancel and delete go through TipUp and UpList, and getInfo runs on each onStart and on
 * pull-to-refresh.
 */
package com.zentevia.man.motor.activity;

import android.annotation.SuppressLint;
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
 * 电单车出租详情
 */
public class MyCzDetailActivity_diandong extends BaseActivity {


    /**
     * The order id is read from the intent in initView. It is sent with the detail, cancel, delete
     * and refund requests and passed on to the photo-upload and handover screens.
     */
    private String id;
    /**
     * Starts as an empty string, is replaced by the intent's is_refund extra in initView, then by
     * the response's is_refund whenever that key is present. In statuses 4 and 5, "2" marks the
     * deposit as refunded, "1" offers the refund and any other value hides the button.
     */
    private String is_refund = "";


    /**
     * Runs every time the screen comes back, so the order reloads after the upload or handover
     * screens return. It also resets the media tabs and the page counter to the first page.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getInfo();
        ll_video.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
        ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
        tv_pos.setText("1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only sets the layout here. Binding, initView, setListener and setData are BaseActivity
     * overrides and are not called from this class.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cz_order_detail_diandong);
    }

    @Bind(R.id.rl_top_pic)
    RelativeLayout rl_top_pic;
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.recyclerView)
    WrapRecyclerView rv_list;
    @Bind(R.id.tv_up)
    TextView tv_up;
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
    @Bind(R.id.ll_all)
    LinearLayout ll_all;
    @Bind(R.id.ll_video)
    LinearLayout ll_video;
    @Bind(R.id.ll_pic)
    LinearLayout ll_pic;
    @Bind(R.id.banner)
    ViewPager banner;

    /**
     * True when the last detail response listed at least one handover photo in cz_photo. The 交车
     * button uses it to choose between asking for photos and opening the handover screen.
     */
    private boolean isUpPhoto;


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
    @Bind(R.id.tv_days)
    TextView tv_days;
    @Bind(R.id.tv_zj)
    TextView tv_zj;
    @Bind(R.id.tv_pic_title)
    TextView tv_pic_title;
    @Bind(R.id.tv_zongjia)
    TextView tv_zongjia;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.tv_lx)
    TextView tv_lx;
    @Bind(R.id.tv_pay_time)
    TextView tv_pay_time;
    @Bind(R.id.tv_car_sn)
    TextView tv_car_sn;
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
    @Bind(R.id.tv_green)
    TextView tv_green;


    /**
     * Sizes the top media area, reads the order id, refund flag and status text from the intent,
     * and sets up the handover photo grid.
     */
    @Override
    protected void initView(View view) {
        int w = ScreenUtils.getScreenWidth(this);
        int h = ScreenUtils.getScreenHeight(this);
        // The top area gets the full screen width and 5/14 of the height. Integer division runs
        // first, so on a 1920 px screen h / 14 is 137 and the height is 685 rather than 685.7.
        BaseUtils.setLinearView(this, rl_top_pic, w, h / 14 * 5, false);

        tv_all_title.setText("我出租的电动车");

        id = getIntent().getStringExtra("id");
        is_refund = getIntent().getStringExtra("is_refund");
        tv_zhuyi2.setText("注：押金属于平台托管，并不会打入出租人（或车主）账户，若实际租赁时间大于或小于租赁时长可与出租人协商多退少补。");

        tv_pos.setText("1");
        // The status line tv_djs starts with the status_content extra. It stays visible until a
        // successful refund in setTuikuan hides it.
        tv_djs.setText(getIntent().getStringExtra("status_content"));
        tv_djs.setVisibility(View.VISIBLE);
        // The response in getInfo calls adapter.setData, so the adapter created here must exist
        // before a response with handover photos arrives.
        initPic();
    }

    /**
     * Shows car_list, the owner's handover photos, in the grid under rv_list.
     */
    private OrderPicAdapter adapter;

    private void initPic() {
        // Three columns, vertical. With auto-measure on and nested scrolling off, the grid is
        // measured to its full content height and does not scroll on its own.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        rv_list.setLayoutManager(mLayoutManager);
        rv_list.setHasFixedSize(true);
        rv_list.setNestedScrollingEnabled(false);
        adapter = new OrderPicAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // position indexes car_list, the same list given to the adapter, so seePic opens
                // the viewer on the tapped photo.
                seePic(position);
            }
        });
        rv_list.setAdapter(adapter);
    }


    @Bind(R.id.tv_total)
    TextView tv_total;
    @Bind(R.id.tv_pos)
    TextView tv_pos;
    @Bind(R.id.tv_djs)
    TextView tv_djs;
    /**
     * Holds the vehicle_photo entries of the latest response, reordered so a video, if any, comes
     * first. It feeds banner, and its size appears in tv_total.
     */
    private List<String> pic_list = new ArrayList<>();
    BannerAdapter bannerAdapter;
    /**
     * Set to true by getInfo when page 0 holds a ".mp4" entry. Only then does the page listener
     * recolour the video and picture tabs.
     */
    private boolean hasMp4 = false;


    /**
     * Filled from the response's cz_identification. The chat and user-profile clicks show a toast
     * instead of acting while it is empty.
     */
    private String zl_identification;
    /**
     * hx_avatar and hx_name hold the renter's avatar and username for starting a chat. The chat
     * click also requires hx_avatar to be non-empty.
     */
    private String hx_avatar;
    private String hx_name;

    @Bind(R.id.tv_zl_name)
    TextView tv_zl_name;
    @Bind(R.id.tv_zl_no)
    TextView tv_zl_no;
    @Bind(R.id.iv_sj)
    ImageView iv_sj;

    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;

    /**
     * Empty until a response arrives, and passed unchanged to call when the phone icon is tapped.
     */
    private String phone = "";
    /**
     * Holds the cz_photo entries from the latest response. Whether it is empty sets isUpPhoto.
     */
    private List<String> car_list = new ArrayList<>();

    /**
     * Rebuilt on each seePic call, so the viewer gets exactly the entries of car_list in the same
     * order.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    //查看图片
    private void seePic(int position) {
        // Clearing first drops the items from the previous viewing. Without it, the list would
        // grow by car_list.size() on every tap and positions would stop matching.
        selectList.clear();
        for (int i = 0; i < car_list.size(); i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(car_list.get(i));
            // Every entry gets mime type 1 and duration 0 before the viewer opens at the tapped
            // position.
            media.setMimeType(1);
            media.setDuration(0);
            selectList.add(media);
        }
        BaseUtils.goSeePicture(this, position, selectList, false);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops any banner video player when the screen goes to the background.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the intent carries a non-empty push_type, back opens MainActivity instead of
        // finishing. The iv_back case in onViewClicked repeats the same rule.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
            showActivity(MainActivity.class);

        } else {
            finish();
        }
    }

    @Override
    protected void setListener() {
        // Keeps the page counter and the two media tabs in step with the visible banner page.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Changing page stops any video player, so a video does not keep playing off
                // screen.
                JZVideoPlayerStandard.releaseAllVideos();
                // Pages are 0-based and the counter is 1-based, so page 2 shows "3" next to the
                // "/" total in tv_total.
                tv_pos.setText((position + 1) + "");
                // The tabs are only recoloured when page 0 is the video. Then page 0 highlights
                // ll_video and every later page highlights ll_pic; without a video the tabs are
                // left unchanged.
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
        // Pull-to-refresh reloads the detail, and getInfo ends the refresh in both its error and
        // response callbacks.
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getInfo();
            }
        });
    }

    /**
     * Left empty because all data comes from getInfo, which onStart and the refresh listener call.
     */
    @Override
    protected void setData() {

    }


    /**
     * One handler covers all twelve clickable ids, and the binder wires each of them to this
     * method.
     */
    @OnClick({R.id.iv_back, R.id.tv_del, R.id.user_info, R.id.iv_dizhi, R.id.tv_lx, R.id.iv_phone, R.id.tv_up, R.id.tv_cancel, R.id.tv_green, R.id.ll_video, R.id.ll_pic,R.id.tv_bx_url})
    public void onViewClicked(View view) {
        // util.check runs first for every click, and a true result ends the handler without doing
        // anything.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.tv_bx_url:
                // Opens the in-app web page with the title 骑行险 and a fixed address.
                Intent intent_bx = new Intent(this, MyWebViewActivity.class);
                intent_bx.putExtra("title","骑行险");
                intent_bx.putExtra("url",
                        "https://www.wanbaoe.cn:8080/insurance/jsp/sharePages/huize_ride_ins/huize_ride.html?param=cHJvZHVjdElkPTMxJnNlbGVjdEl0ZW1JZHM9LTEmZGV0YWlsQ29kZT1IVUlaRUlfUklERV9JTlNfQSZvcGVyYXRlcklkPTExNTA0JmZvdXJTZXJ2aWNlSWQ9MTk1OQ==");
                startActivity(intent_bx);
                break;
            case R.id.iv_back:
                // With a push_type extra the back icon opens MainActivity, otherwise it finishes,
                // the same as onBackPressed.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
                    showActivity(MainActivity.class);
                } else {
                    finish();
                }

                break;
            case R.id.tv_del:
                // Delete and cancel both go through TipUp, which asks for confirmation before
                // UpList sends the request.
                TipUp("del", id);
                break;
            case R.id.ll_video:
                // The tabs assume the video is page 0 and the first picture is page 1, matching
                // the order getInfo gives pic_list when it has a ".mp4" entry.
                banner.setCurrentItem(0);
                ll_video.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                break;
            case R.id.ll_pic:
                banner.setCurrentItem(1);
                ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                ll_video.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                break;
            case R.id.iv_dizhi:
                // lat comes from the response. Before the first response, or when lat came back
                // empty, a toast is shown instead of opening the map.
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
            case R.id.tv_lx:
                // A chat needs both the identifier and the avatar from the response. An empty name
                // is not checked.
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
                call(phone);
                break;
            // Opens the handover photo upload with "dian" and the order id. onStart reloads the
            // order when the user returns, so new photos hide this button.
            case R.id.tv_up: {
                Intent i = new Intent(this, OrderAddPicActivity.class);
                i.putExtra("from", "dian");
                i.putExtra("id", id);
                startActivity(i);
            }
            break;
            case R.id.tv_cancel:
                TipUp("qx", id);
                break;
            // The action depends on the label setStatus gave tv_green: 交车 in status 1, 还车码 in
            // statuses 2, 3 and 9, and 退还押金 in statuses 4 and 5 when is_refund is "1". Any other
            // label, such as 已退押金, does nothing.
            case R.id.tv_green: {
                if (tv_green.getText().toString().equals("交车")) {
                    // If the last reload found no handover photos, a popup offers the upload
                    // screen instead. The handover screen opens only when car_list had entries.
                    if (!isUpPhoto) {
                        TipsPop pop = new TipsPop(MyCzDetailActivity_diandong.this, "为了产生不必要的车辆外观剐蹭纠纷,请上传交车前车辆外观照片", "取消", "去上传");
                        pop.showPopupWindow();
                        pop.setOkClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MyCzDetailActivity_diandong.this, OrderAddPicActivity.class);
                                intent.putExtra("from", "dian");
                                intent.putExtra("id", id);
                                startActivity(intent);
                                pop.dismiss();
                            }
                        });
                    } else {
                        Intent intent = new Intent(this, JiaoCheActivity_diandong.class);
                        intent.putExtra("id", id);
                        intent.putExtra("from", "交车");
                        startActivity(intent);
                    }

                } else {
                    if (tv_green.getText().toString().equals("退还押金")) {
                        TiaoKuanTipsPop Tpop = new TiaoKuanTipsPop(MyCzDetailActivity_diandong.this, "退还押金", "取消", "确定");
                        Tpop.showPopupWindow();
                        Tpop.setOkClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The popup closes first. A user without a payment password is
                                // sent to set one; otherwise the refund starts from the password
                                // dialog in payPass.
                                Tpop.dismiss();
                                if (!BaseUtils.isSetpaypass(MyCzDetailActivity_diandong.this)) {
                                    BaseUtils.showToast(MyCzDetailActivity_diandong.this, "请设置支付密码");
                                    Intent intent = new Intent(MyCzDetailActivity_diandong.this, PasswordActivity.class);
                                    intent.putExtra("from", "设置支付密码");
                                    startActivity(intent);
                                } else {
                                    payPass();
                                }
                            }
                        });

                    } else if (tv_green.getText().toString().equals("还车码")) {
                        // Reuses the handover activity, told by the from extra that it is opened
                        // for 还车码 rather than 交车.
                        Intent intent = new Intent(this, JiaoCheActivity_diandong.class);
                        intent.putExtra("id", id);
                        intent.putExtra("from", "还车码");
                        startActivity(intent);
                    }
                }
            }

        }
    }


    /**
     * Shows the payment-password dialog and handles its three outcomes. A finished entry goes to
     * verify_payment_pass, close only dismisses, and forget opens the password-setting screen.
     */
    public void payPass() {
        PayPassDialog payPass = new PayPassDialog(this);
        //密码回调就会执行到这个方法
        payPass.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                // Verification runs asynchronously. The dialog closes at once, and the result
                // appears later as a toast or, on success, through setTuikuan.
                verify_payment_pass(passContent);
                payPass.dismiss();

            }

            @Override
            public void onPayClose() {
                payPass.dismiss();
            }

            @Override
            public void onPayForget() {
                Intent intent = new Intent(MyCzDetailActivity_diandong.this, PasswordActivity.class);
                intent.putExtra("from", "设置支付密码");
                startActivity(intent);
                payPass.dismiss();
            }
        });
    }


    /**
     * Asks the server to refund the deposit for this order. Its only caller is
     * verify_payment_pass, after the password check has returned code 200.
     */
    private void setTuikuan() {
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.dcr_refundeposit)
                .addParams("id", id)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // getBaseJson is called here only for its effect, and apiCode and apiMsg
                        // are read right after it to decide the outcome.
                        getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);
                            // On success the button takes the same 已退押金 look that setStatus gives
                            // when is_refund is "2", and the status line is hidden, without
                            // reloading the order.
                            tv_green.setBackground(getResources().getDrawable(R.drawable.shap_gra_y_xian));
                            tv_green.setText("已退押金");
                            tv_green.setTextColor(getResources().getColor(R.color.text_66));
                            tv_djs.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * Checks the entered payment password with the server. Only code 200 goes on to setTuikuan;
     * any other code shows the server message and stops.
     */
    private void verify_payment_pass(String pass) {
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.verify_payment_pass)
                .addParams("payment_pass", pass)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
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


    private String lat;
    private String lng;
    private String specific_location;

    /**
     * Loads this order's detail and refreshes the views from it. It is called from onStart, from
     * pull-to-refresh and after a successful cancel.
     */
    private void getInfo() {
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.czdcrinfo)
                .addParams("id", id)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                        // finishRefresh(false) ends the pull-to-refresh as failed, so the spinner
                        // does not stay up after a network error.
                        mLayoutBase.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The string returned by getBaseJson is parsed below as the order object,
                        // while the success check uses apiCode.
                        String json = getBaseJson(response);
                        // The refresh ends before the code check, so the spinner also stops when
                        // the server answers with an error code.
                        mLayoutBase.finishRefresh();
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            // A missing key or a wrong type throws JSONException and stops filling
                            // views at that point. Views already set keep the new values, and the
                            // rest keep the old ones.
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // is_refund is updated before setStatus runs, because the deposit
                                // button in statuses 4 and 5 depends on it.
                                if (jsonObject.has("is_refund"))
                                    is_refund = jsonObject.getString("is_refund");
                                BaseUtils.setRoundPic(jsonObject.getString("location_photo"), MyCzDetailActivity_diandong.this, iv_dizhi, 640, 320);
                                String car_informations = jsonObject.getString("car_information");
                                tv_content.setText(car_informations);
                                tv_car_num.setText(jsonObject.getString("vehicle_number"));
                                zl_identification = jsonObject.getString("cz_identification");

                                String status = jsonObject.getString("status");
                                // setStatus catches its own JSON errors, so a missing time field
                                // there does not stop the rest of this method.
                                setStatus(status, jsonObject);
                                tv_jtweizhi.setText(jsonObject.getString("specific_location"));
                                specific_location = jsonObject.getString("specific_location");
                                lat = jsonObject.getString("lat");
                                lng = jsonObject.getString("lng");
                                phone = jsonObject.getString("phone");
                                tv_price.setText(jsonObject.getString("dy_price") + "元");
                                // The rent subtotal is total_days times the daily price. For
                                // example, 3 days at 12.5 gives 37.5 before to2price formats it.
                                double js = Double.valueOf(jsonObject.getString("total_days")) * Double.valueOf(jsonObject.getString("dy_price"));
                                tv_zj.setText(to2price(js + "") + "元");
                                tv_yajin.setText(jsonObject.getString("deposit") + "元");
                                tv_days.setText(jsonObject.getString("total_days") + "天x");
                                tv_zongjia.setText(jsonObject.getString("total_money") + "元");
                                tv_zc_name.setText(jsonObject.getString("renter_username"));
                                hx_name = jsonObject.getString("renter_username");
                                tv_car_sn.setText(jsonObject.getString("vehicle_number"));
                                hx_avatar = jsonObject.getString("renter_avatar");
                                tv_sn.setText("订单编号: " + jsonObject.getString("order_number"));
                                tv_order_time.setText("订单时间: " + jsonObject.getString("addtime"));
                                tv_pay_time.setText("支付时间: " + jsonObject.getString("addtime"));
                                tv_zl_name.setText("姓名: " + jsonObject.getString("auth_name"));
                                tv_zl_no.setText("身份证号: " + BaseUtils.getIcardNum(jsonObject.getString("auth_number")));
                                BaseUtils.setAvatarPic(jsonObject.getString("renter_avatar"), MyCzDetailActivity_diandong.this, iv_avatar);
                                // vehicle_photo entries become the banner pages. The list is
                                // cleared first, so a reload replaces the pages instead of adding
                                // to them.
                                JSONArray jsonArray = jsonObject.getJSONArray("vehicle_photo");
                                pic_list.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    pic_list.add(jsonArray.getString(i));
                                }
                                // pos ends at the index of the last entry containing ".mp4", or 0
                                // when none does. For [a.jpg, b.mp4, c.jpg], pos is 1 and the list
                                // becomes [b.mp4, a.jpg, c.jpg].
                                int pos = 0;
                                for (int i = 0; i < pic_list.size(); i++) {
                                    if (pic_list.get(i).contains(".mp4")) {
                                        pos = i;
                                    }
                                }
                                // Moves the chosen entry to the front so a video, if any, is page
                                // 0. With no ".mp4" entry, pos stays 0 and the order is unchanged.
                                // An empty list is left as it is.
                                if (!pic_list.isEmpty()) {
                                    pic_list.add(0, pic_list.remove(pos));
                                }
                                // A new adapter is built on every load, so the banner goes back to
                                // its first page after each reload.
                                bannerAdapter = new BannerAdapter(MyCzDetailActivity_diandong.this);
                                bannerAdapter.update(pic_list);
                                banner.setAdapter(bannerAdapter);
                                // The tab bar ll_all is shown only when page 0 is a video, checked
                                // after the reordering above.
                                if (!pic_list.isEmpty() && pic_list.get(0).contains(".mp4")) {
                                    hasMp4 = true;
                                    ll_all.setVisibility(View.VISIBLE);
                                }
                                // tv_total shows "/" and the page count, for example "/4", beside
                                // the 1-based number in tv_pos.
                                tv_total.setText("/" + pic_list.size());

                                if (jsonObject.has("identity_type")) {
                                    String identity_type = jsonObject.getString("identity_type");
                                    BaseUtils.setUser_type(MyCzDetailActivity_diandong.this, identity_type, iv_sj);
                                }
//                                1——待交车, 2——出租中, 3——已续租出租中, 4——已还车, 5——已超时还车, 6——已取消, 9——超时未还车
                                JSONArray jsonArray1 = jsonObject.getJSONArray("cz_photo");
                                // The handover photos are cleared and refilled from cz_photo, so a
                                // reload reflects photos uploaded since the last one.
                                car_list.clear();
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    car_list.add(jsonArray1.getString(i));
                                }
                                // isUpPhoto controls both this layout and the 交车 check in
                                // onViewClicked.
                                isUpPhoto = car_list.size() > 0;
                                if (isUpPhoto) {
                                    tv_up.setVisibility(View.GONE);
                                    rv_list.setVisibility(View.VISIBLE);
                                    adapter.setData(car_list);
                                    tv_pic_title.setText("交车前车辆照片");
                                } else {
                                    tv_pic_title.setText("车主未上传交车前照片,请车主上传交车前车辆照片");
                                }

                                // The photo title and the upload button belong to status 1 only.
                                // Any other status hides both, whatever photos exist.
                                if (!status.equals("1")) {
                                    tv_pic_title.setVisibility(View.GONE);
                                    tv_up.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * Sets the status label and colour, which action buttons are visible, and the text of tv_1 to
     * tv_5 for one status code. The meaning of each code is listed in getInfo.
     */
    @SuppressLint("SetTextI18n")
    public void setStatus(String status_, JSONObject jsonObject) {
        // All five info rows are hidden first, and each case shows only the rows it fills, so rows
        // from an earlier status do not remain after a reload.
        tv_1.setVisibility(View.GONE);
        tv_2.setVisibility(View.GONE);
        tv_3.setVisibility(View.GONE);
        tv_4.setVisibility(View.GONE);
        tv_5.setVisibility(View.GONE);
        try {

            // A status outside 1 to 6 and 9, for example 7, matches no case. Only the hidden rows
            // change, and the buttons keep their earlier state.
            switch (Integer.parseInt(status_)) {
                case 1:
                    tv_status.setText("已支付等待交车");
                    tv_status.setTextColor(getResources().getColor(R.color.lvse));
                    tv_del.setVisibility(View.GONE);
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.VISIBLE);
                    // The label 交车 is what onViewClicked matches to start the handover flow.
                    tv_green.setText("交车");

                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("租赁时长: " + jsonObject.getString("total_days") + "天");
                    break;
                case 2:
                    tv_status.setText("出租中");
                    tv_status.setTextColor(getResources().getColor(R.color.lvse));
                    tv_del.setVisibility(View.GONE);
                    tv_cancel.setVisibility(View.GONE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.VISIBLE);
                    tv_green.setText("还车码");
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("交车时间: " + jsonObject.getString("renter_time"));
                    tv_2.setVisibility(View.VISIBLE);
                    // remaining_time is shown as the server sends it, without a prefix.
                    tv_2.setText(jsonObject.getString("remaining_time"));
                    tv_3.setVisibility(View.VISIBLE);
                    tv_3.setText("实际时长: " + jsonObject.getString("use_time"));
                    tv_4.setVisibility(View.VISIBLE);
                    tv_4.setText("租赁时长: " + jsonObject.getString("total_days") + "天");
                    break;
                case 3:
                    tv_status.setText("已经续租 出租中");
                    tv_status.setTextColor(getResources().getColor(R.color.lvse));
                    tv_del.setVisibility(View.GONE);
                    tv_cancel.setVisibility(View.GONE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.VISIBLE);
                    tv_green.setText("还车码");
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("交车时间: " + jsonObject.getString("renter_time"));
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText(jsonObject.getString("remaining_time"));
                    // The renewal row appears only when the response has renewal_days; otherwise
                    // tv_3 stays hidden.
                    if (jsonObject.has("renewal_days")) {
                        tv_3.setVisibility(View.VISIBLE);
                        tv_3.setText("续租时长: " + jsonObject.getString("renewal_days") + "天");
                    }
                    tv_4.setVisibility(View.VISIBLE);
                    tv_4.setText("租赁时长: " + jsonObject.getString("total_days") + "天");
                    tv_5.setVisibility(View.VISIBLE);
                    tv_5.setText("实际时长: " + jsonObject.getString("use_time"));
                    break;
                case 4:
                    tv_status.setText("已还车");
                    tv_status.setTextColor(getResources().getColor(R.color.text_99));
                    tv_del.setVisibility(View.VISIBLE);
                    tv_cancel.setVisibility(View.GONE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("交车时间: " + jsonObject.getString("renter_time"));
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText("还车时间: " + jsonObject.getString("return_time"));
                    tv_3.setVisibility(View.VISIBLE);
                    tv_3.setText("租赁时长: " + jsonObject.getString("total_days") + "天");
                    tv_4.setVisibility(View.VISIBLE);
                    tv_4.setText("实际时长: " + jsonObject.getString("use_time"));
                    // The refund state sets tv_green. "2" shows 已退押金, and "1" offers 退还押金, which
                    // onViewClicked turns into the password-checked refund. Any other value hides
                    // the button.
                    try {
                        if (is_refund.equals("2")) {
                            tv_green.setBackground(getResources().getDrawable(R.drawable.shap_gra_y_xian));
                            tv_green.setText("已退押金");
                            tv_green.setTextColor(getResources().getColor(R.color.text_66));
                        } else {
                            if (is_refund.equals("1")) {
                                tv_green.setText("退还押金");
                            } else {
                                tv_green.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        // The catch also covers a null is_refund, which happens when neither the
                        // intent nor the response supplied one; the button is then hidden.
                        e.printStackTrace();
                        tv_green.setVisibility(View.GONE);
                    }
                    break;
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
                        } else {
                            if (is_refund.equals("1")) {
                                tv_green.setText("退还押金");
                            } else {
                                tv_green.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_green.setVisibility(View.GONE);
                    }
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
                    break;
                case 6:
                    tv_status.setText("已取消");
                    tv_status.setTextColor(getResources().getColor(R.color.text_99));
                    tv_del.setVisibility(View.VISIBLE);
                    tv_cancel.setVisibility(View.GONE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.GONE);
                    tv_1.setVisibility(View.VISIBLE);
                    tv_1.setText("取消时间: " + jsonObject.getString("cancel_time"));
                    tv_2.setVisibility(View.VISIBLE);
                    tv_2.setText("租赁时长: " + jsonObject.getString("total_days") + "天");
                    break;
                case 9:
                    // Status 9 puts the server's status_content in tv_3 in red and offers the
                    // return-code button like statuses 2 and 3.
                    tv_status.setText("超时未还车");
                    tv_status.setTextColor(getResources().getColor(R.color.red));
                    tv_del.setVisibility(View.GONE);
                    tv_cancel.setVisibility(View.GONE);
                    tv_lx.setVisibility(View.VISIBLE);
                    tv_green.setVisibility(View.VISIBLE);
                    tv_green.setText("还车码");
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
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a confirmation popup for "del" (delete) or "qx" (cancel). On confirm it passes the
     * same type and id to UpList; any other type leaves the message and button text empty.
     */
    public void TipUp(final String type, final String id) {
        String text = "";
        String yes = "";
        switch (type) {

            case "del":
                text = "确认删除?";
                yes = "确定";
                break;
            case "qx":
                text = "确认取消?";
                yes = "确定";
                break;
        }
        final TipsPop pop = new TipsPop(MyCzDetailActivity_diandong.this, text, "取消", yes);
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // UpList only starts an asynchronous request, so the popup closes straight after
                // without waiting for the result.
                UpList(type, id);
                pop.dismiss();
            }
        });

    }


    /**
     * Sends the delete or cancel request for the order. Delete adds type "1" and posts to
     * delete_dcrorders, cancel posts to canceldcrorder, and an unknown type leaves url empty.
     */
    public void UpList(final String type, String id) {
        String url = "";
        Map<String, String> map = new HashMap<>();

        map.put("uid", getUid() );
        map.put("id", id );
        map.put("token", getAccessToken() );
        switch (type) {

            case "del":
                map.put("type", "1");
                url = UriApi.delete_dcrorders;
                break;
            case "qx":
                url = UriApi.canceldcrorder;
                break;
        }
        OkHttpUtils
                .post()
                .tag(this)
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows a generic error toast and leaves the order as
                        // displayed.
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);
                            // After a successful delete the screen closes. After a cancel the
                            // detail is reloaded, so setStatus shows the new status.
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
