/*
 * Shows a store web page inside a BrowserView whose address comes from a server call keyed by
 * either a province or a city. Startup begins a single location fix and a fetch of the selectable
 * provinces. A located or stored province, a province picked from the popup, or a city chosen by
 * tap or picker each post to the matching endpoint, and a 200 reply's data becomes url and is
 * loaded. The isSheng flag and the two tab colours record whether province or city last drove the
 * page. Pull-to-refresh reloads the current page, and the web clients close the refresh and
 * loading indicators when a page ends.
 */
package com.zentevia.man.motor.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.myView.BrowserView;
import com.zentevia.man.motor.mydialog.PaixuPop;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.LocalData;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentStore extends BaseFragment {

    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.tv_pt)
    TextView tv_pt;
    @Bind(R.id.tv_zy)
    TextView tv_zy;

    @Bind(R.id.wv_browser_view)
    BrowserView mBrowserView;
    @Bind(R.id.pb_browser_progress)
    ProgressBar mProgressBar;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.tv_sheng)
    TextView tv_sheng;
    /**
     * Holds the last address returned by either shop endpoint; whichever reply arrives last
     * decides what loadMyUrl shows.
     */
    private String url;
    /**
     * Built from ppList inside getselectShneg's response handler; until then it is null.
     */
    private PaixuPop pop;
    /**
     * True while the province tab is active; it changes together with the tv_pt and tv_zy colours
     * in onViewClicked and in the popup's item handler.
     */
    private boolean isSheng = true;

    private List<String> openList = new ArrayList<>();
    /**
     * One Motor per province name from access_province; status "1" marks the single picked entry
     * and "0" every other, and the popup renders this same list.
     */
    private List<Motor> ppList = new ArrayList<>();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store, container, false);
    }

    /**
     * The web clients are set here, before the stored-province request below can return and call
     * loadMyUrl.
     */
    @Override
    protected void initView(@NonNull View rootView) {
        super.initView(rootView);

        initLocation();


        mBrowserView.setBrowserViewClient(new MyBrowserViewClient());
        mBrowserView.setBrowserChromeClient(new MyBrowserChromeClient(mBrowserView));

        // The label starts from getMyCity; the location callback replaces it once a fix arrives.
        tv_city.setText(getMyCity());

        // A province kept in LocalData from an earlier fix loads the province page at once instead
        // of waiting for location; with none, the first load waits for the fix or a user pick.
        if (!isEmpty(LocalData.getInstance().getMySheng())){
            tv_sheng.setText(LocalData.getInstance().getMySheng());
            shop_open_province(tv_sheng.getText().toString());
        }
        // Fetches the province list the popup is built from.
        getselectShneg();


    }

    /**
     * Its only callers are the two shop responses, after a 200 reply has set url.
     */
    private void loadMyUrl() {
        LogData("this_url___" + url);
        mBrowserView.loadUrl(url);
    }

    private void initLocation() {

        //声明AMapLocationClient类对象
        AMapLocationClient mLocationClient=null;
        // The client asks for one high-accuracy fix; setNeedAddress(true) is what lets the
        // callback read getCity and getProvince.
        mLocationClient = new AMapLocationClient(getMyActivity());
        //声明mLocationOption对象
        AMapLocationClientOption mLocationOption = null;

        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only error code 0 is handled; a null or failed fix leaves labels, saved values
                // and page unchanged.
                if(aMapLocation != null){
                    if (aMapLocation.getErrorCode() == 0) {
                        LogData("定位回调");

                        // City, province and coordinates are saved under these keys, the
                        // coordinates as their decimal text, so 34.75 is stored as "34.75".
                        SharedPut("my_city", aMapLocation.getCity());
                        SharedPut("my_city_sheng", aMapLocation.getProvince());
                        // LocalData's copy is what initView reads on a later start to load the
                        // province page before a new fix arrives.
                        LocalData.getInstance().setMySheng(aMapLocation.getProvince());

                        SharedPut("mCurrentLat", aMapLocation.getLatitude()+"");
                        SharedPut("mCurrentLon", aMapLocation.getLongitude()+"");

                        LogData("getCity----"+aMapLocation.getCity());
                        LogData("getProvince----"+aMapLocation.getProvince());



                        tv_city.setText(aMapLocation.getCity());
                        tv_sheng.setText(aMapLocation.getProvince());
                        // A fix loads the page for the located province; isSheng and the tab
                        // colours are left as they are.
                        shop_open_province(tv_sheng.getText().toString());

                    }
                }
            }
        });
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);//可选，设置是否单次定位。默认是false
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(3000);//可选，设置定位间隔。默认为2秒
        mLocationOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Refresh reloads whatever page is showing; onPageFinished or onReceivedError in
        // MyBrowserViewClient closes the indicator.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mBrowserView.reload();
            }
        });

        mBrowserView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only while the web history has a previous page, so back presses
                // walk through pages first and then fall through to the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
                    getMyActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBrowserView.goBack();   // 返回前一个页面
                        }
                    });
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();



    }

    /**
     * 自定义配置城市选择
     */
    public void showCitySelect(){
        List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));

        hotCities.add(new HotCity("重庆", "重庆", "101010100"));
        hotCities.add(new HotCity("成都", "四川", "101010100"));

        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("郑州", "郑州", "101010100"));
        // The picker shows the located city without its 市, so "郑州市" becomes "郑州"; shop_open_city
        // adds it back before the request.
        String mycity = getMyCity();
        if (mycity.contains("市")) mycity = mycity.replace("市","");

        CityPicker.from(getActivity())  //activity或者fragment
                .enableAnimation(true)	//启用动画效果，默认无
                .setLocatedCity(new LocatedCity(mycity, mycity, "101210101"))  //APP自身已定位的城市
                .setHotCities(hotCities)	//指定热门城市
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City city) {
                        // The tv_city tap that opened the picker has already set isSheng false, so
                        // a pick only updates the label and loads the city page.
                        tv_city.setText(city.getName());
                        shop_open_city(city.getName());
                    }

                    @Override
                    public void onCancel(){
                    }

                    @Override
                    public void onLocate() {

                    }
                })
                .show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private class MyBrowserViewClient extends BrowserView.BrowserViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogData("URL----"+url);

            // HitTestResult reports what was touched; an empty extra or the unknown type 0 means
            // no tap target, so the load is treated as a redirect and only logged.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            //无点击目标时视为重定向，记录日志
            if (TextUtils.isEmpty(hitTestResult.getExtra()) || hitTestResult.getType() == 0){
                Log.e("重定向", "重定向: "+hitTestResult.getType()+" && EXTRA（）"+hitTestResult.getExtra()+"------");

                Log.e("重定向", "GetURL: "+view.getUrl()+"\n"+"getOriginalUrl()"+view.getOriginalUrl());

                Log.d("重定向", "URL: " + url);
            }


            // 解决微信支付h5
            if (url.contains("//wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                Map<String, String> extraHeaders = new HashMap<>();
                if (!TextUtils.isEmpty("https://m.shop.example")) {
                    LogData("测试Referer  " + "https://m.shop.example");
                    extraHeaders.put("referer", "https://m.shop.example");
                    view.loadUrl(url, extraHeaders);
                } else {
                    view.loadUrl(url, extraHeaders);
                }
                return true;
            }

            // 其它自定义的URL 如果不处理，会有异常
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            view.loadUrl(url);
            return false;
        }

        @Nullable
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only the refresh animation ends here; hiddenLoading is called from onPageFinished.
            mRefreshLayout.finishRefresh();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the progress bar, ends the pull-to-refresh animation and clears the loading
            // shown by onPageStarted.
            mProgressBar.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
            hiddenLoading();
        }
    }

    private class MyBrowserChromeClient extends BrowserView.BrowserChromeClient {

        private MyBrowserChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress arrives in the 0 to 100 range WebChromeClient reports and is passed on
            // unchanged.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    }


    /**
     * isSheng goes false on a city tap and back to true when a province is picked from the popup.
     * The first city tap after that switches the tab colours and loads the city page.
     */
    @OnClick({R.id.tv_city, R.id.ll_city,R.id.ll_sheng,R.id.tv_sheng})
    public void onViewClicked(View view) {
        if (util.check(view)) return;//防止重复点击
        switch (view.getId()) {
            case R.id.tv_city:
                if (isSheng){
                    isSheng = false;

                    tv_pt.setTextColor(getResources().getColor(R.color.text_99));
                    tv_zy.setTextColor(getResources().getColor(R.color.main_green));
                    shop_open_city(tv_city.getText().toString());

                }

                // tv_city always opens the picker, switching to city mode first if the province
                // tab was active; ll_city only switches mode and loads the page for the current
                // label.
                showCitySelect();
                break;
            case R.id.ll_city:
                if (isSheng){
                    isSheng = false;

                    tv_pt.setTextColor(getResources().getColor(R.color.text_99));
                    tv_zy.setTextColor(getResources().getColor(R.color.main_green));
                    shop_open_city(tv_city.getText().toString());

                }

                break;
            case R.id.ll_sheng:
            // Both province views open the popup, which shows nothing until the province list has
            // loaded.
            case R.id.tv_sheng:
                showShengPop();
                break;
        }
    }



    @Override
    public void onResume() {
        super.onResume();

        mBrowserView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        mBrowserView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The WebView is released with the fragment itself, after onPause has already paused it.
        mBrowserView.onDestroy();   //在onDestroy方法中销毁WebView
    }

    /**
     * Posts uid, token and the province name under the key "city"; on apiCode 200 after
     * getBaseJson the returned data is taken as the page address and loaded, otherwise apiMsg is
     * toasted, and a network error only hides the loading.
     */
    public void shop_open_province(String s){
        showLoading();
        Map<String,String> par = new HashMap<>();
        par.put("uid",getUid());
        par.put("token", getAccessToken());
        par.put("city",s);

        // Requests are tagged with this fragment, and each reply overwrites url, so the later of
        // overlapping province and city replies wins.
        OkHttpUtils.post().tag(this).url(UriApi.shop_open_province).params(par).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                String data = getBaseJson(response);
                if (apiCode==200){
                    url = data;
                    loadMyUrl();

                }else{
                    showToast(apiMsg);
                }
            }
        });
    }
    public void shop_open_city(String s){
        // The name is made to end in 市, so "广州" becomes "广州市"; a name containing 市 anywhere is
        // sent as it is.
        if (!s.contains("市"))s +="市";

        showLoading();
        Map<String,String> par = new HashMap<>();
        par.put("uid",getUid());
        par.put("token", getAccessToken());
        par.put("city",s);

        // Same flow as shop_open_province but on the city endpoint, so a 200 reply replaces url
        // with the city page.
        OkHttpUtils.post().tag(this).url(UriApi.shop_open_city).params(par).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                String data = getBaseJson(response);
                if (apiCode==200){
                    url = data;
                    loadMyUrl();

                }else{
                    showToast(apiMsg);
                }
            }
        });
    }


    /**
     * Reads the access_province data as a JSON array of province names and builds the popup from
     * it; a parse failure is printed and leaves pop unset, so province taps do nothing.
     */
    public void getselectShneg() {
        showLoading();
        Map<String,String> par = new HashMap<>();
        par.put("uid",getUid());
        par.put("token", getAccessToken());

        OkHttpUtils.post().tag(this).url(UriApi.access_province).params(par).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                String data = getBaseJson(response);
                try {
                    JSONArray array = new JSONArray(data);
                    for (int i = 0;i<array.length();i++){
                        // Each name becomes an unselected Motor with an empty id; only content and
                        // status matter to the popup.
                        Motor motor = new Motor();
                        motor.setContent(array.getString(i));
                        motor.setId("");
                        motor.setStatus("0");
                        ppList.add(motor);


                    }
                    pop = new PaixuPop(getMyActivity(),ppList);
                    pop.setListClick(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //选中关闭
                            for (int i = 0; i < ppList.size(); i++) {
                                if (i != position) ppList.get(i).setStatus("0");

                            }
                            ppList.get(position).setStatus("1");
                            pop.refreshAdapter();
                            tv_sheng.setText(ppList.get(position).getContent());
                            // A province pick returns to province mode, restores the tab colours
                            // and loads that province's page before the popup closes.
                            isSheng = true;
                            tv_pt.setTextColor(getResources().getColor(R.color.main_green));
                            tv_zy.setTextColor(getResources().getColor(R.color.text_99));
                            shop_open_province(tv_sheng.getText().toString());
                            pop.dismiss();

                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showShengPop() {
        // Taps before getselectShneg's reply has built pop are ignored; the popup is anchored at
        // the ll_sheng id.
        if (pop != null)
            pop.showPopupWindow(R.id.ll_sheng);
    }
}
