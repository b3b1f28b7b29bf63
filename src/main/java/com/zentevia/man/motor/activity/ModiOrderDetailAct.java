/*
 * Shows one ride order on a map and lets the current user act on it, with the intent extra "from"
 * ("fj", "fd" or "jd") choosing the endpoints, labels and buttons. getInfo fetches the order into
 * nowOrder, shoOrder fills the texts and starts a driving-route search, and setStatus maps the
 * status code to visible buttons; onViewClicked later reads those button labels to decide which
 * action to confirm. Confirmed actions run TipUp then UpList, while taking an order runs an
 * agreement page, permission requests, RPSDK face verification and is_authJD; each success
 * refetches the order. The AMap location client keeps mlatLng and my_address current, shares live
 * positions near departure and supplies the origin for the Gaode and Baidu navigation intents.
 * Sharing to QQ, QZone and WeChat and an unread-chat badge fed by EMClient complete the screen.
 */
package com.zentevia.man.motor.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.entity.Modi;
import com.zentevia.man.motor.interfa.OnListItemNoDoubleClick;
import com.zentevia.man.motor.myView.MapScaleView;
import com.zentevia.man.motor.mydialog.ChoiceDownPop;
import com.zentevia.man.motor.mydialog.ModiJuBaoPop;
import com.zentevia.man.motor.mydialog.SharePop;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.mydialog.WebTipsPop;
import com.zentevia.man.motor.mydialog.choiceMapPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.DrivingRouteOverlay;
import com.zentevia.man.motor.util.LocalData;
import com.zentevia.man.motor.util.PayUtil;
import com.zentevia.man.motor.util.UriApi;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the map, location and route-search callbacks itself, so every AMap object created in
 * initMap reports back to this one instance and can touch the shared fields directly.
 */
