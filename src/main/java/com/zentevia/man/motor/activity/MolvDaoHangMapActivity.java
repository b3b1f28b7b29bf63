/*
 * Shows a driving route between a start point and an end point passed in by the launching intent,
 * and hands navigation to an external map app. initMap creates the map, places start and end
 * markers and starts an asynchronous drive-route search, whose result arrives in
 * onDriveRouteSearched and is drawn as an overlay. Enabling the location layer makes the map call
 * activate, which starts a one-shot location request. onLocationChanged then stores the current
 * position and address and fills in the straight-line distances. The start and end buttons need
 * that stored position, because they build the navigation intents from it.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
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
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.MapScaleView;
import com.zentevia.man.motor.mydialog.choiceMapPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.DrivingRouteOverlay;

import java.math.BigDecimal;
import java.net.URISyntaxException;

/**
 * The activity is its own map-click, location-source, location, camera-change and route-search
 * listener, so all of these callbacks read and write the fields below.
 */
public class MolvDaoHangMapActivity extends BaseActivity implements
        AMap.OnMapClickListener, LocationSource, AMapLocationListener, AMap.OnCameraChangeListener, RouteSearch.OnRouteSearchListener {
    private MapView mMapView;
    private AMap mAMap;
    private boolean followMove = true;//是否跟随移动
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Current zoom level: it starts at 15, each zoom-button tap changes it by one, and it is then
     * applied with zoomTo.
     */
    private float zoomProportion = 15; //放大缩小的比例
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private Marker mGPSMarker;
    /**
     * Angle in degrees that the compass image was last animated to, so the next animation starts
     * where the previous one ended.
     */
    private float lastBearing = 0;
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_start)
    TextView tv_start;
    @Bind(R.id.tv_start_juli)
    TextView tv_start_juli;
    @Bind(R.id.tv_end)
    TextView tv_end;
    @Bind(R.id.tv_end_juli)
    TextView tv_end_juli;
    @Bind(R.id.iv_znz)
    ImageView iv_znz;
    private RotateAnimation rotateAnimation;
    //比例尺
    @Bind(R.id.home_map_scaleView)
    MapScaleView home_map_scaleView;
    /**
     * Raw strings from the intent extras; initView parses the coordinate strings into start_latLng
     * and end_latLng.
     */
    private String start_locatoon, terminal_location, start_lng, start_lat, end_lng, end_lat;
    /**
     * mlatLng stays null until the first successful location fix, and it is set in the same step
     * as my_address.
     */
    private LatLng start_latLng, end_latLng, mlatLng;
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    private AMapLocation location;
    private String my_address;
    private double my_bd_lat;
    /**
     * These are written as side effects by getMyBd, getStartBd and getEndtBd, so the matching
     * conversion must run before each pair is read.
     */
    private double my_bd_lng;
    private double start_bd_lat;
    private double start_bd_lng;
    private double end_bd_lat;
    private double end_bd_lng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_ml_daohang);
        initMap(savedInstanceState);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setData() {


    }

    @Override
    protected void initView(View view) {
        // Every extra is read as a string; the four coordinate extras must be present and numeric,
        // since Double.valueOf throws on null or unparsable text.
        start_locatoon = getIntent().getStringExtra("start_locatoon");
        terminal_location = getIntent().getStringExtra("terminal_location");
        start_lng = getIntent().getStringExtra("start_lng");
        start_lat = getIntent().getStringExtra("start_lat");
        end_lng = getIntent().getStringExtra("end_lng");
        end_lat = getIntent().getStringExtra("end_lat");
        start_latLng = new LatLng(Double.valueOf(start_lat), Double.valueOf(start_lng));
        end_latLng = new LatLng(Double.valueOf(end_lat), Double.valueOf(end_lng));
        tv_all_title.setText("路线详情");
        tv_start.setText(start_locatoon);
        tv_end.setText(terminal_location);
    }

    /**
     * Rotates the point about the origin with small sine and cosine perturbations, then adds
     * 0.0065 to longitude and 0.006 to latitude, mirroring the steps bd_decrypt subtracts; the
     * result goes into my_bd_lat and my_bd_lng instead of being returned.
     */
    public void getMyBd(double my_lat, double my_lng) {
        double x = my_lng;
        double y = my_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double my_lng_bd = z * Math.cos(theta) + 0.0065;
        double my_lat_bd = z * Math.sin(theta) + 0.006;
        my_bd_lng = my_lng_bd;
        my_bd_lat = my_lat_bd;
    }

    /**
     * Same transform as getMyBd, applied to the start point and stored in start_bd_lat and
     * start_bd_lng.
     */
    public void getStartBd(double start_lat, double start_lon) {
        double x = start_lon;
        double y = start_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double start_lon_bd = z * Math.cos(theta) + 0.0065;
        double start_lat_bd = z * Math.sin(theta) + 0.006;


        start_bd_lng = start_lon_bd;
        start_bd_lat = start_lat_bd;
    }

    public void getEndtBd(double end_lat, double end_lon) {
        double x = end_lon;
        double y = end_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        // Here end_lat_bd holds the cosine term, which is the longitude, and end_lng_bd holds the
        // latitude; the assignments below pair them so that end_bd_lng receives the longitude.
        double end_lat_bd = z * Math.cos(theta) + 0.0065;
        double end_lng_bd = z * Math.sin(theta) + 0.006;


        end_bd_lng = end_lat_bd;
        end_bd_lat = end_lng_bd;
    }

    //百度坐标转换成 高德的火星坐标系
    public void bd_decrypt(double bd_lat, double bd_lon) {
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
    }

    /**
     * 检查当前手机是否安装指定文件名 的应用
     */
    private boolean isInstallByread(String packageName) {
        return BaseUtils.isInstalled(this, packageName);
    }


    public void StartGaodeDh() {
        try {
            // Builds a route URI from the current fix to the start point, so mlatLng must be set;
            // callers ensure this by first checking my_address, which is set alongside it. A
            // malformed string ends in the URISyntaxException branch, and a missing app only
            // produces a toast.
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&slat=" + mlatLng.latitude + "&slon=" + mlatLng.longitude + "&sname=" + my_address + "&dlat=" + start_lat + "&dlon=" + start_lng + "&dname=" + start_locatoon + "&dev=0&m=0&t=0");
            if (isInstallByread("com.autonavi.minimap")) {
                startActivity(intent);
            } else {
                showToast("没有安装高德地图客户端");
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public void EndGaodeDh() {
        try {
            // Same as StartGaodeDh, except that the destination is the end point and its name.
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&slat=" + mlatLng.latitude + "&slon=" + mlatLng.longitude + "&sname=" + my_address + "&dlat=" + end_lat + "&dlon=" + end_lng + "&dname=" + terminal_location + "&dev=0&m=0&t=0");
            if (isInstallByread("com.autonavi.minimap")) {
                startActivity(intent);
            } else {
                showToast("没有安装高德地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    public void StartBaiduDh() {
        // Both conversions must run first, because the URI below reads the fields they write.
        getMyBd(mlatLng.latitude, mlatLng.longitude);
        getStartBd(start_latLng.latitude, start_latLng.longitude);
        try {
            // The string is parsed as an intent URI whose #Intent;...;end section carries the
            // scheme and target package; its origin is the converted current position and its
            // destination the converted start point.
            Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:" + my_bd_lat + "," + my_bd_lng + "|name:" + my_address +// 起点名称
                    "&destination=latlng:" + start_bd_lat + "," + start_bd_lng + "|name:" + start_locatoon+		 // 终点名称
                    "&mode=driving"+      //可选，驾车导航
                    "&src=yourCompanyName|yourAppName#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end");
            if (isInstallByread("com.baidu.BaiduMap")) {

                this.startActivity(intent); //启动调用
            } else {
                showToast("没有安装百度地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    public  void  EndBaiduDh(){
        getMyBd(mlatLng.latitude, mlatLng.longitude);
        // Converts the end point instead of the start; otherwise this is the same as StartBaiduDh.
        getEndtBd(end_latLng.latitude, end_latLng.longitude);
        try {
            Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:" + my_bd_lat + "," + my_bd_lng + "|name:" + my_address +// 起点名称
                    "&destination=latlng:" + end_bd_lat + "," + end_bd_lng+ "|name:" + terminal_location+		 // 终点名称
                    "&mode=driving"+      //可选，驾车导航
                    "&src=yourCompanyName|yourAppName#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end");
            if (isInstallByread("com.baidu.BaiduMap")) {

                this.startActivity(intent); //启动调用
            } else {
                showToast("没有安装百度地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.iv_back, R.id.ib_dw, R.id.iv_znz, R.id.ib_jian, R.id.ib_jia,
            R.id.btn_start, R.id.btn_end})
    public void onViewClicked(View view) {
        // When util.check reports true for this view, the click is ignored before any branch runs.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ib_dw:
                // 移动到当前位置并添加一个Marker
                if (mlatLng == null) {
                    showToast("获取位置失败");
                    break;
                }
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mlatLng));
                // Each tap adds another marker at the same spot; earlier ones are not removed
                // here.
                mAMap.addMarker(new MarkerOptions()
                        .position(mlatLng)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.myposition)));
                break;
            case R.id.iv_znz:
                clickCompass();
                break;
            case R.id.ib_jian:
                // No bounds are applied here; for example, three taps from the initial 15 request
                // zoom 12.
                zoomProportion = zoomProportion - 1;
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoomProportion));
                break;
            case R.id.ib_jia:
                zoomProportion = zoomProportion + 1;
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoomProportion));
                break;
            case R.id.btn_start:
                // A non-empty my_address means a fix succeeded and mlatLng is set, so the
                // navigation methods the popup calls can read the current position.
                if (!TextUtils.isEmpty(my_address)) {
                    final choiceMapPop pop = new choiceMapPop(this);
                    pop.showPopupWindow();
                    // Each popup button launches one app's navigation and then dismisses the
                    // popup.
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

                // btn_end mirrors btn_start but routes to the end point.
                break;case R.id.btn_end:
                if (!TextUtils.isEmpty(my_address)) {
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
        }
    }

    private void startIvCompass(float bearing) {
        // The map bearing becomes the opposite screen rotation; for example, bearing 90 gives 270,
        // and the animation runs from the previous lastBearing to 270.
        float toRotation = 360f - bearing;
        // 以控件自身中心为轴旋转
        rotateAnimation = new RotateAnimation(lastBearing, toRotation, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the image at its final angle once the animation ends, so the image
        // matches the lastBearing value the next animation starts from.
        rotateAnimation.setFillAfter(true);
        iv_znz.startAnimation(rotateAnimation);
        lastBearing = toRotation;
    }

    /**
     * 显示地图
     *
     * @param savedInstanceState
     */
    private void initMap(Bundle savedInstanceState) {
        // The MapView must get onCreate before getMap; the lifecycle methods below forward resume,
        // pause, save and destroy to it.
        mMapView = (MapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mAMap.setOnMapClickListener(this);
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.setOnCameraChangeListener(this);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //定位一次，且将视角移动到地图中心点。
        myLocationStyle.myLocationType(1);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.tm_pic));

        myLocationStyle.interval(5000);
        // 自定义精度范围的圆形边框颜色 都为0则没有精度圈
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));
        // 自定义精度范围的圆形填充颜色
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));
        // The initial zoom comes from zoomProportion, so the zoom buttons step from the same level
        // the map starts at.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoomProportion));

        UiSettings mUiSettings = mAMap.getUiSettings();//实例化UiSettings类对象
        // 隐藏定位按钮
        mUiSettings.setMyLocationButtonEnabled(false);
        // 隐藏缩放按钮
        mUiSettings.setZoomControlsEnabled(false);
        // 隐藏指南针
        mUiSettings.setCompassEnabled(false);
        // 禁止旋转手势
        mUiSettings.setRotateGesturesEnabled(false);
        // 设置倾斜手势，屏蔽地图立体效果
        mUiSettings.setTiltGesturesEnabled(false);

        // 开启定位图层
        mAMap.setMyLocationEnabled(true);

        mAMap.setMyLocationStyle(myLocationStyle);

        // This activity receives the search result in onDriveRouteSearched.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        // The markers are placed before the search, but onDriveRouteSearched clears the map, so
        // they are removed once the result arrives.
        setfromandtoMarker();
        searchRouteResult(RouteSearch.DrivingDefault);// 路径规划
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        this.location = location;
        // Nothing is stored unless the map has activated this source and the fix reports error
        // code 0.
        if (mListener != null && this.location != null) {
            if (this.location != null
                    && this.location.getErrorCode() == 0) {
                mlatLng = new LatLng(this.location.getLatitude(), this.location.getLongitude());
                // getJuli reads mlatLng, so mlatLng has to be assigned on the line above first.
                tv_start_juli.setText("距离" + getJuli(start_latLng) + "KM");
                tv_end_juli.setText("距离" + getJuli(end_latLng) + "KM");

                my_address = this.location.getAddress();
                // The coordinates are saved as strings through SharedPut.
                SharedPut("mCurrentLat", this.location.getLatitude() + "");
                SharedPut("mCurrentLon", this.location.getLongitude() + "");
                // 定位一次
                mLocationClient.stopLocation();
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this once the location layer is enabled in initMap; a new client is
        // created on each activation.
        mListener = listener;
        //初始化定位
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI,默认为true,强制刷新。
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(20000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void deactivate() {
        mListener = null;
        // The client is null if activate never ran.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mMapView.onDestroy();
    }

    @Override
    public void onCameraChange(com.amap.api.maps.model.CameraPosition cameraPosition) {
        // Each camera move refreshes the scale bar and animates the compass toward the new
        // bearing.
        home_map_scaleView.refreshScaleView(mAMap);
        startIvCompass(cameraPosition.bearing);   //这里执行了旋转的动画
    }

    @Override
    public void onCameraChangeFinish(com.amap.api.maps.model.CameraPosition cameraPosition) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void clickCompass() {
        //点击指南针
        CameraUpdateFactory factory = new CameraUpdateFactory();
        // A bearing of 360 points north; the resulting camera change calls startIvCompass, where
        // 360 minus 360 gives a target rotation of 0.
        mAMap.moveCamera(CameraUpdateFactory.changeBearing(360)); //回到正北方向

    }

    public float getJuli(LatLng mlocationLatlng) {
        //获取两点间直线距离
        float length = AMapUtils.calculateLineDistance(mlatLng, mlocationLatlng);
        // For example, 2345.6 m becomes 2.3456, which rounds to 2.35 km.
        return round(length / 1000, 2); //2.0km
    }

    /**
     * 将数值按scale参数指定的精度保留小数，以后的数字四舍五入。
     *
     * @param v1    需要舍入的数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 舍入后的结果
     */
    public static float round(float v1, int scale) {
        // A negative scale is rejected before any rounding happens.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }

        // Float.toString gives the short decimal form, so rounding works on the digits shown
        // rather than the float's binary expansion.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal("1");
        // Dividing by one only sets the scale with half-up rounding; for example, 2.345 with scale
        // 2 gives 2.35.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // The camera animates over 1000 ms and reports completion or cancellation through
        // callback.
        mAMap.animateCamera(update, 1000, callback);
    }

    public void searchRouteResult(int routeType) { // 路线计算
        // Both endpoints are required; a missing one shows a toast and no search starts.
        if (start_latLng == null) {
            showToast("没有获取到起点信息");
            return;
        }
        if (end_latLng == null) {
            showToast("没有获取到终点信息");
            return;
        }

        // The loading indicator is hidden again in onDriveRouteSearched.
        showLoading("请稍后");
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                convertToLatLonPoint(start_latLng), convertToLatLonPoint(end_latLng));
        RouteSearch.DriveRouteQuery query = null;
        // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        query = new RouteSearch.DriveRouteQuery(fromAndTo, routeType, null,
                null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    private void setfromandtoMarker() {
        if (start_latLng == null || end_latLng == null) {
            showToast("获取信息失败");
            return;
        }
        mAMap.addMarker(new MarkerOptions()
                .position(start_latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        mAMap.addMarker(new MarkerOptions()
                .position(end_latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Clearing removes every overlay, including the start and end markers and any markers
        // added by the locate button.
        mAMap.clear();// 清理地图上的所有覆盖物
        // 1000 is treated as success; any other code is shown as a raw number in a toast.
        if (errorCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    mDriveRouteResult = driveRouteResult;
                    // Only the first returned path is drawn.
                    DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, mAMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    // Intermediate node markers are hidden, and the line is coloured by traffic.
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else if (driveRouteResult != null && driveRouteResult.getPaths() == null) {
                    showToast("对不起，没有搜索到相关数据");
                }
            } else {
                showToast("对不起，没有搜索到相关数据");
            }
        } else {
            showToast(errorCode + "");
        }
        hiddenLoading();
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

    /**
     * LatLng转LatLonPoint
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latlng) {
        // Copies latitude and longitude into the search library's point type, which the route
        // query uses for its endpoints.
        return new LatLonPoint(latlng.latitude, latlng.longitude);
    }

    /**
     * LatLonPoint转LatLng
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        // The reverse of convertToLatLonPoint, turning a search-library point back into the map's
        // coordinate type.
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }
}
