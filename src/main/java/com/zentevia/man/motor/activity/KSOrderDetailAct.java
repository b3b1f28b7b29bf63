package com.zentevia.man.motor.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.zentevia.man.motor.adapter.FullyGridLayoutManager;
import com.zentevia.man.motor.adapter.GridImageAdapter;
import com.zentevia.man.motor.base.bean.KSFujinBean;
import com.zentevia.man.motor.interfa.OnListItemNoDoubleClick;
import com.zentevia.man.motor.myView.MapScaleView;
import com.zentevia.man.motor.mydialog.ChoiceDownPop;
import com.zentevia.man.motor.mydialog.InputTextPop;
import com.zentevia.man.motor.mydialog.SharePop;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.mydialog.WebTipsPop;
import com.zentevia.man.motor.mydialog.choiceMapPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.DrivingRouteOverlay_ks;
import com.zentevia.man.motor.util.LocalData;
import com.zentevia.man.motor.util.UriApi;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
 * Order detail screen for a delivery order. The "from" extra selects the mode: "fj" is a nearby
 * order, "fd" is an order the user posted, and anything else is shown as an order the user took.
 * It draws the route between sender and consignee on the map, reports and fetches the courier's
 * live position, and offers sharing and external navigation.
 */
public class KSOrderDetailAct extends BaseActivity
        implements AMap.OnMapLoadedListener,
        AMap.OnMapClickListener,
        AMapLocationListener,
        AMap.OnCameraChangeListener,
        RouteSearch.OnRouteSearchListener {
    @Bind(R.id.rv_pic)
    RecyclerView rv_pic;
    @Bind(R.id.home_map_scaleView)
    MapScaleView home_map_scaleView;
    @Bind(R.id.tv_red)
    TextView tv_red;
    @Bind(R.id.tv_new_msg)
    TextView tv_new_msg;
    @Bind(R.id.ib_refresh)
    ImageButton ib_refresh;
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_km)
    TextView tv_km;
    @Bind(R.id.tv_fd_top)
    TextView tv_fd_top;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_juli)
    TextView tv_juli;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_status_info)
    TextView tv_status_info;
    @Bind(R.id.tv_start)
    TextView tv_start;
    @Bind(R.id.tv_end)
    TextView tv_end;
    @Bind(R.id.tv_start_xx)
    TextView tv_start_xx;
    @Bind(R.id.tv_start_info)
    TextView tv_start_info;
    @Bind(R.id.tv_end_xx)
    TextView tv_end_xx;
    @Bind(R.id.tv_end_info)
    TextView tv_end_info;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_beizhu)
    TextView tv_beizhu;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_baojia)
    TextView tv_baojia;
    @Bind(R.id.tv_jiangli)
    TextView tv_jiangli;
    @Bind(R.id.tv_qx)
    TextView tv_qx;
    @Bind(R.id.tv_lx)
    TextView tv_lx;
    @Bind(R.id.tv_blue)
    TextView tv_blue;
    private MyLocationStyle myLocationStyle;
    private AMap mAMap;
    private TextureMapView mMapView;
    /**
     * Set true when the locate button is pressed and cleared on any map touch. Nothing shown reads
     * it.
     */
    private boolean followMove = false;
    private float zoomProportion = 16;
    private AMapLocation location;
    private LatLng mlatLng;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    private KSFujinBean orderBean;
    /**
     * Start and end coordinates are kept as strings, exactly as the server sent them. They are
     * parsed to doubles only when building start_latLng and end_latLng, and they are pasted into
     * the map-app navigation URIs as they are.
     */
    private String start_location = "", end_location = "";
    private String start_lng = "", start_lat = "",
            end_lng = "", end_lat = "",
            cf_time = "", order_number = "",
            start_name = "", start_phone = "",
            end_name = "", end_phone = "",
            start_xx_ads = "", end_xx_ads = "",
            pwd = "", jiangli = "0", from = "", id = "";
    private float price = 6, total_price = 0, lucheng = 0, lastBearing = 0;
    private Marker marker_start, marker_end, marker_user;
    private LatLng start_latLng, end_latLng;
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    /**
     * BD-09 coordinates, filled in by getMyBd, getStartBd and getEndtBd just before a Baidu
     * navigation intent is built. They are stale until one of those methods runs.
     */
    private double start_bd_lat, start_bd_lng, end_bd_lng, end_bd_lat, my_bd_lat, my_bd_lng;
    private String my_address;
    private GridImageAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    private GeocodeSearch geocoderSearch;
    private RotateAnimation rotateAnimation;
    boolean isFrist = true;
    private String shareContent = "";
    private String shareUrl = "";
    private String logoUrl = "http://www.app.example/img/new_logo.png";
    private IWXAPI api;
    private String balance = "0.00";
    private MyIUiListener mIUiListener;
    private Tencent mTencent;
    private String shareTitle;
    private Bundle params;
    protected EMMessageListener messageListener = null;
    private WebTipsPop web_pop;

    /**
     * mMapView.onCreate must receive the saved state before initMap calls getMap. The
     * TextureMapView needs its own lifecycle forwarded from this activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ks_order_detail);
        mMapView = (TextureMapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        initMap();
    }

    /**
     * The detail is reloaded on every start, so returning from another screen refreshes the order
     * status. getInfo quietly does nothing until a stored latitude exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        getInfo();
    }

    @Override
    protected void initView(View view) {
        from = getIntent().getStringExtra("from");
        id = getIntent().getStringExtra("id");

        // A null "from" extra throws a NullPointerException in this switch. Every caller has to
        // pass one.
        switch (from) {
            case "fj":
                tv_all_title.setText("快送附近订单详情");
                break;
            case "fd":
                tv_all_title.setText("我发布的快送订单");
                break;
            default:
                tv_all_title.setText("我接到的快送订单");
                break;
        }

        registerMessageListener();
        //分享相关
        api = WXAPIFactory.createWXAPI(KSOrderDetailAct.this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", KSOrderDetailAct.this);
        mIUiListener = new MyIUiListener();
        // Any non-empty "fx" extra opens the share sheet straight away. Note that shareTitle,
        // shareContent and shareUrl are still at their initial values at this point.
        if (!isEmpty(getIntent().getStringExtra("fx"))) {
            showSharePop();
        }
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void setData() {
        getBalance();
    }

    /**
     * Shows the bounty choices in a popup. Both branches only dismiss the popup, so the choice is
     * never stored and jiangli keeps its value.
     */
    public void JiangLi() {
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
            public void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                if (list_jiangli.get(position).equals("不奖励"))
                    pop.dismiss();
                else
                    pop.dismiss();
            }
        });
    }

    /**
     * An activity opened from a push has nothing useful on the back stack. It therefore goes to
     * MainActivity instead of just finishing. iv_back follows the same rule.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
            showActivity(MainActivity.class);
        } else {
            finish();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_qx, R.id.tv_new_msg, R.id.iv_avatar, R.id.tv_lx,
            R.id.ib_dw, R.id.ib_refresh, R.id.ll_start, R.id.ll_end, R.id.home_title_chat,
            R.id.iv_phone_start, R.id.iv_phone_end, R.id.tv_blue})
    public void onViewClicked(View view) {
        // util.check rejects a click that comes too soon after the previous one. This is on top of
        // ButterKnife's debouncing.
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
            case R.id.tv_qx:
                // orderBean is null until the first successful getInfo response. Every order
                // action is ignored until then.
                if (orderBean == null) {
                    return;
                }
                TipUp(tv_qx.getText().toString(), orderBean.status, orderBean.id);
                break;
            case R.id.iv_avatar:
                if (orderBean == null) {
                    return;
                }
                BaseUtils.startUserInfo(this, orderBean.cz_identification);
                break;
            case R.id.tv_lx:
                if (orderBean == null) {
                    return;
                }
                BaseUtils.startChat(this, orderBean.cz_identification, orderBean.username, orderBean.avatar_path);
                break;
            case R.id.ib_dw:
                // If no location has been stored or reported yet, mlatLng is null and the camera
                // stays where it is.
                followMove = true;
                if (mlatLng != null) {
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mlatLng));
                }
                break;
            case R.id.ib_refresh:
                getInfo();
                break;
            case R.id.ll_start:
                if (orderBean == null) {
                    return;
                }
                // my_address comes only from a successful location fix. Without one the navigation
                // chooser is not shown, because the origin name and coordinates would be missing.
                if (!TextUtils.isEmpty(my_address) && start_latLng != null) {
                    final choiceMapPop pop = new choiceMapPop(this);
                    pop.showPopupWindow();
                    pop.setGaodeClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StartGaodeDh();
                            pop.dismiss();
                        }
                    });
                    pop.setBaiduClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StartBaiduDh();
                            pop.dismiss();
                        }
                    });

                } else {
                    showToast("获取位置失败");
                }
                break;
            case R.id.ll_end:
                if (orderBean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(my_address) && end_latLng != null) {
                    final choiceMapPop pop = new choiceMapPop(this);
                    pop.showPopupWindow();
                    pop.setGaodeClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EndGaodeDh();
                            pop.dismiss();
                        }
                    });
                    pop.setBaiduClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EndBaiduDh();
                            pop.dismiss();
                        }
                    });

                } else {
                    showToast("获取位置失败");
                }
                break;
            case R.id.home_title_chat:
            case R.id.tv_new_msg:
                if (isLogin()) {
                    showActivity(MsgActivity.class);

                } else {
                    showActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_phone_start:
                if (orderBean == null) {
                    return;
                }
                call(orderBean.send_phone);
                break;
            case R.id.iv_phone_end:
                if (orderBean == null) {
                    return;
                }
                call(orderBean.consignee_phone);
                break;
            case R.id.tv_blue:
                if (orderBean == null) {
                    return;
                }
                TipUp(tv_blue.getText().toString(), orderBean.status, orderBean.id);
                break;

        }
    }


    /**
     * jg_detail_refresh is true only while this screen is in the foreground. It is set in onResume
     * and cleared in onPause, onStop and onDestroy, so other code can tell whether a detail screen
     * is visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SharedPut("jg_detail_refresh", false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 规划两个坐标点之间的驾车路线
     */
    public void setLuxian(LatLng from, LatLng to) {
        // The camera move runs before the null checks, so a null "from" reaches moveCamera first.
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(from));
        if (from == null) {
            return;
        }
        if (to == null) {
            return;
        }
        // Adds markers from the start_latLng and end_latLng fields, not from the arguments. Those
        // fields must be set before this call. onDriveRouteSearched then removes these markers,
        // and the route overlay draws its own.
        setfromandtoMarker();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                convertToLatLonPoint(from), convertToLatLonPoint(to));
        // Drive mode 0, no waypoints, no avoid areas and no avoid road.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }


    /**
     * Sets up the blue-dot style, map listeners and gestures, the route search, and a continuous
     * location client. It then centres the camera on the last saved position, if one exists.
     */
    private void initMap() {
        geocoderSearch = new GeocodeSearch(this);
        if (myLocationStyle == null) {
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.myposition));
        }
        // Transparent stroke and fill hide the accuracy circle and leave only the icon.
        myLocationStyle.interval(1000);
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));// 设置圆形的填充颜色
        mAMap = mMapView.getMap();
        mAMap.setOnMapLoadedListener(KSOrderDetailAct.this);
        mAMap.setOnMapClickListener(KSOrderDetailAct.this);
        mAMap.setOnCameraChangeListener(KSOrderDetailAct.this);
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoomProportion));
        // The map's own location callback only saves the coordinates for later use. The LatLng
        // object built here is thrown away.
        mAMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // 定位回调监听
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                new LatLng(lat, lng);
                // 保存当前经纬度
                SharedPut("mCurrentLat", "" + location.getLatitude());
                SharedPut("mCurrentLon", "" + location.getLongitude());
            }
        });
        // 触摸地图时停止跟随定位
        mAMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                followMove = false;
            }
        });
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);//禁止地图旋转
        uiSettings.setTiltGesturesEnabled(false);//禁止地图倾斜
        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationStyle(myLocationStyle);

        //实例化RouteSearch对象 输入上下文和查询监听
        mRouteSearch = new RouteSearch(this);
        //设置整个监听
        mRouteSearch.setRouteSearchListener(this);
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(20 * 1000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

        // A saved coordinate that cannot be parsed is caught here. In that case the camera just
        // stays at its default centre.
        try {
            if (!isEmpty(getMyLat())) {
                mlatLng = new LatLng(Double.parseDouble(getMyLat()), Double.parseDouble(getMyLng()));

                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mlatLng));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onMapLoaded() {

    }

    /**
     * Only reports with error code 0 update mlatLng, my_address and the saved coordinates. Failed
     * reports are ignored, so the last good fix is kept.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        location = amapLocation;
        if (location != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {

                //定位成功回调信息，设置相关消息
                mlatLng = new LatLng(location.getLatitude(), location.getLongitude());
                my_address = amapLocation.getAoiName();
                LogData("getAoiName-- " + amapLocation.getAoiName());

                LogData(my_address);
                // 保存当前经纬度
                SharedPut("mCurrentLat", "" + location.getLatitude());
                SharedPut("mCurrentLon", "" + location.getLongitude());

                upUser();
            }

        }
    }


    /**
     * Runs 300 ms later, after zoomToSpan has settled, and zooms out by one level. This leaves
     * margin around the route. Example: a span at zoom 14.0 ends at 13.0.
     */
    public void upZoom() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                float this_zoom = mAMap.getCameraPosition().zoom;
                Log.d("this_zoom", "" + this_zoom);
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(this_zoom - 1));

            }
        }, 300);
    }


    /**
     * 获取详情
     */
    public void getInfo() {
        // Nothing is loaded while the stored latitude is empty, zero or negative. A value that is
        // not a number throws here. Note that a southern-hemisphere latitude is also rejected.
        if (TextUtils.isEmpty(getMyLat()) || Double.valueOf(getMyLat()) <= 0) {
            return;
        }
        if (isLogin()) {
            String url = "";
            String key = "";
            // The endpoint and the id parameter name depend on the mode: "fj" sends mr_id, "fd"
            // and "jd" send order_id. Any other "from" leaves the url empty. Only the posted and
            // taken modes show the refresh button.
            switch (from) {
                case "fj":
                    url = UriApi.neary_motoinformation;
                    key = "mr_id";
                    break;
                case "fd":
                    ib_refresh.setVisibility(View.VISIBLE);
                    url = UriApi.mrdetails;
                    key = "order_id";
                    break;
                case "jd":
                    ib_refresh.setVisibility(View.VISIBLE);
                    url = UriApi.mrdetailsre;
                    key = "order_id";
            }
            OkHttpUtils.post()
                    .tag(this)
                    .url(url)
                    .addParams("uid", getUid())
                    .addParams(key, id)
                    .addParams("token", getAccessToken())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hiddenLoading();

                        }

                        @Override
                        public void onResponse(String response, int id) {

                            LogData("onResponse--: " + response);
                            // An empty body returns before hiddenLoading, so any loading indicator
                            // stays visible.
                            if (isEmpty(response)) {
                                showToast("获取数据为空");
                                return;
                            }
                            // getJsonResult also sets apiCode and apiMsg, which the checks below
                            // read.
                            orderBean = getJsonResult(response, KSFujinBean.class);

                            hiddenLoading();

                            if (apiCode != 200) {
                                showToast(apiMsg);

                            } else {

                                if (orderBean == null) {
                                    showToast("数据即解析异常");

                                    return;
                                }

                                // The image list is cleared and rebuilt only when the order has
                                // images. An order with no images keeps whatever the grid showed
                                // before. A null list throws here.
                                if (orderBean.ietm_information_img.size() > 0) {
                                    selectList.clear();
                                    for (int ii = 0; ii < orderBean.ietm_information_img.size(); ii++) {
                                        LocalMedia localMedia = new LocalMedia();
                                        localMedia.setPath(orderBean.ietm_information_img.get(ii));
                                        localMedia.setMimeType(1);
                                        localMedia.setDuration(0);
                                        selectList.add(localMedia);
                                    }
                                    initpicAdapter();
                                }
                                tv_start.setText(orderBean.send_address);
                                tv_start_xx.setText(orderBean.send_specific_address);
                                tv_start_info.setText(orderBean.send_name + "  " + orderBean.yc_send_phone);


                                tv_end.setText(orderBean.consignee_address);
                                tv_end_xx.setText(orderBean.consignee_specific_address);
                                tv_end_info.setText(orderBean.consignee_name + "  " + orderBean.yc_consignee_phone);

                                tv_type.setText(orderBean.item_information);
                                tv_beizhu.setText(orderBean.order_remark);
                                tv_price.setText("¥" + orderBean.price);

                                // bounty and oaes_price must be numeric strings. null or empty
                                // text throws, and only values above zero show a label.
                                if (Double.parseDouble(orderBean.bounty) > 0) {
                                    tv_jiangli.setText("已奖励" + orderBean.bounty + "元");
                                    tv_jiangli.setVisibility(View.VISIBLE);
                                } else {
                                    tv_jiangli.setVisibility(View.GONE);
                                }

                                if (Double.parseDouble(orderBean.oaes_price) > 0) {
                                    tv_baojia.setText("已保价" + orderBean.oaes_price + "元");
                                    tv_baojia.setVisibility(View.VISIBLE);
                                } else {
                                    tv_baojia.setVisibility(View.GONE);
                                }

                                start_lat = orderBean.send_lat;
                                start_lng = orderBean.send_lng;
                                end_lat = orderBean.consignee_lat;
                                end_lng = orderBean.consignee_lng;
                                // Coordinates that do not parse abort the rest of this response
                                // handler. The route, the visibility changes and the buttons are
                                // then never updated.
                                start_latLng =
                                        new LatLng(Double.parseDouble(start_lat), Double.parseDouble(start_lng));

                                end_latLng =
                                        new LatLng(Double.parseDouble(end_lat), Double.parseDouble(end_lng));

                                setLuxian(start_latLng, end_latLng);

                                // An empty avatar_path is treated as "no counterpart": the banner
                                // is shown instead of the name, distance, avatar and chat button.
                                if (isEmpty(orderBean.avatar_path)) {
                                    tv_fd_top.setVisibility(View.VISIBLE);
                                    tv_juli.setVisibility(View.GONE);
                                    tv_name.setVisibility(View.GONE);
                                    iv_avatar.setVisibility(View.GONE);
                                    tv_lx.setVisibility(View.GONE);
                                } else {
                                    tv_fd_top.setVisibility(View.GONE);
                                    tv_juli.setVisibility(View.VISIBLE);
                                    tv_name.setVisibility(View.VISIBLE);
                                    iv_avatar.setVisibility(View.VISIBLE);

                                    tv_name.setText(orderBean.username);
                                    // A delivery_time starting with "20" is taken as already
                                    // formatted and shown as it is. Otherwise it goes through
                                    // BaseUtils.toTime with style 4. upUser, however, parses it as
                                    // epoch seconds.
                                    if (orderBean.delivery_time.startsWith("20")) {
                                        tv_juli.setText("距我" + getJuli(start_latLng) + "km  " + orderBean.delivery_time);
                                    } else {
                                        tv_juli.setText("距我" + getJuli(start_latLng) + "km  " + BaseUtils.toTime(orderBean.delivery_time, 4));

                                    }
                                    BaseUtils.setAvatarPic(orderBean.avatar_path, KSOrderDetailAct.this, iv_avatar);
                                    tv_lx.setVisibility(View.VISIBLE);
                                }


                                // The action buttons are set last, after the shared fields. The
                                // switch has no case for any other "from" value.
                                switch (from) {
                                    case "fj":
                                        showFujinOrder();
                                        break;
                                    case "fd":
                                        showFaDanOrder();
                                        break;
                                    case "jd":
                                        showJieDanOrder();
                                }
                            }

                        }
                    });
        }

    }

    @Override
    public void onCameraChange(CameraPosition position) {
        home_map_scaleView.refreshScaleView(mAMap);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        SharedPut("jg_detail_refresh", true);
        // jg_refresh is a one-shot flag. It is cleared before reloading, so one request triggers
        // one refresh.
        if ((boolean) SharedGet("jg_refresh", false)) {
            SharedPut("jg_refresh", false);
            getInfo();
        }
        updateUnreadLabel();
        if (web_pop != null) {
            web_pop.onResume();
        }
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mMapView.onDestroy();
        SharedPut("jg_detail_refresh", false);
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
        if (web_pop != null) {
            web_pop.onDestroy();
        }
    }

    /**
     * Straight-line distance in km from the current fix, rounded to 2 places. Example: 1234.5 m
     * gives 1.23. mlatLng must be non-null.
     */
    public float getJuli(LatLng latLng) {
        return round(AMapUtils.calculateLineDistance(mlatLng, latLng) / 1000, 2);
    }

    public float getJuli() {
        return round(AMapUtils.calculateLineDistance(start_latLng, end_latLng) / 1000, 2);
    }

    /**
     * Rounds half-up through the decimal string form of the float. This avoids binary artifacts:
     * 2.675f gives 2.68, not 2.67. A negative scale throws.
     */
    public static float round(float value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Float.toString(value));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private void setfromandtoMarker() {
        marker_start = mAMap.addMarker(new MarkerOptions()
                .position(start_latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        marker_end = mAMap.addMarker(new MarkerOptions()
                .position(end_latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
    }

    private void showFujinOrder() {
        tv_status.setText("未接单");
        tv_qx.setVisibility(View.GONE);
        tv_blue.setVisibility(View.VISIBLE);
        tv_blue.setText("接单");
    }

    /**
     * The first block sets the status text. The switch then picks the actions for the poster:
     * cancel for 1, 2 and 8, delivered for 3 and 6, delete for 4, 5 and 7. An unlisted status
     * leaves the previous buttons as they were.
     */
    private void showFaDanOrder() {
        tv_status.setText(orderBean.status_info);
        if (orderBean.status.equals("1")) {
            tv_fd_top.setText(orderBean.status_info);
            tv_status.setText("未接单");
        } else if (orderBean.status.equals("5")) {
            tv_fd_top.setText("您取消了订单");
            tv_status.setText("已取消");
        } else if (orderBean.status.equals("7")) {
            tv_status.setText("已取消/司机取消订单");
        }

        switch (orderBean.status) {
            case "1":
                tv_qx.setText("取消");
                tv_qx.setVisibility(View.VISIBLE);
                tv_blue.setVisibility(View.GONE);
                break;
            case "2":
                tv_qx.setText("取消");
                tv_qx.setVisibility(View.VISIBLE);
                tv_blue.setVisibility(View.GONE);
                break;
            case "3":
                tv_qx.setVisibility(View.GONE);
                tv_blue.setVisibility(View.VISIBLE);
                tv_blue.setText("送达");
                break;
            case "4":
                tv_qx.setText("删除");
                tv_qx.setVisibility(View.VISIBLE);
                tv_blue.setVisibility(View.GONE);
                break;
            case "5":
                tv_qx.setText("删除");
                tv_qx.setVisibility(View.VISIBLE);
                tv_blue.setVisibility(View.GONE);
                break;
            case "6":
                tv_qx.setVisibility(View.GONE);
                tv_blue.setVisibility(View.VISIBLE);
                tv_blue.setText("送达");
                break;
            case "7":
                tv_qx.setText("删除");
                tv_qx.setVisibility(View.VISIBLE);
                tv_blue.setVisibility(View.GONE);
                break;
            case "8":
                tv_qx.setText("取消");
                tv_qx.setVisibility(View.VISIBLE);
                tv_blue.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Actions for the courier by status: 2 is go to pickup or cancel, 8 is picked up, 3 is
     * delivered or cannot deliver, 4, 5 and 7 are delete, and 6 hides both buttons.
     */
    private void showJieDanOrder() {
        tv_status.setText(orderBean.status_info);
        switch (orderBean.status) {
            case "2":
                tv_blue.setText("去取货");
                tv_blue.setVisibility(View.VISIBLE);
                tv_qx.setVisibility(View.VISIBLE);
                tv_qx.setText("取消");
                break;
            case "3":
                tv_blue.setText("送达");
                tv_blue.setVisibility(View.VISIBLE);
                tv_qx.setVisibility(View.VISIBLE);
                tv_qx.setText("无法配送");
                break;
            case "4":
                tv_qx.setVisibility(View.VISIBLE);
                tv_qx.setText("删除");
                tv_blue.setVisibility(View.GONE);
                break;
            case "5":
                tv_qx.setVisibility(View.VISIBLE);
                tv_qx.setText("删除");
                tv_blue.setVisibility(View.GONE);
                break;
            case "6":
                tv_qx.setVisibility(View.GONE);
                tv_blue.setVisibility(View.GONE);
                break;
            case "7":
                tv_qx.setVisibility(View.VISIBLE);
                tv_qx.setText("删除");
                tv_blue.setVisibility(View.GONE);
                break;
            case "8":
                tv_blue.setText("取到货");
                tv_blue.setVisibility(View.VISIBLE);
                tv_qx.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The button label chooses both the confirmation text and, later in UpList, the endpoint.
     * Labels here must match the texts set in the show methods exactly.
     */
    public void TipUp(final String title, final String status, final String id) {
        String msg = "";
        String positiveTv = "";
        switch (title) {
            case "取消":
                msg = "确认取消?";
                if (from.equals("fd")) {
                    // Cancelling costs a 2% penalty once the courier is on the way (status 8 for
                    // the poster) or has accepted (status 2 for the courier). The warning text
                    // changes for those cases.
                    if (status.equals("8")) {
                        msg = "摩托骑士已经确认去取件,并在取件途中,取消订单将会扣除您2%违约金,确认取消?";
                    }
                } else if (from.equals("jd")) {
                    if (status.equals("2")) {
                        msg = "您已接单,取消订单将会扣去您2%的违约金,确认取消订单?";
                    }
                }
                positiveTv = "确定";
                break;
            case "接单":
                msg = "确认接单?";
                positiveTv = "确定";
                break;
            case "去取货":
                msg = "确认去取货?";
                positiveTv = "确定";
                break;
            case "送达":
                msg = "点击送达即表示订单完成，确认货物已经安全送达?";
                positiveTv = "确定";
                break;
            case "取到货":
                msg = "确认取到货物？";
                positiveTv = "确定";
                break;
            case "删除":
                msg = "确认删除?";
                positiveTv = "确定";
                break;
            case "无法配送":
                msg = "确定该订单,无法配送?";
                positiveTv = "确定";
                break;
        }
        // A courier's delivery needs the consignee's SMS code, which is sent as delivery_code. The
        // poster's delivery is confirmed without a code.
        if (from.equals("jd") && title.equals("送达")) {
            final InputTextPop pop =
                    new InputTextPop(this, "向收货人索取短信收货码");
            pop.showPopupWindow();
            pop.setHint("请输入收货码来完成送达");
            pop.setOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isEmpty(pop.getEtContent())) {
                        showToast("请输入收货码");
                    } else {
                        UpList(title, id, pop.getEtContent());
                        pop.dismiss();
                    }

                }
            });
        } else if (title.equals("接单")) {
            // Accepting an order goes through a terms web page. Its pop is kept in web_pop so the
            // lifecycle calls can be forwarded to it.
            web_pop = new WebTipsPop(this, "取消", "同意并确认", "http://www.app.example/motocourier_jd.html");
            web_pop.showPopupWindow();
            web_pop.setRight(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    web_pop.dismiss();
                    UpList(title, id, "");
                }
            });
        } else {
            final TipsPop pop = new TipsPop(this, msg, "取消", positiveTv);
            pop.showPopupWindow();
            pop.setOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpList(title, id, "");
                    pop.dismiss();
                }
            });
        }

    }

    /**
     * Sends the action named by title. Cancel uses the key "id" while the others use "order_id".
     * Cancel and delete pick an endpoint by mode, and in any other mode the url stays empty.
     */
    public void UpList(final String title, final String id, String mr_delivery_code) {
        String url = "";
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());

        switch (title) {
            case "取消":
                params.put("id", id);
                if (from.equals("fd")) {
                    url = UriApi.cancer_sfkdorders;
                } else if (from.equals("jd")) {
                    url = UriApi.sjcancer_sfkdorder;
                }
                break;
            case "删除":
                params.put("order_id", id);
                if (from.equals("fd")) {
                    url = UriApi.deletemyorderpd;
                } else if (from.equals("jd")) {
                    url = UriApi.deletemyordere;
                }
                break;
            case "去取货":
                url = UriApi.oyup;
                params.put("order_id", id);
                break;
            case "送达":
                url = UriApi.cmdc_ordernew;
                params.put("order_id", id);
                if (from.equals("fd")) {
                    params.put("type", "1");
                } else if (from.equals("jd")) {
                    params.put("type", "2");
                    params.put("delivery_code", mr_delivery_code);
                }
                break;
            case "取到货":
                url = UriApi.pickup_ps;
                params.put("order_id", id);
                break;
            case "无法配送":
                url = UriApi.unable_to_send;
                params.put("order_id", id);
                break;
            case "接单":
                url = UriApi.confirm_torder;
                params.put("order_id", id);
                break;
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .tag(this)
                .url(url);
        postFormBuilder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);
                            // After a delete the screen closes. After an accept, the screen
                            // switches to courier mode before reloading, so the order shows with
                            // the courier's buttons.
                            if (title.equals("删除")) {
                                finish();
                            } else if (title.equals("接单")) {
                                tv_all_title.setText("我接到的快送订单");
                                from = "jd";
                                getInfo();
                            } else {
                                getInfo();
                            }
                        }
                    }
                });


    }


    /**
     * The start and end markers are removed on every result, including failures, which leaves only
     * the overlay's own markers. Code 1000 means success. Any other code is shown as a bare
     * number.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int i) {
        if (marker_start != null)
            marker_start.remove();
        if (marker_end != null)
            marker_end.remove();

        if (i == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    //设置路线
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }
                    // Route length in km, rounded to 2 places. Example: 15320 m gives 15.32.
                    lucheng = round((float) drivePath.getDistance() / 1000, 2);
                    tv_km.setText("总里程:" + lucheng + "km");

                    DrivingRouteOverlay_ks drivingRouteOverlay = new DrivingRouteOverlay_ks(
                            this, mAMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况，默认true
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();


                } else if (result != null && result.getPaths() == null) {
                    showToast("对不起，没有搜索到相关数据");

                }

            } else {
                showToast("对不起，没有搜索到相关数据");

            }
        } else {
            showToast("" + i);

        }
        upZoom();
        hiddenLoading();
    }

    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    public void setVISIBLE(View v) {
        v.setVisibility(View.VISIBLE);
    }

    public void setGONE(View v) {
        v.setVisibility(View.GONE);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    //根据gps获取百度xy坐标
    public void getMyBd(double LAT, double LNG) {
        double x = LNG;
        double y = LAT;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);

        my_bd_lng = z * Math.cos(theta) + 0.0065;
        my_bd_lat = z * Math.sin(theta) + 0.006;
    }

    public void getStartBd(double LAT, double LNG) {
        double x = LNG;
        double y = LAT;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);

        start_bd_lng = z * Math.cos(theta) + 0.0065;
        start_bd_lat = z * Math.sin(theta) + 0.006;
    }

    public void getEndtBd(double LAT, double LNG) {
        double x = LNG;
        double y = LAT;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);

        end_bd_lng = z * Math.cos(theta) + 0.0065;
        end_bd_lat = z * Math.sin(theta) + 0.006;
    }

    /* 百度地图 BD-09 坐标系统转为 GCJ-02加密坐标系统
    百度坐标系统--》国测局坐标系统
    * */
    public void bd_decrypt(double bd_lat, double bd_lon) {
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
    }

    /**
     * Asks the package manager whether the app is installed.
     */
    private boolean isInstallByread(String packageName) {
        return BaseUtils.isInstalled(this, packageName);
    }

    //高德导航
    public void StartGaodeDh() {
        try {
            // Parameters are concatenated without encoding, so address text goes into the URI raw.
            // An address containing reserved characters can change how the URI is parsed.
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&slat=" + mlatLng.latitude + "&slon=" + mlatLng.longitude + "&sname=" + my_address + "&dlat=" + start_lat + "&dlon=" + start_lng + "&dname=" + orderBean.send_address + "&dev=0&m=0&t=0");
            if (isInstallByread("com.autonavi.minimap")) {
                startActivity(intent);
            } else {
                showToast("没有安装高德地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    //高德导航
    public void EndGaodeDh() {
        try {
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&slat=" + mlatLng.latitude + "&slon=" + mlatLng.longitude + "&sname=" + my_address + "&dlat=" + end_lat + "&dlon=" + end_lng + "&dname=" + orderBean.consignee_address + "&dev=0&m=0&t=0");
            if (isInstallByread("com.autonavi.minimap")) {
                startActivity(intent);
            } else {
                showToast("没有安装高德地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    //百度导航
    public void StartBaiduDh() {
        getMyBd(mlatLng.latitude, mlatLng.longitude);
        getStartBd(start_latLng.latitude, start_latLng.longitude);
        try {
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "origin=latlng:" + my_bd_lat + "," + my_bd_lng + "|name:" + my_address +
                    "&destination=latlng:" + start_bd_lat + "," + start_bd_lng + "|name:" + orderBean.send_address +
                    "&mode=driving" +    //导航路线方式
                    "&src=yourCompanyName|yourAppName#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end");
            if (isInstallByread("com.baidu.BaiduMap")) {
                startActivity(intent); //启动调用
            } else {
                showToast("没有安装百度地图客户端");
            }


        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public void EndBaiduDh() {
        getMyBd(mlatLng.latitude, mlatLng.longitude);
        getEndtBd(end_latLng.latitude, end_latLng.longitude);
        try {
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "origin=latlng:" + my_bd_lat + "," + my_bd_lng + "|name:" + my_address +
                    "&destination=latlng:" + end_bd_lat + "," + end_bd_lng + "|name:" + orderBean.consignee_address +
                    "&mode=driving" +    //导航路线方式
                    "&src=yourCompanyName|yourAppName#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end");
            if (isInstallByread("com.baidu.BaiduMap")) {
                startActivity(intent); //启动调用
            } else {
                showToast("没有安装百度地图客户端");
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * The balance is stored in three places: the field, the "balance" preference, and LocalData.
     * Failures are ignored without any message.
     */
    public void getBalance() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("page_num", "1");

        PostFormBuilder postFormBuilder =
                OkHttpUtils.post()
                        .tag(this)
                        .url(UriApi.get_my_balance);
        postFormBuilder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        String result = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);

                        } else {
                            try {
                                JSONObject object = new JSONObject(result);
                                balance = object.getString("balance");
                                SharedPut("balance", object.getString("balance"));
                                LocalData.getInstance().setMyBalance(object.getString("balance"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Read-only 3-column grid. The max count equals the image count, so no add slot appears.
     */
    private void initpicAdapter() {
        FullyGridLayoutManager manager =
                new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rv_pic.setLayoutManager(manager);
        adapter =
                new GridImageAdapter(this);
        adapter.setSelectMax(orderBean.ietm_information_img.size());
        adapter.setList(selectList);
        adapter.setShowZt(0);
        adapter.setOnliySee(true);
        rv_pic.setAdapter(adapter);

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // Only image items open the viewer. pictureToVideo returns 1 for pictures.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType =
                            PictureMimeType.pictureToVideo(pictureType);
                    if (mediaType == 1) {
                        //jump view
                        BaseUtils.goSeePicture(KSOrderDetailAct.this, position, selectList, false);
                    }

                }
            }
        });
    }

    /**
     * Posts this device's stored position as the courier location for the order. The reply is only
     * parsed, not acted on.
     */
    public void upLocation() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("lat", getMyLat());
        params.put("lng", getMyLng());
        params.put("order_id", id);

        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .tag(this)
                .url(UriApi.update_ptlgt);
        postFormBuilder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogData("au_realion-->" + response);
                        getBaseJson(response);

                    }
                });

    }


    public void getLocation() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("id", orderBean.id);

        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .tag(this)
                .url(UriApi.as_ptrealion);
        postFormBuilder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogData("as_realion-->" + response);

                        String result = getBaseJson(response);

                        if (apiCode == 200) {


                            try {
                                JSONObject object = new JSONObject(result);
                                // The marker is drawn only when the reply has pt_lng. pt_lat is
                                // read alongside it without its own check.
                                if (object.has("pt_lng")) {
                                    showUserMark(object.getString("pt_lat"), object.getString("pt_lng"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });


    }

    public void showUserMark(String lat, String lng) {

        // Empty or zero latitude means no position is known, and the previous marker is kept. A
        // single marker is replaced on each update.
        if (TextUtils.isEmpty(lat) || Double.valueOf(lat) == 0) {

            return;
        }

        if (marker_user != null) {

            marker_user.remove();

        }

        if (from.equals("jd")) {
            marker_user = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.valueOf(lat), Double.valueOf(lng)))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.md_driver)));
        } else if (from.equals("fd")) {
            marker_user = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.valueOf(lat), Double.valueOf(lng)))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.md_driver)));

        }


    }

    /**
     * Live tracking runs only for logged-in users, for status 2, 3 or 8, and when delivery is less
     * than 1800 s away or already past. Example: delivery at now+1000 qualifies, now+3600 does
     * not. The courier uploads its own position and then fetches it. The poster only fetches. A
     * non-numeric delivery_time throws here.
     */
    public void upUser() {
        if (orderBean == null) {
            return;
        }
        if (!isLogin()) {
            return;
        }
        if (!orderBean.status.equals("2") && !orderBean.status.equals("3") && !orderBean.status.equals("8")) {
            return;
        }
        if (Long.valueOf(orderBean.delivery_time) - (System.currentTimeMillis() / 1000) < 1800 ||
                System.currentTimeMillis() / 1000 > Long.valueOf(orderBean.delivery_time)
                ) {
            if (from.equals("jd")) {
                upLocation();
                getLocation();
            } else if (from.equals("fd")) {
                getLocation();
            }

        }
    }


    /**
     * The listener is added to the shared chat manager each time initView runs, and no removal is
     * shown here.
     */
    protected void registerMessageListener() {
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

    /**
     * Total unread count minus chat-room unread counts, so only personal conversations are
     * counted.
     */
    public int getUnreadMsgCountTotal() {
        int unreadMsgCountTotal = 0;
        int chatroomUnreadMsgCount = 0;
        unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMessageCount();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
                chatroomUnreadMsgCount = chatroomUnreadMsgCount + conversation.getUnreadMsgCount();
        }
        return unreadMsgCountTotal - chatroomUnreadMsgCount;
    }

    /**
     * update unread message count
     */
    public void updateUnreadLabel() {
        // Message callbacks can arrive off the main thread, so the label update is posted to the
        // UI thread.
        runOnUiThread(new Runnable() {
            public void run() {

                int count = getUnreadMsgCountTotal();
                Log.d("updateUnreadLabel", "" + count);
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

    private void shareToQQ() {
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareContent);
        params.putString("targetUrl", shareUrl);
        params.putString("imageUrl", logoUrl);
        params.putString("appName", "示例应用");
        params.putString("cflag", "其它附加功能");

        // The share call is posted to the next message-loop pass instead of being called inline.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQQ(KSOrderDetailAct.this, params, mIUiListener);
            }
        });
    }

    private void shareToQZone() {

        params = new Bundle();
        params.putInt("req_type", 1);//类型：图文
        params.putString("title", shareTitle);//分享标题
        params.putString("summary", shareContent);//分享文本
        params.putString("targetUrl", shareUrl);//跳转链接
        ArrayList<String> imgUrlList = new ArrayList<>();//图片的URl集合
        imgUrlList.add(logoUrl);
        params.putStringArrayList("imageUrl", imgUrlList);
        params.putString("appName", "示例应用");//应用名称

        new Handler().post(new Runnable() {

            @Override
            public void run() {
                mTencent.shareToQzone(KSOrderDetailAct.this, params, mIUiListener);

            }

        });
    }

    //QQ分享回调
    class MyIUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            showToast("分享成功");
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Every result goes through the QQ SDK. Its own request code 10100, with those result codes,
     * also hands the data to the shared listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
        // Flag 0 sends to a chat session. Any other value posts to the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    public void showSharePop() {
        final SharePop sp = new SharePop(this);
        sp.setGoneEwm();
        sp.showPopupWindow();
        sp.setQQClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToQQ();
                sp.dismiss();
            }
        });
        sp.setqqZoneClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQZone();
                sp.dismiss();
            }
        });
        sp.setWxfriendClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatShare(1);
                sp.dismiss();
            }
        });
        sp.setWxClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatShare(0);
                sp.dismiss();
            }
        });
    }


}
