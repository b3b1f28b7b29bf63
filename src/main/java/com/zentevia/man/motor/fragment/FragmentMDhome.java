/*
 * Runs a map home screen where a passenger, or a user for whom isMdDriver is true, picks a start
 * point and a destination, sees a driving route and its price, and publishes a trip. The start
 * point comes from location fixes and camera moves through reverse geocoding. The destination
 * comes back as shared-preference values that onStart passes to setResultMap. Once both ends
 * exist, setLuxian starts a route search, and its callback prices the trip and shows the publish
 * panel through upZoom. Passengers publish through check, either from their balance with a
 * password (payPass, fabu_yue) or through the Alipay chain getOrder_num, fabu_ali, alipayV2,
 * mHandler and getOrder_id. Drivers publish without payment through fabu_sj, and upMap resets
 * route, price and panel state afterwards.
 */
package com.zentevia.man.motor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.config.GlobalConfig;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayActivity;
import com.alipay.sdk.app.PayTask;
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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.ChuXingActivity;
import com.zentevia.man.motor.activity.InfoRenZActivity;
import com.zentevia.man.motor.activity.LoginActivity;
import com.zentevia.man.motor.activity.MdselectMapAct;
import com.zentevia.man.motor.activity.ModiOrderDetailAct;
import com.zentevia.man.motor.activity.MsgDetailActivity;
import com.zentevia.man.motor.activity.MsgListActivity;
import com.zentevia.man.motor.activity.MyWebViewActivity;
import com.zentevia.man.motor.activity.PasswordActivity;
import com.zentevia.man.motor.activity.XingchengOrderDetailAct;
import com.zentevia.man.motor.apayutils.util.PayResult;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.interfa.OnListItemNoDoubleClick;
import com.zentevia.man.motor.myView.MapScaleView;
import com.zentevia.man.motor.myView.MarqueeTextView;
import com.zentevia.man.motor.myView.MarqueeTextViewClickListener;
import com.zentevia.man.motor.mydialog.ChoiceDownPop;
import com.zentevia.man.motor.mydialog.MyPayPop;
import com.zentevia.man.motor.mydialog.PayPassDialog;
import com.zentevia.man.motor.mydialog.PayPassView;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.rsa.BaseRSA;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.DrivingRouteOverlay;
import com.zentevia.man.motor.util.LocalData;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.util.DateUtil;
import org.jaaksi.pickerview.util.Util;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for map, location, geocoding and route-search callbacks, so all search
 * results and location fixes come back into the fields below.
 */
