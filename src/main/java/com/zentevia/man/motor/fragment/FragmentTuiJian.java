/*
 * Home recommendation screen that shows a banner, a grid of hot rental cars, a paged feed list and
 * a scrolling notice line, and records the device's city and coordinates. initView sets up
 * location, both lists and their item clicks, then fires the home, feed and notice requests;
 * setListener later attaches pull-to-refresh, load-more and the publish popup, so it depends on
 * the popup that initView creates. The page field is shared state: refresh resets it to 1,
 * load-more increments it, and the feed callback and the refreshSuccess and refreshFail helpers
 * read it to decide whether to finish a refresh or a load-more. Response handling reads apiCode
 * and apiMsg, which the base class parse helpers leave behind. Server-sent feature switches are
 * saved to shared preferences and read back on the next initView.
 */
package com.zentevia.man.motor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.BaoXianActivity;
import com.zentevia.man.motor.activity.CheFenQiActivity;
import com.zentevia.man.motor.activity.CuZuDetailActivity;
import com.zentevia.man.motor.activity.KaoJIaZhengActivity;
import com.zentevia.man.motor.activity.KuaiSongActivity;
import com.zentevia.man.motor.activity.LoginActivity;
import com.zentevia.man.motor.activity.MainActivity;
import com.zentevia.man.motor.activity.MoYouQdetailActivity;
import com.zentevia.man.motor.activity.ModiActivity;
import com.zentevia.man.motor.activity.MsgDetailActivity;
import com.zentevia.man.motor.activity.MsgListActivity;
import com.zentevia.man.motor.activity.MyWebViewActivity;
import com.zentevia.man.motor.activity.ReleaseDianDongActivity;
import com.zentevia.man.motor.activity.ReleaseMymotorActivity;
import com.zentevia.man.motor.activity.ReleasePicVideoActivity;
import com.zentevia.man.motor.activity.StoreWebActivity;
import com.zentevia.man.motor.base.adapter.CuZuCarAdapter;
import com.zentevia.man.motor.base.adapter.homeMyqAdapter;
import com.zentevia.man.motor.base.bean.MoYqBean;
import com.zentevia.man.motor.base.bean.homeDataBean;
import com.zentevia.man.motor.base.utils.BaseAdapter;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.myView.MarqueeTextView;
import com.zentevia.man.motor.myView.MarqueeTextViewClickListener;
import com.zentevia.man.motor.mydialog.HomePop;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.GlideImageLoader;
import com.zentevia.man.motor.util.LocalData;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentTuiJian extends BaseFragment {

    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.recyclerView_car)
    WrapRecyclerView recyclerView_car;
    @Bind(R.id.recyclerView_myq)
    WrapRecyclerView recyclerView_myq;
    @Bind(R.id.frame_banner)
    FrameLayout frame_banner;
    @Bind(R.id.marqueeTv)
    MarqueeTextView marqueeTv;

    private CuZuCarAdapter carAdapter;
    private homeMyqAdapter myqAdapter;

    private HomePop pop;
    /**
     * Created in initLocation from initView; public so other code can reach the same client.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tuijian, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initLocation();

        // The home switch is read from shared preferences, so a new value stored by getAdsOff only
        // matters the next time initView runs.
        if ((Integer) SharedGet("shouye_kg", 0) == 1) {
            initAds();
        }
        int motuo = (Integer) SharedGet("motuocheliebiao_kg", 0);
        // The feed list is vertical and the car grid below is three columns; both turn off nested
        // scrolling so scrolling is handled by the enclosing container rather than the lists.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMyActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView_myq.setLayoutManager(linearLayoutManager);
        recyclerView_myq.setHasFixedSize(true);
        recyclerView_myq.setNestedScrollingEnabled(false);

        carAdapter = new CuZuCarAdapter(getMyActivity());
        myqAdapter = new homeMyqAdapter(getMyActivity());

        carAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                Intent intent = new Intent(getMyActivity(), CuZuDetailActivity.class);
                // Only the item's id and cover photo are real; the remaining extras are sent as
                // empty strings, so the detail screen receives every key even though this list
                // doesn't carry those values.
                intent.putExtra("id", carAdapter.getItem(position).id);
                intent.putExtra("juli", "");
                intent.putExtra("browsing_time", "");
                intent.putExtra("bvolume", "");
                intent.putExtra("status", "");
                intent.putExtra("addtime", "");
                intent.putExtra("cover_photo", carAdapter.getItem(position).cover_photo);
                startActivity(intent);
            }
        });

        myqAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                Intent intent = new Intent(getMyActivity(), MoYouQdetailActivity.class);
                intent.putExtra("id", myqAdapter.getItem(position).id);
                // The whole feed item is passed as a Serializable extra besides its id, so the
                // item class has to stay serializable for this cast to hold.
                intent.putExtra("bean", (Serializable) myqAdapter.getItem(position));
                startActivity(intent);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getMyActivity(), 3, 1, false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView_car.setLayoutManager(gridLayoutManager);
        recyclerView_car.setHasFixedSize(true);
        recyclerView_car.setNestedScrollingEnabled(false);

        // Adapters are attached before the requests below start, so the callbacks always have an
        // adapter to fill.
        recyclerView_car.setAdapter(carAdapter);
        recyclerView_myq.setAdapter(myqAdapter);
        getHomeData();
        getMyqData();

        // The popup has to exist before setListener runs, because setListener attaches its four
        // click handlers without a null check.
        pop = new HomePop(getMyActivity());
        getNote();
    }



    /**
     * Feed page number sent as page_num; 1 means a fresh refresh and larger values mean load-more,
     * so every callback branches on it.
     */
    private int page = 1;
    /**
     * Holds the notices last parsed by getNote; the marquee click handler indexes into this field
     * rather than into the list it was given.
     */
    private List<Motor> note_list = new ArrayList<>();

    @Override
    protected void setListener() {
        super.setListener();
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // page is reset before the requests so that the feed callback sees 1 and calls
                // finishRefresh instead of finishLoadMore; getHomeData's callback never finishes
                // the refresh, so the feed request is what ends the spinner.
                page = 1;
                getNote();
                getHomeData();
                getMyqData();
                /** 获取广告开关*/
                getAdsOff();

            }
        });

        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after a refresh page is 1; the first pull-up makes it 2 and posts
                // page_num "2", and the callback appends the results instead of replacing them.
                page++;
                getMyqData();

            }
        });

        // The four popup choices each close the popup first and then open a publish screen; the
        // last two share one screen and differ only in the "from" extra, video or pic.
        pop.setOneClicj(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                showActivity(ReleaseMymotorActivity.class);
            }
        });
        pop.setTowClicj(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                showActivity(ReleaseDianDongActivity.class);
            }
        });
        pop.setThrerClicj(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                startActivity(new Intent(getMyActivity(), ReleasePicVideoActivity.class).putExtra("from", "video"));
            }
        });
        pop.setFourClicj(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                startActivity(new Intent(getMyActivity(), ReleasePicVideoActivity.class).putExtra("from", "pic"));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }




    /**
     * 单次定位，保存城市、省份和经纬度
     */
    private void initLocation() {
        // A single high-accuracy fix with address lookup is requested; on success, city, province
        // and coordinates are saved, and on any error code nothing is stored, so earlier saved
        // values stay in place.
        mLocationClient = new AMapLocationClient(getMyActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        LogData("定位回调");
                        // The province is stored both in shared preferences and in the in-memory
                        // LocalData singleton, while latitude and longitude are saved as strings
                        // by concatenating them with an empty string.
                        SharedPut("my_city", amapLocation.getCity());
                        SharedPut("my_city_sheng", amapLocation.getProvince());
                        LocalData.getInstance().setMySheng(amapLocation.getProvince());
                        SharedPut("mCurrentLat", "" + amapLocation.getLatitude());
                        SharedPut("mCurrentLon", "" + amapLocation.getLongitude());
                        LogData("getCity----" + amapLocation.getCity());
                        LogData("getProvince----" + amapLocation.getProvince());
                    }
                }
            }
        });
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption
                .AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setInterval(3000);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    protected void setData() {
        super.setData();
    }

    //点击事件监听
    @OnClick({R.id.ll_store, R.id.ll_bx, R.id.ll_fq, R.id.ll_jz, R.id.tv_car_gd, R.id.fab
            , R.id.tv_zxgd, R.id.ll_modi, R.id.ll_ks})
    public void onViewClicked(View view) {
        // When util.check reports true for the view, the method returns before any case runs.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.ll_store:
                showActivity(StoreWebActivity.class);
                break;
            //保险
            case R.id.ll_bx:
                showActivity(BaoXianActivity.class);
                break;
            //分期
            case R.id.ll_fq:
                showActivity(CheFenQiActivity.class);
                break;
            //摩托考证
            case R.id.ll_jz:
                showActivity(KaoJIaZhengActivity.class);
                break;
            case R.id.tv_car_gd:
                ((MainActivity) getMyActivity()).goZuche();
                break;
            case R.id.fab:
                pop.showPopupWindow();
                break;
            case R.id.tv_zxgd:
                Intent intent = new Intent(getMyActivity(), MsgListActivity.class);
                intent.putExtra("from", "note");
                startActivity(intent);
                break;
            case R.id.ll_modi:
                // Both of the last two entries are login-gated: a logged-out user is sent to
                // LoginActivity instead of the requested screen.
                if (isLogin()) {
                    showActivity(ModiActivity.class);
                } else {
                    showActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_ks:
                if (isLogin()) {
                    showActivity(KuaiSongActivity.class);
                } else {
                    showActivity(LoginActivity.class);
                }
                break;
        }
    }


    /**
     * The click handler fires for whichever notice the marquee is showing; it opens the detail
     * screen only when getPos is inside note_list and that notice's status is "2", so other notice
     * types are shown but not clickable.
     */
    public void setNote(List<Motor> list) {
        marqueeTv.setTextArraysAndClickListener(list, new MarqueeTextViewClickListener() {
            @Override
            public void onClick(View v) {
                if (marqueeTv.getPos() < note_list.size()
                        && note_list.get(marqueeTv.getPos()).getStatus().equals("2")) {
                    Intent intent = new Intent(getMyActivity(), MsgDetailActivity.class);
                    intent.putExtra("id", note_list.get(marqueeTv.getPos()).getId());
                    intent.putExtra("from", "note");
                    startActivity(intent);
                }
            }
        });
    }

    ///首页
    public void getHomeData() {
        // Without a login the request is skipped, a toast is shown and the refresh spinner is
        // stopped so it doesn't hang.
        if (!isLogin()) {
            showToast("请先登录");
            mLayoutBase.finishRefresh();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        PostFormBuilder builder = OkHttpUtils.post().tag(this).url(UriApi.home_brcardata);
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                // getJsonResult is expected to set apiCode and apiMsg as it parses; a 200 with a
                // null bean changes nothing on screen.
                homeDataBean bean = getJsonResult(response, homeDataBean.class);
                if (apiCode == 200) {
                    if (bean != null) {
                        // The car grid is cleared before new data is set, so each load replaces
                        // the list instead of appending to it.
                        carAdapter.clearData();
                        carAdapter.setData(bean.hotcar_list);
                        initBanner(bean.banner_list);
                    }
                } else {
                    showToast(apiMsg);
                }
            }
        });
    }

    public void getMyqData() {
        if (!isLogin()) {
            showToast("请先登录");
            mLayoutBase.finishRefresh();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        // The current page is sent as a string; this number also decides in the callbacks whether
        // results replace or extend the list.
        params.put("page_num", "" + page);
        PostFormBuilder builder = OkHttpUtils.post().tag(this).url(UriApi.home_brdynamicdata);
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
                // A failure closes whichever indicator is running, refresh for page 1 and
                // load-more otherwise, passing false to mark it as failed.
                if (page == 1) {
                    mLayoutBase.finishRefresh(false);
                } else {
                    mLayoutBase.finishLoadMore(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                MoYqBean bean = getJsonResult(response, MoYqBean.class);
                if (apiCode == 200) {
                    if (bean != null) {
                        // Page 1 replaces the adapter contents, while later pages append and then
                        // notify the adapter of the change.
                        if (page == 1) {
                            myqAdapter.clearData();
                            myqAdapter.setData(bean.ordinary_list);
                        } else {
                            myqAdapter.addData(bean.ordinary_list);
                            myqAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    showToast(apiMsg);
                }
                // The indicator is closed even when apiCode is not 200; on later pages a null bean
                // or a null ordinary_list is treated as the end, so further pull-ups are disabled
                // until the next refresh.
                if (page == 1) {
                    mLayoutBase.finishRefresh();
                } else {
                    if (bean == null || bean.ordinary_list == null) {
                        mLayoutBase.finishLoadMoreWithNoMoreData();
                    } else {
                        mLayoutBase.finishLoadMore();
                    }
                }

            }
        });
    }

    @Override
    public void onPause() {
        // Any playing videos are released when the fragment pauses, before the base class handles
        // the pause.
        JZVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The banner keeps a reference to banner_list, so the click handler looks up the same list the
     * images came from by position.
     */
    private void initBanner(final List<homeDataBean.banner> banner_list) {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(banner_list);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.RotateUp);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banners without a link do nothing when tapped; the rest open the link in the
                // in-app web view with an empty title.
                if (!TextUtils.isEmpty(banner_list.get(position).banner_href)) {
                    Intent intent = new Intent(getMyActivity(), MyWebViewActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", banner_list.get(position).banner_href);
                    startActivity(intent);
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * mLayoutBase is null-checked because these helpers may be called when no view is bound; page
     * chooses which indicator to close as failed.
     */
    public void refreshFail() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishLoadMore(false);
            }
        }
    }

    /**
     * Same choice as refreshFail but closes the indicator as a success.
     */
    public void refreshSuccess() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh();
            } else {
                mLayoutBase.finishLoadMore();
            }
        }
    }


    private void getNote() {
        // Notices are fetched with type "1"; the result feeds the marquee through note_list.
        OkHttpUtils.post().tag(this).url(UriApi.carousel_notice)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("type", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                String data = getBaseJson(response);
                if (apiCode == 200) {
                    // The list is cleared before parsing, so each call replaces the notices
                    // instead of adding to them.
                    note_list.clear();
                    try {
                        JSONArray array = new JSONArray(data);
                        for (int i = 0; i < array.length(); i++) {
                            Motor note = new Motor();
                            JSONObject obj = array.getJSONObject(i);
                            // Each element must contain title, type, addtime and xq_id; a missing
                            // key throws JSONException, which ends the loop and skips setNote,
                            // leaving note_list with only the items parsed so far.
                            note.setContent(obj.getString("title"));
                            note.setStatus(obj.getString("type"));
                            note.setAddtime(obj.getString("addtime"));
                            note.setId(obj.getString("xq_id"));
                            note_list.add(note);
                        }
                        // The marquee is only updated when at least one notice parsed, so an empty
                        // result leaves the old text on screen while note_list is already empty,
                        // which makes its clicks do nothing.
                        if (note_list.size() > 0) {
                            setNote(note_list);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    note_list.clear();
                }
            }
        });
    }

    /**
     * Fetches the five feature switches and saves them to shared preferences; they are only read
     * on later runs, for example shouye_kg on the next initView.
     */
    public void getAdsOff() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        PostFormBuilder builder = OkHttpUtils.post().tag(this).url(UriApi.adg);
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                String data = getBaseJson(response);
                if (apiCode == 200) {
                    try {
                        JSONObject obj = new JSONObject(data);
                        // All five getInt calls run before any value is saved, so if any key is
                        // missing none of the switches are updated.
                        int shouyeKg = obj.getInt("shouye_kg");
                        int moyouquanKg = obj.getInt("moyouquan_kg");
                        int kaipingKg = obj.getInt("kaiping_kg");
                        int motuocheliebiaoKg = obj.getInt("motuocheliebiao_kg");
                        int liuyanKg = obj.getInt("liuyan_kg");
                        SharedPut("shouye_kg", shouyeKg);
                        SharedPut("moyouquan_kg", moyouquanKg);
                        SharedPut("kaiping_kg", kaipingKg);
                        SharedPut("motuocheliebiao_kg", motuocheliebiaoKg);
                        SharedPut("liuyan_kg", liuyanKg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The server message is shown as a toast whether or not the call succeeded.
                showToast(apiMsg);

            }
        });
    }



    public void initAds() {

    }

}
