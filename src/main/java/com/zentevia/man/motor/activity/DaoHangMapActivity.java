/*
 * Shows a destination, passed in as "lat" and "lng" intent strings, on a Gaode (AMap) map beside
 * the user's own location, and hands off turn-by-turn routing to an installed Gaode or Baidu map
 * app. The map calls activate as its LocationSource, which starts a location client whose fixes
 * reach onLocationChanged. The first good fix sets mlatLng, draws both markers through upMap, and
 * then the address and the distance label are refreshed. Button clicks all arrive at onViewClicked
 * and share mAMap, mlatLng, my_address and zoomProportion. Camera changes drive the scale bar and
 * rotate the compass icon against the map bearing.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.MapScaleView;
import com.zentevia.man.motor.mydialog.choiceMapPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;

import java.math.BigDecimal;
import java.net.URISyntaxException;

/**
 * 导航
 */
public class DaoHangMapActivity extends BaseActivity implements AMap.OnMapClickListener, LocationSource, AMapLocationListener, AMap.OnCameraChangeListener {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_juli)
    TextView tv_juli;
    @Bind(R.id.tv_wz)
    TextView tv_wz;
    @Bind(R.id.iv_znz)
    ImageView iv_znz;
    @Bind(R.id.home_map_scaleView)
    MapScaleView home_map_scaleView;

    private boolean followMove = true;

    /**
     * Starting zoom level, changed only by the plus and minus buttons; with the default of 15, one
     * plus tap zooms to 16, and pinch gestures do not update it.
     */
    private float zoomProportion = 15f;

    private AMap mAMap;
    private MapView mMapView;
    private OnLocationChangedListener mListener;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;


    /**
     * Kept so each new compass animation can replace the one before; lastBearing records where the
     * old one ended.
     */
    private RotateAnimation rotateAnimation;//罗盘动画

    private LatLng latLng;
    private Marker mGPSMarker;
    private AMapLocation location;
    private String this_lat,this_lng;
    private double my_bd_lat;
    private double my_bd_lng;
    private double this_bd_lat;
    private double this_bd_lng;
    private LatLng this_latlng;
    private  String addressName,specific_location;



    /**
     * Stays empty until a fix with an address arrives, and the start-navigation button uses that
     * emptiness as its "no location yet" test.
     */
    private String my_address="";

    @Override
    protected void setListener() {

    }

    @Override
    protected void setData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_daohang);
        // Both extras must be present and numeric: Double.valueOf throws on a null or non-number
        // string, which stops onCreate before the map is set up.
        this_lat = getIntent().getStringExtra("lat");
        this_lng = getIntent().getStringExtra("lng");
        specific_location=getIntent().getStringExtra("specific_location");
        this_latlng = new LatLng(Double.valueOf(this_lat), Double.valueOf(this_lng));

        tv_wz.setText(specific_location);
        // Called after setContentView and after the destination is parsed, because initMap looks
        // up R.id.map in the inflated layout and its listeners later read this_latlng.
        initMap(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("位置详情");
    }

    /**
     * 火星坐标系 (GCJ-02) 与百度坐标系 (BD-09)坐标转换
     * 转化为百度坐标
     *
     * @param gg_lat
     * @param gg_lon
     */
    public void getMyBd(double gg_lat, double gg_lon) {
        // Swaps to x = longitude, y = latitude, nudges the polar radius and angle of the point by
        // small sine and cosine terms, then shifts by 0.0065 in longitude and 0.006 in latitude;
        // near the origin the result is roughly the input plus those two offsets.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        my_bd_lng = z * Math.cos(theta) + 0.0065;
        my_bd_lat = z * Math.sin(theta) + 0.006;
    }
    /**
     * Same formula as getMyBd, but it writes the destination's converted pair into this_bd_lat and
     * this_bd_lng, so both ends can be converted one after the other without overwriting each
     * other.
     */
    public void getThsiBd(double gg_lat, double gg_lon) {
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        this_bd_lng = z * Math.cos(theta) + 0.0065;
        this_bd_lat = z * Math.sin(theta) + 0.006;
    }
    /**
     * 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02)的转换
     * 即 百度 转 谷歌、高德
     * @param bd_lat
     * @param bd_lon
     */
    public void bd_decrypt(double bd_lat, double bd_lon) {
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
    }


    /**
     * 判断本机是否安装了 某个软件。
     *
     * @param packageName
     * @return
     */
    private boolean isInstallByread(String packageName) {
        // Delegates to BaseUtils.isInstalled with this activity as context; the result decides
        // whether an intent is launched or a toast is shown.
        return BaseUtils.isInstalled(this, packageName);
    }

    public void setUpGaodeAppByLoca() {
        try {
            // Start point comes from the device fix in mlatLng and the end point from the raw
            // intent strings; mlatLng must be non-null here, which the caller ensures by requiring
            // my_address to be set first.
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&slat=" + mlatLng.latitude + "&slon=" + mlatLng.longitude + "&sname=" + my_address + "&dlat=" + this_lat + "&dlon=" + this_lng + "&dname="+specific_location+"&dev=0&m=0&t=0");
            if (isInstallByread("com.autonavi.minimap")) {
                startActivity(intent);
            } else {
                showToast("没有安装高德地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    //判断是否安装百度地图的图标
    public void setUpBaiduAPPByLoca() {

        // The Baidu URI below takes BD-09 coordinates, so both points are converted into fields
        // first; these two calls must come before the string is built, which reads those fields.
        getMyBd(mlatLng.latitude,mlatLng.longitude);
        getThsiBd(this_latlng.latitude,this_latlng.longitude);
        try {
            Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:" + my_bd_lat + "," + my_bd_lng + "|name:" + my_address + "&destination=latlng:" + this_bd_lat + "," + this_bd_lng + "|name:"+specific_location+"&mode=driving&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            if (isInstallByread("com.baidu.BaiduMap")) {
                startActivity(intent); //启动调用
            } else {
                showToast("没有安装百度地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.iv_back, R.id.ib_dw, R.id.ib_jia, R.id.ib_jian, R.id.iv_znz, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Returns at once when util.check(view) is true, so none of the cases below run for that
        // click.
        if (util.check(view)) return;
        switch (view.getId()) {
            default:
                break;
            case R.id.btn_ok://开始导航
                // Centers on the destination before the app chooser opens, even when the chooser
                // is not shown because no address is known yet.
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(this_latlng));
                 // A non-empty address means onLocationChanged has already stored a fix in
                 // mlatLng, which both launch methods read.
                 if (TextUtils.isEmpty(my_address))
                {
                    showToast("地图无法获取您的位置,请重新启动软件");
                }else {
                     final choiceMapPop pop=new choiceMapPop(DaoHangMapActivity.this);
                     pop.showPopupWindow();
                     pop.setGaodeClick(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             setUpGaodeAppByLoca();
                             // Each choice launches first and then dismisses the popup, so the
                             // popup closes whether the app is found or a toast is shown.
                             pop.dismiss();
                         }
                     });
                     pop.setBaiduClick(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             setUpBaiduAPPByLoca();
                             pop.dismiss();
                         }
                     });

                 }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ib_dw:
                // mlatLng is null until the first successful fix, and then this button does
                // nothing.
                if (mlatLng != null) {
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(mlatLng));
                }
                break;
            case R.id.iv_znz://指南针罗盘
                clickCompass();
                break;

            case R.id.ib_jian:
                // There is no bound on the value here, so repeated taps keep lowering it by one
                // per tap.
                zoomProportion -= 1;
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoomProportion));
                break;
            case R.id.ib_jia:
                zoomProportion += 1;
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoomProportion));
                break;

        }
    }

    private float lastBearing = 0;
    private void startIvCompass(float Bearing) {

        // Turns the map bearing into the opposite icon rotation; a bearing of 30 gives 330, so the
        // needle keeps pointing north while the map turns.
        float roatroe = 360f - Bearing;
        // Pivoting at 0.5, 0.5 of the view's own size rotates the icon about its center; starting
        // from lastBearing continues from the last end angle instead of snapping back to zero.
        rotateAnimation = new RotateAnimation(lastBearing, roatroe, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Without fill-after the icon would jump back to its unrotated state when the animation
        // ends.
        rotateAnimation.setFillAfter(true);
        iv_znz.startAnimation(rotateAnimation);
        // Example: bearing 30 then 0 gives an animation from 0 to 330, then one from 330 to 360.
        lastBearing = roatroe;
    }

    private void initMap(Bundle savedInstanceState) {
        mMapView = (MapView) findViewById(R.id.map);
        // MapView must receive the activity's lifecycle calls; this one gets the saved state, and
        // onResume, onPause, onDestroy and onSaveInstanceState below forward the rest.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mAMap.setOnMapClickListener(this);
        // Registering this activity as the location source leads the map to call activate once the
        // my-location layer is enabled.
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.setOnCameraChangeListener(this);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.myposition));
        myLocationStyle.interval(3000);
        // A fully transparent stroke and fill hide the accuracy circle, leaving only the position
        // icon.
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoomProportion));

        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        // Enabling the location layer comes after setLocationSource, so the map already has this
        // activity to call activate on.
        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationStyle(myLocationStyle);//定位样式
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    boolean isFrist=true;
    /**
     * Last good device position; null until a fix with error code 0 arrives.
     */
    private LatLng mlatLng;
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        this.location = amapLocation;
        // Fixes that arrive after deactivate has cleared mListener are ignored.
        if (mListener != null && location != null) {
            // An error code of 0 marks a usable fix; any other code leaves mlatLng, the address
            // and the distance label unchanged.
            if (location != null && location.getErrorCode() == 0) {
                mlatLng = new LatLng(location.getLatitude(), location.getLongitude());
                // isFrist limits the marker redraw and recentering to the first good fix, so later
                // fixes do not clear the map.
                if (isFrist){
                    isFrist=false;
                    upMap();
                }
                my_address=location.getAddress();
                // Needs both mlatLng and this_latlng, which are set by now; see getJuli for the
                // rounding.
                tv_juli.setText("距离"+getJuli() + "KM");
                SharedPut("mCurrentLat", location.getLatitude() + "");
                SharedPut("mCurrentLon", location.getLongitude() + "");

            }
        }
    }

    /**
     * 定位需要的数据
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Storing the callback here is what lets onLocationChanged accept fixes.
        mListener = onLocationChangedListener;
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // The client is set up for a single fix, so the distance and address shown are from that
        // fix.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(20000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void deactivate() {
        mListener = null;
        // Stops and releases the client that activate created; onDestroy repeats this in case
        // deactivate was not called.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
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
    public void onCameraChange(CameraPosition cameraPosition) {
        // Runs on every camera move, including those caused by the buttons and upMap, so the scale
        // bar and compass stay current with the view.
        home_map_scaleView.refreshScaleView(mAMap);
        startIvCompass(cameraPosition.bearing);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    //地图朝向复位为正北
    private void clickCompass() {
        CameraUpdateFactory factory = new CameraUpdateFactory();
        // A bearing of 360 is the same as 0, so the map turns back to north up, and onCameraChange
        // then rotates the icon to match.
        CameraUpdate cu = CameraUpdateFactory.changeBearing(360f);
        mAMap.moveCamera(cu);
    }

    /**
     * 计算距离
     */
    public float getJuli() {
        // calculateLineDistance returns meters; dividing by 1000 gives kilometers, so 1234.567 m
        // becomes 1.234567 and rounds to 1.23.
        return round(AMapUtils.calculateLineDistance(mlatLng, this_latlng) / 1000, 2);
    }

    public static float round(float value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Float.toString gives the short decimal form of the float, so rounding works on the
        // digits as printed rather than the float's full binary expansion.
        BigDecimal b = new BigDecimal(Float.toString(value));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one at the given scale with HALF_UP rounds the value; 1.235 at scale 2 gives
        // 1.24, and a negative scale was already rejected above.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public void upMap() {
        // Clearing first means calling it again would not leave duplicate markers.
        mAMap.clear(true);
        CameraUpdate update = CameraUpdateFactory.changeLatLng(this_latlng);
        mAMap.moveCamera(update);
        mAMap.addMarker(new MarkerOptions().position(this_latlng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_dtz)));

        // Marks the device position where it was when this first fix arrived; later fixes do not
        // move this marker.
        mAMap.addMarker(new MarkerOptions().position(mlatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.myposition)));


    }
    /**
     * 改变地图状态
     *
     * @param update
     * @param callback
     */
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // Animates to the target over 1000 ms and reports the end or cancellation of the animation
        // to the callback.
        mAMap.animateCamera(update, 1000, callback);
    }
}