public class FragmentMDhome extends BaseFragment implements
        AMap.OnMarkerClickListener, AMap.OnMapLoadedListener, AMap.OnMapClickListener,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {
    private TextureMapView mMapView;
    private AMap mAMap;
    @Bind(R.id.rl_all)
    RelativeLayout rl_all;
    @Bind(R.id.home_map_scaleView)
    MapScaleView home_map_scaleView;
    private UiSettings aMapUiSettings;
    //是否保持跟随状态
    private boolean followMove = false;
    private MyLocationStyle myLocationStyle;
    private Marker mGPSMarker;
    /**
     * Zoom level stepped by the plus and minus buttons and reset to 15 by upMap. Gesture zooms do
     * not update it, so after a pinch the next button press steps from the old value.
     */
    private float zoomProportion = 15;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    private GeocodeSearch geocoderSearch;
    private String addressName;
    /**
     * Coordinates are kept twice: as decimal strings sent to the server and as LatLng objects in
     * start_latLng and end_latLng for markers and routing. Most writers set both, but
     * onLocationChanged sets only the start strings.
     */
    private String start_lng;
    private String start_lat;
    private String end_lng;
    private String end_lat;
    private MarkerOptions markOptions;
    /**
     * True from the moment a route is requested until upMap clears it. While true,
     * onCameraChangeFinish stops turning the camera center into the start point, so fitting the
     * route on screen does not move the start.
     */
    private boolean isLuxian = false;
    private LatLng start_latLng;
    private LatLng end_latLng;
    /**
     * Short display names sent as the start and end positions. start_req_ads and end_req_ads hold
     * the longer addresses, and an empty end_req_ads is the "no destination" test in check and
     * fabu_sj.
     */
    private String start_location;
    private String end_location;
    /**
     * Base price plus reward. It is shown in tv_price and handed to MyPayPop as the amount to pay.
     */
    private float total_price;
    /**
     * Route length in kilometres from the last successful route search; check and
     * onDriveRouteSearched refuse anything above 6000.
     */
    private float all_Km;
    /**
     * lucheng holds the route distance rounded to one decimal and lc_time the raw duration, both
     * as strings.
     */
    private String lucheng;
    private String lc_time;
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    private String start_req_ads;
    private String end_req_ads;
    @Bind(R.id.iv_qh)
    ImageView iv_qh;
    @Bind(R.id.tv_dq_ms)
    TextView tv_dq_ms;
    @Bind(R.id.ll_fb_1)
    LinearLayout ll_fb_1;
    @Bind(R.id.ll_fb_2)
    LinearLayout ll_fb_2;
    @Bind(R.id.ll_sj_fb)
    LinearLayout ll_sj_fb;
    @Bind(R.id.tv_start)
    TextView tv_start;
    @Bind(R.id.tv_end)
    TextView tv_end;
    @Bind(R.id.tv_sj_start)
    TextView tv_sj_start;
    @Bind(R.id.tv_sj_end)
    TextView tv_sj_end;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_yuan_jia)
    TextView tv_yuan_jia;
    @Bind(R.id.ll_sscf)
    LinearLayout ll_sscf;
    @Bind(R.id.ll_sscf_sj)
    LinearLayout ll_sscf_sj;
    @Bind(R.id.iv_sscf)
    ImageView iv_sscf;
    @Bind(R.id.iv_sscf_sj)
    ImageView iv_sscf_sj;
    /**
     * Last location delivered by the client, stored even when its error code marks a failed fix.
     */
    private AMapLocation location;
    /**
     * Last usable position, from a fix or from the stored coordinates at start-up. The locate
     * button and upMap use it as the camera target.
     */
    private LatLng mlatLng;
    /**
     * Shared by both toggle rows; publishing sends type "1" when it is true and "2" when it is
     * false.
     */
    private boolean isSs = false;
    @Bind(R.id.tv_cf_sj)
    TextView tv_cf_sj;
    @Bind(R.id.tv_cf_sj_time)
    TextView tv_cf_sj_time;
    /**
     * Departure time as whole Unix seconds in a string, for example now plus 600 seconds by
     * default. Both publish paths send it as departure_time.
     */
    private String cf_time;
    @Bind(R.id.box_xieyi)
    CheckBox box_xieyi;
    /**
     * Mirrors the agreement checkbox; check refuses to publish while it is false.
     */
    private boolean is_xieyi = true;
    @Bind(R.id.tv_jiangli)
    TextView tv_jiangli;
    @Bind(R.id.rl_wwc)
    RelativeLayout rl_wwc;
    @Bind(R.id.tv_car_type)
    TextView tv_car_type;
    @Bind(R.id.marqueeTv)
    MarqueeTextView marqueeTv;
    private String noteData;
    @Bind(R.id.ll_btm)
    LinearLayout ll_btm;
    @Bind(R.id.ll_note)
    LinearLayout ll_note;
    /**
     * Base fare before any reward. upPrice overwrites it and upMap sets it to 0.
     */
    private float price = 6f;
    /**
     * note_list feeds the notice marquee, and list holds the nearby drivers drawn by showMark.
     */
    private List<Motor> note_list = new ArrayList<>();
    private List<Motor> list = new ArrayList<>();

    /**
     * Lets onLocationChanged seed the start point only on the first usable fix.
     */
    private boolean isFrist = true;
    private List<String> list_kuanshi = new ArrayList<>();
    private List<String> list_jiangli = new ArrayList<>();
    private float reward = 0f;
    /**
     * False for passenger mode and true for driver mode. It selects the panels, the default-order
     * type and which departure label the time picker writes.
     */
    private boolean isDriver_model = false;
    /**
     * Payment password entered in payPass and sent by fabu_yue as payment_pass.
     */
    private String pwd = "";
    /**
     * Set from status.is_worder in getDefaultOrder; when true, check blocks a new passenger
     * publish.
     */
    private boolean isIng = false;
    /**
     * Order number from getOrder_num. fabu_ali sends it, and getOrder_id resolves it after payment
     * succeeds.
     */
    private String order_number;
    /**
     * Pay popup created by check and kept because fabu_yue and fabu_ali read the total and coin
     * use from it.
     */
    private MyPayPop payPop;
    /**
     * Nearby-driver markers currently drawn; clearDriverMarker removes them before each redraw.
     */
    List<Marker> markerList = new ArrayList<>();
    private Marker marker_start;
    private Marker marker_end;
    private Marker marker_user;
    private TimePicker mTimePicker;
    public static final DateFormat sSimpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Day-column format used by the time picker for days after tomorrow, with month, day and
     * weekday in the Chinese locale.
     */
    public static final SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日  E", Locale.CHINA);

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_md_home,
                viewGroup, false);
        mMapView = (TextureMapView) view.findViewById(R.id.map);
        mMapView.onCreate(bundle);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getMyActivity() == null) {
            return;
        }
        if (!TextUtils.isEmpty((String) SharedGet("isSelect_md_wz", ""))) {
            SharedPut("isSelect_md_wz", "");
            setResultMap((String) SharedGet("md_type", ""));
        }
        getDefaultOrder();
        LogData("生命周期onStart");
    }

    /**
     * Applies a location chosen in the picker: type "start" fills the start fields and any other
     * value fills the end fields. If any of the four shared values is empty, nothing changes. The
     * lat/lng strings are stored before Double.valueOf parses them, so a malformed value throws,
     * is only logged, and leaves the string fields already updated.
     */
    public void setResultMap(String type) {
        if (TextUtils.isEmpty((String) SharedGet("md_map_lng", ""))) {
            return;
        }
        if (TextUtils.isEmpty((String) SharedGet("md_map_lat", ""))) {
            return;
        }
        if (TextUtils.isEmpty((String) SharedGet("md_ads", ""))) {
            return;
        }
        if (TextUtils.isEmpty((String) SharedGet("req_ads", ""))) {
            return;
        }
        try {
            String md_map_lng = (String) SharedGet("md_map_lng", "");
            String md_map_lat = (String) SharedGet("md_map_lat", "");
            String md_ads = (String) SharedGet("md_ads", "");
            String req_ads = (String) SharedGet("req_ads", "");
            if (type.equals("start")) {
                start_lng = md_map_lng;
                start_lat = md_map_lat;
                start_latLng = new LatLng(Double.valueOf(start_lat), Double.valueOf(start_lng));
                start_location = md_ads;
                tv_start.setText(md_ads);
                tv_sj_start.setText(md_ads);
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(start_latLng));
                start_req_ads = req_ads;
            } else {
                end_lng = md_map_lng;
                end_lat = md_map_lat;
                end_latLng = new LatLng(Double.valueOf(end_lat), Double.valueOf(end_lng));
                end_location = md_ads;
                tv_end.setText(md_ads);
                tv_sj_end.setText(md_ads);
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(end_latLng));
                end_req_ads = req_ads;
            }
            // When both ends are known the route is requested. The draggable center marker is
            // removed first, and isLuxian stops later camera moves from overwriting the start.
            if (start_latLng != null && end_latLng != null) {
                isLuxian = true;
                if (mGPSMarker != null) {
                    mGPSMarker.remove();
                }
                setLuxian(start_latLng, end_latLng);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("this_setResultMap", e.toString());
        }
    }

    @Override
    protected void initView(View view) {
        box_xieyi.setChecked(true);
        is_xieyi = true;
        SharedPut("md_map_lng", "");
        SharedPut("md_map_lat", "");
        SharedPut("md_ads", "");
        SharedPut("md_type", "");
        SharedPut("req_ads", "");
        SharedPut("isSelect_md_wz", "");
        initLocation();
        initTimePicker();
        getBalance();
        getDefaultOrder();
        if (!isMdDriver()) {
            tv_dq_ms.setVisibility(View.GONE);
            iv_qh.setVisibility(View.GONE);
            ll_sj_fb.setVisibility(View.GONE);
            ll_fb_1.setVisibility(View.VISIBLE);
            ll_fb_2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        // Only the agreement checkbox sets is_xieyi; check reads it before opening the pay popup.
        box_xieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    is_xieyi = true;
                } else {
                    is_xieyi = false;
                }
            }
        });
        // Both rows flip the same isSs flag but each row updates only its own icon. upMap turns
        // both icons gray when it clears the flag.
        ll_sscf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isSs) {
                    isSs = true;
                    iv_sscf.setImageDrawable(getResources().getDrawable(R.mipmap.dh_blue));
                } else {
                    isSs = false;
                    iv_sscf.setImageDrawable(getResources().getDrawable(R.mipmap.dh_gray));
                }
            }
        });
        ll_sscf_sj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isSs) {
                    isSs = true;
                    iv_sscf_sj.setImageDrawable(getResources().getDrawable(R.mipmap.dh_blue));
                } else {
                    isSs = false;
                    iv_sscf_sj.setImageDrawable(getResources().getDrawable(R.mipmap.dh_gray));
                }
            }
        });
    }

    @Override
    protected void setData() {
        // The default departure is ten minutes from now in whole seconds: current milliseconds
        // plus 600 000, divided by 1000, turned into a string.
        cf_time = ((System.currentTimeMillis() + 10 * 60 * 1000) / 1000) + "";
        tv_cf_sj_time.setText("今天 " + BaseUtils.toTime(cf_time, 6));
        // upMap resets the car type label to the first entry; the chosen text is sent as
        // expect_cartype.
        list_kuanshi.add("全部");
        list_kuanshi.add("踏板");
        list_kuanshi.add("跨骑");
        list_kuanshi.add("弯梁");
        list_kuanshi.add("拉力");
        list_kuanshi.add("巡航");
        list_kuanshi.add("太子");
        list_kuanshi.add("赛车");
        list_kuanshi.add("偏三轮");

        list_jiangli.add("3");
        list_jiangli.add("5");
        list_jiangli.add("10");
        list_jiangli.add("15");
        list_jiangli.add("20");
        list_jiangli.add("30");
        list_jiangli.add("50");
        // JiangLi matches this last entry by its text to mean no reward; every other entry must
        // parse as a number.
        list_jiangli.add("不奖励");
    }

    /**
     * Handles clicks from the listed view ids. Each click first passes the util.check guard and
     * then a login check, so a logged-out user is sent to the login screen whatever was tapped.
     */
    @OnClick({2131689938, 2131689985, 2131689984, 2131689696, 2131689888, 2131689890, 2131690506, 2131689891,
            2131690487, 2131690504, 2131690515, 2131690508, 2131690509, 2131690518, 2131690513, 2131690521, 2131690514,
            2131689793, 2131690510, 2131690511})
    public void onViewClicked(View view) {
        if (util.check(view)) {
            return;
        }
        if (!isLogin()) {
            showActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            // Drops the current route and returns to the idle map state.
            case R.id.iv_back:
                upMap();
                break;
            // Opens the ride-share agreement in the in-app web view.
            case R.id.tv_xieyi:
                Intent intent_xieyi = new Intent(getMyActivity(), MyWebViewActivity.class);
                intent_xieyi.putExtra("title", "合乘协议");
                intent_xieyi.putExtra("url", "http://www.rideshare.example/hc.html");
                startActivity(intent_xieyi);
                break;
            // Opens the map picker for the start point; onStart applies the result when the
            // fragment returns.
            case R.id.tv_start:
                Intent start = new Intent(getMyActivity(), MdselectMapAct.class);
                start.putExtra("type", "start");
                startActivity(start);
                break;
            // Choosing a destination as a passenger needs an open city and a verified identity.
            // Without verification, a popup offers to open the verification screen instead.
            case R.id.tv_end:
                if (!isOpenCity()) {
                    showToast("当前城市暂未开放，敬请期待！");
                    return;
                }
                if (!isRz()) {
                    final TipsPop tipsPop = new TipsPop(getMyActivity(), "为了保证您的人生安全,请先实名认证", "取消", "去认证");
                    tipsPop.showPopupWindow();
                    tipsPop.setOkClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tipsPop.dismiss();
                            startActivity(new Intent(getMyActivity(), InfoRenZActivity.class)
                                    .putExtra("from", "rz"));
                        }
                    });
                    return;
                }
                Intent end = new Intent(getMyActivity(), MdselectMapAct.class);
                end.putExtra("type", "end");
                startActivity(end);
                break;
            // Publishing needs an open city; check runs all the other checks before any payment
            // starts.
            case R.id.btn_fb:
                if (!isOpenCity()) {
                    showToast("当前城市暂未开放，敬请期待！");
                    return;
                }
                check();
                break;
            // Turns following back on, recenters if a position is known, and reloads drivers
            // around the stored coordinates.
            case R.id.ib_dw:
                //设置跟随到我的位置
                followMove = true;
                if (mlatLng != null) {
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mlatLng));
                }
                getDriverList(getMyLat(), getMyLng());
                break;
            case R.id.ib_jian:
                // Each press changes the zoom by one level from zoomProportion, with no limit
                // checked here.
                --zoomProportion;
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoomProportion));
                break;
            case R.id.ib_jia:
                ++zoomProportion;
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoomProportion));
                break;
            // Passes the notice array's JSON text, saved by setNote, to the message list; does
            // nothing until notices have loaded.
            case R.id.tv_zxgd:
                if (!TextUtils.isEmpty(noteData)) {
                    Intent intent = new Intent(getMyActivity(), MsgListActivity.class);
                    intent.putExtra("from", "md_note");
                    intent.putExtra("data", noteData);
                    startActivity(intent);
                }
                break;
            // The unfinished-order banner opens the trips screen with "jd" in driver mode and "fd"
            // in passenger mode.
            case R.id.rl_wwc:
                if (isDriver_model) {
                    Intent intent_wwc = new Intent(getMyActivity(), ChuXingActivity.class);
                    intent_wwc.putExtra("from", "jd");
                    startActivity(intent_wwc);
                } else {
                    Intent intent_wwc = new Intent(getMyActivity(), ChuXingActivity.class);
                    intent_wwc.putExtra("from", "fd");
                    startActivity(intent_wwc);
                }
                break;
            // Mode switch, available only when isMdDriver is true. Each direction swaps the
            // panels, resets the map through upMap and reloads the default order for the new mode.
            case R.id.iv_qh:
                if (!isMdDriver()) {
                    return;
                }
                if (isDriver_model) {
                    ll_fb_1.setVisibility(View.VISIBLE);
                    ll_sj_fb.setVisibility(View.GONE);
                    ll_fb_2.setVisibility(View.GONE);
                    isDriver_model = false;
                    tv_dq_ms.setText("当前为乘客模式");
                    iv_qh.setImageDrawable(getResources().getDrawable(R.mipmap.md_qh_cz));
                    upMap();
                    getDefaultOrder();
                } else {
                    ll_sj_fb.setVisibility(View.VISIBLE);
                    ll_fb_1.setVisibility(View.GONE);
                    ll_fb_2.setVisibility(View.GONE);
                    isDriver_model = true;
                    tv_dq_ms.setText("当前为司机模式");
                    upMap();
                    getDefaultOrder();
                }
                break;
            case R.id.tv_sj_start:
                Intent sj_start = new Intent(getMyActivity(), MdselectMapAct.class);
                sj_start.putExtra("type", "start");
                startActivity(sj_start);
                break;
            // In driver mode the destination needs only an open city; no identity check is made.
            case R.id.tv_sj_end:
                if (!isOpenCity()) {
                    showToast("当前城市暂未开放，敬请期待！");
                    return;
                }
                Intent sj_end = new Intent(getMyActivity(), MdselectMapAct.class);
                sj_end.putExtra("type", "end");
                startActivity(sj_end);
                break;

            // Rebuilds the picker so its range starts ten minutes from now, then preselects
            // cf_time. A non-numeric cf_time falls back to the current time.
            case R.id.tv_cf_sj_time:
                initTimePicker();
                try {
                    mTimePicker.setSelectedDate(Long.valueOf(cf_time) * 1000);
                } catch (Exception e) {
                    mTimePicker.setSelectedDate(System.currentTimeMillis());
                    e.printStackTrace();
                }
                mTimePicker.show();
                break;
            // Driver publish, gated only by the open-city check here; fabu_sj checks destination
            // and time.
            case R.id.btn_fb_sj:
                if (!isOpenCity()) {
                    showToast("当前城市暂未开放，敬请期待！");
                    return;
                }
                fabu_sj();
                break;
            case R.id.tv_cf_sj:
                initTimePicker();
                try {
                    mTimePicker.setSelectedDate(Long.valueOf(cf_time) * 1000);
                } catch (Exception e) {
                    mTimePicker.setSelectedDate(System.currentTimeMillis());
                    e.printStackTrace();
                }
                mTimePicker.show();
                break;
            // Car-type picker; the chosen text is shown in a darker color and later sent as
            // expect_cartype.
            case R.id.tv_car_type:
                final ChoiceDownPop choiceDownPop = new ChoiceDownPop(getMyActivity(), list_kuanshi, "kuanshi");
                choiceDownPop.showPopupWindow();
                choiceDownPop.setListClick(new OnListItemNoDoubleClick() {
                    @Override
                    public void onItemNoDoubleClick(AdapterView<?> adapterView, View view, int i, long l) {
                        tv_car_type.setText(list_kuanshi.get(i));
                        tv_car_type.setTextColor(getResources().getColor(R.color.text_33));
                        choiceDownPop.dismiss();
                    }
                });
                break;
            case R.id.rl_jiangli:
                JiangLi();
                break;
        }

    }

    /**
     * Acts only when modi_login_status is "1", and sets it back to "0" at once so it runs once per
     * change. onResume calls it. A user for whom isMdDriver is now false is forced back to the
     * passenger panel, and upMap then clears the route either way.
     */
    public void refreshFbUi() {
        if (((String) SharedGet("modi_login_status", "")).equals("1")) {
            SharedPut("modi_login_status", "0");
            if (!isMdDriver()) {
                LogData("refreshQhBtn---3");
                isDriver_model = false;
                tv_dq_ms.setText("当前为乘客模式");
                tv_dq_ms.setVisibility(View.GONE);
                ll_sj_fb.setVisibility(View.GONE);
                iv_qh.setVisibility(View.GONE);
                ll_fb_2.setVisibility(View.GONE);
                ll_fb_1.setVisibility(View.VISIBLE);
            }
            upMap();
        }
    }

    /**
     * Reward picker. For example, with price 30.0 and "5" chosen, reward becomes 5.0, total_price
     * 35.0, tv_price shows 35.0 and the original-price line shows 30.0. Choosing the last entry
     * sets reward to 0 and total_price back to price.
     */
    public void JiangLi() {
        final ChoiceDownPop choiceDownPop = new ChoiceDownPop(getMyActivity(), list_jiangli, "jiangli");
        choiceDownPop.showPopupWindow();
        choiceDownPop.setListClick(new OnListItemNoDoubleClick() {
            @Override
            public void onItemNoDoubleClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (list_jiangli.get(i).equals("不奖励")) {
                    tv_jiangli.setText("奖励");
                    reward = 0;
                    total_price = price;
                    tv_price.setText(total_price + "");
                    tv_yuan_jia.setText("");
                } else {
                    tv_jiangli.setText("奖励" + list_jiangli.get(i) + "元");
                    reward = Float.valueOf(list_jiangli.get(i));
                    total_price = price + reward;
                    tv_price.setText(total_price + "");
                    tv_yuan_jia.setText("原价" + price + "元");
                }
                choiceDownPop.dismiss();
            }
        });
    }

    /**
     * Fetches the balance once during init and stores it in both LocalData and shared preferences,
     * where the pay popup opened by check reads it through getMyBalance. Network errors are
     * ignored; a non-200 code shows the server message.
     */
    public void getBalance() {
        Map<String, String> params = new HashMap<String, String>();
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
                        String data = getBaseJson(response);
                        // apiCode and apiMsg are inherited fields, read right after getBaseJson
                        // has handled this response.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            try {
                                JSONObject obj = new JSONObject(data);
                                LocalData.getInstance().setMyBalance(obj.getString("balance"));
                                SharedPut("balance", obj.getString("balance"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }


    /**
     * Puts the screen back in its idle state: zoom 15 centered on mlatLng, overlays cleared, and
     * destination, car type, reward and prices reset, with the agreement box checked again. The
     * start point is kept. It runs after mode switches, successful publishes and back presses, and
     * ends by reloading nearby drivers. Any exception is logged and skips the resets after it.
     */
    public void upMap() {
        if (!isMdDriver()) {
            iv_qh.setVisibility(View.GONE);
            tv_dq_ms.setVisibility(View.GONE);
        }
        try {
            if (!isDriver_model) {
                tv_dq_ms.setText("当前为乘客模式");
                ll_fb_2.setVisibility(View.GONE);
                ll_sj_fb.setVisibility(View.GONE);
                ll_fb_1.setVisibility(View.VISIBLE);
            }
            zoomProportion = 15f;
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoomProportion));
            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mlatLng));
            // clear(true) removes all overlays but keeps the my-location layer. Driver markers in
            // markerList disappear from the map but stay in the list until showMark next clears
            // it.
            mAMap.clear(true);
            // No marker is added here. The center marker returns after the camera move:
            // onCameraChangeFinish geocodes the new center and onRegeocodeSearched calls
            // setMarket.
            if (markOptions != null) {
                markOptions.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.drawable.map_dtz)))
                        .anchor(0.5f, 0.7f);
            }
            isLuxian = false;
            isSs = false;
            iv_sscf.setImageDrawable(getResources().getDrawable(R.mipmap.dh_gray));
            iv_sscf_sj.setImageDrawable(getResources().getDrawable(R.mipmap.dh_gray));
            tv_end.setText("选择您要去哪儿");
            tv_sj_end.setText("选择您要去哪儿");
            end_location = "";
            end_req_ads = "";
            end_latLng = null;
            tv_car_type.setText("全部");
            tv_jiangli.setText("奖励");
            tv_price.setText("0.00");
            tv_yuan_jia.setText("");
            box_xieyi.setChecked(true);
            is_xieyi = true;
            // Prices go to 0 until the next route calls upPrice.
            price = 0;
            total_price = 0;
            reward = 0;
            getDriverList(getMyLat(), getMyLng());
            refreshView();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("this_upMap", e.toString());
        }
    }

    /**
     * Redraws and re-lays out the panels and map after visibility changes; any error is only
     * logged.
     */
    public void refreshView() {
        try {
            ll_btm.invalidate();
            ll_fb_1.invalidate();
            ll_fb_2.invalidate();
            ll_sj_fb.invalidate();
            rl_all.invalidate();
            mMapView.invalidate();
            rl_all.requestLayout();
            ll_btm.requestLayout();
        } catch (Exception e) {
            LogData("refreshView----" + e.toString());
        }
    }

    //规划路程
    public void setLuxian(LatLng lat1, LatLng lat2) {
        // Places the start and end markers, shows a loading dialog and starts an asynchronous
        // driving route search. onDriveRouteSearched receives the result and hides the dialog.
        // Both points must be non-null because they are converted before the query is built.
        try {
            setfromandtoMarker();
            showLoading("请稍后");
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    convertToLatLonPoint(lat1), convertToLatLonPoint(lat2));
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                    RouteSearch.DrivingDefault, null,
                    null, "");//第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域

            mRouteSearch.calculateDriveRouteAsyn(query);
            isLuxian = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("this_setLuxian", e.toString());
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Two location feeds run together: the client from getLoctionInfo sends fixes to
        // onLocationChanged every 20 s, and the map's own location layer, with the 1 s interval
        // set here, calls the listener below. Both feeds store mCurrentLat and mCurrentLon.
        getLoctionInfo();
        if (myLocationStyle == null) {
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);//连续定位、定位点跟随设备方向
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.myposition));//设置自定义定位蓝点
        }
        myLocationStyle.interval(1000);
        // Fully transparent stroke and fill hide the accuracy circle around the location icon.
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));  //设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000")); //设置定位蓝点精度圆圈的填充颜色的方法。
        // getMap runs only once; later calls reuse mAMap, and the zoom set here is the starting
        // level of 15.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoomProportion));
        }
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setTrafficEnabled(true);
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.setMyLocationEnabled(true); // 可触发定位并显示当前位置
        aMapUiSettings = mAMap.getUiSettings();
        aMapUiSettings.setZoomControlsEnabled(false);
        aMapUiSettings.setCompassEnabled(false);
        aMapUiSettings.setRotateGesturesEnabled(false);
        aMapUiSettings.setTiltGesturesEnabled(false);
        //监听定位点变化
        mAMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                //定位回调监听
                double mLat1 = location.getLatitude();
                double mLon1 = location.getLongitude();
                LatLng latLng = new LatLng(mLat1, mLon1);
                SharedPut("mCurrentLat", location.getLatitude() + "");
                SharedPut("mCurrentLon", location.getLongitude() + "");
                // The camera follows only after the locate button has set followMove, and any
                // touch or tap on the map turns following off again.
                if (followMove) {
                    mAMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                }
            }
        });
        //地图触摸
        mAMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                followMove = false;
            }
        });
        // A tap recenters on the tapped point and loads drivers near it. When the move ends,
        // onCameraChangeFinish also makes that point the new start if no route is shown.
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                followMove = false;
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                getDriverList(latLng.latitude + "", latLng.longitude + "");
            }
        });
        // This anonymous listener and the fragment's own onCameraChange do the same scale refresh.
        // The fragment is registered right after it and adds the start-point update in
        // onCameraChangeFinish.
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                home_map_scaleView.refreshScaleView(mAMap);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });
        mAMap.setOnCameraChangeListener(this);
        // Both searches report back to this fragment: geocoding to onRegeocodeSearched and routes
        // to onDriveRouteSearched.
        geocoderSearch = new GeocodeSearch(getMyActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        mRouteSearch = new RouteSearch(getMyActivity());
        mRouteSearch.setRouteSearchListener(this);
        try {
            // Before the first fix, any stored position centers the map; a parse error is only
            // printed.
            if (!isEmpty(getMyLat())) {
                mlatLng = new LatLng(Double.parseDouble(getMyLat()), Double.parseDouble(getMyLng()));
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mlatLng));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位
     */
    public void getLoctionInfo() {
        //初始化定位
        locationClient = new AMapLocationClient(getMyActivity());
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位参数
        initOption();
        locationClient.setLocationOption(locationOption);
        //获取位置信息
        locationClient.startLocation();
    }

    private void initOption() {
        // Address data is requested because onLocationChanged reads the AOI name, address, city
        // and province from each fix. Fixes repeat every 20 000 ms, and cached positions are
        // allowed.
        locationOption.setNeedAddress(true);
        //该方法默认为false。
        locationOption.setOnceLocation(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(20000);
        locationOption.setLocationCacheEnable(true);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        location = aMapLocation;
        if (location != null && location.getErrorCode() == 0) {
            mlatLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (isFrist) {
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mlatLng));
                setMarket(new LatLng(location.getLatitude(), location.getLongitude()));
                LogData("getCityCode-- " + location.getCityCode());
                LogData("getAdCode-- " + location.getAdCode());
                LogData("getPoiName-- " + location.getPoiName());
                LogData("getAoiName-- " + location.getAoiName());
                LogData("getCity-- " + location.getCity());
                // On the first fix the start label comes from the AOI name; later start changes
                // take it from reverse geocoding.
                addressName = location.getAoiName();
                tv_start.setText(addressName);
                tv_sj_start.setText(addressName);
                start_location = addressName;
                start_req_ads = location.getAddress();
                start_lat = location.getLatitude() + "";
                start_lng = location.getLongitude() + "";
                getDriverList(location.getLatitude() + "", location.getLongitude() + "");
                SharedPut("my_city", location.getCity());
                LocalData.getInstance().setMySheng(location.getProvince());
                getOpen_area();
                isFrist = false;
            }
            SharedPut("mCurrentLat", location.getLatitude() + "");
            SharedPut("mCurrentLon", location.getLongitude() + "");
            SharedPut("my_city", location.getCity());
            UpGetUserLoaction();
            if (isMdDriver()) {
                upDreLocation();
            }
        }
    }

    public void upZoom() {
        // Runs after a successful route. The 500 ms delay lets the zoom-out apply after
        // zoomToSpan, then zooms out one level from the current camera, for example 14.2 to 13.2.
        // In passenger mode the publish panel ll_fb_2 appears and the departure resets to ten
        // minutes from now; in driver mode the panels stay as they are.
        if (TextUtils.isEmpty(start_location) || TextUtils.isEmpty(end_location)) {
            showToast("位置错误,请重新选择起点或者终点");
        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    CameraPosition cameraPosition = mAMap.getCameraPosition();
                    float zoom = cameraPosition.zoom;
                    Log.d("this_zoom", zoom + "");
                    UpGetUserLoaction();
                    mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoom - 1));
                }
            }, 500);
            if (!isDriver_model) {
                iv_qh.setVisibility(View.GONE);
                tv_dq_ms.setVisibility(View.GONE);
                ll_fb_2.setVisibility(View.VISIBLE);
                ll_fb_1.setVisibility(View.GONE);
                cf_time = ((System.currentTimeMillis() + 10 * 60 * 1000) / 1000) + "";
                tv_cf_sj.setText("今天 " + BaseUtils.toTime(cf_time, 6));
            }
            refreshView();
        }
    }

    /**
     * 对marker标注点点击响应事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Toggles the info window and returns false, leaving the event unconsumed so the map's
        // default marker handling still runs.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map view's state is saved along with the fragment's.
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        // Resumes the map view and checks the login-change flag every time the fragment comes back
        // into view.
        super.onResume();
        mMapView.onResume();
        LogData("生命周期onResume");
        refreshFbUi();
        isMdDriver();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        LogData("生命周期onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogData("生命周期onStop");
    }

    @Override
    public void onDestroy() {
        // Stops continuous location updates and releases the client before the map view is
        // destroyed; locationClient is null only if initLocation never ran.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        mMapView.onDestroy();
        LogData("生命周期onDestroy");
    }

    /**
     * Replaces the center marker: the old one is removed, a new draggable one is added, and it is
     * pinned to the map view's center pixel. It therefore stays mid-screen while the map pans,
     * matching the camera target that onCameraChangeFinish reads as the start.
     */
    private void setMarket(LatLng lat1) {
        try {
            if (mGPSMarker != null) {
                mGPSMarker.remove();
            }
            markOptions = new MarkerOptions();
            markOptions.draggable(true);
            markOptions.icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.map_dtz)))
                    .anchor(0.5f, 0.7f);
            mGPSMarker = mAMap.addMarker(markOptions);
            mGPSMarker.setPosition(lat1);
            mGPSMarker.setPositionByPixels(mMapView.getWidth() / 2, mMapView.getHeight() / 2);
            mGPSMarker.showInfoWindow();
            mMapView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("this_setMarket", e.toString());
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        home_map_scaleView.refreshScaleView(mAMap);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (!isLuxian) {
            start_latLng = cameraPosition.target;
            start_lat = start_latLng.latitude + "";
            start_lng = start_latLng.longitude + "";
            getAddress(start_latLng);
        }

    }

    /**
     * 响应逆地理编码
     */
    public void getAddress(final LatLng latLonPoint) {
        // Asynchronous reverse geocode within 500 m of the point, using AMap coordinates.
        // Extensions "all" requests the POI and AOI lists that onRegeocodeSearched reads.
        LatLonPoint point = new LatLonPoint(latLonPoint.latitude, latLonPoint.longitude);
        RegeocodeQuery query = new RegeocodeQuery(point, 500, GeocodeSearch.AMAP);
        query.setExtensions("all");
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 响应逆地理编码
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // Same query for a point that is already a LatLonPoint.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        query.setExtensions("all");
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 地址解析回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Code 1000 is the services success code; other codes and empty results leave the start
        // untouched. start_req_ads gets the formatted address with the province name removed. The
        // short label is the first POI title when any POI is returned; otherwise it is the
        // formatted address with province, city and district removed. For example, province P,
        // city C and district D turn "PCD Road 5" into "Road 5".
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                LogData("逆地理编码回调  得到的地址：" + regeocodeResult.getRegeocodeAddress().getFormatAddress());
                addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                String pro = regeocodeResult.getRegeocodeAddress().getProvince();//省
                String city = regeocodeResult.getRegeocodeAddress().getCity();//市
                String district = regeocodeResult.getRegeocodeAddress().getDistrict();//区
                String AdCode = regeocodeResult.getRegeocodeAddress().getAdCode(); //获取地址编码
                LogData("省   " + pro);
                LogData("市   " + city);
                LogData("区   " + district);

                start_req_ads = addressName.replace(pro, "");
                List<AoiItem> list = regeocodeResult.getRegeocodeAddress().getAois();
                LogData("AoisSize   - -" + list.size());
                if (list.size() > 0) {
                    for (int j = 0; j <= list.size(); j++) {
                        if (j == 0) {
                            LogData("getAoiName   " + list.get(j).getAoiName());
                        }
                    }
                }
                List<PoiItem> list_poi = regeocodeResult.getRegeocodeAddress().getPois();
                LogData("poisSize   " + list_poi.size());
                if (list_poi.size() > 0) {
                    for (int e = 0; e <= list_poi.size(); e++) {
                        if (e == 0) {
                            LogData("getAdName   " + list_poi.get(e).getAdName());
                            LogData("getSnippet   " + list_poi.get(e).getSnippet());
                            LogData("getTitle()   " + list_poi.get(e).getTitle());
                            addressName = list_poi.get(e).getTitle();
                        }
                    }
                } else {
                    addressName = addressName.replace(pro, "");
                    addressName = addressName.replace(city, "");
                    addressName = addressName.replace(district, "");
                }
                // Both panels' start fields show the label, and the center marker is placed again
                // at start_latLng.
                tv_start.setText(addressName);
                tv_sj_start.setText(addressName);
                start_location = addressName;
                setMarket(start_latLng);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Fare rule: a flat 12 up to 3 km, then 3 for each further km, rounded to one decimal. For
     * example, 2.4 km gives 12.0 and 9 km gives 3 × 6 + 12 = 30.0. total_price is set to this base
     * price, and JiangLi adds a reward on top when one is picked.
     */
    public void upPrice(float Km) {
        all_Km = Km;
        if (Km <= 3) {
            price = round(12, 1);
            total_price = price;
            tv_price.setText(price + "");
        } else if (Km > 3) {
            price = round(3 * (Km - 3) + 12, 1);
            total_price = price;
            tv_price.setText(price + "");
        }
    }

    public float getJuli() {
        // Straight-line distance between start and end in km, rounded to two decimals, so both
        // LatLng fields must be set. For example, 12 345 m gives 12.35.
        return round(AMapUtils.calculateLineDistance(start_latLng, end_latLng) / 1000, 2);
    }

    /**
     * Rounds half up from the value's Float.toString text, so round(2.345f, 2) reads "2.345" and
     * returns 2.35. A negative scale throws IllegalArgumentException.
     */
    public static float round(float v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Float.toString(v));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 绘制起终点图标
     */
    private void setfromandtoMarker() {
        // Removes the previous start and end markers so repeated routes do not pile up markers,
        // then adds new ones at start_latLng and end_latLng.
        if (marker_start != null) {
            marker_start.remove();
        }
        if (marker_end != null) {
            marker_end.remove();
        }
        marker_start = mAMap.addMarker(new MarkerOptions()
                .position(start_latLng)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.map_start)));
        marker_end = mAMap.addMarker(new MarkerOptions()
                .position(end_latLng)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.map_end)));
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Clears every overlay first, including the start and end markers placed by setLuxian,
        // then draws the first path with traffic-colored segments and zooms to fit it. Distance
        // arrives in metres: 9000 m gives all_Km 9.0, lucheng "9.0" and upPrice(9.0), which is a
        // price of 30.0. Any code other than 1000 shows the raw code in a toast.
        mAMap.clear(true);// 清理地图上的所有覆盖物
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }
                    all_Km = (drivePath.getDistance() / 1000);
                    lucheng = round((drivePath.getDistance() / 1000), 1) + "";
                    lc_time = drivePath.getDuration() + "";
                    LogData("路程时间1:  " + drivePath.getDuration() / 60 + "分钟");
                    LogData("路程km:  " + lucheng + "km");
                    upPrice(round((drivePath.getDistance() / 1000), 2));
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            getMyActivity(), mAMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    // The overlay is removed before it is added, so whatever this overlay object
                    // holds is cleared before it draws.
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
            showToast("" + errorCode);
        }
        // mDriveRouteResult is assigned this result only in the branch that found a path, so the
        // identity test also catches empty or failed searches even when an older successful result
        // is still stored.
        if (errorCode != 1000 || result == null || mDriveRouteResult != result) {
            hiddenLoading();
            return;
        }
        // A route over 6000 km stops here before upZoom, so the publish panel does not open; check
        // applies the same limit.
        if (all_Km > 6000) {
            showToast("数据异常");
            return;
        }
        // This runs only after a successful search. upZoom switches to the publish panel only if
        // both start_location and end_location are non-empty.
        upZoom();
        hiddenLoading();
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * Copies latitude and longitude between the map LatLng and the services LatLonPoint, which
     * route and geocode queries need.
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    public void UpGetUserLoaction() {


    }


    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    public boolean isSupportSwipeBack() {
        return false;
    }

    private String getTime(Date date) {
        // Formats the picked date as year-month-day-hour-minute-second joined by hyphens. The
        // picker listener passes this to BaseUtils.dataOne and treats the result as seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return format.format(date);
    }

    private String getTime1(Date date) {
        // Labels the departure relative to today by comparing BaseUtils.toTime format 7 for now
        // and for cf_time. Equal strings give today plus HH:mm; a cf_time value exactly one
        // greater than now's gives tomorrow; anything else gives MM-dd HH:mm. Integer.valueOf
        // needs those strings to be numeric, and cf_time must already hold the picked time.
        String mTime1 = BaseUtils.toTime((System.currentTimeMillis() / 1000) + "", 7);
        String mTime2 = BaseUtils.toTime(cf_time, 7);
        if (mTime1.equals(mTime2)) {
            return "今天" + " " + new SimpleDateFormat("HH:mm").format(date);
        } else if (Integer.valueOf(mTime2) - 1 == Integer.valueOf(mTime1)) {
            return "明天" + " " + new SimpleDateFormat("HH:mm").format(date);
        } else {
            return new SimpleDateFormat("MM-dd HH:mm").format(date);
        }
    }


    private void initTimePicker() {
        // Builds a new picker on each call, so the range always starts from the current time: from
        // ten minutes ahead up to, but not including, 30 days ahead. 1000l forces long arithmetic,
        // because in int 1000×60×60×24×30 = 2 592 000 000 would overflow past 2 147 483 647.
        long time = System.currentTimeMillis() + 10 * 60 * 1000;
        long maxTime = System.currentTimeMillis() + 1000l * 60 * 60 * 24 * 30;
        final DefaultCenterDecoration centerDecoration = new DefaultCenterDecoration(getMyActivity());
        // 设置线距，dp
        centerDecoration.setLineColor(Color.parseColor("#5c89f7"))
                .setLineWidth(1)
                .setMargin(Util.dip2px(getMyActivity(), 10), Util.dip2px(getMyActivity(), -3),
                        Util.dip2px(getMyActivity(), 10), Util.dip2px(getMyActivity(), -3));
        // 96: 日期列与时间列组合
        mTimePicker = new TimePicker.Builder(getMyActivity(), 96, new TimePicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimePicker picker, Date date) {
                // Rejects times less than nine minutes ahead, one minute short of the ten-minute
                // rule the toast states: with now at T seconds, T + 539 is refused and T + 540
                // accepted. An accepted time replaces cf_time, and the label goes to the driver or
                // passenger field according to the mode.
                long time = Long.valueOf(BaseUtils.dataOne(getTime(date)));
                long nowTime = System.currentTimeMillis() / 1000;
                if (time < nowTime + 9 * 60) {
                    showToast("出发时间至少选择10分钟后");
                    return;
                }
                cf_time = time + "";
                if (isDriver_model) {
                    tv_cf_sj_time.setText(getTime1(date));
                } else {
                    tv_cf_sj.setText(getTime1(date));
                }
            }
        }).setContainsEndDate(false)
                .setTimeMinuteOffset(5)
                .setRangDate(time, maxTime)
                .setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int field, int value, long time) {
                        // 32: 日期列
                        if (field == 32) {
                            // Day-column labels: offset 0 is today, 1 is tomorrow, and any other
                            // day uses mDateFormat.
                            int offset = DateUtil.getDayOffset(time, System.currentTimeMillis());
                            if (offset == 0) {
                                return "今天";
                            } else if (offset == 1) {
                                return "明天";
                            } else {
                                return mDateFormat.format(time);
                            }
                        }
                        return super.format(picker, field, value, time);
                    }
                })
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                        // Applied to each picker column: the shared center lines, text sizes 15
                        // and 17, and the accent color for the selected text with gray for the
                        // rest.
                        pickerView.setCenterDecoration(centerDecoration);
                        pickerView.setTextSize(15, 17);
                        pickerView.setColor(Color.parseColor("#5c89f7"), Color.GRAY);
                    }
                }).create();
    }

    private void fabu_yue() {
        // Publishes a passenger trip paid from the balance; payPass calls it after the password is
        // entered, so pwd and payPop are set. isSs selects type 1 or 2, and a positive reward
        // sends is_reward 1 with its amount, otherwise 2 with "0.00". price and use_myb come from
        // payPop, not from total_price.
        String type = "2";
        String is_reward = "2";
        String reward_money = "0.00";
        if (isSs) {
            type = "1";
        } else {
            type = "2";
        }
        if (reward > 0) {
            is_reward = "1";
            reward_money = reward + "";
        } else {
            is_reward = "2";
        }

        showLoading("发布中...");
        String area = getMyCity();
        // The city name is sent with its 市 character removed; fabu_sj sends the city unchanged.
        if (area.contains("市")) {
            area = area.replace("市", "");
        }
        Map<String, String> params_sign = new HashMap<>();
        params_sign.put("uid", getUid());
        params_sign.put("price", payPop.getTotal_money());

        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        // The signature covers only uid and the popup's total, built as a separate map before the
        // request map.
        params.put("sign", BaseRSA.getSign(params_sign));
        params.put("payment_pass", pwd);
        params.put("starting_point_position", start_location);
        params.put("endpoint_location", end_location);
        params.put("starting_lng", start_lng);
        params.put("starting_lat", start_lat);
        params.put("endpoint_lng", end_lng);
        params.put("endpoint_lat", end_lat);
        params.put("departure_time", cf_time);
        params.put("end_long_location", end_req_ads);
        params.put("start_long_location", start_req_ads);
        params.put("type", type);
        params.put("is_reward", is_reward);//是否有奖励 1有，2没有
        params.put("remarks", "");
        params.put("area", area);
        params.put("reward_money", reward_money);
        params.put("expect_cartype", tv_car_type.getText().toString());
        params.put("total_mileage", "");
        params.put("price", payPop.getTotal_money());
        params.put("use_myb", payPop.getTake_coin() + "");
        OkHttpUtils.post().tag(this).url(UriApi.mdstbalancept)
                .params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = getBaseJson(response);
                        hiddenLoading();
                        if (apiCode != 200) {
                            // Code 10000 means an unfinished order exists and gets its own
                            // message; other failures show the server text.
                            if (apiCode == 10000) {
                                showToast("您还有订单未完成");
                            } else {
                                showToast(apiMsg);
                            }
                        } else {
                            showToast(apiMsg);
                            try {
                                JSONObject obj = new JSONObject(data);
                                String orderId = obj.getString("id");
                                // On success the current position is reported for the new order
                                // with type "2", the map is reset, and the order detail opens with
                                // from "fd".
                                upLocation(orderId, "2");
                                upMap();
                                Intent intent = new Intent(getMyActivity(), ModiOrderDetailAct.class);
                                intent.putExtra("from", "fd");
                                intent.putExtra("id", orderId);
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });

    }

    private void fabu_ali(String order_number) {
        // Alipay path: the same trip fields as fabu_yue without sign and password, plus the
        // order_number from getOrder_num. A 200 response body is passed whole to alipayV2 as the
        // order string; the trip is confirmed later through mHandler and getOrder_id.
        String type = "2";
        String is_reward = "2";
        String reward_money = "0.00";
        if (isSs) {
            type = "1";
        } else {
            type = "2";
        }
        if (reward > 0) {
            is_reward = "1";
            reward_money = reward + "";
        } else {
            is_reward = "2";
        }

        showLoading("发布中...");
        String area = getMyCity();
        if (area.contains("市")) {
            area = area.replace("市", "");
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("starting_point_position", start_location);
        params.put("endpoint_location", end_location);
        params.put("starting_lng", start_lng);
        params.put("starting_lat", start_lat);
        params.put("endpoint_lng", end_lng);
        params.put("endpoint_lat", end_lat);
        params.put("departure_time", cf_time);
        params.put("end_long_location", end_req_ads);
        params.put("start_long_location", start_req_ads);
        params.put("type", type);
        params.put("area", area);
        params.put("remarks", "");
        params.put("is_reward", is_reward);
        params.put("reward_money", reward_money);
        params.put("expect_cartype", tv_car_type.getText().toString());
        params.put("total_mileage", "");
        params.put("order_number", order_number);
        params.put("price", payPop.getTotal_money());
        params.put("use_myb", payPop.getTake_coin() + "");
        OkHttpUtils.post().tag(this).url(UriApi.alipay_mdsjpayment)
                .params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = getBaseJson(response);
                        hiddenLoading();
                        if (apiCode != 200) {
                            if (apiCode == 10000) {
                                showToast("您还有订单未完成");
                            } else {
                                showToast(apiMsg);
                            }
                        } else {
                            alipayV2(data);
                        }
                    }
                });

    }


    private void getOrder_num() {
        // First step of the Alipay chain: fetches an order number, keeps it in order_number for
        // getOrder_id after payment, then calls fabu_ali. Network errors are silent, and this
        // callback uses the static BaseUtils helpers with GlobalConfig.context.
        String url = UriApi.hqdata;
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("id", 1 + "");
        OkHttpUtils.post().tag(this).url(url)
                .params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = BaseUtils.getBaseJson(GlobalConfig.context, response);
                        BaseUtils.LogData(response);
                        if (BaseUtils.apiCode != 200) {
                            BaseUtils.showToast(GlobalConfig.context, BaseUtils.apiMsg);
                        } else {
                            try {
                                JSONObject obj = new JSONObject(data);
                                order_number = obj.getString("order_number");
                                fabu_ali(order_number);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void getOrder_id() {
        // Last step after a payment status of 9000: turns order_number into an order id, then
        // reports the position, resets the map and opens the order detail, as fabu_yue does.
        String url = UriApi.post_orderid;
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("order_number", order_number);
        OkHttpUtils.post().tag(this).url(url)
                .params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = BaseUtils.getBaseJson(GlobalConfig.context, response);
                        BaseUtils.LogData(response);
                        if (BaseUtils.apiCode != 200) {
                            BaseUtils.showToast(GlobalConfig.context, BaseUtils.apiMsg);
                        } else {
                            try {
                                JSONObject obj = new JSONObject(data);
                                String orderId = obj.getString("id");
                                upLocation(orderId, "2");
                                upMap();
                                Intent intent = new Intent(getMyActivity(), ModiOrderDetailAct.class);
                                intent.putExtra("from", "fd");
                                intent.putExtra("id", orderId);
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    private void check() {
        // Checks before payment, in this order: no unfinished order, route under 6000 km,
        // agreement accepted, phone bound, destination chosen, and departure at least nine minutes
        // ahead. It then opens a pay popup for total_price. Paying from the balance needs a
        // payment password to be set and goes on to payPass; any other pay method starts
        // getOrder_num.
        if (isIng) {
            showToast("您还有未完成的订单,暂不能发布订单");
            return;
        }
        if (all_Km > 6000) {
            showToast("数据异常");
            return;
        }
        try {
            if (!is_xieyi) {
                showToast("请先阅读并同意合乘协议");
                return;
            }
            if (TextUtils.isEmpty(getUphone())) {
                showToast("请先绑定手机号");
                Intent intent = new Intent(getMyActivity(), PasswordActivity.class);
                intent.putExtra("from", "绑定手机号");
                startActivity(intent);
                return;
            }
            if (TextUtils.isEmpty(end_req_ads)) {
                showToast("请选择目的地");
                return;
            }
            // cf_time is in seconds, and the 9 * 60l term keeps the comparison in long arithmetic.
            if (Long.valueOf(cf_time) < ((System.currentTimeMillis() / 1000) + 9 * 60l)) {
                showToast("出发时间至少选择10分钟后");
                return;
            }
        } catch (Exception e) {
            Log.e("fabu", e.toString());
            e.printStackTrace();
        }
        payPop = new MyPayPop(getMyActivity(), getMyBalance(), String.valueOf(total_price), "");
        payPop.setGoneTip();
        payPop.showPopupWindow();
        payPop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "yue" is the balance option; both branches close the popup after acting, and
                // payPop keeps the reference the publish calls read.
                if (payPop.getPayway().equals("yue")) {
                    if (!BaseUtils.isSetpaypass(getMyActivity())) {
                        BaseUtils.showToast(getMyActivity(), "请设置支付密码");
                        Intent intent = new Intent(getMyActivity(), PasswordActivity.class);
                        intent.putExtra("from", "设置支付密码");
                        startActivity(intent);
                    } else {
                        payPass();
                    }
                } else {
                    getOrder_num();
                }
                payPop.dismiss();
            }
        });
        payPop.setCancelClik(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payPop.dismiss();
            }
        });

    }

    public void payPass() {
        // Password dialog. pwd is stored before fabu_yue runs because fabu_yue sends it as
        // payment_pass. Closing only dismisses the dialog, and the forgot option opens the
        // set-password screen.
        final PayPassDialog dialog = new PayPassDialog(getMyActivity());
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                pwd = passContent;
                fabu_yue();
                dialog.dismiss();
            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                Intent intent = new Intent(getMyActivity(), PasswordActivity.class);
                intent.putExtra("from", "设置支付密码");
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }


    private void fabu_sj() {
        // Driver publish: checks only destination and departure time, with no payment step. It
        // sends no reward, car type or long addresses. On success upMap runs before the id is
        // parsed, the position is reported with type "1", and the driver trip detail opens.
        try {
            if (TextUtils.isEmpty(end_req_ads)) {
                showToast("请选择目的地");
                return;
            }
            if (Long.valueOf(cf_time) < ((System.currentTimeMillis() / 1000) + 9 * 60l)) {
                showToast("出发时间至少选择10分钟后");
                return;
            }
        } catch (Exception e) {
            Log.e("fabu", e.toString());
            e.printStackTrace();
        }
        String type = "2";
        if (isSs) {
            type = "1";
        } else {
            type = "2";
        }
        showLoading("发布中...");
        OkHttpUtils.post().tag(this).url(UriApi.driver_sorder)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("area", getMyCity())
                .addParams("starting_point_position", start_location)
                .addParams("endpoint_location", end_location)
                .addParams("starting_lng", start_lng)
                .addParams("starting_lat", start_lat)
                .addParams("endpoint_lng", end_lng)
                .addParams("endpoint_lat", end_lat)
                .addParams("departure_time", cf_time)
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = getBaseJson(response);
                        hiddenLoading();
                        if (apiCode != 200) {
                            if (apiCode == 10000) {
                                showToast("您还有订单未完成");
                            } else {
                                showToast(apiMsg);
                            }
                        } else {
                            showToast(apiMsg);
                            try {
                                upMap();
                                JSONObject obj = new JSONObject(data);
                                String orderId = obj.getString("id");
                                upLocation(orderId, "1");
                                Intent intent = new Intent(getMyActivity(), XingchengOrderDetailAct.class);
                                intent.putExtra("id", orderId);
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }


    public void setNote(String data) {
        // Reads the md_notice array from the default-order response. noteData keeps the array's
        // JSON text for the notice list screen, while note_list gets one entry per item for the
        // marquee. Clearing first stops repeated calls from stacking entries; a missing key or
        // field ends parsing with whatever was added so far.
        note_list.clear();
        try {
            JSONObject obj = new JSONObject(data);
            noteData = obj.getString("md_notice");
            JSONArray array = obj.getJSONArray("md_notice");
            for (int i = 0; i < array.length(); i++) {
                Motor m = new Motor();
                JSONObject o1 = array.getJSONObject(i);
                m.setContent(o1.getString("title"));
                m.setStatus(o1.getString("type"));
                m.setAddtime(o1.getString("addtime"));
                m.setId(o1.getString("id"));
                note_list.add(m);
            }
            if (note_list.size() > 0) {
                marqueeTv.setTextArraysAndClickListener(note_list, new MarqueeTextViewClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getMyActivity(), MsgDetailActivity.class);
                        // marqueeTv.getPos() is used as an index into note_list, so the marquee
                        // must have been given this same list.
                        intent.putExtra("id", note_list.get(marqueeTv.getPos()).getId());
                        intent.putExtra("from", "note");
                        startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getDriverList(final String lat1, final String lng1) {
        // Loads drivers near the given coordinates. On code 200 the list is replaced and showMark
        // redraws; other codes leave the old markers, and network errors show the generic error
        // toast.
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("lat", lat1);
        params.put("lng", lng1);
        OkHttpUtils.post().tag(this).url(UriApi.nearby_mdsj)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = getBaseJson(response);
                        if (apiCode == 200) {
                            list.clear();
                            try {
                                JSONArray array = new JSONArray(data);
                                for (int i = 0; i < array.length(); i++) {
                                    Motor m = new Motor();
                                    JSONObject o1 = array.getJSONObject(i);
                                    m.setId(o1.getString("id"));
                                    m.setLat(o1.getString("lat"));
                                    m.setLng(o1.getString("lng"));
                                    list.add(m);
                                }
                                showMark();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });

    }

    public void getOpen_area() {
        // Stores isRight_city as "1" for a 200 reply and "0" for any other code; a network error
        // leaves the earlier value. It is called once, after the first fix.
        String url = UriApi.access_area;
        String cityName = getMyCity().replace("市", "");
        OkHttpUtils.post().tag(this).url(url)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("city", cityName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        String data = getBaseJson(response);
                        if (apiCode != 200) {
                            SharedPut("isRight_city", "0");
                        } else {
                            SharedPut("isRight_city", "1");
                        }
                    }
                });

    }

    public void upLocation(final String id, final String type) {
        // Reports the stored current position against an order id: type "2" from the passenger
        // publish paths and "1" from fabu_sj. The reply only goes through getBaseJson.
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("lat", getMyLat());
        params.put("lng", getMyLng());
        params.put("id", id);
        params.put("type", type);
        OkHttpUtils.post().tag(this).url(UriApi.au_realion)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = getBaseJson(response);
                    }
                });
    }

    public void upDreLocation() {
        // Called for every usable fix when isMdDriver is true, so the position is sent at the
        // location client's 20 s interval.
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("lat", getMyLat());
        params.put("lng", getMyLng());
        OkHttpUtils.post().tag(this).url(UriApi.update_mdsjlgt)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = getBaseJson(response);
                    }
                });
    }

    public void getDefaultOrder() {
        // Requests the user's default order for the current mode, type "2" for driver and "1" for
        // passenger. The reply carries both the notices passed to setNote and status.is_worder:
        // "1" shows the unfinished-order banner and sets isIng. A non-200 code hides the banner
        // but leaves isIng unchanged.
        String type = "1";
        if (isDriver_model) {
            type = "2";
        } else {
            type = "1";
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("type", type);
        OkHttpUtils.post().tag(this).url(UriApi.default_order)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = getBaseJson(response);
                        if (apiCode != 200) {
                            rl_wwc.setVisibility(View.GONE);
                        } else {
                            setNote(data);
                            try {

                                JSONObject obj = new JSONObject(data);
                                if (obj.getJSONObject("status").getString("is_worder").equals("1")) {
                                    rl_wwc.setVisibility(View.VISIBLE);
                                    isIng = true;
                                } else {
                                    rl_wwc.setVisibility(View.GONE);
                                    isIng = false;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    public void getLocation() {
        // Fetches a position with type "2" and, when the reply has sj_lng, shows it with the
        // driver icon through showUserMark.
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("type", "2");
        OkHttpUtils.post().tag(this).url(UriApi.as_realion)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = getBaseJson(response);
                        if (apiCode == 200) {
                            try {
                                JSONObject obj = new JSONObject(data);
                                if (obj.has("sj_lng")) {
                                    showUserMark(obj.getString("sj_lat"), obj.getString("sj_lng"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    public void showUserMark(String lat, String lng) {
        // Skips an empty or zero latitude; otherwise it replaces the previous single marker.
        // Number strings that fail to parse throw inside the try and are only logged.
        try {
            if (TextUtils.isEmpty(lat) || (Double.valueOf(lat) == 0)) {
                return;
            }
            if (marker_user != null) {
                marker_user.remove();
            }
            marker_user = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.valueOf(lat),
                            Double.valueOf(lng)))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.md_driver)));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("this_showUserMark", e.toString());
        }
    }

    public void showMark() {
        // Rebuilds the driver markers from list, removing the old ones first so each refresh shows
        // only the latest set. A coordinate that fails to parse stops the loop, keeping the
        // markers added before it.
        try {
            clearDriverMarker();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    markerList.add(mAMap.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.valueOf(list.get(i).getLat()),
                                    Double.valueOf(list.get(i).getLng())))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.md_driver))));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("this_showMark_err", e.toString());
        }
    }

    public void clearDriverMarker() {
        // Removes every tracked marker from the map and empties the list, so markerList always
        // matches what showMark last drew.
        try {
            if (markerList.size() > 0) {
                for (int i = 0; i < markerList.size(); i++) {
                    markerList.get(i).remove();
                }
            }
            markerList.clear();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("this_clearDriverMarker", e.toString());
        }
    }

    final String orderInfo = "";   // 订单信息
    /**
     * Message code for payment results posted from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    Log.d("resultInfo", resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        getOrder_id();
                        try {
                            JSONObject alipay_trade_app_pay_response = new JSONObject(resultInfo).getJSONObject("alipay_trade_app_pay_response");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 其他值均提示支付失败
                        showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }


    };

    /**
     * 支付宝支付
     */
    public void alipayV2(final String orderInfo) {
        // payV2 blocks until the payment flow finishes, so it runs on a new thread and posts the
        // result map to mHandler. The true argument asks the SDK to show its loading indicator.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getMyActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 打开网页支付页面
     */
    public void h5Pay(View v) {
        // Opens the SDK's web pay activity through the global context, passing a fixed url extra.
        Intent intent = new Intent(GlobalConfig.context, H5PayActivity.class);
        Bundle extras = new Bundle();
        String url = "http://m.taobao.com";
        extras.putString("url", url);
        intent.putExtras(extras);
        GlobalConfig.context.startActivity(intent);
    }


}