public class ModiOrderDetailAct extends BaseActivity implements AMap.OnMapLoadedListener,
        AMap.OnMapClickListener, AMapLocationListener, AMap.OnCameraChangeListener, RouteSearch.OnRouteSearchListener {


    @Bind(R.id.rl_user)
    RelativeLayout rl_user;
    @Bind(R.id.home_map_scaleView)
    MapScaleView home_map_scaleView;
    private GeocodeSearch geocoderSearch;
    /**
     * Latest own position. initMap seeds it from the cached coordinates, and each successful
     * result in onLocationChanged replaces it. It feeds the distance label and is the origin of
     * every navigation intent.
     */
    private LatLng mlatLng;
    private MyLocationStyle myLocationStyle;
    /**
     * When true, each my-location change recenters the camera. ib_dw sets it; any map touch and
     * the ib_refresh button clear it.
     */
    private boolean followMove = false;
    private AMap mAMap;
    private TextureMapView mMapView;
    /**
     * Initial zoom level that initMap applies before any position is known.
     */
    private float zoomProportion = 16;
    private RotateAnimation rotateAnimation;
    private DriveRouteResult mDriveRouteResult;
    private RouteSearch mRouteSearch;
    //定位
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private float lastBearing = 0;
    //是否第一次定位
    boolean isFrist = true;
    /**
     * Screen mode taken from the intent: "fj", "fd" or "jd". is_authJD switches it to "jd" after
     * the user takes an order, so later refreshes and button rules follow the jd path.
     */
    private String from;
    /**
     * Order id sent with every request; shoOrder overwrites it with the id the server returns.
     */
    private String id;
    /**
     * Set by shoOrder from the order's coordinates. It stays null until the first detail response,
     * which the navigation click handlers check before offering a map app.
     */
    private LatLng start_latLng;
    private LatLng end_latLng;
    /**
     * Plain start and end markers from setfromandtoMarker; onDriveRouteSearched removes them
     * whatever the route result is.
     */
    private Marker marker_end;
    private Marker marker_start;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.tv_dh_start)
    TextView tv_dh_start;
    @Bind(R.id.tv_dh_end)
    TextView tv_dh_end;
    @Bind(R.id.tv_blue)
    TextView tv_blue;
    @Bind(R.id.tv_rz1)
    TextView tv_rz1;
    @Bind(R.id.tv_rz2)
    TextView tv_rz2;
    @Bind(R.id.ll_order)
    LinearLayout ll_order;
    @Bind(R.id.tv_bs1)
    TextView tv_bs1;
    @Bind(R.id.tv_bs2)
    TextView tv_bs2;
    @Bind(R.id.tv_bs3)
    TextView tv_bs3;
    @Bind(R.id.tv_bs4)
    TextView tv_bs4;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_red)
    TextView tv_red;
    @Bind(R.id.tv_new_msg)
    TextView tv_new_msg;
    @Bind(R.id.iv_phone)
    ImageView iv_phone;
    @Bind(R.id.tv_start)
    TextView tv_start;
    @Bind(R.id.tv_end)
    TextView tv_end;
    @Bind(R.id.tv_juli)
    TextView tv_juli;
    @Bind(R.id.tv_sj_ts)
    TextView tv_sj_ts;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_md)
    TextView tv_md;
    @Bind(R.id.ib_refresh)
    ImageButton ib_refresh;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_qx)
    TextView tv_qx;
    @Bind(R.id.tv_qd)
    TextView tv_qd;
    @Bind(R.id.tv_lvse)
    TextView tv_lvse;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_ts)
    TextView tv_ts;
    @Bind(R.id.tv_fx)
    TextView tv_fx;
    /**
     * Last order parsed by getInfo. It is null before the first successful response, and several
     * click handlers check that before reading it.
     */
    private Modi nowOrder;
    /**
     * Place names from the order, used as destination labels in the Gaode and Baidu navigation
     * intents.
     */
    private String start_locatoon;
    private String end_location;
    /**
     * Single marker for the other party's live position; showUserMark removes the previous one
     * before adding a new one.
     */
    private Marker marker_user;
    /**
     * String forms of start_latLng and end_latLng, set in shoOrder and concatenated into the Gaode
     * route URIs.
     */
    private String start_lat;
    private String start_lng;
    private String end_lat;
    private String end_lng;
    /**
     * Converted coordinates written by getMyBd, getStartBd and getEndtBd and read only by the
     * Baidu navigation intents.
     */
    private double my_bd_lat;
    private double my_bd_lng;
    private double start_bd_lat;
    private double start_bd_lng;
    private double end_bd_lat;
    private double end_bd_lng;
    @Bind(R.id.ll_jiangli)
    LinearLayout ll_jiangli;
    /**
     * AOI name from the latest successful location result. onLocationChanged sets it together with
     * mlatLng, so a non-empty value also means mlatLng is set, which the navigation click handlers
     * rely on.
     */
    private String my_address;
    /**
     * Share bundle built by shareToQQ or shareToQZone and read later by the Runnable they post, so
     * it must stay a field.
     */
    private Bundle params;
    private IWXAPI api;
    private Tencent mTencent;
    private MyIUiListener mIUiListener;
    private String shareTitle;
    /**
     * Starts empty so the share calls have text even before shoOrder runs. shoOrder fills it for
     * "jd", and for "fd" only when the taker's name and id card are both known.
     */
    private String shareContent = "";
    private String shareUrl = "";
    private String logoUrl = "http://www.share.example/img/new_logo.png";
    private AMapLocation location;
    /**
     * Defaults to "2"; getInfo copies the server's is_auth when the response has one. A value of
     * "1" lets taking an order skip face verification in TipUp.
     */
    private String is_auth = "2";
    /**
     * Agreement pop shown when taking an order; while it exists, onResume, onPause and onDestroy
     * forward to it.
     */
    private WebTipsPop web_pop;
    /**
     * Wallet balance from getBalance, handed to PayUtil by the pay button; it keeps "0.00" until a
     * balance request succeeds.
     */
    private String balance = "0.00";
    private String facePic;

    @Override
    public boolean isSupportSwipeBack() {
        // Opts this screen out of the base activity's swipe-back gesture.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_md_order_detail);
        // The map view has to receive onCreate with the saved state before initMap calls getMap on
        // it; the other lifecycle methods forward to it the same way.
        mMapView = (TextureMapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refetches the order each time the screen becomes visible; getInfo returns early until a
        // positive latitude is cached and the user is logged in.
        getInfo();
    }

    @Override
    protected void initView(View view) {
        // The "from" extra is required: this method and most others call equals on it directly.
        from = getIntent().getStringExtra("from");
        id = getIntent().getStringExtra("id");

        // fj hides the refresh button, and getInfo shows it again only for fd and jd. Any mode
        // other than fj and fd takes the else branch and shows the tv_sj_ts hint.
        if (from.equals("fj")) {
            ib_refresh.setVisibility(View.GONE);
            tv_all_title.setText("附近订单详情");
        } else if (from.equals("fd")) {
            tv_all_title.setText("我发布的订单");
        } else {
            tv_all_title.setText("我接到的订单");
            tv_sj_ts.setVisibility(View.VISIBLE);
        }
        // Registered once per instance here; onDestroy removes it again.
        this.registerMessageListener();
        // WeChat and QQ handles used by wechatShare, shareToQQ and shareToQZone; they must exist
        // before the share sheet below can be opened.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mIUiListener = new MyIUiListener();
        // A non-empty "fx" extra opens the share sheet as soon as the view is set up.
        if (!isEmpty(getIntent().getStringExtra("fx"))) {
            showSharePop();
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setData() {
        // Loads the balance up front so the pay button in onViewClicked can pass it to PayUtil.
        getBalance();
    }


    /**
     * One handler for all bound views. Several buttons pick their action from their current label
     * text, which setStatus writes, so a label changed in setStatus must be changed in the
     * matching comparison here as well.
     */
    @OnClick({R.id.iv_back, R.id.tv_qx, R.id.iv_avatar, R.id.iv_phone, R.id.ib_dw, R.id.ib_refresh, R.id.ll_jiangli, R.id.tv_jb,
            R.id.tv_new_msg, R.id.tv_blue, R.id.tv_dh_start, R.id.tv_dh_end, R.id.home_title_chat, R.id.tv_md,
            R.id.tv_fx, R.id.tv_qd, R.id.tv_lvse})
    public void onViewClicked(View view) {
        // Returns without acting when util.check flags this view.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                // When the screen was opened with a push_type extra, back goes to MainActivity
                // instead of only closing; onBackPressed applies the same rule.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
                    showActivity(MainActivity.class);
                } else {
                    finish();
                }
                break;
            case R.id.tv_qx:
                // The label equals "取消订单" (cancel order) only where setStatus wrote it; any other
                // label, such as the "删除订单" set for finished or cancelled orders, asks to delete.
                if (tv_qx.getText().toString().equals("取消订单")) {
                    TipUp("qx", id);
                } else {
                    TipUp("del", id);
                }
                break;
            case R.id.iv_avatar:
                if (nowOrder == null) {
                    showToast("获取信息失败");
                    return;
                }
                // jd and fj screens open the profile for cz_identification, while fd opens the one
                // for zl_identification; an empty id shows a failure toast instead of opening
                // anything.
                if (from.equals("jd") || from.equals("fj")) {
                    if (TextUtils.isEmpty(nowOrder.getCz_identification())) {
                        showToast("获取信息失败");
                        return;
                    }
                    BaseUtils.startUserInfo(this, nowOrder.getCz_identification());
                } else {
                    if (TextUtils.isEmpty(nowOrder.getZl_identification())) {
                        showToast("获取信息失败");
                        return;
                    }
                    BaseUtils.startUserInfo(this, nowOrder.getZl_identification());
                }


                break;
            case R.id.iv_phone:
                if (nowOrder == null) {
                    showToast("获取信息失败");
                    return;
                }
                // Dials the binding_phone from the order, which getInfo sets to an empty string
                // when the response lacks it.
                call(nowOrder.getBinding_phone());
                break;

            case R.id.ib_dw:
                // Turns camera following on. The camera jumps now if a position is known, and the
                // my-location listener keeps it centered until the map is touched.
                followMove = true;
                if (mlatLng != null) {
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mlatLng));
                }
                break;

            case R.id.ib_refresh:
                // A manual refresh stops camera following and refetches the order.
                followMove = false;
                getInfo();
                break;

            case R.id.ll_jiangli:
                JiangLi();
                break;

            case R.id.tv_jb:
                // Opens the report pop for the current order id.
                ModiJuBaoPop juBao = new ModiJuBaoPop(this, id);
                juBao.showPopupWindow();
                break;
            case R.id.home_title_chat:
            case R.id.tv_new_msg:
                // The chat list needs a login; without one the user goes to LoginActivity.
                if (isLogin()) {
                    showActivity(MsgActivity.class);
                } else {
                    showActivity(LoginActivity.class);
                }
                break;

            case R.id.tv_blue:
                if (nowOrder == null) {
                    showToast("获取信息失败");
                    return;
                }
                // Chat target follows the same rule as the profile above: cz_identification with
                // take_ name and avatar for jd and fj, zl_identification with receiver_ name and
                // avatar for fd.
                if (from.equals("jd") || from.equals("fj")) {
                    if (TextUtils.isEmpty(nowOrder.getCz_identification())) {
                        showToast("获取信息失败");
                        return;
                    }
                    BaseUtils.startChat(this, nowOrder.getCz_identification(), nowOrder.getTake_uname(), nowOrder.getTake_avatar());
                } else {
                    if (TextUtils.isEmpty(nowOrder.getZl_identification())) {
                        showToast("获取信息失败");
                        return;
                    }
                    BaseUtils.startChat(this, nowOrder.getZl_identification(), nowOrder.getReceiver_name(), nowOrder.getReceiver_avatar());
                }
                break;
            case R.id.tv_dh_start:
                // Both checks guard the navigation methods, which read mlatLng and start_latLng
                // directly: my_address is non-empty only after a successful location result, and
                // start_latLng only after a detail response.
                if (TextUtils.isEmpty(my_address) || start_latLng == null) {
                    showToast("获取位置失败");
                    return;
                }
                // Lets the user pick a map app; each choice launches its intent and closes the
                // pop.
                final choiceMapPop mapCoice = new choiceMapPop(this);
                mapCoice.showPopupWindow();
                mapCoice.setGaodeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartGaodeDh();
                        mapCoice.dismiss();
                    }
                });

                mapCoice.setBaiduClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartBaiduDh();
                        mapCoice.dismiss();
                    }
                });
                break;
            case R.id.tv_dh_end:
                // Same guard as for the pickup, but for the destination point.
                if (TextUtils.isEmpty(my_address) || end_latLng == null) {
                    showToast("获取位置失败");
                    return;
                }


                final choiceMapPop mapCoice2 = new choiceMapPop(this);
                mapCoice2.showPopupWindow();
                mapCoice2.setGaodeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EndGaodeDh();
                        mapCoice2.dismiss();
                    }
                });

                mapCoice2.setBaiduClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EndBaiduDh();
                        mapCoice2.dismiss();
                    }
                });
                break;
            case R.id.tv_md:
                // setStatus labels this button "联系客服" (contact support) for fd, which lands in the
                // else branch; only a "免单" label asks for the waive confirmation.
                if (tv_md.getText().toString().equals("免单")) {
                    TipUp("免单", id);
                } else {
                    showActivity(KeFuActivity.class);
                }

                break;

            case R.id.tv_fx:
                // Sharing needs the order because shoOrder builds the share title, text and link
                // from it.
                if (nowOrder == null) {
                    showToast("获取信息失败");
                    return;
                }
                showSharePop();
                break;

            case R.id.tv_qd:
                // Taking an order goes through TipUp, which checks the city and shows the
                // agreement page before any request.
                TipUp("接单", id);
                break;
            case R.id.tv_lvse:
                // The green button's label, written by setStatus, chooses the action. Example: on
                // jd with status 2 it reads "去接乘客", so TipUp("去接乘客") confirms and UpList posts to
                // UriApi.rks.
                if (tv_lvse.getText().toString().equals("付款")) {
                    // Pays with the cached balance plus the order's price, order number and id,
                    // with "modi" and "detail" passed as given.
                    new PayUtil(this, "modi", balance, nowOrder.getPrice(), nowOrder.getOrder_number(), nowOrder.getId(), "detail").showPayPop();
                } else if (tv_lvse.getText().toString().equals("确认到达")) {
                    TipUp("到达", id);
                } else if (tv_lvse.getText().toString().equals("接到乘客")) {
                    TipUp("接到", id);
                } else if (tv_lvse.getText().toString().equals("去接乘客")) {
                    TipUp("去接乘客", id);
                } else if (tv_lvse.getText().toString().equals("评分")) {
                    if (nowOrder == null) {
                        showToast("获取信息失败");
                        return;
                    }

                    // Rating is offered once: a non-empty evaluate_content from the server shows a
                    // toast instead of opening the rating screen.
                    if (!isEmpty(nowOrder.getEvaluate_content())) {
                        showToast("您已经评过分了");
                        return;
                    }

                    Intent intent = new Intent(this, ModiPingFenActivity.class);
                    intent.putExtra("bean", nowOrder);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the flag marking this detail screen as in front; onResume sets it and onPause and
        // onDestroy clear it as well.
        SharedPut("jg_detail_refresh", false);
    }

    /**
     * 对Marker等overlay进行移动、缩放、字体等的更新都会触发此方法
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Keeps the scale bar in step with every camera move, including the ones made by code.
        home_map_scaleView.refreshScaleView(mAMap);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view needs its own saved state alongside the activity's.
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The agreement pop gets the activity's resume and pause while it exists.
        if (web_pop != null) {
            web_pop.onResume();
        }
        mMapView.onResume();
        //刷新页面方式
        SharedPut("jg_detail_refresh", true);
        // A pending "jg_refresh" request is consumed: the flag is reset before getInfo runs, so
        // the next resume does not refetch again.
        if ((boolean) SharedGet("jg_refresh", false)) {
            SharedPut("jg_refresh", false);
            getInfo();
        }
        // Recounts unread messages on each resume, in addition to the updates the message listener
        // triggers.
        updateUnreadLabel();
    }


    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        SharedPut("jg_detail_refresh", false);
        if (web_pop != null) {
            web_pop.onPause();
        }

    }

    /**
     * Centers on the start point, drops plain start and end markers, shows loading and starts an
     * asynchronous driving-route search with default strategy and no waypoints or avoid areas.
     * onDriveRouteSearched receives the result and hides the loading; the search needs both points
     * non-null.
     */
    public void setLuxian(LatLng start_latLng, LatLng end_latLng) {
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(start_latLng));
        if (start_latLng == null) {
            return;
        }
        if (end_latLng == null) {
            return;
        }
        setfromandtoMarker();
        showLoading();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                convertToLatLonPoint(start_latLng), convertToLatLonPoint(end_latLng));
        // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                RouteSearch.DrivingDefault, null, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what this activity registered with the SDKs: the chat listener, the agreement
        // pop, the location client and the map view.
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
        if (web_pop != null) {
            web_pop.onDestroy();
        }
        if (mLocationClient != null) {
            // Location updates are stopped before the client is destroyed.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mMapView.onDestroy();
        SharedPut("jg_detail_refresh", false);
    }



    /**
     * 初始化地图  设置地图
     */
    private void initMap() {
        // Builds the my-location style, wires the map listeners, turns off built-in controls and
        // gestures, creates the route searcher and starts continuous location. It must run after
        // mMapView.onCreate, as onCreate arranges.
        geocoderSearch = new GeocodeSearch(this);
        if (myLocationStyle == null) {
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(5);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.myposition));
        }
        // The my-location layer refreshes every 1000 ms, while the separate location client below
        // reports every 20000 ms.
        myLocationStyle.interval(1000);
        // Fully transparent stroke and fill (alpha 00) hide the accuracy circle around the
        // position icon.
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));
        //设置定位监听
        mAMap = mMapView.getMap();
        mAMap.setOnMapLoadedListener(this);
        mAMap.setOnMapClickListener(this);
        mAMap.setOnCameraChangeListener(this);//设置缩放
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Applies the initial zoom of 16 from zoomProportion.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoomProportion));
        //地图监听
        mAMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            /**
             * 定位成功后回调函数
             */
            @Override
            public void onMyLocationChange(Location location) {
                // Caches the position under mCurrentLat and mCurrentLon, as onLocationChanged also
                // does, and recenters only while followMove is on.
                double lat = location.getLatitude();
                double lon = location.getLongitude();
                LatLng latLng2 = new LatLng(lat, lon);
                SharedPut("mCurrentLat", location.getLatitude() + "");
                SharedPut("mCurrentLon", location.getLongitude() + "");
                if (followMove) {
                    mAMap.animateCamera(CameraUpdateFactory.newLatLng(latLng2));
                }
            }
        });

        //屏幕触摸监听
        mAMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Any touch hands the camera back to the user by stopping following.
                followMove = false;
            }
        });

        //设置缩放按钮
        UiSettings uiSettings = mAMap.getUiSettings();
        // Built-in location button, zoom controls, compass, rotation and tilt are all off; ib_dw
        // provides the recenter action.
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        // Shows the my-location layer with the style built above.
        mAMap.setMyLocationEnabled(true);//设置可见
        mAMap.setMyLocationStyle(myLocationStyle);

        // Route results come back to onDriveRouteSearched on this activity.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        // High accuracy, address info on (needed for getAoiName in onLocationChanged), repeating
        // results every 20000 ms, Wi-Fi scanning on and mock locations off.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);// 可选，设置是否单次定位
        mLocationOption.setWifiActiveScan(true);// 可选，设置是否开启 wifi 扫描
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(20000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//启动定位

        try {
            // Seeds mlatLng and the camera from the last cached coordinates, so the map starts
            // near the user before any location result; a parse failure is only logged.
            if (!isEmpty(getMyLat())) {
                mlatLng = new LatLng(Double.parseDouble(getMyLat()), Double.parseDouble(getMyLng()));
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mlatLng));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Stores the result even when it failed; only error code 0 updates position, address and
        // cache.
        location = amapLocation;
        if (amapLocation != null && amapLocation != null && location != null && location.getErrorCode() == 0) {
            mlatLng = new LatLng(location.getLatitude(), location.getLongitude());
            my_address = location.getAoiName();
            LogData("getAoiName-- " + location.getAoiName());
            SharedPut("mCurrentLat", location.getLatitude() + "");
            SharedPut("mCurrentLon", location.getLongitude() + "");
            // On the first good result only, move the camera and call getInfo, because the getInfo
            // from onStart returns early while getMyLat is empty or not positive.
            if (isFrist) {
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mlatLng));
                isFrist = false;
                getInfo();
            }
            // Each good result may exchange live positions through upUser, which acts only for
            // status 2 or 3 close to or past departure.
            upUser();
        }

    }


    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapLoaded() {

    }

    //当前位置到该点的直线距离  千米
    public float getJuli(LatLng latLng) {
        // calculateLineDistance gives meters, which are divided by 1000 and rounded to two places;
        // for example 1534.7 m gives 1.5347 and then 1.53. mlatLng must be set.
        return round(AMapUtils.calculateLineDistance(mlatLng, latLng) / 1000, 2);
    }

    //起点到终点的直线距离  千米
    public float getJuli() {
        // Same rounding for the start-to-end distance; both points come from shoOrder.
        return round(AMapUtils.calculateLineDistance(start_latLng, end_latLng) / 1000, 2);
    }

    public static float round(float value, int scale) {
        // Going through Float.toString lets BigDecimal see the short decimal form instead of the
        // float's binary expansion; dividing by one at the given scale with HALF_UP does the
        // rounding. Example: 2.345f becomes "2.345" and then 2.35 at scale 2. A negative scale
        // throws.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Float.toString(value));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private void setfromandtoMarker() {
        // Adds new markers on every call and keeps only the latest references, which
        // onDriveRouteSearched removes.
        marker_start = mAMap.addMarker(new MarkerOptions()
                .position(start_latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        marker_end = mAMap.addMarker(new MarkerOptions()
                .position(end_latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {

        // The plain markers are removed whatever the result code, before any overlay is drawn.
        if (marker_start != null) {
            marker_start.remove();
        }
        if (marker_end != null) {
            marker_end.remove();
        }
        // 1000 is the route service's success code; any other code is shown as a raw number in a
        // toast.
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first returned path is drawn.
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, mAMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // zoomToSpan fits the camera to the route, and upZoom below then steps one
                    // zoom level further out.
                    drivingRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {
                    showToast("对不起，没有搜索到相关数据");
                }
            } else {
                showToast("对不起，没有搜索到相关数据");
            }
        } else {
            showToast("" + rCode);
        }
        // Zooms out one step and hides the loading indicator that setLuxian showed.
        upZoom();
        hiddenLoading();
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        // The route query in setLuxian needs the search service's LatLonPoint rather than the
        // map's LatLng.
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    public void JiangLi() {
        // Bonus amounts offered to the user, with a final entry that declines. The chosen text
        // travels as TipUp's id argument and becomes reward_money in UpList; for example, index 2
        // asks to confirm a bonus of 10 and then posts reward_money=10 for nowOrder's id.
        final List<String> list_jiangli = new ArrayList<>();
        list_jiangli.add("3");
        list_jiangli.add("5");
        list_jiangli.add("10");
        list_jiangli.add("15");
        list_jiangli.add("20");
        list_jiangli.add("30");
        list_jiangli.add("50");
        list_jiangli.add("不奖励");
        final ChoiceDownPop pop = new ChoiceDownPop(this, list_jiangli, "jiangli");
        pop.showPopupWindow();
        pop.setListClick(new OnListItemNoDoubleClick() {
            @Override
            public void onItemNoDoubleClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Declining only closes the list.
                if (list_jiangli.get(i).equals("不奖励")) {
                    pop.dismiss();
                } else {
                    pop.dismiss();
                    TipUp("奖励", list_jiangli.get(i));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same push_type rule as the back icon in onViewClicked.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
            showActivity(MainActivity.class);
        } else {
            finish();
        }
    }

    public void upZoom() {
        // Waits 300 ms so the zoomToSpan camera change has applied, then reads the current zoom
        // and steps one level out, for example 15.2 to 14.2.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                float zoom = mAMap.getCameraPosition().zoom;
                Log.d("this_zoom", "" + zoom);
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoom - 1));
            }
        }, 300);
    }

    public void getInfo() {
        // Requires a cached latitude above zero and a logged-in user; otherwise it does nothing. A
        // cached latitude of "0" stops at the second check.
        if (TextUtils.isEmpty(getMyLat())) {
            return;
        }
        if (Double.valueOf(getMyLat()) <= 0) {
            return;
        }
        if (!isLogin()) {
            return;
        }

        String url = "";
        // Each mode reads its own detail endpoint; fd and jd also show the refresh button that
        // initView hides for fj.
        switch (from) {
            case "fj":
                url = UriApi.nr_detail;
                break;
            case "fd":
                url = UriApi.myorder_detail;
                ib_refresh.setVisibility(View.VISIBLE);

                break;
            case "jd":
                ib_refresh.setVisibility(View.VISIBLE);
                url = UriApi.jd_detail;
                break;
        }

        // Tagged with this activity like every request here; sends uid, order id and token.
        OkHttpUtils.post().tag(this).url(url).addParams("uid", getUid())
                .addParams("id", id)
                .addParams("token", getAccessToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only hides loading, leaving the screen as it was.
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                String json = getBaseJson(response);
                hiddenLoading();
                // Only api code 200 is parsed; any other code shows the server's message.
                if (apiCode == 200) {
                    try {
                        JSONObject object = new JSONObject(json);
                        // A new Modi for every response, so no field from an earlier response
                        // carries over.
                        nowOrder = new Modi();
                        // These fields are read with getString and must be present; a missing one
                        // throws JSONException, which is logged and leaves the views as they were
                        // because shoOrder is not reached.
                        nowOrder.setStatus(object.getString("status"));
                        nowOrder.setStarting_point_position(object.getString("starting_point_position"));
                        nowOrder.setEndpoint_location(object.getString("endpoint_location"));
                        nowOrder.setPrice(object.getString("price"));

                        // zs_price is required only for jd and fj, the modes whose price label
                        // shows it in shoOrder.
                        if (from.equals("jd") || from.equals("fj")) {
                            nowOrder.setZs_price(object.getString("zs_price"));
                        }

                        nowOrder.setPay_status(object.getString("pay_status"));
                        nowOrder.setId(object.getString("id"));
                        nowOrder.setDeparture_time(object.getString("departure_time"));
                        nowOrder.setStarting_lng(object.getString("starting_lng"));
                        nowOrder.setStarting_lat(object.getString("starting_lat"));
                        nowOrder.setEndpoint_lng(object.getString("endpoint_lng"));
                        nowOrder.setEndpoint_lat(object.getString("endpoint_lat"));
                        // Optional fields default to an empty string, which shoOrder and setStatus
                        // treat as absent.
                        if (object.has("receiver_id")) {
                            nowOrder.setReceiver_id(object.getString("receiver_id"));
                        } else {
                            nowOrder.setReceiver_id("");
                        }
                        // Also updates the is_auth field that TipUp checks; when the response
                        // lacks it the field keeps its previous value.
                        if (object.has("is_auth")) {
                            is_auth = object.getString("is_auth");
                            nowOrder.setIs_auth(object.getString("is_auth"));
                        } else {
                            nowOrder.setIs_auth("");
                        }
                        if (object.has("binding_phone")) {
                            nowOrder.setBinding_phone(object.getString("binding_phone"));
                        } else {
                            nowOrder.setBinding_phone("");
                        }

                        if (object.has("order_number")) {
                            nowOrder.setOrder_number(object.getString("order_number"));
                        } else {
                            nowOrder.setOrder_number("");
                        }

                        if (object.has("jd_count")) {
                            nowOrder.setJd_count(object.getString("jd_count"));
                        } else {
                            nowOrder.setJd_count("");
                        }

                        if (object.has("take_tnum")) {
                            nowOrder.setTake_tnum(object.getString("take_tnum"));
                        } else {
                            nowOrder.setTake_tnum("");
                        }


                        if (object.has("zl_identification")) {
                            nowOrder.setZl_identification(object.getString("zl_identification"));
                        } else {
                            nowOrder.setZl_identification("");
                        }

                        if (object.has("receiver_name")) {
                            nowOrder.setReceiver_name(object.getString("receiver_name"));
                        } else {
                            nowOrder.setReceiver_name("");
                        }


                        if (object.has("evaluate_score")) {
                            nowOrder.setEvaluate_score(object.getString("evaluate_score"));
                        } else {
                            nowOrder.setEvaluate_score("");
                        }

                        if (object.has("evaluate_content")) {
                            nowOrder.setEvaluate_content(object.getString("evaluate_content"));
                        } else {
                            nowOrder.setEvaluate_content("");
                        }

                        if (object.has("receiver_avatar")) {
                            nowOrder.setReceiver_avatar(object.getString("receiver_avatar"));
                        } else {
                            nowOrder.setReceiver_avatar("");
                        }

                        if (object.has("cz_identification")) {
                            nowOrder.setCz_identification(object.getString("cz_identification"));
                        } else {
                            nowOrder.setCz_identification("");
                        }

                        if (object.has("passenger_cn_complate")) {
                            nowOrder.setPassenger_cn_complate(object.getString("passenger_cn_complate"));
                        } else {
                            nowOrder.setPassenger_cn_complate("");
                        }

                        if (object.has("take_name")) {
                            nowOrder.setTake_uname(object.getString("take_name"));
                        } else {
                            nowOrder.setTake_uname("");
                        }

                        if (object.has("take_avatar")) {
                            nowOrder.setTake_avatar(object.getString("take_avatar"));
                        } else {
                            nowOrder.setTake_avatar("");
                        }


                        // A missing type defaults to "2", which shoOrder shows as an empty type
                        // label because only "1" has text.
                        if (object.has("type")) {
                            nowOrder.setType(object.getString("type"));
                        } else {
                            nowOrder.setType("2");
                        }

                        // Car fields are set only when present; setStatus shows them for fd once a
                        // receiver avatar exists.
                        if (object.has("car_brand")) {
                            nowOrder.setCar_brand(object.getString("car_brand"));
                        }
                        if (object.has("car_number")) {
                            nowOrder.setCar_number(object.getString("car_number"));
                        }
                        if (object.has("car_model")) {
                            nowOrder.setCar_model(object.getString("car_model"));
                        }
                        if (object.has("car_se")) {
                            nowOrder.setCar_se(object.getString("car_se"));
                        }


                        if (object.has("expect_cartype")) {
                            nowOrder.setExpect_cartype(object.getString("expect_cartype"));
                        } else {
                            nowOrder.setExpect_cartype("");
                        }

                        if (object.has("is_reward")) {
                            nowOrder.setIs_reward(object.getString("is_reward"));
                        } else {
                            nowOrder.setIs_reward("");
                        }

                        if (object.has("reward_money")) {
                            nowOrder.setReward_money(object.getString("reward_money"));
                        } else {
                            nowOrder.setReward_money("");
                        }

                        if (object.has("toe_name")) {
                            nowOrder.setToe_name(object.getString("toe_name"));
                        } else {
                            nowOrder.setToe_name("");
                        }

                        if (object.has("toe_icard")) {
                            nowOrder.setToe_icard(object.getString("toe_icard"));
                        } else {
                            nowOrder.setToe_icard("");
                        }

                        if (object.has("take_id")) {
                            nowOrder.setTake_id(object.getString("take_id"));
                        } else {
                            nowOrder.setTake_id("");
                        }

                        if (object.has("take_name")) {
                            nowOrder.setTake_uname(object.getString("take_name"));
                        } else {
                            nowOrder.setTake_uname("");
                        }

                        // Hands the parsed order to shoOrder, which fills the views and starts the
                        // route search.
                        shoOrder(nowOrder);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(apiMsg);
                }

            }
        });
    }

    public void shoOrder(Modi modi) {

        // Share texts depend on the mode: fd shares a link built from receiver_id and, if the
        // taker's name and id card are known, a message with the car number, brand, masked name
        // and id card; jd shares a link built from take_id with fixed text. fj leaves the share
        // fields as they were.
        if (from.equals("fd")) {
            shareUrl = "http://admin.share.example/index/index?uid=" + nowOrder.getReceiver_id();
            shareTitle = "我刚刚打了个摩的回家,好酷哦!";
            if (!TextUtils.isEmpty(nowOrder.getToe_name())) {
                // Replaces the last character of the name with an asterisk, so "ABC" becomes
                // "AB*"; the id card text goes through BaseUtils.getIcardNum.
                String name = nowOrder.getToe_name().substring(0, (nowOrder.getToe_name().length() - 1)) + "*";
                if (!TextUtils.isEmpty(nowOrder.getToe_icard())) {
                    shareContent = nowOrder.getCar_number() + "的" + nowOrder.getCar_brand() + "摩托车主接了我的订单,车主姓名:" + name + ",身份证号:" + BaseUtils.getIcardNum(nowOrder.getToe_icard()) + ",请关注我的行程";
                    LogData(shareContent);
                }
            }
        } else if (from.equals("jd")) {
            shareUrl = "http://admin.share.example/index/index/sjshare?uid=" + nowOrder.getTake_id();
            shareTitle = "我刚刚接到一个小姐姐送她回家!\uD83D\uDE3B\uD83D\uDE3B";
            shareContent = "我已经加入了快骑出行的摩的司机,我刚刚把这位顾客送回家,关注我成为顺风司机!";
        }

        // Both end points are parsed from the order's strings, and the string copies below feed
        // the Gaode URIs.
        start_latLng = new LatLng(Double.valueOf(modi.getStarting_lat()), Double.valueOf(modi.getStarting_lng()));
        end_latLng = new LatLng(Double.valueOf(modi.getEndpoint_lat()), Double.valueOf(modi.getEndpoint_lng()));
        start_lat = "" + start_latLng.latitude;
        start_lng = "" + start_latLng.longitude;
        end_lat = "" + end_latLng.latitude;
        end_lng = "" + end_latLng.longitude;
        start_locatoon = modi.getStarting_point_position();
        end_location = modi.getEndpoint_location();
        // Starts the route search before the labels are filled; its result arrives later in
        // onDriveRouteSearched.
        setLuxian(start_latLng, end_latLng);
        // Adopts the server's id for all later requests on this screen.
        id = modi.getId();
        tv_start.setText(modi.getStarting_point_position());
        tv_end.setText(modi.getEndpoint_location());
        // Distance from the own position to the pickup point, for example 1534.7 m shows as
        // "距我1.53km".
        tv_juli.setText("距我" + getJuli(start_latLng) + "km");

        if (modi.getType().equals("1")) {
            tv_type.setText("随时可出发");
        } else {
            tv_type.setText("");
        }

        // fj and jd show zs_price, fd shows price.
        if (from.equals("fj") || from.equals("jd")) {
            tv_price.setText(modi.getZs_price() + "元");
        } else {
            tv_price.setText(modi.getPrice() + "元");
        }


        // The current time in seconds and the departure time are both rendered with toTime format
        // 3; equal strings give the label "今天" (today) plus format 6, otherwise format 4.
        String date_time = BaseUtils.toTime("" + System.currentTimeMillis() / 1000, 3);
        String modi_time = BaseUtils.toTime(modi.getDeparture_time(), 3);
        if (date_time.equals(modi_time)) {
            tv_time.setText("出发时间: 今天" + BaseUtils.toTime(modi.getDeparture_time(), 6));
        } else {
            tv_time.setText("出发时间: " + BaseUtils.toTime(modi.getDeparture_time(), 4));
        }
        // Clears the hint line; setStatus may write it again for jd.
        tv_ts.setText("");

        // The fj case sets its whole view here and does not call setStatus; jd and fd share the
        // status-dependent part in setStatus.
        switch (from) {
            case "fj":
                // fj shows the take-order and chat buttons and hides the green action, cancel and
                // phone buttons, with the status text set to not yet taken.
                setGONE(tv_md);
                tv_bs1.setVisibility(View.VISIBLE);
                tv_bs1.setText("必须提供头盔");

                if (modi.getIs_reward().equals("1")) {
                    tv_bs2.setVisibility(View.VISIBLE);
                    tv_bs2.setText("已奖励" + modi.getReward_money() + "元");
                }

                // The expected car type badge appears unless it is empty or "全部" (all).
                if (!modi.getExpect_cartype().equals("全部") && !TextUtils.isEmpty(modi.getExpect_cartype())) {
                    tv_bs3.setVisibility(View.VISIBLE);
                    tv_bs3.setText("期望" + modi.getExpect_cartype());
                }


                BaseUtils.setAvatarPic(modi.getTake_avatar(), this, iv_avatar);
                tv_name.setText(modi.getTake_uname());
                rl_user.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                tv_count.setText("搭乘" + modi.getTake_tnum() + "次");

                tv_status.setText("未接单");
                setVISIBLE(tv_qd);
                setVISIBLE(tv_blue);
                setGONE(tv_lvse);
                setGONE(tv_qx);
                setGONE(iv_phone);
                break;
            case "jd":
            case "fd":
                // Status "1" hides the phone and shows a departure title; any other status shows
                // the phone and rewrites the time label with the same today rule as above.
                if (modi.getStatus().equals("1")) {
                    setGONE(iv_phone);
                    if (date_time.equals(modi_time)) {
                        tv_title.setText("今天" + BaseUtils.toTime(modi.getDeparture_time(), 6) + "出发   正在为您寻找司机..");
                    } else {
                        tv_title.setText(BaseUtils.toTime(modi.getDeparture_time(), 4) + "出发   正在为您寻找司机..");
                    }
                } else {
                    setVISIBLE(iv_phone);
                    if (date_time.equals(modi_time)) {
                        tv_time.setText("出发时间: 今天" + BaseUtils.toTime(modi.getDeparture_time(), 6));
                    } else {
                        tv_time.setText("出发时间: " + BaseUtils.toTime(modi.getDeparture_time(), 4));
                    }
                }

                // jd shows the take_ name, avatar and ride count; fd shows the receiver's name
                // with evaluate_score, avatar and jd_count.
                if (from.equals("jd")) {
                    tv_count.setText("搭乘" + modi.getTake_tnum() + "次");
                    BaseUtils.setAvatarPic(modi.getTake_avatar(), this, iv_avatar);
                    tv_name.setText(modi.getTake_uname());
                } else if (from.equals("fd")) {
                    tv_count.setText("接单" + modi.getJd_count() + "次");
                    BaseUtils.setAvatarPic(modi.getReceiver_avatar(), this, iv_avatar);
                    tv_name.setText(modi.getReceiver_name() + "   评分:" + modi.getEvaluate_score());
                    if (modi.getPay_status().equals("1")) {
                        tv_ts.setText("");
                    }
                }
                setStatus(modi);
                break;
        }
    }

    public void setStatus(Modi modi) {
        // Runs upUser first, so live position sharing starts as soon as an order in status 2 or 3
        // near departure is shown.
        upUser();
        modi.getPay_status();
        // The take-order button stays hidden once setStatus runs; the fj case in shoOrder is the
        // one place that shows it.
        setGONE(tv_qd);
        // jd shows the same helmet, bonus and expected-type badges as fj, and the share button
        // only for status 4 or 5.
        if (from.equals("jd")) {
            setGONE(tv_md);
            tv_bs1.setVisibility(View.VISIBLE);
            tv_bs1.setText("必须提供头盔");

            if (modi.getIs_reward().equals("1")) {
                tv_bs2.setVisibility(View.VISIBLE);
                tv_bs2.setText("已奖励" + modi.getReward_money() + "元");
            }


            if (!modi.getExpect_cartype().equals("全部") && !TextUtils.isEmpty(modi.getExpect_cartype())) {
                tv_bs3.setVisibility(View.VISIBLE);
                tv_bs3.setText("期望" + modi.getExpect_cartype());
            }

            if (modi.getStatus().equals("4") || modi.getStatus().equals("5")) {
                tv_fx.setVisibility(View.VISIBLE);
            } else {
                tv_fx.setVisibility(View.GONE);
            }

        } else if (from.equals("fd")) {
            //3 是司机已经接到乘客 2或3调用位置共享调取


            if (modi.getStatus().equals("2") || modi.getStatus().equals("3") || modi.getStatus().equals("4") || modi.getStatus().equals("5")) {
                tv_fx.setVisibility(View.VISIBLE);
            } else {
                tv_fx.setVisibility(View.GONE);
            }
            // The fd middle button reads "联系客服" (contact support), which onViewClicked routes to
            // KeFuActivity.
            setVISIBLE(tv_md);
            tv_md.setText("联系客服");
            // The bonus row shows for paid orders not in status 6 or 7 and hides for unpaid ones;
            // a paid order in status 6 or 7 leaves the row as it was.
            if (modi.getPay_status().equals("1")) {
                if (!modi.getStatus().equals("6") && !modi.getStatus().equals("7")) {
                    ll_jiangli.setVisibility(View.VISIBLE);
                }
            } else {
                ll_jiangli.setVisibility(View.GONE);
            }


            // With a non-empty receiver avatar the badges show car number, brand, model and the
            // expected type; without one they show the same helmet, bonus and expected-type badges
            // as jd.
            if (!TextUtils.isEmpty(modi.getReceiver_avatar())) {
                tv_rz1.setVisibility(View.VISIBLE);
                tv_rz2.setVisibility(View.VISIBLE);
                tv_bs1.setVisibility(View.VISIBLE);
                tv_bs1.setText(modi.getCar_number());
                tv_bs2.setVisibility(View.VISIBLE);
                tv_bs2.setText(modi.getCar_brand());
                tv_bs3.setVisibility(View.VISIBLE);
                tv_bs3.setText(modi.getCar_model());

                if (!modi.getExpect_cartype().equals("全部") && !TextUtils.isEmpty(modi.getExpect_cartype())) {
                    tv_bs4.setVisibility(View.VISIBLE);
                    tv_bs4.setText(modi.getExpect_cartype());
                }
            } else {
                tv_bs1.setVisibility(View.VISIBLE);
                tv_bs1.setText("必须提供头盔");

                if (modi.getIs_reward().equals("1")) {
                    tv_bs2.setVisibility(View.VISIBLE);
                    tv_bs2.setText("已奖励" + modi.getReward_money() + "元");
                }


                if (!modi.getExpect_cartype().equals("全部") && !TextUtils.isEmpty(modi.getExpect_cartype())) {
                    tv_bs3.setVisibility(View.VISIBLE);
                    tv_bs3.setText("期望" + modi.getExpect_cartype());
                }
            }

        } else if (from.equals("fj")) {
            setGONE(tv_md);
        }

        // Status decides the visible buttons and status text, and the labels written to tv_qx and
        // tv_lvse here are the strings onViewClicked compares. Example: jd with status 8 shows
        // "接到乘客" on the green button and hides cancel; tapping it confirms and posts to
        // UriApi.received.
        switch (modi.getStatus()) {
            case "1"://未接单
                setGONE(iv_phone);
                tv_blue.setVisibility(View.GONE);
                tv_lvse.setVisibility(View.GONE);
                tv_qx.setVisibility(View.VISIBLE);
                tv_qx.setText("取消订单");
                tv_status.setText("未接单");
                tv_status.setTextColor(getResources().getColor(R.color.text_66));
                rl_user.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);
                break;

            case "2"://已接单
                tv_blue.setVisibility(View.VISIBLE);
                tv_status.setTextColor(getResources().getColor(R.color.text_new_green));
                rl_user.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                tv_qx.setVisibility(View.VISIBLE);
                // In status 2, fd waits with no green button; jd gets "去接乘客", whose confirmation
                // says cancelling is not possible on the way.
                if (from.equals("fd")) {
                    tv_lvse.setVisibility(View.GONE);
                    tv_status.setText("已接单/等待司机出发");
                } else if (from.equals("jd")) {
                    tv_ts.setText("请提供并要求乘客佩戴头盔");
                    tv_lvse.setVisibility(View.VISIBLE);
                    tv_status.setText("待出发");
                    tv_lvse.setText("去接乘客");
                }
                break;

            case "3"://已接到乘客
                tv_blue.setVisibility(View.VISIBLE);
                tv_status.setTextColor(getResources().getColor(R.color.text_new_green));
                rl_user.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                // In status 3, fd can confirm arrival but not cancel; jd can confirm arrival and
                // still sees the cancel button.
                if (from.equals("fd")) {
                    tv_qx.setVisibility(View.GONE);
                    tv_status.setText("已接到/待确认到达");
                    tv_lvse.setText("确认到达");
                    tv_lvse.setVisibility(View.VISIBLE);
                } else if (from.equals("jd")) {
                    tv_ts.setText("请提供并要求乘客佩戴头盔");
                    tv_qx.setVisibility(View.VISIBLE);
                    tv_status.setText("已接到/待确认到达");
                    tv_lvse.setText("确认到达");
                    tv_lvse.setVisibility(View.VISIBLE);
                }
                break;

            case "4"://已完成
            case "5":
                setGONE(iv_phone);
                tv_blue.setVisibility(View.VISIBLE);
                // Finished orders give fd the rating button, and both modes get delete.
                if (from.equals("fd")) {
                    tv_lvse.setVisibility(View.VISIBLE);
                    tv_lvse.setText("评分");
                } else {
                    tv_lvse.setVisibility(View.GONE);
                }
                tv_qx.setVisibility(View.VISIBLE);
                tv_qx.setText("删除订单");
                tv_status.setText("订单已完成");
                tv_status.setTextColor(getResources().getColor(R.color.text_66));
                rl_user.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                break;

            case "8"://正在去接乘客
                tv_blue.setVisibility(View.VISIBLE);
                tv_status.setTextColor(getResources().getColor(R.color.text_new_green));
                rl_user.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                if (from.equals("fd")) {
                    tv_qx.setVisibility(View.VISIBLE);
                    tv_lvse.setVisibility(View.GONE);
                    tv_status.setText("司机已经在途中");
                } else if (from.equals("jd")) {
                    tv_qx.setVisibility(View.GONE);
                    tv_ts.setText("请提供并要求乘客佩戴头盔");
                    tv_lvse.setVisibility(View.VISIBLE);
                    tv_lvse.setText("接到乘客");
                    tv_status.setText("已接单/去接乘客途中");
                }
                break;

            case "6"://已取消
            case "7":
                setGONE(iv_phone);
                tv_status.setText("已取消");
                // Statuses 6 and 7 read from each side: for jd, 6 shows as cancelled and 7 as
                // cancelled by the other side; for fd the two are reversed.
                if (modi.getStatus().equals("6")) {
                    if (from.equals("jd")) {
                        tv_status.setText("已取消");
                    } else if (from.equals("fd")) {
                        tv_status.setText("对方已取消");
                    }
                } else if (modi.getStatus().equals("7")) {
                    if (from.equals("jd")) {
                        tv_status.setText("对方已取消");
                    } else if (from.equals("fd")) {
                        tv_status.setText("已取消");
                    }
                }
                tv_lvse.setVisibility(View.GONE);
                tv_qx.setVisibility(View.VISIBLE);
                tv_qx.setText("删除订单");
                tv_status.setTextColor(getResources().getColor(R.color.text_66));
                // Without an avatar for the other party, the user row gives way to an empty title
                // and the chat button is hidden.
                if (from.equals("jd")) {
                    if (TextUtils.isEmpty(modi.getTake_avatar())) {
                        rl_user.setVisibility(View.GONE);
                        tv_title.setVisibility(View.VISIBLE);
                        tv_title.setText("");
                        tv_blue.setVisibility(View.GONE);
                    } else {
                        rl_user.setVisibility(View.VISIBLE);
                        tv_title.setVisibility(View.GONE);
                        tv_blue.setVisibility(View.VISIBLE);
                    }
                } else if (from.equals("fd")) {
                    if (TextUtils.isEmpty(modi.getReceiver_avatar())) {
                        rl_user.setVisibility(View.GONE);
                        tv_title.setVisibility(View.VISIBLE);
                        tv_title.setText("");
                        tv_blue.setVisibility(View.GONE);
                    } else {
                        rl_user.setVisibility(View.VISIBLE);
                        tv_title.setVisibility(View.GONE);
                        tv_blue.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        // requestLayout makes the order panel re-measure after the visibility changes above.
        mMapView.invalidate();
        ll_order.invalidate();
        ll_order.requestLayout();
    }


    /**
     * @param type qx 取消   from 1 fd   2 jd
     *             del 删除  from 1
     *             提示框
     */
    public void TipUp(final String type, final String id) {
        // Builds the confirmation text and button for an action, then shows either the agreement
        // web pop for taking an order or a TipsPop whose OK passes the same type and id to UpList.
        // For "奖励" the id argument carries the bonus amount, not an order id.
        String tips = "", ok = "";
        switch (type) {
            // Cancel warns about a penalty: 2% for fd when the driver is already on the way
            // (status 8), 5% for jd after taking the order (status 2).
            case "qx":
                tips = "确认取消?";
                if (from.equals("fd")) {
                    if (nowOrder.getStatus().equals("8")) {
                        tips = "司机小哥已经在接您的途中,取消订单将会扣取您2%违约金,确定取消?";
                    }
                } else if (from.equals("jd")) {
                    if (nowOrder.getStatus().equals("2")) {
                        tips = "您已接单,取消订单将会扣取您5%违约金,确定取消?";
                    }
                }
                ok = "确定";
                break;
            case "del":
                tips = "确认删除?";
                ok = "确定";
                break;

            case "到达":
                if (from.equals("fd")) {
                    tips = "若点击确认到达，费用将会直接支付给对方，是否确认到达?";
                } else if (from.equals("jd")) {
                    tips = "您是否确认到达目的地？若虚假确认将会被封号或处罚。";
                }
                ok = "确定";
                break;

            case "接到":
                tips = "您确认接到乘客？虚假确认将会被封号或处罚";
                ok = "确定";
                break;

            case "接单":
                // Taking an order stops with a toast when isOpenCity is false.
                if (!isOpenCity()) {
                    showToast("当前城市暂未开放，敬请期待！");
                    return;
                }
                tips = "接单需要人脸识别,确认接单?";
                ok = "确定";
                break;

            case "免单":
                tips = "确认免单?";
                ok = "确定";
                break;

            case "奖励":
                tips = "确认奖励" + id + "元";
                ok = "确定";
                break;

            case "去接乘客":
                tips = "确认去接乘客?去接乘客途中不可取消订单!";
                ok = "确定";
                break;
        }

        // Taking an order shows the agreement page first, and its "同意并确认" button continues. With
        // is_auth "1" the order is taken at once through is_authJD; otherwise camera and then
        // storage permission are checked, a missing one is requested on its own (codes 1001 and
        // 1002), and with both granted face verification starts through getRzTonken.
        if (type.equals("接单")) {
            if (!isOpenCity()) {
                showToast("当前城市暂未开放，敬请期待");
                return;
            }
            web_pop = new WebTipsPop(this, "取消", "同意并确认", "http://www.share.example/hc.html");
            web_pop.showPopupWindow();
            web_pop.setRight(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    web_pop.dismiss();
                    if (is_auth.equals("1")) {
                        is_authJD();
                    } else {
                        if (ContextCompat.checkSelfPermission(ModiOrderDetailAct.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ModiOrderDetailAct.this, new String[]{Manifest.permission.CAMERA}, 1001);
                        } else if (ContextCompat.checkSelfPermission(ModiOrderDetailAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ModiOrderDetailAct.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                        } else {
                            getRzTonken();
                        }
                    }
                }
            });
        } else {
            // Every other action confirms through a TipsPop; OK posts through UpList and closes
            // the pop.
            final TipsPop pop = new TipsPop(this, tips, "取消", ok);
            pop.showPopupWindow();
            pop.setOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpList(type, id);
                    pop.dismiss();
                }
            });
        }


    }


    /**
     * Receives the answers to the camera (1001) and storage (1002) requests made in TipUp's
     * take-order path.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Verification starts once camera and storage are both granted; a denial stops here.
        if (faceCheckPermitted(requestCode, grantResults)) {
            getRzTonken();
        }

        // The base activity gets the result after this screen has handled it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * @param type qx 取消   from 1 fd
     *             del 删除  from 1
     */
    public void UpList(final String type, String id) {
        // Maps an action type to an endpoint and parameters and posts them. The bonus sends
        // nowOrder's id with the amount as reward_money; other types send the given id. The "type"
        // parameter differs by side: delete sends "2" for jd and "1" for fd, arrival sends "1" for
        // jd and "2" for fd.
        String url = "";
        Map<String, String> params = new HashMap<>();
        if (type.equals("奖励")) {
            url = UriApi.increase_bonus;
            params.put("uid", getUid());
            params.put("id", nowOrder.getId());
            params.put("token", getAccessToken());
            params.put("reward_money", id);
        } else {
            params.put("uid", getUid());
            params.put("id", id);
            params.put("token", getAccessToken());
            switch (type) {
                case "del":
                    url = UriApi.delete_mdorder;
                    if (from.equals("jd")) {
                        params.put("type", "2");
                    } else if (from.equals("fd")) {
                        params.put("type", "1");
                    }
                    break;
                case "qx":
                    if (from.equals("jd")) {
                        url = UriApi.sjcancer_mdorder;
                    } else if (from.equals("fd")) {
                        url = UriApi.cancer_mdorders;
                    }
                    break;
                case "到达":
                    url = UriApi.delivered;
                    if (from.equals("jd")) {
                        params.put("type", "1");
                    } else if (from.equals("fd")) {
                        params.put("type", "2");
                    }
                    break;
                case "接到":
                    url = UriApi.received;
                    break;

                case "去接乘客":
                    url = UriApi.rks;
                    break;

            }
        }

        // Posts the collected form parameters to the chosen endpoint, tagged with this activity.
        PostFormBuilder build = OkHttpUtils.post().tag(this).url(url);
        build.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error shows the generic error toast and changes nothing.
                showToastError();
            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                // On success, delete closes the screen and other actions refetch so setStatus
                // shows the new state; refresh_my_cx_list is then set to "1" for fd or "2" for jd.
                if (apiCode == 200) {
                    showToast(apiMsg);
                    if (type.equals("del")) {
                        finish();
                    } else if (type.equals("接单")) {
                        tv_all_title.setText("我接到的订单详情");
                        from = "jd";
                        getInfo();
                    } else {
                        getInfo();
                    }

                    if (from.equals("fd")) {
                        SharedPut("refresh_my_cx_list", "1");
                    } else if (from.equals("jd")) {
                        SharedPut("refresh_my_cx_list", "2");
                    }
                } else {
                    showToast(apiMsg);
                }
            }
        });
    }

    public void setVISIBLE(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void setGONE(View view) {
        view.setVisibility(View.GONE);
    }


    public void getMyBd(double gg_lat, double gg_lon) {
        // Converts a coordinate for the Baidu intent: treats (lng, lat) as a point, adds
        // 0.00002·sin(lat·π) to its radius and 0.000003·cos(lng·π) to its angle, then adds 0.0065
        // to longitude and 0.006 to latitude. For lat 0, lng 0 the result is lat 0.006, lng
        // 0.0065.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        my_bd_lng = bd_lon;
        my_bd_lat = bd_lat;
    }

    public void getStartBd(double gg_lat, double gg_lon) {
        // Same conversion as getMyBd, stored for the pickup point.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        start_bd_lng = bd_lon;
        start_bd_lat = bd_lat;
    }

    public void getEndtBd(double gg_lat, double gg_lon) {
        // Same conversion as getMyBd, stored for the destination.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        end_bd_lng = bd_lon;
        end_bd_lat = bd_lat;
    }

    public void bd_decrypt(double bd_lat, double bd_lon) {
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
    }

    /**
     * Asks the package manager whether the package is installed.
     */
    private boolean isInstallByread(String packageName) {
        return BaseUtils.isInstalled(this, packageName);
    }

    //高德导航去出发点
    public void StartGaodeDh() {
        // Builds a Gaode route URI from the current position, named by my_address, to the pickup
        // point and launches it only when the Gaode app package is installed; otherwise a toast. A
        // malformed URI is only logged.
        Intent intent;
        try {
            intent = Intent.getIntent("androidamap://route?sourceApplication=softname" +
                    "&slat=" + mlatLng.latitude + "&slon=" + mlatLng.longitude + "&sname=" + my_address + "&dlat=" + start_lat + "&dlon=" + start_lng + "&dname=" + start_locatoon + "&dev=0&m=0&t=0");
            if (isInstallByread("com.autonavi.minimap")) {
                startActivity(intent);
            } else {
                showToast("没有安装高德地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    //高德导航去目的点
    public void EndGaodeDh() {
        // Same as StartGaodeDh, with the destination coordinates and name as the target.
        Intent intent;
        try {
            intent = Intent.getIntent("androidamap://route?sourceApplication=softname" +
                    "&slat=" + mlatLng.latitude + "&slon=" + mlatLng.longitude + "&sname=" + my_address + "&dlat=" + end_lat + "&dlon=" + end_lng + "&dname=" + end_location + "&dev=0&m=0&t=0");
            if (isInstallByread("com.autonavi.minimap")) {
                startActivity(intent);
            } else {
                showToast("没有安装高德地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    //百度导航去出发点
    public void StartBaiduDh() {
        // Both conversions must run first, because the intent string reads the my_bd_ and
        // start_bd_ fields they set.
        Intent in;

        getMyBd(mlatLng.latitude, mlatLng.longitude);
        getStartBd(start_latLng.latitude, start_latLng.longitude);
        try {
            in = Intent.getIntent("intent://map/direction?" +
                    "origin=latlng:" + my_bd_lat + "," + my_bd_lng + "|name:" + my_address + "&destination=latlng:" + start_bd_lat + "," + start_bd_lng + "|name:" + start_locatoon + "&mode=driving&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            if (isInstallByread("com.baidu.BaiduMap")) {
                startActivity(in);
            } else {
                showToast("没有安装百度地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }


    //百度导航去目的点
    public void EndBaiduDh() {
        // Converts the current position and the destination first, because the intent string reads
        // my_bd_ and end_bd_ fields.
        Intent in;
        getMyBd(mlatLng.latitude, mlatLng.longitude);
        getEndtBd(end_latLng.latitude, end_latLng.longitude);
        try {
            in = Intent.getIntent("intent://map/direction?" +
                    "origin=latlng:" + my_bd_lat + "," + my_bd_lng + "|name:" + my_address + "&destination=latlng:" + end_bd_lat + "," + end_bd_lng + "|name:" + end_location + "&mode=driving&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            if (isInstallByread("com.baidu.BaiduMap")) {
                startActivity(in);
            } else {
                showToast("没有安装百度地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    public void getBalance() {
        // Fetches the wallet balance; on success it goes into the field used by PayUtil, into
        // shared data and into LocalData. A network error is ignored and the previous value stays.
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("page_num", "1");

        OkHttpUtils.post().tag(this).url(UriApi.get_my_balance)
                .params(params).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String json = getBaseJson(response);
                        if (apiCode == 200) {
                            try {
                                JSONObject object = new JSONObject(json);
                                balance = object.getString("balance");
                                SharedPut("balance", object.getString("balance"));
                                LocalData.getInstance().setMyBalance(object.getString("balance"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast(apiMsg);
                        }
                    }
                });
    }


    private void getRzTonken() {
        // First step of face verification: shows loading and asks the server for a token and
        // ticketId, then hands both to RenZ. The loading stays up during verification and is
        // hidden by RenZ's failure paths or by setRzticketId.
        showLoading();
        OkHttpUtils.post().tag(this).url(UriApi.mds_aututo)
                .addParams("uid", getUid())
                .addParams("id", id)
                .addParams("token", getAccessToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                String json = getBaseJson(response);
                if (apiCode == 200) {
                    try {
                        JSONObject object = new JSONObject(json);
                        String token = object.getString("token");
                        String ticketId = object.getString("ticketId");
                        RenZ(token, ticketId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    hiddenLoading();
                    showToast(apiMsg);
                }
            }
        });
    }

    /**
     * 返回verify结果
     */
    private void setRzticketId(String ticketId) {
        // Reports a passed verification by ticketId for this order; on success it takes the order
        // through is_authJD.
        OkHttpUtils.post().tag(this)
                .url(UriApi.mds_auth_results)
                .addParams("ticketId", ticketId)
                .addParams("uid", getUid())
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
                LogData("onError");
            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                LogData("onResponse---" + response);
                hiddenLoading();
                if (apiCode == 200) {
                    showToast(apiMsg);
                    is_authJD();
                } else {
                    showToast(apiMsg);
                }
            }
        });
    }

    /**
     * 修改认证等状态
     */
    private void is_authJD() {
        // Takes the order; on success the screen switches to jd mode, changes its title and
        // refetches through the jd endpoint.
        OkHttpUtils.post().tag(this)
                .url(UriApi.qdorder)
                .addParams("token", getAccessToken())
                .addParams("uid", getUid())
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
                LogData("onError");
            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                LogData("onResponse---" + response);
                hiddenLoading();
                if (apiCode == 200) {
                    showToast(apiMsg);
                    tv_all_title.setText("我接到的订单详情");
                    from = "jd";
                    getInfo();
                } else {
                    showToast(apiMsg);
                }
            }
        });
    }

    public void RenZ(String tonken, final String ticketId) {
        // Runs RPSDK native verification with the server token. A pass reports the ticketId; a
        // fail or unfinished check hides loading and explains. For an unfinished check, listed
        // event codes map to toasts, such as 3001 for an invalid or expired token and -1 for a
        // cancelled check; other codes show nothing.
        RPSDK.startVerifyByNative(tonken, this, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String event) {
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    setRzticketId(ticketId);
                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                    showToast("认证不通过");
                    hiddenLoading();

                } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                    hiddenLoading();
                    switch (event) {
                        case "3001":
                            showToast("认证token无效或已过期。");
                            break;
                        case "3101":
                            showToast("用户姓名身份证实名校验不匹配。");
                            break;
                        case "3102":
                            showToast("实名校验身份证号不存在。");
                            break;
                        case "3103":
                            showToast("实名校验身份证号不合法。");
                            break;
                        case "3104":
                            showToast("认证已通过，重复提交。");
                            break;
                        case "3206":
                        case "3204":
                            showToast("非本人操作");
                            break;
                        case "3208":
                            showToast("公安网无底照。");
                            break;
                        case "-1":
                            showToast("取消认证");
                            break;
                    }
                }
            }
        });
    }


    /**
     * Posts the cached own position for this order. The type is "1" from jd and "2" from fd, as
     * chosen in upUser; the response is only logged.
     */
    public void upLocation(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("lat", getMyLat());
        map.put("lng", getMyLng());
        map.put("id", id);
        map.put("type", type);
        OkHttpUtils.post().tag(this).url(UriApi.au_realion)
                .params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogData("au_realion-->" + response);
                        getBaseJson(response);

                        if (apiCode == 200) {

                        }
                    }
                });
    }


    /**
     * Asks for the other party's live position with the same type. Each sj_ or ck_ coordinate pair
     * present is drawn by showUserMark; when both are present, the ck_ pair replaces the sj_
     * marker. nowOrder must be set.
     */
    public void getLocation(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("id", nowOrder.getId());
        map.put("type", type);
        OkHttpUtils.post().tag(this).url(UriApi.as_realion)
                .params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogData("as_realion-->" + response);
                        String json = getBaseJson(response);
                        if (apiCode == 200) {
                            try {
                                JSONObject object = new JSONObject(json);
                                if (object.has("sj_lng")) {
                                    showUserMark(object.getString("sj_lat"), object.getString("sj_lng"));
                                }
                                if (object.has("ck_lng")) {
                                    showUserMark(object.getString("ck_lat"), object.getString("ck_lng"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    public void showUserMark(String lat, String lon) {
        // Skips empty or zero latitudes; otherwise replaces the single user marker, with the
        // md_user icon on jd and md_driver on fd. Other modes only remove the old marker.
        if (TextUtils.isEmpty(lat) || Double.valueOf(lat) == 0) {
            return;
        }

        if (marker_user != null) {
            marker_user.remove();
        }

        if (from.equals("jd")) {
            marker_user = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.valueOf(lat), Double.valueOf(lon)))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.md_user)));
        } else if (from.equals("fd")) {
            marker_user = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.valueOf(lat), Double.valueOf(lon)))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.md_driver)));
        }
    }

    /**
     * Called from setStatus and on each good location result; does nothing without an order or a
     * login.
     */
    public void upUser() {
        if (nowOrder == null) {
            return;
        }
        if (!isLogin()) {
            return;
        }

        // departure_time is in seconds. A difference under 1800 covers departures less than 30
        // minutes away and any already past; for example, departure in 1000 s gives 1000 < 1800
        // and triggers upLocation plus getLocation.
        if (nowOrder.getStatus().equals("2") || nowOrder.getStatus().equals("3")) {
            if (Long.valueOf(nowOrder.getDeparture_time()) - System.currentTimeMillis() / 1000 < 1800) {
                if (from.equals("jd")) {
                    upLocation("1");
                    getLocation("1");
                } else if (from.equals("fd")) {
                    upLocation("2");
                    getLocation("2");
                }
            } else {
                if (System.currentTimeMillis() / 1000 > Long.valueOf(nowOrder.getDeparture_time())) {
                    if (from.equals("jd")) {
                        upLocation("1");
                        getLocation("1");
                    } else if (from.equals("fd")) {
                        upLocation("2");
                        getLocation("2");
                    }
                }
            }
        }
    }


    public int getUnreadMsgCountTotal() {
        // Total unread count from the chat manager minus unread messages in chat-room
        // conversations; for example, 7 unread with 2 in chat rooms gives 5.
        int unreadMsgCountTotal = 0;
        int chatroomUnreadMsgCount = 0;
        unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMessageCount();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
                chatroomUnreadMsgCount = chatroomUnreadMsgCount + conversation.getUnreadMsgCount();
        }
        return unreadMsgCountTotal - chatroomUnreadMsgCount;
    }

    public void updateUnreadLabel() {
        // Runs through runOnUiThread so the message listener can call it. A positive count shows
        // the red dot and "有N条新消息"; zero hides both.
        runOnUiThread(new Runnable() {
            public void run() {
                int count = getUnreadMsgCountTotal();

                Log.d("updateUnreadLabel", count + "");
                if (count > 0) {
                    tv_red.setVisibility(View.VISIBLE);
                    tv_new_msg.setVisibility(View.VISIBLE);
                    tv_new_msg.setText("有" + count + "条新消息");
                } else {
                    tv_red.setVisibility(View.GONE);
                    tv_new_msg.setVisibility(View.GONE);
                }
            }
        });
    }

    protected EMMessageListener messageListener = null;

    protected void registerMessageListener() {
        // Only new messages refresh the badge, and the other callbacks do nothing. The listener is
        // kept in a field so onDestroy can remove it.
        messageListener = new EMMessageListener() {
            private BroadcastReceiver broadCastReceiver = null;

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                Log.d("updateUnreadLabel", "updateUnreadLabel");
                updateUnreadLabel();
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {

                }
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
        };

        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }


    private void shareToQQ() {
        // Shares a link card with req_type 1, title, summary, target link and image link. The call
        // is posted to a Handler so it runs after the current click handling, reading the params
        // field then.
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareContent.toString());
        params.putString("targetUrl", shareUrl);
        params.putString("imageUrl", logoUrl);
        params.putString("appName", "快骑出行");
        params.putString("cflag", "其它附加功能");

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQQ(ModiOrderDetailAct.this, params, mIUiListener);
            }
        });

    }

    /**
     * Same share as shareToQQ, but the image is passed as a list, which the QZone call takes.
     */
    private void shareToQZone() {
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareContent.toString());
        params.putString("targetUrl", shareUrl);
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(logoUrl);
        params.putStringArrayList("imageUrl", imgs);
        params.putString("appName", "快骑出行");
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQzone(ModiOrderDetailAct.this, params, mIUiListener);
            }
        });
    }

    /**
     * Only a completed share gives feedback; errors and cancels are silent.
     */
    class MyIUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            showToast("分享成功");
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the QQ SDK with a new listener; for request code 10100 with
        // result code 10103, 10104 or 11103 the data is also handed to handleResultData with the
        // stored listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new MyIUiListener());
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11103) {

                Tencent.handleResultData(data, mIUiListener);
            }
        }
    }

    private void wechatShare(int flag) {
        // Sends a web-page message with the logo_share thumbnail. Flag 0 targets a chat session
        // and any other value the timeline; the transaction id is the current time in
        // milliseconds.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareContent;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    public void showSharePop() {
        // QQ and QZone buttons call their share methods, the WeChat-friends button sends to the
        // timeline (flag 1) and the WeChat button to a chat session (flag 0); each closes the pop.
        final SharePop pop = new SharePop(this);
        pop.setGoneEwm();
        pop.showPopupWindow();
        pop.setQQClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToQQ();
                pop.dismiss();
            }
        });
        pop.setqqZoneClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToQZone();
                pop.dismiss();
            }
        });
        pop.setWxfriendClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechatShare(1);
                pop.dismiss();
            }
        });
        pop.setWxClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechatShare(0);
                pop.dismiss();
            }
        });
    }


}
