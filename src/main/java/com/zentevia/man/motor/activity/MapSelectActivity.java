/*
 * Shows an AMap map that follows the device location, lets the user pan, zoom and recenter it, and
 * shows a place name from a one-shot location request. onCreate creates the MapView and passes it
 * the saved state. initLocation then starts a separate AMapLocationClient and sets up the map's
 * own location layer. Both location sources write the latest coordinates through SharedPut. The
 * followMove flag links the map callbacks: location changes move the camera until the first touch
 * clears the flag. The lifecycle overrides pass each activity stage on to the MapView, and
 * onDestroy also stops and destroys the location client.
 */
package com.zentevia.man.motor.activity;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.myView.MapScaleView;
import com.zentevia.man.motor.util.BaseActivity;

public class MapSelectActivity extends BaseActivity implements AMapLocationListener {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.et_dizhi)
    EditText et_dizhi;
    @Bind(R.id.tv_wz)
    TextView tv_wz;
    @Bind(R.id.iv_znz)
    ImageView iv_znz;
    @Bind(R.id.home_map_scaleView)
    MapScaleView home_map_scaleView;
    /**
     * The map controller is taken from mapView once, in initLocation, and the null guard there
     * keeps it from being fetched again.
     */
    private AMap aMap;
    private MapView mapView;

    private MyLocationStyle myLocationStyle;
    /**
     * Holds the last coordinate reported by the map's location layer. It stays null until the
     * first callback, and ib_dw relies on that.
     */
    private LatLng latLng;
    private UiSettings aMapUiSettings;
    /**
     * true 地图跟随定位移动
     */
    private boolean followMove = true;
    /**
     * 地图缩放比例
     */
    private float zoomProportion = 18;
    /**
     * Filled in onLocationChanged and shown in tv_wz.
     */
    private String specific_location = "";
    /**
     * Holds the end angle of the previous compass animation, which becomes the start angle of the
     * next one. It starts at 0, so the first animation begins from the unrotated image.
     */
    private float lastBearing = 0F;
    private RotateAnimation rotateAnimation;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;


    @Override
    protected void setListener() {

    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView must receive the same bundle so it can restore its own state later through
        // onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_select);
        // The MapView can be found only after setContentView, and it must get onCreate with the
        // saved state before initLocation calls getMap.
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        initLocation();
    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("位置选择");
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void setData() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client is stopped before it is destroyed, so no further callbacks reach
        // this activity.
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 地图初始化定位并设置定位样式
     */
    private void initLocation() {
        // Starts the standalone location client first; its results arrive in onLocationChanged,
        // apart from the map layer set up below.
        getLoctionInfo();
        // The style object is created only once. The interval and colours below are set again on
        // every call.
        if (myLocationStyle == null){
            myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//设置定位蓝点的定位类型
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.tm_pic));
        }
        myLocationStyle.interval(5000); //设置连续定位模式下的定位间隔，单位为毫秒。
        // "#00000000" has an alpha of zero, so the accuracy circle's border and fill are both
        // fully transparent and only the icon shows.
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));//设置定位蓝点精度圆圈的填充颜色的方法。
        // The map type and the starting zoom of 16 are applied only when the controller is first
        // obtained.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);//设置地图类型为普通地图
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));//设置缩放比例默认16
        }
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setTrafficEnabled(true);//显示实时路况图层，aMap是地图控制器对象。
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        //控制缩放按钮的隐藏和显示
        aMapUiSettings = aMap.getUiSettings();
        aMapUiSettings.setZoomControlsEnabled(false);//设置地图是否显示缩放按钮。
        aMapUiSettings.setCompassEnabled(false);//设置地图是否显示指南针
        // Each fix from the map layer replaces latLng and stores the coordinates as decimal text.
        // The camera recenters only while followMove is still true.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                double lat = location.getLatitude();
                double lon = location.getLongitude();
                latLng = new LatLng(lat, lon); //记录最近一次定位坐标
                SharedPut("mCurrentLat", "" + location.getLatitude());
                SharedPut("mCurrentLon", "" + location.getLongitude());
                if (followMove) aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        });
        // Any touch sets followMove to false, and nothing here sets it back. After the first
        // touch, later fixes no longer move the camera, and ib_dw recenters only once per press.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {  //设置地图手势事件监听 当用户触碰地图的时候该函数将会被调用
            @Override
            public void onTouch(MotionEvent motionEvent) {
                //关闭定位跟随
                followMove = false;
            }
        });
        // onCameraChange fires as the camera moves, so the scale bar and the compass are updated
        // during pans, zooms and rotations.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                //更新地图缩放比例显示
                home_map_scaleView.refreshScaleView(aMap);//用来显示地图的比例尺
                //指南针随地图旋转
                startIvCompass(cameraPosition.bearing);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });
    }

    /**
     * Builds a new client on each call, with this activity as its listener. initOption must run
     * before setLocationOption so that the address, cache and single-fix settings are part of the
     * options applied.
     */
    public void getLoctionInfo() {
        //初始化定位
        locationClient = new AMapLocationClient(this);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位监听
        locationClient.setLocationListener(this);
        initOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * With setOnceLocation(true), the client reports one fix per startLocation call.
     */
    private void initOption() {
        locationOption.setNeedAddress(true);// 设置是否返回地址信息
        //设置是否开启定位缓存机制
        locationOption.setLocationCacheEnable(true);//true为开启
        //设置定位间隔,单位毫秒
        locationOption.setInterval(5000);

        //单次定位
        locationOption.setOnceLocation(true);
    }

    @OnClick({R.id.iv_back, R.id.tv_wc, R.id.iv_znz, R.id.ib_dw, R.id.ib_jia, R.id.ib_jian, R.id.btn_search})
    public void onViewClicked(View view) {
        // When util.check returns true, the click is dropped before any action runs.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_wc:
                break;
            case R.id.ib_dw: //地图定位
                // latLng is only set after the first map location callback. A press before that
                // is ignored.
                if (latLng != null) aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                break;
            case R.id.ib_jia: // 地图放大
                // The compound assignment passes the new value, so starting from 18 the first
                // press zooms to 19 and the next to 20.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomProportion += 1));
                break;
            case R.id.ib_jian: //地图缩小
                // Starting from 18, one press zooms to 17. zoomProportion is shared with ib_jia,
                // so pressing jia and then jian returns to 18.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomProportion -= 1));
                break;

            case R.id.btn_search:
                break;
        }
    }

    //定位服务回调通知接口
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means success; any other code falls through to the error log.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                LogData("获取纬度:::" + aMapLocation.getLatitude());
                LogData("获取经度:::" + aMapLocation.getLongitude());
                LogData("获取地址:::" + aMapLocation.getAddress());
                specific_location = aMapLocation.getAoiName();
                specific_location = aMapLocation.getPoiName();
                LogData("getAoiName " + aMapLocation.getAoiName());
                LogData("getPoiName "+ aMapLocation.getPoiName());
                // tv_wz shows the POI name stored just above.
                tv_wz.setText(specific_location);
                // These are the same keys the map-layer listener writes, so whichever source
                // reports last leaves its value there.
                SharedPut("mCurrentLat", "" + aMapLocation.getLatitude());
                SharedPut("mCurrentLon", "" + aMapLocation.getLongitude());
                SharedPut("my_city", aMapLocation.getCity());

            } else {
                // A failure is only logged, and tv_wz keeps whatever text it had before.
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }
    /***
     * 指南针图片随地图方向旋转
     * @param currentBearing 地图当前的旋转角度
     */
    private void startIvCompass(float currentBearing) {
        //指南针需要反向旋转，用360减去地图的方向
        currentBearing = 360 - currentBearing;

        // For a map bearing of 90, currentBearing becomes 270, so on the first call the image
        // turns from 0 to 270 around its own centre, since both pivots are 0.5 relative to the
        // view.
        rotateAnimation = new RotateAnimation(lastBearing, currentBearing, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //以图片自身中心为旋转圆心
        // Without fill-after, the image would snap back to its unrotated pose as soon as each
        // animation ended.
        rotateAnimation.setFillAfter(true);
        iv_znz.startAnimation(rotateAnimation);
        // Saved so the next camera change animates on from where this one stopped.
        lastBearing = currentBearing;
    }
}
