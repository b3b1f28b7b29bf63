/*
 * Shows the detail screen of one vehicle model. initView first fills the header from the intent,
 * then getInfo posts model_id to the server. On success it replaces the header values and builds
 * year-keyed picture and car lists from the JSON, and only at the end of that parsing does it
 * create the five-tab pager. getRzInfo runs on every onStart and stores a status that decides what
 * the floating button does on the reviews tab. onViewClicked handles every click; the picture and
 * compare buttons do nothing until getInfo has filled their lists.
 */
package com.zentevia.man.motor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.androidkun.xtablayout.XTabLayout;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.MyFragmentPagerAdapter;
import com.zentevia.man.motor.base.bean.CarDataBean;
import com.zentevia.man.motor.base.bean.CarTpPicBean;
import com.zentevia.man.motor.base.bean.XgCarBean;
import com.zentevia.man.motor.fragment.FragmentDetalCar;
import com.zentevia.man.motor.fragment.FragmentDetalCyq;
import com.zentevia.man.motor.fragment.FragmentDetalKouBei;
import com.zentevia.man.motor.fragment.FragmentDetalNews;
import com.zentevia.man.motor.fragment.FragmentDetalVideo;
import com.zentevia.man.motor.mydialog.HomePop;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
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

public class CarDetailActivity extends BaseActivity {
    @Bind(R.id.tb_tab)
    XTabLayout tb_tab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * The five page fragments are created once with the activity. initViewPager passes them the
     * model id and car data before placing them in the pager.
     */
    private FragmentDetalCar fragmentDetalCar = new FragmentDetalCar();
    private FragmentDetalNews fragmentDetalNews = new FragmentDetalNews();
    private FragmentDetalKouBei fragmentDetalKouBei = new FragmentDetalKouBei();
    private FragmentDetalVideo fragmentDetalVideo = new FragmentDetalVideo();
    private FragmentDetalCyq fragmentDetalCyq = new FragmentDetalCyq();
    /**
     * id is the model id. It is sent as model_id in both requests and handed to the fragments and
     * the release screens; initView overwrites it from the intent.
     */
    private String id = "";
    private String name = "";
    private String logo = "";
    private String price = "";
    private String vehicle_id = "";
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_pic_count)
    TextView tv_pic_count;
    @Bind(R.id.tv_name)
    TextView tv_name;
    /**
     * years holds the year keys from car_de in server order. Index j of years lines up with index
     * j of imgArrays and of the car data arrays. getInfo appends to it and never clears it.
     */
    private List<String> years = new ArrayList<>();
    @Bind(R.id.iv_pic)
    ImageView iv_pic;
    /**
     * pic_list is filled by getPic_list with one picture bean per year, plus year-only beans
     * inserted before them. It is passed whole to CarTypePicActivity.
     */
    private List<CarTpPicBean> pic_list = new ArrayList<>();
    private List<CarDataBean> car_list = new ArrayList<>();
    /**
     * imgArrays stays empty when the response's img_data is a JSON array instead of an object
     * keyed by year.
     */
    private List<JSONArray> imgArrays = new ArrayList<>();
    @Bind(R.id.iv_fab)
    ImageView iv_fab;
    /**
     * tab_index is the last page reported by onPageSelected. It starts at 0 and follows the tab
     * order set in initViewPager.
     */
    private int tab_index;
    private HomePop pop;
    /**
     * fnal_list holds every car entry of every year, flattened in year order. It is the list sent
     * to the comparison screen.
     */
    private List<CarDataBean.Data> fnal_list = new ArrayList<>();
    /**
     * status comes from getRzInfo. Until that answer arrives it is 0, which matches no case in
     * onViewClicked, so the reviews-tab button does nothing.
     */
    private int status;
    /**
     * related_models is replaced by the server's list whenever getInfo parses a non-null
     * XgCarBean.
     */
    private List<XgCarBean.data.related_models> related_models = new ArrayList<>();

    /**
     * Fetching the status here rather than once in onCreate refreshes it each time the screen
     * returns to the front, for example after the user comes back from the certification screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getRzInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(View root) {
        // These extras seed the header before the network answer arrives. The intent must carry a
        // price extra, because equals is called on it below.
        id = getIntent().getStringExtra("id");
        vehicle_id = getIntent().getStringExtra("vehicle_id");
        name = getIntent().getStringExtra("name");
        price = getIntent().getStringExtra("price");
        logo = getIntent().getStringExtra("logo");
        tv_all_title.setText(name);
        tv_name.setText(name);
        // Only the exact string "0.00" shows the no-quote text. "12800.00" shows as "¥12800.00",
        // and "0" would show as "¥0".
        if (price.equals("0.00")) {
            tv_price.setText("暂无报价");
        } else {
            tv_price.setText("¥" + price);
        }
        // An empty logo leaves iv_pic unset here; getInfo may later take the first picture of the
        // first year instead.
        if (!isEmpty(logo)) {
            BaseUtils.setPic(logo, this, iv_pic, 0, 0);
        }
        getInfo();
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {
        // This popup is the one the floating button opens on tab 4. Its two actions open
        // ReleasePicVideoActivity in "car_video" or "car_pic" mode, passing the model id and name.
        pop = new HomePop(this);
        pop.setType("car");
        pop.setThrerClicj(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                startActivity(new Intent(CarDetailActivity.this, ReleasePicVideoActivity.class).putExtra("from", "car_video").putExtra("model_id", id).putExtra("lzy", name));
            }
        });
        pop.setFourClicj(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                startActivity(new Intent(CarDetailActivity.this, ReleasePicVideoActivity.class).putExtra("from", "car_pic").putExtra("model_id", id).putExtra("lzy", name));
            }
        });
    }

    /**
     * initViewPager is only called at the end of getCarDataList. No pager appears if the request
     * fails, if years is empty, or if any JSON step before it throws.
     */
    private void initViewPager() {
        List<Fragment> pagerList = new ArrayList<>();
        // Each setter is skipped when its list is empty, so the car fragment keeps its own
        // defaults.
        if(car_list.size()>0){
            fragmentDetalCar.setCar_list(car_list);
        }
        if(related_models.size()>0){
            fragmentDetalCar.setRelated_models(related_models);
        }
        if(years.size()>0){
            fragmentDetalCar.setYears(years);
        }
        fragmentDetalKouBei.setModel_id(id);
        fragmentDetalNews.setModel_id(id);
        fragmentDetalKouBei.setModel_id(id);
        fragmentDetalVideo.setModel_id(id);
        fragmentDetalCyq.setModel_id(id);
        // The page order must match the titles below and the indexes checked in onPageSelected and
        // onViewClicked: 0 models, 1 news, 2 reviews, 3 videos, 4 posts.
        pagerList.add(fragmentDetalCar);
        pagerList.add(fragmentDetalNews);
        pagerList.add(fragmentDetalKouBei);
        pagerList.add(fragmentDetalVideo);
        pagerList.add(fragmentDetalCyq);
        List<String> tab = new ArrayList<>();
        tab.add("车型");
        tab.add("资讯");
        tab.add("口碑");
        tab.add("视频");
        tab.add("动态");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(supportFragmentManager, pagerList, tab);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages stops any video a fragment is still playing.
                JZVideoPlayer.releaseAllVideos();
                tab_index = position;
                if (position == 2) {
                    iv_fab.setVisibility(View.VISIBLE);
                    iv_fab.setImageDrawable(getResources().getDrawable(R.drawable.fb_kb));
                } else if (position == 3 || position == 4) {
                    iv_fab.setVisibility(View.VISIBLE);
                    iv_fab.setImageDrawable(getResources().getDrawable(R.drawable.car_dt));
                } else {
                    iv_fab.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab titles come from the adapter built above.
        tb_tab.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.iv_back, R.id.iv_pic, R.id.iv_cspz, R.id.iv_fab, R.id.btn_pk})
    public void onViewClicked(View view) {
        // When util.check returns true, the click is dropped before any branch runs.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pic:
                // pic_list is empty until getInfo has parsed pictures, and until then a tap on the
                // image does nothing.
                if (pic_list.size() == 0) return;
                startActivity(new Intent(CarDetailActivity.this, CarTypePicActivity.class).putExtra("bean", (Serializable) pic_list).putExtra("name", name));
                break;
            case R.id.iv_cspz:
                startActivity(new Intent(this, CanSpzActivity.class)
                        .putExtra("id", id)
                        .putExtra("vehicle_id", vehicle_id)
                        .putExtra("name", name));
                break;
            case R.id.iv_fab:
                // The button's action depends on the current page. Page 2 acts on the review
                // status, page 3 opens video release directly, and page 4 shows the popup built in
                // setListener.
                if (tab_index == 2) {
                    // Any status other than 1 to 4, including 0 before getRzInfo answers, falls
                    // through and does nothing.
                    switch (status) {
                        case 2://未认证
                            TipsPop pop = new TipsPop(this, "车辆口碑评分旨在为广大摩友提供真实有效的车辆评价及使用感受,请在认证车辆后进行评价", "取消", "去认证");
                            pop.showPopupWindow();
                            pop.setOkClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showActivity(KouBeiRzCarActivity.class);
                                    pop.dismiss();
                                }
                            });
                            break;
                        case 1://添加口碑
                            showActivity(KoubeiFbActivity.class);
                            break;
                        case 3://待审核
                            final TipsPop pop3 = new TipsPop(this, "您的认证正在审核中", "取消", "我知道了");
                            pop3.showPopupWindow();
                            // Hiding the cancel button leaves a single confirm button that only
                            // closes the popup.
                            pop3.setCancleGone();
                            pop3.setOkClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pop3.dismiss();
                                }
                            });
                            break;
                        case 4://审核不通过
                            final TipsPop pop2 = new TipsPop(this, "您的认证审核未通过", "取消", "重新认证");
                            pop2.setCancleGone();
                            pop2.showPopupWindow();
                            pop2.setOkClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showActivity(KouBeiRzCarActivity.class);
                                    pop2.dismiss();
                                }
                            });
                            break;
                    }

                } else if (tab_index == 3) {
                    startActivity(new Intent(CarDetailActivity.this, ReleasePicVideoActivity.class).putExtra("from", "car_video").putExtra("model_id", id).putExtra("lzy", name));
                } else if (tab_index == 4) {
                    pop.showPopupWindow();
                }
                break;
            case R.id.btn_pk:
                // fnal_list stays empty until getCarDataList has run, so comparison is unavailable
                // before then.
                if (fnal_list.size() == 0) return;
                LogData("1fnal_list  " + fnal_list.size());
                startActivity(new Intent(CarDetailActivity.this, PkListActivity.class).putExtra("bean", (Serializable) fnal_list));
                break;
        }
    }

    /**
     * 获取车详情
     */
    public void getInfo() {
        // getInfo posts uid, token and model_id, then refreshes the header. It fills years,
        // imgArrays, pic_list, car_list and fnal_list, and finally builds the pager through
        // getCarDataList.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("model_id", id);
        OkHttpUtils.post().tag(this).url(UriApi.vetcarlist).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure only the loading indicator is removed; no pager is built.
                hiddenLoading();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                String json = getBaseJson(response);
                // The branch follows apiCode as it stands after getBaseJson(response). Any other
                // code only shows apiMsg.
                if (apiCode == 200) {
                    XgCarBean bean = getBaseJsonResult(response, XgCarBean.class);
                    // A null bean shows a toast, but the JSON parsing below still runs.
                    if (bean != null) {
                        related_models = bean.data.related_models;
                    }else {
                        showToast(apiMsg);
                    }
                    try {
                        // json is the payload that getBaseJson returned. Any missing key makes
                        // getJSONObject, getJSONArray or getString throw. The catch at the end
                        // then skips every later step, including building the pager.
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject model_data = jsonObject.getJSONObject("model_data");
                        name = model_data.getString("model_name");
                        vehicle_id = model_data.getString("vehicle_id");
                        price = model_data.getString("price");
                        tv_all_title.setText(name);
                        tv_name.setText(name);
                        if (price.equals("0.00")) {
                            tv_price.setText("暂无报价");
                        } else {
                            tv_price.setText("¥" + price);
                        }
                        // car_de gives the ordered year keys. Since they are appended, a second
                        // call would list each year twice.
                        JSONArray car_de = jsonObject.getJSONArray("car_de");
                        for (int i = 0; i < car_de.length(); i++) {
                            years.add(car_de.getString(i));
                        }
                        tv_pic_count.setText(jsonObject.getString("img_count") + "张图片");
                        JSONObject car_data = jsonObject.getJSONObject("car_data");
                        List<JSONArray> dataArrays = new ArrayList<>();
                        // Every year in car_de must also be a key of car_data, or the lookup
                        // throws and parsing stops.
                        for (int i = 0; i < years.size(); i++) {
                            dataArrays.add(car_data.getJSONArray(years.get(i)));
                        }
                        String img_data = jsonObject.getString("img_data");
                        // img_data is read as a string first to tell its two shapes apart. A
                        // leading "[" means an array, which is treated as no pictures; otherwise
                        // it is an object holding one array per year.
                        if (!img_data.startsWith("[")) {
                            JSONObject img_data1 = jsonObject.getJSONObject("img_data");
                            for (int i = 0; i < years.size(); i++) {
                                imgArrays.add(img_data1.getJSONArray(years.get(i)));
                            }
                        }
                        if (isEmpty(logo)) {
                            if (imgArrays.size() > 0 && imgArrays.get(0).length() > 0) {
                                // If the intent gave no logo, the first picture of the first year
                                // is used, when that year has one.
                                logo = imgArrays.get(0).getString(0);
                                BaseUtils.setPic(logo, CarDetailActivity.this, iv_pic, 0, 0);
                            }
                        }
                        // Pictures are grouped only when there are both years and image arrays.
                        if (years.size() > 0)
                            if (imgArrays.size() > 0) {
                                getPic_list();
                            }
                        if (years.size() > 0)
                            if (dataArrays.size() > 0) {
                                // Passing false means car_list gets no year-only header beans.
                                getCarDataList(dataArrays, false);
                            }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(apiMsg);
                }
            }
        });
    }

    /**
     * 获取状态
     */
    public void getRzInfo() {
        // getRzInfo posts the same uid, token and model_id. From the response it keeps only the
        // integer "status" that onViewClicked switches on for page 2.
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("model_id", id);
        OkHttpUtils.post().tag(this).url(UriApi.iswoth).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // hiddenLoading is called although this request never shows the loading indicator.
                hiddenLoading();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                String json = getBaseJson(response);
                if (apiCode == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A missing or non-integer status throws JSONException, which leaves the
                        // previous value in place and shows apiMsg.
                        status = jsonObject.getInt("status");

                    } catch (JSONException e) {
                        showToast(apiMsg);
                        e.printStackTrace();
                    }
                } else {
                    showToast(apiMsg);
                }
            }
        });
    }

    /**
     * 图片
     */
    private void getPic_list() {
        // getPic_list turns each year's array into one bean. For example, years ["2019","2020"]
        // with images [[a,b],[c]] gives a bean with pictures a and b tagged "2019", then a bean
        // with c tagged "2020". pic_list is appended to, not rebuilt.
        try {
            for (int j = 0; j < imgArrays.size(); j++) {
                List<CarTpPicBean.Pic> data = new ArrayList<>();
                for (int i = 0; i < imgArrays.get(j).length(); i++) {
                    CarTpPicBean.Pic pic = new CarTpPicBean.Pic();
                    pic.img = imgArrays.get(j).getString(i);
                    pic.tag = years.get(j);
                    data.add(pic);
                }
                CarTpPicBean bean = new CarTpPicBean();
                bean.Pic = data;
                pic_list.add(bean);
            }
            // For each year, a bean holding only the year is inserted before the first bean whose
            // first picture carries that tag. A year with no pictures gets no such header.
            for (int j = 0; j < years.size(); j++) {
                String year = years.get(j);
                for (int i = 0; i < pic_list.size(); i++) {
                    CarTpPicBean bean = pic_list.get(i);
                    if (bean.Pic.size() > 0) {
                        if (bean.Pic.get(0).tag.equals(year)) {
                            CarTpPicBean picBean = new CarTpPicBean();
                            picBean.year = year;
                            pic_list.add(i, picBean);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogData("getPic_list " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 车型配置
     *
     * @param carDataList
     */
    private void getCarDataList(List<JSONArray> carDataList, boolean tag) {
        try {
            for (int j = 0; j < carDataList.size(); j++) {
                List<CarDataBean.Data> data = new ArrayList<>();
                for (int i = 0; i < carDataList.get(j).length(); i++) {
                    CarDataBean.Data dt = new CarDataBean.Data();
                    JSONObject jsonObject = carDataList.get(j).getJSONObject(i);
                    // These keys and car_img are required. A missing one throws, and the catch
                    // then skips initViewPager, so no tabs appear. car_img_count and cover_img are
                    // optional.
                    dt.id = jsonObject.getString("id");
                    dt.model_id = jsonObject.getString("model_id");
                    dt.car_name = jsonObject.getString("car_name");
                    dt.car_price = jsonObject.getString("car_price");
                    dt.car_displacement = jsonObject.getString("car_displacement");
                    dt.number_of_cylinders = jsonObject.getString("number_of_cylinders");
                    dt.cooling_mode = jsonObject.getString("cooling_mode");
                    dt.car_style = jsonObject.getString("car_style");
                    if (jsonObject.has("car_img_count")) {
                        dt.car_img_count = jsonObject.getString("car_img_count");
                    }
                    if (jsonObject.has("cover_img")) {
                        dt.cover_img = jsonObject.getString("cover_img");
                    }
                    List<String> img_list = new ArrayList<>();
                    for (int k = 0; k < jsonObject.getJSONArray("car_img").length(); k++) {
                        img_list.add(jsonObject.getJSONArray("car_img").getString(k));
                    }
                    dt.car_img = img_list;
                    data.add(dt);
                }
                CarDataBean bean = new CarDataBean();
                bean.data = data;
                car_list.add(bean);
            }
            // Example: years with 2 and 3 cars give fnal_list 5 entries, the first year's cars
            // first.
            for (int i = 0; i < car_list.size(); i++) {
                fnal_list.addAll(car_list.get(i).data);
            }
            // With tag true, a bean holding only the year goes before the first bean whose first
            // car has car_style equal to that year. getInfo always passes false.
            if (tag) {
                for (int j = 0; j < years.size(); j++) {
                    String year = years.get(j);
                    for (int i = 0; i < car_list.size(); i++) {
                        CarDataBean bean = car_list.get(i);
                        if (bean.data.size() > 0) {
                            if (bean.data.get(0).car_style.equals(year)) {
                                CarDataBean data = new CarDataBean();
                                data.year = year;
                                car_list.add(i, data);
                                break;
                            }
                        }
                    }
                }
            }
            initViewPager();
        } catch (Exception e) {
            LogData("getCarDataList " + e.toString());
            e.printStackTrace();
        }
    }
}
