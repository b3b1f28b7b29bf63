/*
 * Lets the user publish a motorcycle rental request from form fields, a brand picked from a
 * server-loaded list, and a location. The location is shown either as a live AMap preview or as a
 * stored picture of a picked location. onCreate clears the stored location keys, sets up the map,
 * and starts both a one-shot location fix and the brand-list request. onStart then chooses which
 * location view to show from shared storage. Publishing runs readyFb to validate, then either
 * screenshots the map or takes the picked picture, uploads that image to OSS on a worker thread,
 * and calls fabu to post the form only once the upload reports 100.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.amap.api.maps.model.MyLocationStyle;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.interfa.OnListItemNoDoubleClick;
import com.zentevia.man.motor.mydialog.ChoiceDownPop;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.OssService;
import com.zentevia.man.motor.util.PathUtils;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseZulinActivity extends BaseActivity implements AMapLocationListener{

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_pinpai)
    TextView tv_pinpai;
    @Bind(R.id.et_pl)
    EditText et_pl;
    @Bind(R.id.et_yq)
    EditText et_yq;
    @Bind(R.id.et_yajin)
    EditText et_yajin;
    @Bind(R.id.et_price)
    EditText et_price;
    @Bind(R.id.et_day)
    EditText et_day;
    @Bind(R.id.tv_jtweizhi)
    TextView tv_jtweizhi;

    @Bind(R.id.iv_loc)
    ImageView iv_loc;

    @Bind(R.id.rl_map)
    RelativeLayout rl_map;


    /**
     * Assigned in onCreate rather than bound. Every lifecycle override below forwards to it, so
     * they all rely on onCreate having run first.
     */
    MapView mMapView = null;
    AMap aMap;
    /**
     * Filled by getType with the car_type of each returned object, in server order. The brand
     * dropdown shows this list, and the picked position indexes back into it.
     */
    private List<String> list_type = new ArrayList<>();
    private String videoUrl = "";
    /**
     * Non-empty only when onStart found a picked location picture in shared storage. readyFb uses
     * it to choose between that picture and a fresh map screenshot, and between the stored
     * coordinates and getMyLat/getMyLng.
     */
    private String map_pic_path = "";
    /**
     * Path of the saved map screenshot, written in getMapPic before the upload thread starts.
     */
    private String my_map_path = "";
    private String location_details = "";
    /**
     * Coordinates stay strings and are sent exactly as held here. readyFb parses them only to
     * reject empty, zero or negative values.
     */
    private String map_lat = "";
    private String map_lng = "";

    /**
     * URL of the uploaded location image, set on the UI thread when the upload reaches 100 and
     * sent by fabu.
     */
    private String location_photo = "";

    private String id;

    private String specific_location = "";
    /**
     * Address from the last successful location fix. onStart falls back to it whenever no picked
     * location is stored.
     */
    private String my_loctiom = "";

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every return to the activity, so a location stored while away replaces the live
        // preview. The label shows specific_location and location_details joined with no
        // separator, the map is hidden, and the stored picture is drawn rounded into iv_loc at 640
        // by 320.
        if(!TextUtils.isEmpty( (String) SharedGet("map_pic_path",""))){
            specific_location = (String) SharedGet("specific_location","");
            location_details = (String) SharedGet("location_details","");
            map_lat = (String) SharedGet("map_lat","");
            map_lng = (String) SharedGet("map_lng","");
            map_pic_path = (String) SharedGet("map_pic_path","");

            tv_jtweizhi.setText( specific_location + location_details);
            mMapView.setVisibility(View.GONE);
            rl_map.setBackgroundColor(getResources().getColor(R.color.touming));
            iv_loc.setVisibility(View.VISIBLE);
            BaseUtils.setRoundPic(new File(map_pic_path),ReleaseZulinActivity.this,iv_loc,640,320);
        }else {
            // Without a picked picture the live map is shown again and the label reverts to
            // my_loctiom, which stays empty until onLocationChanged has succeeded.
            mMapView.setVisibility(View.VISIBLE);
            iv_loc.setVisibility(View.GONE);
            rl_map.setBackground(getResources().getDrawable(R.drawable.shap_input_y));
            tv_jtweizhi.setText(my_loctiom);
        }
    }

    @Override
    public void onDestroy() {
        // The AMap MapView needs its owner to forward onCreate, onDestroy, onResume, onPause and
        // onSaveInstanceState. These overrides just pass each call on after the base class.
        super.onDestroy();
        mMapView.onDestroy();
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The five keys onStart reads are blanked first, so a location picked during an earlier
        // visit does not reappear. The MapView must receive onCreate with the saved state before
        // initMap asks it for the AMap.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb_zulin);
        SharedPut("specific_location", "");
        SharedPut("map_pic_path", "");
        SharedPut("location_details","");
        SharedPut("map_lng", "");
        SharedPut("map_lat","");
        mMapView = (MapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);// 创建地图
        initMap();
        getType();
    }

    @Override
    protected void initView(View view) {
        RichText.initCacheDir(this);
        tv_all_title.setText("我要租赁摩托");
        // With no phone number from getUphone, a prompt appears. Its confirm button opens
        // PasswordActivity with a from extra, and its other button finishes this activity.
        if (TextUtils.isEmpty(getUphone())) {
            TipsPop pop = new TipsPop(this, "您还没有绑定手机号", "取消", "去绑定");
            pop.showPopupWindow();
            pop.setOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ReleaseZulinActivity.this, PasswordActivity.class);
                    intent.putExtra("from", "绑定手机号");
                    startActivity(intent);
                }
            });
            pop.setLift(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    pop.dismiss();
                }
            });
        }


    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }

    private void getType() {
        // Posts uid and token and expects, once getBaseJson has unwrapped the reply, a JSON array
        // of objects each carrying car_type. Every call appends to list_type, and it is called
        // only from onCreate.
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        OkHttpUtils//
                .post()//
                .tag(this)
                .url(UriApi.get_cartype_list)//
                .params(params)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        hiddenLoading();
                        String baseJson = getBaseJson(s);
                        // Any code other than 200 shows apiMsg and leaves list_type unchanged.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            try {
                                JSONArray jMajorArr = new JSONArray(baseJson);
                                for (int j = 0; j < jMajorArr.length(); j++) {
                                    JSONObject jmajorcate = jMajorArr.getJSONObject(j);
                                    String car_type = jmajorcate.getString("car_type");
                                    list_type.add(car_type);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * 获取地图截图
     */
    public void getMapPic() {
        // The screenshot arrives later on the listener, so the loading indicator shown by readyFb
        // stays up meanwhile. Each failure path below calls hiddenLoading, while success hands off
        // to LoadOssLocPIC, whose completion leads to fabu.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                // A null bitmap ends the publish attempt quietly, with no toast.
                if (null == bitmap) {
                    hiddenLoading();
                    return;
                }
                try {
                    String localname = PathUtils.getAppPathDir();
                    // Files go under the app directory, named map1 plus a yyyyMMddHHmmss timestamp
                    // and .png.
                    FileOutputStream fos = new FileOutputStream(localname + "/map1" + sdf.format(new Date()) + ".png");

                    // PNG is lossless, so the quality argument has no effect. compress returns
                    // false when the bitmap could not be written, which selects the error branch
                    // below.
                    boolean b = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    try {
                        fos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    StringBuffer buffer = new StringBuffer();
                    if (b) {
                        LogData("截屏成功 ");
                        // The bitmap is saved again through BaseUtils.saveBitmapFile, and that
                        // returned path is what gets uploaded. The upload runs on a new thread so
                        // its network work stays off the thread that delivered the screenshot.
                        File save = BaseUtils.saveBitmapFile(bitmap, localname + "/map1" + sdf.format(new Date()) + ".png");
                        my_map_path = save.getPath();
                        new Thread() {
                            @Override
                            public void run() {
                                LoadOssLocPIC(my_map_path);
                            }
                        }.start();
                    } else {
                        LogData("截屏失败 ");
                        hiddenLoading();
                        showToast("unknown error");
                    }
                    // status only affects logging; the screenshot is used whatever its value.
                    if (status != 0) {
                        LogData("地图渲染完成，截屏无网格");
                    } else {
                        LogData("地图未渲染完成，截屏有网格");
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    hiddenLoading();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.v_map, R.id.ll_pinpai, R.id.btn_fb})
    public void onViewClicked(View view) {
        // When util.check(view) returns true, the click is dropped before any branch runs.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.v_map:
                // onStart runs again on return from AttendanceViewMap and rereads the stored
                // location keys.
                showActivity(AttendanceViewMap.class);
                break;
            case R.id.ll_pinpai:
                // The input method is closed before the dropdown opens. Picking an item copies
                // that list_type entry into tv_pinpai and sets the text_33 colour; readyFb's
                // placeholder check reads that label text.
                BaseUtils. closeInputMethod(this,tv_pinpai);
                final ChoiceDownPop pop = new ChoiceDownPop(this, list_type, "v");
                pop.showPopupWindow();
                pop.setListClick(new OnListItemNoDoubleClick() {
                    @Override
                    public void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_pinpai.setText(list_type.get(position));
                        tv_pinpai.setTextColor(getResources().getColor(R.color.text_33));
                        pop.dismiss();
                    }
                });
                break;
            case R.id.btn_fb:
                // The phone number is checked again at publish time. Only when getUphone is
                // non-empty does readyFb run; otherwise the same prompt appears, and this time it
                // dismisses itself after opening PasswordActivity.
                if (TextUtils.isEmpty(getUphone())) {
                    TipsPop pop1 = new TipsPop(this, "您还没有绑定手机号", "取消", "去绑定");
                    pop1.showPopupWindow();
                    pop1.setOkClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ReleaseZulinActivity.this, PasswordActivity.class);
                            intent.putExtra("from", "绑定手机号");
                            startActivity(intent);
                            pop1.dismiss();
                        }
                    });
                } else {
                    readyFb();
                }
                break;
        }
    }

    private void fabu() {
        // Sends the form as POST fields. specific_location takes the label text, not the field of
        // that name, and lng and lat are the strings settled in readyFb. location_photo must
        // already be set, which the upload callback ensures. A 200 reply toasts success and closes
        // the activity; any other code shows apiMsg and keeps the form.
        OkHttpUtils//
                .post()//
                .tag(this)
                .url(UriApi.zl_moto)//
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())//
                .addParams("brand_model", tv_pinpai.getText().toString())
                .addParams("displacement", et_pl.getText().toString())
                .addParams("requirement", et_yq.getText().toString())
                .addParams("location_photo", location_photo)
                .addParams("specific_location", tv_jtweizhi.getText().toString())
                .addParams("expected_price", et_price.getText().toString())
                .addParams("expected_days", et_day.getText().toString())
                .addParams("expected_deposit", et_yajin.getText().toString())
                .addParams("lng", map_lng)
                .addParams("lat", map_lat).build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure only hides the loading indicator, with no message, and
                        // the form keeps its values.
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        String baseJson = getBaseJson(s);
                        hiddenLoading();
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast("发布成功");
                            finish();
                        }
                    }
                });
    }


    /**
     * 初始化AMap对象
     */
    public void initMap() {
        // getMap is asked only while aMap is still null. The camera is fixed at zoom 17, and zoom
        // controls, compass and every gesture are turned off, so the map is a static preview whose
        // screenshot is the default upload.
        if (aMap == null) {
            aMap = mMapView.getMap();

        }
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(1);//设置定位蓝点的展示模式
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_dtz));//设置小蓝点的图标
        myLocationStyle.interval(0);
        // Fully transparent stroke and fill hide the accuracy circle, leaving only the map_dtz
        // icon.
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));//设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));//设置圆形的填充颜色

        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点
        getLoctionInfo();//定位

        UiSettings uiSettings = aMap.getUiSettings();//设置地图的各种手势
        uiSettings.setZoomControlsEnabled(false);//设置是否显示放大缩小按钮
        uiSettings.setCompassEnabled(false);//设置是否显示指南针
        uiSettings.setAllGesturesEnabled(false);//控制所有手势
    }


    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    /**
     * Starts a high-accuracy fix with address lookup, delivered to onLocationChanged on this
     * activity. Because setOnceLocation is true, the client stops after one result, so the 5000 ms
     * interval does not bring repeats. Each call builds a new client, and only initMap calls it.
     */
    public void getLoctionInfo() {
        //初始化定位
        locationClient = new AMapLocationClient(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位回调监听
        locationClient.setLocationListener(this);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //启用定位缓存
        locationOption.setLocationCacheEnable(true);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(5000);
        locationOption.setOnceLocation(true); //一次定位
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means success. The address fills my_loctiom and the label, and latitude,
        // longitude and city are stored as strings under mCurrentLat, mCurrentLon and my_city; for
        // example, a latitude of 39.9 is stored as "39.9". Any other code is only logged, leaving
        // the label as it was.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                LogData("获取纬度:::" + aMapLocation.getLatitude());
                LogData("获取经度:::" + aMapLocation.getLongitude());
                LogData("获取地址:::" + aMapLocation.getAddress());
                my_loctiom = aMapLocation.getAddress();
                tv_jtweizhi.setText(my_loctiom);
                SharedPut("mCurrentLat", aMapLocation.getLatitude() + "");
                SharedPut("mCurrentLon", aMapLocation.getLongitude() + "");
                SharedPut("my_city", aMapLocation.getCity());
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }

    }

    public void readyFb() {
        // Without a picked location the coordinates come from getMyLat and getMyLng; with one, the
        // values loaded in onStart are kept. The checks below then run in order and stop at the
        // first failure with a toast.
        if (TextUtils.isEmpty(map_pic_path)) {
            map_lat = getMyLat();
            map_lng = getMyLng();
        }

        // A label still reading the placeholder text counts as no brand chosen.
        if (tv_pinpai.getText().equals("品牌")) {
            showToast("请选择品牌");
            return;
        }
        if (TextUtils.isEmpty(et_pl.getText().toString())) {
            showToast("请填写排量");
            return;
        }
        if (TextUtils.isEmpty(et_yq.getText().toString())) {
            showToast("请填写要求");
            return;
        }
        if (TextUtils.isEmpty(et_yajin.getText().toString())) {
            showToast("请填写押金");
            return;
        }
        if (TextUtils.isEmpty(et_price.getText().toString())) {
            showToast("请填写价格");
            return;
        }
        if (TextUtils.isEmpty(et_day.getText().toString())) {
            showToast("请填写天数");
            return;
        }
        // Any day count that parses to zero is refused, for example "0", "0.0" or "00".
        if (Double.valueOf(et_day.getText().toString()) == 0) {
            showToast("请填写正确天数");
            return;
        }
        if (TextUtils.isEmpty(tv_jtweizhi.getText().toString())) {
            showToast("获取位置失败,请重新选择地址信息");
            return;
        }
        // Both coordinates must be non-empty and strictly positive. For example, a lat of "0" or a
        // lng of "-1.5" stops here.
        if (TextUtils.isEmpty(map_lng) || TextUtils.isEmpty(map_lat) ||
                Double.valueOf(map_lat) <= 0 || Double.valueOf(map_lng) <= 0) {
            showToast("获取位置失败,请重新选择地址信息");
            return;
        }

        // The indicator is hidden by the failure paths in getMapPic or by either fabu callback.
        showLoading();
        // A picked picture is uploaded as it is; otherwise the live map is screenshotted first,
        // and that screenshot then goes through the same upload.
        if (TextUtils.isEmpty(map_pic_path)) {// 默认定位
            getMapPic();
        } else { //选择位置
            new Thread() {
                @Override
                public void run() {
                    LoadOssLocPIC(map_pic_path);
                }
            }.start();
        }
    }

    /**
     * 上传 选择的 进行上传
     */
    public void LoadOssLocPIC(String map_pic_path2) {
        /** 地图  */
        Log.d("filePath", "默认的" + my_map_path);
        Log.d("filePath", "选择的" + map_pic_path);

        // Runs on a worker thread from either path, and the argument, not the fields, is the file
        // uploaded. A fresh OssService is built for every upload. The object is stored under
        // android/picture/release/, named v plus the app version name, manmoto, the current millis
        // and .jpg, for example v1.0manmoto123.jpg, so repeat uploads get distinct names.
        final OssService ossService = new OssService(ReleaseZulinActivity.this,
                "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", "http://oss-cn-beijing.aliyuncs.com", "sharedmoto");
        ossService.initOSSClient();
        final String filename = "v" + BaseUtils.getVerName(ReleaseZulinActivity.this) + "manmoto" + System.currentTimeMillis() + ".jpg";
        ossService.beginupload(ReleaseZulinActivity.this, "android/picture/release/", filename, map_pic_path2);
        // Progress reports may arrive off the UI thread, so each one hops there with
        // runOnUiThread. Only a report of exactly 100 stores the object's URL in location_photo
        // and calls fabu, so publishing waits for the whole image.
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(double progress) {
                LogData("上传进度：" + progress);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progress == 100) {
                            location_photo = ossService.getUrl("android/picture/release/" + filename);

                            fabu();
                        }
                    }
                });
            }
        });
    }
}
