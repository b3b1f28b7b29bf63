/*
 * Shows one of the user's motorcycle listings and lets the user take it down, publish, edit or
 * delete it. initView sizes the header, reads the listing id from the launching Intent and calls
 * getInfo. getInfo fills the labels, the location used by the map button, and a ViewPager banner
 * whose first page is the video when there is one. setStatus turns the status code into a label
 * and picks the visible action buttons. Each action goes through TipUp for confirmation, then
 * UpList, which closes the screen after a delete or calls getInfo again to refresh.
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

public class MyCarDetailActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.iv_dizhi)
    ImageView iv_dizhi;
    @Bind(R.id.iv_sj)
    ImageView iv_sj;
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
    @Bind(R.id.banner)
    ViewPager banner;
    /**
     * Listing identifier from the Intent extra "id"; sent with every request here and passed on to
     * the edit screen.
     */
    private String id;
    /**
     * lat, lng and specific_location stay null until getInfo succeeds; the map button checks lat
     * before using them.
     */
    private String lat;
    private String lng;
    private String specific_location;
    private String zl_identification;
    /**
     * Media URLs for the banner, rebuilt by each successful getInfo; after reordering, a video, if
     * present, sits at index 0.
     */
    private List<String> pic_list = new ArrayList<>();
    BannerAdapter bannerAdapter;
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
     * Set when the first banner entry is a video; nothing sets it back to false, and while true
     * the page listener keeps the video and picture tabs in step with the banner.
     */
    private boolean hasMp4=false;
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
        setContentView(R.layout.activity_my_car_detail);
    }
    @Override
    protected void initView(View view) {
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeigth = ScreenUtils.getScreenHeight(this);
        // The header height is screen height divided by 14, then times 5, in integer arithmetic: a
        // 1920-pixel screen gives 1920 / 14 = 137, then 137 * 5 = 685.
        BaseUtils.setLinearView(this, rl_top_pic, screenWidth, screenHeigth / 14 * 5, false);
        tv_all_title.setText("我的摩托车详情");
        // Read before getInfo, which needs it as a request parameter.
        id = getIntent().getStringExtra("id");

        tv_zhuyi1.setText("已出租的车辆订单请在 我的-我出租的摩托-查看订单信息");
        tv_zhuyi2.setText("注：押金属于平台托管，并不会打入出租人（或车主）账户，若实际租赁时间大于或小于租赁时长可与出租人协商多退少补。");
        // The page counter is 1-based, so it starts at 1 for banner page 0; tv_total supplies the
        // "/n" part once data arrives.
        tv_pos.setText("1");
        getInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing banner video when the screen is left.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void setListener() {

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Releasing on every page change stops a video from playing on after the user
                // swipes away from it.
                JZVideoPlayerStandard.releaseAllVideos();
                // Converts the 0-based page to the 1-based counter: page 2 shows 3.
                tv_pos.setText("" + (position + 1));
                if (hasMp4) {
                    // With a video present, page 0 is the video and any other page counts as a
                    // picture, so the highlighted tab follows that split.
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

    @Override
    protected void setData() {

    }


    @OnClick({R.id.iv_back, R.id.tv_xj, R.id.tv_fb, R.id.tv_del, R.id.tv_bj, R.id.iv_dizhi, R.id.ll_video, R.id.ll_pic})
    public void onViewClicked(View view) {
        // When util.check(view) returns true the click is ignored and no action runs.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_del:
                TipUp("del", id);
                break;
            case R.id.ll_video:
                // Page 0 is the video, which getInfo moves to the front; the tab row ll_all is
                // only made visible when getInfo finds a video there.
                banner.setCurrentItem(0);
                ll_video.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                break;
            case R.id.ll_pic:
                // Page 1 is the first picture after the video.
                banner.setCurrentItem(1);
                ll_pic.setBackground(getResources().getDrawable(R.drawable.shap_main_y));
                ll_video.setBackground(getResources().getDrawable(R.drawable.shap_tm_hui_y));
                break;
            case R.id.iv_dizhi:
                // lat is null before getInfo has filled it, or empty if the server sent an empty
                // string; either way the map screen is not opened.
                if (TextUtils.isEmpty(lat)) {
                    showToast("获取位置失败");
                    return;
                }
                Intent intent1 = new Intent(MyCarDetailActivity.this,
                        DaoHangMapActivity.class);
                intent1.putExtra("lat", lat);
                intent1.putExtra("lng", lng);
                intent1.putExtra("specific_location", specific_location);
                startActivity(intent1);
                break;
            case R.id.tv_bj:
                Intent intent = new Intent(MyCarDetailActivity.this, EditMymotorActivity.class);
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

    private void getInfo() {
        // Fetches the listing and fills the screen; on a transport error only hiddenLoading runs
        // and the fields keep their previous values.
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.access_crmton)
                .addParams("id", id)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        String baseJson = getBaseJson(response);
                        // The outcome is decided by apiCode, read right after getBaseJson has
                        // handled the response; any other code shows apiMsg instead.
                        if (apiCode == 200) {
                            try {
                                // getString and getJSONArray throw JSONException for a missing
                                // key, and the catch below then abandons the rest of the update,
                                // so fields after the missing key keep their old values.
                                JSONObject jsonObject = new JSONObject(baseJson);
                                //地址
                                BaseUtils.setRoundPic(jsonObject.getString("location_photo"), MyCarDetailActivity.this, iv_dizhi, 640, 320);
                                String car_information = jsonObject.getString("car_information");
                                tv_content.setText(car_information);
                                String contact_number = jsonObject.getString("contact_number");
                                // The text set just above is replaced here; when a number is
                                // present it is appended after the description with a fixed label.
                                if (TextUtils.isEmpty(contact_number)) {
                                    tv_content.setText(car_information);
                                } else {
                                    tv_content.setText(car_information + "   联系方式:" + contact_number);
                                }
                                tv_car_num.setText(jsonObject.getString("car_number"));
                                // addtime and, further down, identity_type are optional; the other
                                // keys read here are required.
                                if (jsonObject.has("addtime")) {
                                    tv_time.setText("发布时间: " + BaseUtils.toTime(jsonObject.getString("addtime"), 1));
                                }

                                String status = jsonObject.getString("status");
                                setStatus(status);
                                tv_jtweizhi.setText(jsonObject.getString("specific_location"));
                                tv_price.setText(jsonObject.getString("dy_price") + "元");
                                tv_yajin.setText(jsonObject.getString("deposit") + "元");
                                // Kept for the map screen together with lat and lng below.
                                specific_location = jsonObject.getString("specific_location");
                                tv_car_sn.setText(jsonObject.getString("vehicle_number"));
                                lat = jsonObject.getString("lat");
                                lng = jsonObject.getString("lng");
                                JSONArray vehicle_photo = jsonObject.getJSONArray("vehicle_photo");
                                // Cleared first so a reload after an action replaces the old media
                                // list instead of appending to it.
                                pic_list.clear();
                                for (int i = 0; i < vehicle_photo.length(); i++) {
                                    pic_list.add(vehicle_photo.getString(i));
                                }

                                // move the video (if any) to the front of the banner
                                int pos = 0;
                                for (int i = 0; i < pic_list.size(); i++) {
                                    String s = pic_list.get(i);
                                    if (s.contains(".mp4")) {
                                        pos = i;
                                    }
                                }
                                // The last entry whose URL contains ".mp4" is moved to index 0, so
                                // the video is always the first page. With no video, pos stays 0
                                // and the order is unchanged. For example, [a.jpg, b.mp4, c.jpg]
                                // becomes [b.mp4, a.jpg, c.jpg]. This step is skipped when
                                // vehicle_photo is empty.
                                if (!pic_list.isEmpty()) {
                                    pic_list.add(0, pic_list.remove(pos));
                                }
                                bannerAdapter = new BannerAdapter(MyCarDetailActivity.this);
                                bannerAdapter.update(pic_list);
                                banner.setAdapter(bannerAdapter);

                                // Only index 0 is checked, which is enough because the reordering
                                // above moves any video there.
                                if (!pic_list.isEmpty() && pic_list.get(0).contains(".mp4")) {
                                    hasMp4 = true;
                                    ll_all.setVisibility(View.VISIBLE);
                                }

                                // Together with tv_pos this reads, for example, "1/3" for three
                                // entries.
                                tv_total.setText("/" + pic_list.size());
                                if (jsonObject.has("identity_type")) {
                                    String identity_type = jsonObject.getString("identity_type");
                                    BaseUtils.setUser_type(MyCarDetailActivity.this, identity_type, iv_sj);
                                }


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
     * Maps the numeric status string to a label, colour and button set: 1 shows delete, take-down
     * and edit; 2 hides all four buttons; 3 shows delete, publish and edit. Any other number
     * leaves everything as it was, and a status that is not an integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    public void setStatus(String status) {
        switch (Integer.valueOf(status)) {
            case 1:
                tv_status.setText("展示中");
                tv_status.setTextColor(getResources().getColor(R.color.lvse));
                tv_del.setVisibility(View.VISIBLE);
                tv_xj.setVisibility(View.VISIBLE);
                tv_fb.setVisibility(View.GONE);
                tv_bj.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_status.setText("出租中");
                tv_status.setTextColor(getResources().getColor(R.color.lvse));
                tv_del.setVisibility(View.GONE);
                tv_xj.setVisibility(View.GONE);
                tv_fb.setVisibility(View.GONE);
                tv_bj.setVisibility(View.GONE);
                break;
            case 3:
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
     * Shows a confirmation popup for the action type "xj", "fb" or "del", with a matching question
     * and confirm label; the request is only sent when the confirm button is clicked. Any other
     * type leaves both texts empty.
     */
    public void TipUp(final String type, final String id) {
        String s = "", s1 = "";
        switch (type) {
            case "xj":
                s = "确认下架?";
                s1 = "下架";

                break;
            case "fb":
                s = "确认发布?";
                s1 = "发布";

                break;
            case "del":
                s = "确认删除?";
                s1 = "删除";

                break;
        }
        final TipsPop tipsPop = new TipsPop(MyCarDetailActivity.this, s, "取消", s1);
        tipsPop.showPopupWindow();
        tipsPop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UpList runs before dismiss, so the request has already been started when the
                // popup closes.
                UpList(type, id);
                tipsPop.dismiss();
            }
        });
    }

    /**
     * Posts the chosen action: "xj" and "fb" share release_remove and differ only in the type
     * parameter, 2 and 1, while "del" uses delete_my_car without a type.
     */
    public void UpList(final String type, String id) {
        String url = "";
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("id", id);
        map.put("token", getAccessToken());
        switch (type) {
            case "xj":
                url = UriApi.release_remove;
                map.put("type", "2");
                break;
            case "fb":
                url = UriApi.release_remove;
                map.put("type", "1");
                break;
            case "del":
                url = UriApi.delete_my_car;
                break;
        }
        OkHttpUtils.post().tag(this).url(url)
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToastError();
            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                if (apiCode == 200) {
                    showToast(apiMsg);
                    // After a delete there is nothing left to show, so the screen closes;
                    // otherwise getInfo reloads the listing so setStatus can swap the buttons for
                    // the new status.
                    if (type.equals("del")) {
                        finish();
                    } else {
                        getInfo();
                    }

                } else {
                    showToast(apiMsg);
                }

            }
        });
    }

}
