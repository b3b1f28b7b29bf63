/*
 * Runs a map home screen that centres on the user's position, shows nearby drivers and picks a
 * start point under the map centre. initView starts the location client, the map setup and two
 * account requests. The first good location fix fills the start fields, places the centre marker
 * and loads drivers; every fix stores the current position and may upload it. Each finished camera
 * move reverse-geocodes the new centre, and onRegeocodeSearched rewrites the start label and
 * marker. Fields such as start_lat, start_location and followMove are shared between these
 * callbacks and the click handler, which passes them on to KuaiSFDActivity.
 */
package com.zentevia.man.motor.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.InfoRenZActivity;
import com.zentevia.man.motor.activity.KuaiSFDActivity;
import com.zentevia.man.motor.activity.LoginActivity;
import com.zentevia.man.motor.activity.MsgDetailActivity;
import com.zentevia.man.motor.activity.MsgListActivity;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.myView.MapScaleView;
import com.zentevia.man.motor.myView.MarqueeTextView;
import com.zentevia.man.motor.myView.MarqueeTextViewClickListener;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentKSHome extends BaseFragment implements
        AMap.OnMarkerClickListener, AMap.OnMapLoadedListener, AMap.OnMapClickListener,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener,
        AMap.InfoWindowAdapter {
    /**
     * Both formats are static and shared; SimpleDateFormat keeps internal state, so they are meant
     * for the UI thread only.
     */
    public static final DateFormat sSimpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    public static final SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日  E", Locale.CHINA);
    private MyLocationStyle myLocationStyle;
    private AMap mAMap;
    private TextureMapView mMapView;
    /**
     * When true, each location change animates the camera to the new point; the locate button sets
     * it, and any map touch or map click clears it.
     */
    private boolean followMove = false;
    /**
     * Current zoom level, applied at map creation and changed by one per press of the zoom
     * buttons; nothing here bounds it, so 15 becomes 16 after one press of ib_jia.
     */
    private float zoomProportion = 15;
    @Bind(R.id.tv_start)
    TextView tv_start;
    @Bind(R.id.tv_start_info)
    TextView tv_start_info;
    @Bind(R.id.tv_end_info)
    TextView tv_end_info;
    @Bind(R.id.tv_end)
    TextView tv_end;
    @Bind(R.id.marqueeTv)
    MarqueeTextView marqueeTv;
    @Bind(R.id.ll_note)
    LinearLayout ll_note;

    @Bind(R.id.home_map_scaleView)
    MapScaleView home_map_scaleView;

    /**
     * Only read by getJuli; nothing in this class assigns it.
     */
    private LatLng end_latLng;

    private String lucheng;
    private String lc_time;
    private String cf_time;

    /**
     * Set from the camera target in onCameraChangeFinish and used by onRegeocodeSearched to place
     * the centre marker, so a geocode result is drawn at the last finished camera position.
     */
    private LatLng start_latLng;
    /**
     * Last known own position, set from stored coordinates in initLocation and from each good fix;
     * the locate button moves the camera to it when it is not null.
     */
    private LatLng mlatLng;

    private Marker mGPSMarker;
    private MarkerOptions markOptions;
    private UiSettings aMapUiSettings;
    private GeocodeSearch geocoderSearch;
    private String addressName, end_req_ads;
    private String start_req_ads;
    private Marker marker_user;

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    // 声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    /**
     * Raw JSON text of the md_notice array, kept so the more button can hand it to MsgListActivity
     * unchanged; while it is empty that button does nothing.
     */
    private String noteData;
    /**
     * Start and end details passed as Intent extras; the start coordinates follow the map centre,
     * while nothing in this class ever sets the end values, so they stay as empty strings.
     */
    private String start_location = "",
            end_location = "",
            start_lng = "",
            start_lat = "",
            end_lng = "",
            end_lat = "",
            start_name = "",
            start_phone = "",
            end_name = "",
            end_phone = "",
            start_xx_ads = "",
            end_xx_ads = "";

    /**
     * Notices parsed by setNote; the marquee click reads an entry by the marquee's current
     * position, so this list must stay in step with what the marquee shows.
     */
    private List<Motor> note_list = new ArrayList<>();
    /**
     * Drivers from the last successful nearby_mdsj response, cleared before each parse.
     */
    private List<Motor> list = new ArrayList<>();
    /**
     * Makes the start-point setup in onLocationChanged happen only for the first successful fix.
     */
    private boolean isFrist = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ks_home, container, false);
        mMapView = (TextureMapView) view.findViewById(R.id.map);
        // The map view must receive onCreate with the saved state before getMap is called in
        // initLocation; the later lifecycle methods forward resume, pause, save and destroy to it.
        mMapView.onCreate(savedInstanceState);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void setListener() {

    }

    /**
     * initLocation comes first because it creates mAMap, which the location and click callbacks
     * use; the two requests then run in parallel and only write stored values.
     */
    @Override
    protected void initView(View view) {
        initLocation();
        getBalance();
        setInfo();
    }

    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void setData() {

    }

    /**
     * The debounce check runs before the login check, so a fast second click is dropped even for a
     * logged-out user.
     */
    @OnClick({R.id.ib_dw, R.id.tv_changyong2, R.id.tv_changyong1, R.id.ib_jia, R.id.ib_jian, R.id.ll_start,
            R.id.ll_end, R.id.tv_zxgd})
    public void onViewClicked(View view) {
        // When util.check returns true the click is ignored.
        if (util.check(view)) {
            return;
        }
        // A logged-out user is sent to LoginActivity and no action runs, whichever of the eight
        // ids was pressed.
        if (!isLogin()) {
            showActivity(LoginActivity.class);
            return;
        }

        switch (view.getId()) {
            // Turns following back on and moves to the last known own position, then reloads
            // drivers around the stored coordinates from getMyLat and getMyLng rather than around
            // mlatLng.
            case R.id.ib_dw:
                followMove = true;
                if (mlatLng != null) {
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mlatLng));
                }

                getDriverList(getMyLat(), getMyLng());
                break;
            case R.id.ib_jia:
                zoomProportion += 1;
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoomProportion));
                break;
            case R.id.ib_jian:
                zoomProportion -= 1;
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoomProportion));
                break;
            // Opens the address picker in start mode; both start and end values are sent so the
            // next screen sees the whole route.
            case R.id.ll_start:
                Intent intent = new Intent(getMyActivity(), KuaiSFDActivity.class);
                intent.putExtra("type", "start");
                intent.putExtra("start_lat", start_lat);
                intent.putExtra("start_lng", start_lng);
                // The start name comes from the label text, which onRegeocodeSearched keeps equal
                // to start_location, rather than from the field itself.
                intent.putExtra("start_location", tv_start.getText().toString());
                intent.putExtra("start_xx_ads", start_xx_ads);
                intent.putExtra("start_name", start_name);
                intent.putExtra("start_phone", start_phone);

                intent.putExtra("end_lat", end_lat);
                intent.putExtra("end_lng", end_lng);
                intent.putExtra("end_location", end_location);
                intent.putExtra("end_xx_ads", end_xx_ads);
                intent.putExtra("end_name", end_name);
                intent.putExtra("end_phone", end_phone);
                startActivity(intent);
                break;
            case R.id.ll_end:
                // Picking an end point requires isRz; otherwise a tips popup is shown and its
                // confirm button closes the popup and opens InfoRenZActivity with from set to rz.
                if (!isRz()) {
                    final TipsPop pop = new TipsPop(getMyActivity(), "为了保证您的财产安全,请先实名认证", "取消", "去认证");
                    pop.showPopupWindow();
                    pop.setOkClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pop.dismiss();
                            startActivity(new Intent(getMyActivity(), InfoRenZActivity.class).putExtra("from", "rz"));
                        }
                    });
                } else {
                    // Same extras as the start case, with type set to end.
                    Intent intent2 = new Intent(getMyActivity(), KuaiSFDActivity.class);
                    intent2.putExtra("type", "end");
                    intent2.putExtra("end_lat", end_lat);
                    intent2.putExtra("end_lng", end_lng);
                    intent2.putExtra("end_location", end_location);
                    intent2.putExtra("end_xx_ads", end_xx_ads);
                    intent2.putExtra("end_name", end_name);
                    intent2.putExtra("end_phone", end_phone);
                    intent2.putExtra("start_lat", start_lat);
                    intent2.putExtra("start_lng", start_lng);
                    intent2.putExtra("start_location", tv_start.getText().toString());
                    intent2.putExtra("start_xx_ads", start_xx_ads);
                    intent2.putExtra("start_name", start_name);
                    intent2.putExtra("start_phone", start_phone);
                    startActivity(intent2);
                }
                break;
            case R.id.tv_zxgd:
                if (!TextUtils.isEmpty(noteData)) {
                    Intent intent4 = new Intent(getMyActivity(), MsgListActivity.class);
                    intent4.putExtra("from", "md_note");
                    intent4.putExtra("data", noteData);
                    startActivity(intent4);
                }
                break;
        }
    }

    /**
     * Asks for the first page of the balance and stores the balance string for other screens; a
     * network error is ignored silently, while a non-200 code shows apiMsg.
     */
    public void getBalance() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("page_num", "1");

        OkHttpUtils.post().url(UriApi.get_my_balance)
                .params(params)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String jsonStr = getBaseJson(response);
                        // apiCode and apiMsg are checked after getBaseJson has handled this
                        // response; only 200 is parsed.
                        if (apiCode == 200) {
                            try {
                                JSONObject object = new JSONObject(jsonStr);
                                SharedPut("balance", object.getString("balance"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast(apiMsg);
                        }
                    }
                });
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // The location client starts before the map exists, yet its callback uses mAMap; this
        // works because the map is created later in this same call on the UI thread, before any
        // fix can be delivered.
        getLoctionInfo();

        // The style is built once, while interval and the transparent stroke and fill colours are
        // set again on every call.
        if (myLocationStyle == null) {
            myLocationStyle = new MyLocationStyle();
            // 定位类型 5
            myLocationStyle.myLocationType(5);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable
                    .myposition));
        }

        myLocationStyle.interval(1000);
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));
//        不设置定位圆的填充颜色  ，大圈
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));

        // The map type and starting zoom are applied only the first time the map is fetched.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setMapType(1);
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoomProportion));
        }
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setTrafficEnabled(true);
        //是否显示定位按钮
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置为true表示启动显示定位蓝点，否则隐藏定位蓝点并不进行定位，定位蓝点是自有的定位按钮
        mAMap.setMyLocationEnabled(true);
        //自定义样式
        aMapUiSettings = mAMap.getUiSettings();

        aMapUiSettings.setZoomControlsEnabled(false);
