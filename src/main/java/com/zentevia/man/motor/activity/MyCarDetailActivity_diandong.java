/*
 * Shows the details of one vehicle record and lets the user run the actions keyed "fb", "xj" and
 * "del", or open an edit screen. initView reads the "id" extra and calls getInfo. getInfo posts
 * id, uid and token, then fills the text views, the location picture and a banner of media with
 * any video moved first, and calls setStatus to choose which action buttons are visible. Action
 * clicks go through TipUp's confirmation popup to UpList, which posts to an endpoint chosen by
 * type and then either finishes or calls getInfo again. hasMp4, set in getInfo, controls whether
 * the page listener from setListener recolours the video and photo tabs.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.BannerAdapter;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.ScreenUtils;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCarDetailActivity_diandong extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.iv_dizhi)
    ImageView iv_dizhi;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_yajin)
    TextView tv_yajin;
    @Bind(R.id.tv_zhuyi1)
    TextView tv_zhuyi1;
    @Bind(R.id.tv_zhuyi2)
    TextView tv_zhuyi2;
    @Bind(R.id.tv_jtweizhi)
    TextView tv_jtweizhi;
    @Bind(R.id.tv_del)
    TextView tv_del;
    @Bind(R.id.tv_xj)
    TextView tv_xj;
    @Bind(R.id.tv_fb)
    TextView tv_fb;
    @Bind(R.id.tv_bj)
    TextView tv_bj;
    @Bind(R.id.tv_car_num)
    TextView tv_car_num;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.rl_top_pic)
    RelativeLayout rl_top_pic;
    @Bind(R.id.tv_car_sn)
    TextView tv_car_sn;
    @Bind(R.id.iv_sj)
    ImageView iv_sj;
    @Bind(R.id.banner)
    ViewPager banner;
    @Bind(R.id.ll_all)
    LinearLayout ll_all;
    @Bind(R.id.ll_video)
    LinearLayout ll_video;
    @Bind(R.id.ll_pic)
    LinearLayout ll_pic;
    @Bind(R.id.tv_total)
    TextView tv_total;
    @Bind(R.id.tv_pos)
    TextView tv_pos;
    /**
     * Record id taken from the launching intent. getInfo sends it as "id", and UpList sends it as
     * "dcrid".
     */
    private String id;
    /**
     * Media URLs from vehicle_photo, reordered so an entry containing ".mp4" comes first. Cleared
     * and refilled on each getInfo response.
     */
    private List<String> pic_list = new ArrayList<>();
    BannerAdapter bannerAdapter;
    /**
     * Set by getInfo when the first banner entry is a video. onPageSelected recolours the tabs
     * only while it is true.
     */
    private boolean hasMp4 = false;
    private String specific_location;
    /**
     * lat, lng and specific_location are filled from the detail response. An empty lat is what
     * stops iv_dizhi from opening the map.
     */
    private String lat, lng, zl_identification;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_detail_diandong);
    }

    /**
     * When the intent carries a non-empty "push_type" extra, back opens MainActivity through
     * showActivity instead of finishing. The iv_back case in onViewClicked repeats the same check.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
            showActivity(MainActivity.class);
        } else
            finish();
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initView(View view) {
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        // The top picture area gets the full screen width and 5/14 of the screen height. The
        // integer division runs first, so a 1920-pixel height gives 1920/14 = 137, times 5 = 685
        // pixels.
        BaseUtils.setLinearView(this, rl_top_pic, screenWidth, screenHeight / 14 * 5, false);
        tv_all_title.setText("我的电动车详情");
        // id must be read before getInfo, which sends it as a request parameter.
        id = getIntent().getStringExtra("id");
        tv_zhuyi1.setText("已出租的车辆订单请在 我的-我出租的摩托-查看订单信息");
        tv_zhuyi2.setText("注：押金属于平台托管，并不会打入出租人（或车主）账户，若实际租赁时间大于或小于租赁时长可与出租人协商多退少补。");
        // The position label starts at 1 to match page 0. onPageSelected keeps it one above the
        // zero-based page index.
        tv_pos.setText("1");
        getInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 遇上被动暂停视频时，被动释放掉播放器以及视频播放进度
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void setListener() {
        // ViewPager's setOnPageChangeListener replaces any single listener set earlier. Only
        // onPageSelected does any work here.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Releasing all players on every page change stops a video that was playing on the
                // page being left.
                JZVideoPlayerStandard.releaseAllVideos();
                tv_pos.setText((position + 1) + "");
                // Tabs change colour only when the list starts with a video: page 0 highlights
                // ll_video, and any other page highlights ll_pic. getInfo shows ll_all only in
                // that same case.
                if (hasMp4) {
                    if (position == 0) {
                        ll_video.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                        ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                    } else {
                        ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                        ll_video.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_del, R.id.ll_video, R.id.ll_pic, R.id.iv_dizhi, R.id.tv_bj, R.id.tv_xj, R.id.tv_fb})
    public void onViewClicked(View view) {
        // When util.check(view) returns true, the handler ends before any action. Otherwise the
        // cases dispatch on the clicked view's id.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                if (!TextUtils.isEmpty(getIntent().getStringExtra("push_type"))) {
                    showActivity(MainActivity.class);
                } else
                    finish();
                break;
            case R.id.tv_del:
                TipUp("del", id);
                break;
            case R.id.ll_video:
                // The video tab always jumps to page 0 and the photo tab to page 1, matching
                // getInfo's placement of the video first. The backgrounds are set here as well,
                // because selecting the page already shown does not fire onPageSelected.
                banner.setCurrentItem(0);
                ll_video.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                break;
            case R.id.ll_pic:
                banner.setCurrentItem(1);
                ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                ll_video.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                break;
            case R.id.iv_dizhi:
                // TextUtils.isEmpty also covers null, which is lat's value before a response
                // arrives. Only lat is checked; lng and specific_location are passed as stored.
                if (TextUtils.isEmpty(lat)) {
                    showToast("获取位置失败");
                    break;
                }
                Intent intent = new Intent(this, DaoHangMapActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("specific_location", specific_location);
                startActivity(intent);
                break;
            case R.id.tv_bj:
                // Reuses the intent variable declared in the iv_dizhi case, since all cases of the
                // switch share one scope.
                intent = new Intent(this, EditMyDianDongrActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_xj:
                TipUp("xj", id);
                break;
            case R.id.tv_fb:
                TipUp("fb", id);
                break;


        }
    }

    /**
     * The request is tagged with this activity. On error the only step is hiddenLoading. On a
     * response, apiCode is read right after getBaseJson, and any value other than 200 shows apiMsg
     * as a toast.
     */
    private void getInfo() {
        OkHttpUtils.post().tag(this)
                .url(UriApi.dcr_access_crmton)
                .addParams("id", id)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                response = getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    try {
                        // A missing key or wrong type throws JSONException, which is only printed.
                        // Views filled before the failing key keep their new values, and later
                        // steps, including the banner, are skipped. addtime and identity_type are
                        // the only keys checked with has first.
                        JSONObject obj = new JSONObject(response);
                        BaseUtils.setRoundPic(obj.getString("location_photo"), MyCarDetailActivity_diandong.this, iv_dizhi, 640, 320);
                        String car_information = obj.getString("car_information");
                        tv_content.setText(car_information);
                        tv_car_num.setText(obj.getString("vehicle_number"));
                        // vehicle_number is written to two views.
                        tv_car_sn.setText(obj.getString("vehicle_number"));
                        if (obj.has("addtime")) {
                            tv_time.setText(obj.getString("addtime"));
                        }
                        String status = obj.getString("status");
                        setStatus(status);
                        tv_jtweizhi.setText(obj.getString("specific_location"));
                        tv_price.setText(obj.getString("dy_price") + "元");
                        tv_yajin.setText(obj.getString("deposit") + "元");
                        specific_location = obj.getString("specific_location");
                        lat = obj.getString("lat");
                        lng = obj.getString("lng");
                        // The URL list is rebuilt from scratch, so a reload after UpList does not
                        // duplicate entries.
                        JSONArray imgList = obj.getJSONArray("vehicle_photo");
                        pic_list.clear();
                        for (int i = 0; i < imgList.length(); i++) {
                            pic_list.add(imgList.getString(i));
                        }
                        // 把视频移到第一位
                        int mp4Pos = 0;
                        for (int i = 0; i < pic_list.size(); i++) {
                            if (pic_list.get(i).contains(".mp4")) {
                                mp4Pos = i;
                            }
                        }
                        // Moves the last entry whose URL contains ".mp4" to index 0; with no
                        // video, mp4Pos stays 0 and the list is unchanged. An empty vehicle_photo
                        // array is left as it is.
                        if (!pic_list.isEmpty()) {
                            pic_list.add(0, pic_list.remove(mp4Pos));
                        }
                        // A new adapter is built on each response, so the banner's contents are
                        // replaced rather than added to.
                        bannerAdapter = new BannerAdapter(MyCarDetailActivity_diandong.this);
                        bannerAdapter.update(pic_list);
                        banner.setAdapter(bannerAdapter);
                        // hasMp4 is decided from the reordered list. For example, [a.jpg, b.mp4,
                        // c.jpg] becomes [b.mp4, a.jpg, c.jpg], so ll_all is shown and tv_total
                        // reads "/3".
                        if (!pic_list.isEmpty() && pic_list.get(0).contains(".mp4")) {
                            hasMp4 = true;
                            ll_all.setVisibility(View.VISIBLE);
                        }
                        tv_total.setText("/" + pic_list.size());
                        if (obj.has("identity_type")) {
                            String identity_type = obj.getString("identity_type");
                            BaseUtils.setUser_type(MyCarDetailActivity_diandong.this, identity_type, iv_sj);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric status, and the JSONException
     * catch in getInfo does not handle that. Status 1 shows every action button except tv_fb, 2
     * hides all four, and 3 shows all except tv_xj, so tv_xj and tv_fb are never visible together.
     * Any other number leaves the label and buttons unchanged.
     */
    public void setStatus(String s) {
        switch (Integer.valueOf(s)) {
            case 1://1：展示中
                tv_status.setText("展示中");
                tv_status.setTextColor(getResources().getColor(R.color.lvse));
                tv_del.setVisibility(View.VISIBLE);
                tv_xj.setVisibility(View.VISIBLE);
                tv_fb.setVisibility(View.GONE);
                tv_bj.setVisibility(View.VISIBLE);
                break;
            case 2://2： 出租中
                tv_status.setText("出租中");
                tv_status.setTextColor(getResources().getColor(R.color.lvse));
                tv_del.setVisibility(View.GONE);
                tv_xj.setVisibility(View.GONE);
                tv_fb.setVisibility(View.GONE);
                tv_bj.setVisibility(View.GONE);
                break;
            case 3://3：已下架
                tv_status.setText("已下架");
                tv_status.setTextColor(getResources().getColor(R.color.text_99));
                tv_del.setVisibility(View.VISIBLE);
                tv_xj.setVisibility(View.GONE);
                tv_fb.setVisibility(View.VISIBLE);
                tv_bj.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Picks the message and ok label for the type key. An unknown key leaves both empty but still
     * shows the popup. Tapping ok runs UpList with the same type and id, then dismisses the popup.
     */
    public void TipUp(final String type, final String id) {
        String s = "";
        String noPopHint = "取消";
        String ok = "";
        switch (type) {
            case "fb":
                s = "确认发布?";
                noPopHint = "取消";
                ok = "发布";
                break;
            case "xj":
                s = "确认下架?";
                noPopHint = "取消";
                ok = "下架";
                break;
            case "del":
                s = "确认删除?";
                noPopHint = "取消";
                ok = "删除";
                break;

        }
        TipsPop pop = new TipsPop(this, s, noPopHint, ok);
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpList(type, id);
                pop.dismiss();
            }
        });
    }

    /**
     * The same three parameters go to every endpoint; only the URL depends on type. An
     * unrecognised type leaves the URL empty.
     */
    public void UpList(final String type, String id) {
        String u = "";
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("dcrid", id);
        map.put("token", getAccessToken());
        switch (type) {
            case "fb":
                u = UriApi.onthedcr;
                break;
            case "xj":
                u = UriApi.offthedcr;
                break;
            case "del":
                u = UriApi.dedcr;
                break;
        }
        OkHttpUtils.post().tag(this).url(u).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows a generic error and leaves the screen as it was.
                showToastError();
            }

            @Override
            public void onResponse(String response, int id) {
                response = getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    // apiMsg is shown whether or not the call succeeded.
                    showToast(apiMsg);
                    // After "del" the screen closes. The other types call getInfo again, so the
                    // new status reaches setStatus and the visible buttons change.
                    if (type.equals("del")) {
                        MyCarDetailActivity_diandong.this.finish();
                    } else {
                        getInfo();
                    }
                }
            }
        });
    }
}