//        控制指南针方向是否起作用
        aMapUiSettings.setCompassEnabled(false);
//        不支持转动手势
        aMapUiSettings.setRotateGesturesEnabled(false);
        aMapUiSettings.setTiltGesturesEnabled(false);

//        监听定位信息
        mAMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                LatLng latLng = new LatLng(latitude, longitude);

                // Stored as text by appending an empty string, e.g. 30.25 becomes the string
                // 30.25, which getMyLat later returns.
                SharedPut("mCurrentLat", location.getLatitude() + "");
                SharedPut("mCurrentLon", location.getLongitude() + "");
                if (followMove) {
                    mAMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                }
            }
        });

        // Any touch stops following so the user can drag the map without the camera jumping back
        // to the dot.
        mAMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                followMove = false;
            }
        });
        // Tapping the map recentres on the tapped point and loads drivers around it; recentring
        // also ends in a camera finish, which reverse-geocodes the point as the new start.
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                followMove = false;
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));

                getDriverList(latLng.latitude + "", latLng.longitude + "");
            }
        });
        // This listener only refreshes the scale bar; the fragment registers itself next, and its
        // own onCameraChange does the same refresh while onCameraChangeFinish also updates the
        // start point.
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
//              通过展示像素转换成地理距离为地图设置合适的比例尺
                home_map_scaleView.refreshScaleView(mAMap);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });
        // The fragment's onCameraChangeFinish is what ties camera moves to the start coordinates
        // and reverse geocoding.
        mAMap.setOnCameraChangeListener(this);
        // The geocoder must exist before the first camera finish, because onCameraChangeFinish
        // calls getAddress, which uses it.
        geocoderSearch = new GeocodeSearch(getMyActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Stored coordinates are text, so parsing can fail; a failure is only logged and the map
        // stays at its default centre.
        try {
            // Only a non-empty stored latitude is tried; the longitude is parsed without its own
            // check.
            if (!isEmpty(getMyLat())) {
                mlatLng = new LatLng(Double.parseDouble(getMyLat()), Double.parseDouble(getMyLng()));
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mlatLng));
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogData(e.getMessage() + "  " + e.toString());
        }

    }

    /**
     * A fresh option and client are created on every call, in high accuracy mode, with this
     * fragment as the listener.
     */
    public void getLoctionInfo() {
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //初始化定位
        locationClient = new AMapLocationClient(getMyActivity());
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置定位回调监听
        locationClient.setLocationListener(this);
        initOption();
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Asks for addresses with each fix, allows cached fixes and keeps reporting every 20 seconds
     * until stopLocation in onDestroy.
     */
    private void initOption() {
        locationOption.setNeedAddress(true);
//        是否启用缓存定位
        locationOption.setLocationCacheEnable(true);
        //每20秒定位一次
        locationOption.setInterval(20000);
        // Continuous mode: onLocationChanged keeps firing at the interval above.
        locationOption.setOnceLocation(false);

    }

    private AMapLocation location;

    /**
     * Fixes with a non-zero error code, or a null fix, are ignored except for being kept in
     * location.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        location = amapLocation;
        if (location != null) {
            if (location.getErrorCode() == 0) {
                mlatLng = new LatLng(location.getLatitude(), location.getLongitude());

                // The first good fix seeds the start point from the fix itself: AOI name as label,
                // full address, coordinates, a centre marker and a driver search. Later fixes
                // leave the start alone, because the start then follows the map centre.
                if (isFrist) {
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mlatLng));
                    setMarket(new LatLng(location.getLatitude(), location.getLongitude()));

                    LogData("getCityCode-- " + location.getCityCode());
                    LogData("getAdCode-- " + location.getAdCode());
                    //获取当前AOI信息
                    LogData("getPoiName-- " + location.getPoiName());
                    LogData("getAoiName-- " + location.getAoiName());
                    LogData("getCity-- " + location.getCity());
                    addressName = location.getAoiName();
                    tv_start.setText(addressName);
                    start_location = addressName;
                    start_req_ads = location.getAddress();
                    start_lat = location.getLatitude() + "";
                    start_lng = location.getLongitude() + "";
                    getDriverList(location.getLatitude() + "", location.getLongitude() + "");
                    SharedPut("my_city", location.getCity());
                    // Cleared only after all the setup above, so an exception before this line
                    // would let the next fix try again.
                    isFrist = false;
                }

                // Every good fix, including the first, refreshes the stored position and city.
                SharedPut("mCurrentLat", location.getLatitude() + "");
                SharedPut("mCurrentLon", location.getLongitude() + "");
                SharedPut("my_city", location.getCity());

                UpGetUserLoaction();
//                        上传司机坐标
                if (isMdDriver()) {
                    // Sends the stored coordinates from getMyLat and getMyLng, which the lines
                    // above have just updated from this fix.
                    upDreLocation();
                }
            }
        }

    }

    public void UpGetUserLoaction() {

    }

    /**
     * Toggles the info window on each marker tap; returning false lets the map also run its
     * default marker click handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        LogData("生命周期onResume");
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

    /**
     * The location client is stopped and destroyed before the map view so no further fix arrives
     * for a destroyed map; the null check covers a fragment destroyed before initView ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        mMapView.onDestroy();
        LogData("生命周期onDestroy");
    }

    /**
     * Keeps a single centre marker: the old one is removed and a new one built from the start
     * icon, anchored at half its width and 70 percent of its height.
     */
    private void setMarket(LatLng latLng) {
        try {
            if (mGPSMarker != null) {
                mGPSMarker.remove();
            }
            markOptions = new MarkerOptions();
            markOptions.draggable(true);//设置Marker可拖动
            markOptions.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable
                            .ks_map_start))).anchor(0.5f, 0.7f);

            mGPSMarker = mAMap.addMarker(markOptions);

            // The position is set first and then pinned to the view's centre pixel, e.g. 540, 960
            // on a 1080 by 1920 view, so the marker stays under the centre while the map pans.
            mGPSMarker.setPosition(latLng);
            mGPSMarker.setPositionByPixels(mMapView.getWidth() / 2, mMapView.getHeight() / 2);

            mGPSMarker.showInfoWindow();
            //仅使地图View失效，但不影响View的layout
            mMapView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("this_setMarket", e.toString());
        }

    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    /**
     * Runs on every camera step so the scale bar tracks the current zoom.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
//              通过展示像素转换成地理距离为地图设置合适的比例尺
        home_map_scaleView.refreshScaleView(mAMap);
    }

    /**
     * The start point always follows the map centre once a move ends: its coordinates are taken as
     * text, and the address lookup runs asynchronously and reaches onRegeocodeSearched.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        start_latLng = cameraPosition.target;
        start_lat = start_latLng.latitude + "";
        start_lng = start_latLng.longitude + "";
        getAddress(start_latLng);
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
     * Reverse-geocodes within a 500 metre radius using the AMap coordinate system; the "all"
     * extensions ask for AOI and POI lists, which onRegeocodeSearched reads.
     */
    public void getAddress(LatLng latLng2) {
        LatLonPoint latLonPoint = new LatLonPoint(latLng2.latitude, latLng2.longitude);
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery mQuery = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        mQuery.setExtensions("all");
        // 异步逆地理编码请求
        geocoderSearch.getFromLocationAsyn(mQuery);
    }

    /**
     * Same query as the LatLng overload, for callers that already hold a LatLonPoint.
     */
    public void getAddress(LatLonPoint latLonPoint) {
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery mQuery = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        mQuery.setExtensions("all");
        // 异步逆地理编码请求
        geocoderSearch.getFromLocationAsyn(mQuery);
    }

    /**
     * Turns a reverse-geocode result into the start label: the nearest POI title when there is
     * one, otherwise the formatted address with the province, city and district text removed.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only result code 1000 is handled; every other code leaves the label, marker and start
        // fields as they were.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                LogData("逆地理编码回调  得到的地址：" + regeocodeResult.getRegeocodeAddress()
                        .getFormatAddress());
//              搜索定位
                addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                String province = regeocodeResult.getRegeocodeAddress().getProvince();
                String city = regeocodeResult.getRegeocodeAddress().getCity();
                String district = regeocodeResult.getRegeocodeAddress().getDistrict();
                String cityCode = regeocodeResult.getRegeocodeAddress().getAdCode();
                String street = regeocodeResult.getRegeocodeAddress().getStreetNumber()
                        .getStreet();
                LogData("省   " + province);
                LogData("市   " + city);
                LogData("区   " + district);
                LogData("城市代码   " + cityCode);
                LogData("区   " + street);
                LogData("addressName   " + addressName);
//                放置起点详细地址
                start_req_ads = addressName.replace(province, "");

                List<AoiItem> aois =
                        regeocodeResult.getRegeocodeAddress().getAois();
                LogData("AoisSize   - -" + aois.size());
                if (aois.size() > 0) {
                    for (int i1 = 0; i1 <= aois.size(); i1++) {
                        if (i1 == 0) {
                            LogData("getAoiName   " + aois.get(i1).getAoiName());
                        }
                    }
                }

                List<PoiItem> pois =
                        regeocodeResult.getRegeocodeAddress().getPois();
                LogData("poisSize   " + pois.size());

                // Only index 0 is used, so the first POI's title becomes the label.
                if (pois.size() > 0) {
                    for (int i1 = 0; i1 <= pois.size(); i1++) {
                        if (i1 == 0) {
                            LogData("getAdName   " + pois.get(i1).getAdName());
                            LogData("getSnippet   " + pois.get(i1).getSnippet());

                            LogData("getTitle()   " + pois.get(i1).getTitle());
                            addressName = pois.get(i1).getTitle();
                        }
                    }
                } else {
                    // Each replace removes every occurrence of that part, e.g. P C D street
                    // becomes street.
                    addressName = addressName.replace(province, "");
                    addressName = addressName.replace(city, "");
                    addressName = addressName.replace(district, "");
                }

                // Label, start_location and marker are updated together, so the label, the extras
                // sent from onViewClicked and the marker agree; the marker goes to start_latLng,
                // the last camera target.
                tv_start.setText(addressName);
                start_location = addressName;
                setMarket(start_latLng);
            }
        }
    }

    /**
     * Only logs forward geocode results; nothing in this class starts a forward geocode.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        if (geocodeResult != null) {
            LogData("onGeocodeSearched-1" + geocodeResult.getGeocodeAddressList().size());
            LogData("onGeocodeSearched-2" + geocodeResult.getGeocodeQuery().getLocationName());
            if (geocodeResult.getGeocodeAddressList().size() > 0) {
                for (int i1 = 0; i1 < geocodeResult.getGeocodeAddressList().size(); i1++) {
                    LogData("onGeocodeSearched-3" + geocodeResult.getGeocodeAddressList().get(0));
                }
            }
        }
    }

    //    计算两个经纬度之间的距离
    public float getJuli() {
        //Clacdistance的值单位是M，所以要除以1000，得到的Clacdistance单位是KM
        float Clacdistance = AMapUtils.calculateLineDistance(start_latLng, end_latLng) / 1000;
        // calculateLineDistance returns metres, so 12345 m becomes 12.345 km and then 12.35 after
        // rounding to two places.
        return round(Clacdistance, 2);
    }

    //保留x位小数
    public static float round(float value, int afterDecimalPoint) {
        // A negative scale is rejected before any rounding.
        if (afterDecimalPoint < 0)
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        // Building from Float.toString keeps the decimal text the user sees, so 2.345f becomes
        // 2.35 with half-up rounding instead of using the float's longer binary value.
        BigDecimal b = new BigDecimal(Float.toString(value));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one at the given scale is what applies the rounding.
        return b.divide(one, afterDecimalPoint, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    //经纬度转经纬度对象
    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        // Copies latitude and longitude between the map LatLng and the search LatLonPoint types.
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    /**
     * 经纬度反转
     */
    public static LatLng convertToLatLng(LatLonPoint latlon) {
        return new LatLng(latlon.getLatitude(), latlon.getLongitude());
    }

    /**
     * Replaces the notice list from a JSON object whose md_notice array holds title, type, addtime
     * and id; a parse error leaves the list cleared but may leave a partial list and an already
     * updated noteData.
     */
    public void setNote(String data) {
        note_list.clear();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString on an array value returns the array's JSON text, which is stored as is for
            // MsgListActivity before the same array is parsed.
            noteData = jsonObject.getString("md_notice");
            JSONArray jsonArray = jsonObject.getJSONArray("md_notice");
            for (int i = 0; i < jsonArray.length(); i++) {
                Motor up = new Motor();
                JSONObject object = jsonArray.getJSONObject(i);
                up.setContent(object.getString("title"));
                up.setStatus(object.getString("type"));
                up.setAddtime(object.getString("addtime"));
                up.setId(object.getString("id"));
                note_list.add(up);
            }

            // With no notices the marquee keeps whatever it had before.
            if (note_list.size() > 0) {
                marqueeTv.setTextArraysAndClickListener(note_list, new MarqueeTextViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getMyActivity(), MsgDetailActivity.class);
                        // getPos is used as an index into note_list, so the marquee items and this
                        // list must be in the same order.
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


    /**
     * Loads drivers near the given point and redraws their markers; coordinates are passed as
     * text, and a network error shows an error toast.
     */
    public void getDriverList(String latitude, String longitude) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("lat", latitude);
        params.put("lng", longitude);
        OkHttpUtils.post().url(UriApi.nearby_mdsj)
                .params(params)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String jsonStr = getBaseJson(response);
                        if (apiCode == 200) {
                            // The old list is cleared only on a 200 reply, so a failed call keeps
                            // the previous drivers and markers.
                            list.clear();
                            try {
                                JSONArray array = new JSONArray(jsonStr);
                                for (int i = 0; i < array.length(); i++) {
                                    Motor motor = new Motor();
                                    JSONObject object = array.getJSONObject(i);
                                    motor.setId(object.getString("id"));
                                    motor.setLat(object.getString("lat"));
                                    motor.setLng(object.getString("lng"));
                                    list.add(motor);
                                }
                                // Markers are redrawn only after the whole array parsed; a JSON
                                // error part way leaves the list partly filled and the old markers
                                // shown.
                                showMark();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Posts the stored own position together with an id and type to au_realion; the response only
     * goes through getBaseJson.
     */
    public void upLocation(String id, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("lat", getMyLat());
        params.put("lng", getMyLng());
        params.put("id", id);
        params.put("type", type);
        OkHttpUtils.post().url(UriApi.au_realion)
                .params(params)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                    }
                });
    }

    /**
     * Uploads the stored own position to update_mdsjlgt; called after each good fix when
     * isMdDriver is true.
     */
    public void upDreLocation() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("lat", getMyLat());
        params.put("lng", getMyLng());
        OkHttpUtils.post().url(UriApi.update_mdsjlgt)
                .params(params)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                    }
                });
    }

    /**
     * Requests with type 2 and draws the returned position as the user marker, but only when the
     * reply contains sj_lng.
     */
    public void getLocation() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("type", "2");
        OkHttpUtils.post().url(UriApi.as_realion)
                .params(params)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String jsonStr = getBaseJson(response);
                        if (apiCode == 200) {
                            try {
                                JSONObject object = new JSONObject(jsonStr);
                                if (object.has("sj_lng")) {
                                    showUserMark(object.getString("sj_lat"), object.getString("sj_lng"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Keeps one user marker, replacing the previous one; an empty or zero latitude leaves the
     * existing marker untouched, and a bad number is caught and logged.
     */
    public void showUserMark(String lat, String lng) {
        try {
            if (TextUtils.isEmpty(lat) || Double.valueOf(lat) == 0) {
                return;
            }
            if (marker_user != null) {
                marker_user.remove();
            }
            marker_user = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.valueOf(lat), Double.valueOf(lng)))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.md_driver)));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("this_showUserMark", e.toString());
        }
    }

    /**
     * Markers drawn for the current driver list, kept so the next redraw can remove them.
     */
    List<Marker> markerList = new ArrayList<>();

    /**
     * Old driver markers are removed first, so repeated searches don't pile up markers; a
     * coordinate that fails to parse stops the loop, leaving markers for the drivers before it.
     */
    public void showMark() {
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

    /**
     * Removes each marker from the map, then empties the list even if none were present.
     */
    public void clearDriverMarker() {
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

    /**
     * Copies the user's profile into stored values; every field is read with getString, so one
     * missing key throws and skips all the stores after it.
     */
    private void setInfo() {
        OkHttpUtils.post().tag(this).url(UriApi.access_personal)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                String str = getBaseJson(response);
                if (apiCode == 200) {
                    try {
                        JSONObject object = new JSONObject(str);
                        SharedPut("avatar", object.getString("avatar_path"));
                        SharedPut("set_paypass", object.getString("set_paypass"));
                        SharedPut("user_phone", object.getString("binding_phone"));
                        SharedPut("is_mdsj", object.getString("is_mdsj"));

                        // An empty binding_phone is replaced by the phone field, overwriting the
                        // value stored a few lines above.
                        if (TextUtils.isEmpty(object.getString("binding_phone"))) {
                            SharedPut("user_phone", object.getString("phone"));
                        }

                        SharedPut("auth_status", object.getString("auth_status"));
                        SharedPut("auth_driver", object.getString("auth_driver"));
                        SharedPut("driving_type", object.getString("driving_type"));
                        SharedPut("valid_period", object.getString("valid_period"));
                        SharedPut("age", object.getString("age"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
