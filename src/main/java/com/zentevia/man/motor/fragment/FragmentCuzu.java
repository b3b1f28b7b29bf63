/*
 * Loads Motor entries from the server page by page, lets the user filter and order them, and shows
 * the same rows either as a list or as a grid. Every filter change (sort menu, city picker, the
 * isJxs checkbox, retry, pull-to-refresh) sets page to 1 and calls getList. getList posts the
 * filters and the stored coordinates, parses the JSON array into Motor objects and appends them to
 * list. Both adapters wrap that one list, so a page-1 response rebuilds them and later pages only
 * notify them. refreshFail and refreshSuccess close the refresh or load-more animation according
 * to the page field, and Tishi may prompt for location permission when no latitude is stored.
 */
package com.zentevia.man.motor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.CuZuDetailActivity;
import com.zentevia.man.motor.adapter.FujinMotorAdapter;
import com.zentevia.man.motor.adapter.FujinMotorGvAdapter;
import com.zentevia.man.motor.entity.Motor;
import com.zentevia.man.motor.mydialog.PaixuPop;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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
import org.json.JSONObject;

public class FragmentCuzu extends BaseFragment {
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.ll_pl)
    LinearLayout ll_pl;
    @Bind(R.id.ll_px)
    LinearLayout ll_px;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.grid_view)
    GridView grid_view;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;
    @Bind(R.id.tv_px)
    TextView tv_px;
    @Bind(R.id.iv_pl)
    ImageView iv_pl;
    @Bind(R.id.iv_px)
    ImageView iv_px;
    @Bind(R.id.tv_jxs)
    TextView tv_jxs;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.ll_tishi)
    LinearLayout ll_tishi;
    @Bind(R.id.box)
    CheckBox box;
    /**
     * One-based page sent as page_num; the listeners set it before calling getList, and
     * refreshFail and refreshSuccess read it to choose between finishing a refresh and finishing a
     * load-more.
     */
    private int page=1;
    /**
     * Server sort code, copied from the id of the chosen px_list entry; it starts at 1, the id of
     * the first option, which initView marks as selected.
     */
    private int sort = 1;
    /**
     * When true the request sends sort_ue=5 instead of an empty value; the checkbox listener and
     * the rl_jxs click both keep it in step with box.
     */
    private boolean isJxs = false;
    /**
     * Records which view the last ll_pl tap made visible; it starts false, so the first tap shows
     * listView and hides grid_view.
     */
    private boolean isList = false;
    private boolean isPx = false;

    /**
     * Both adapters wrap the same list and are created together on page 1, so a non-null adapter
     * implies a non-null gv_adapter; the page-1 clear and the parse-error branch rely on that when
     * they check only adapter.
     */
    private FujinMotorAdapter adapter;
    private FujinMotorGvAdapter gv_adapter;
    /**
     * Rows for both views; item clicks index it by position, which matches because each adapter is
     * built on this list.
     */
    private List<Motor> list = new ArrayList<>();
    /**
     * Sort menu entries: content is the label, id the sort code sent to the server, and status "1"
     * marks the single selected entry; the sort popup shows this same list, so the selection
     * carries over between openings.
     */
    private List<Motor> px_list = new ArrayList<>();
    private String city = "全国";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cuzu, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Hides the ll_tishi hint five seconds after the view is set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_tishi.setVisibility(View.GONE);
            }
        }, 5000);
        // The label matches the initial sort value of 1, and the first page is requested right
        // away with the other filters at their starting values.
        tv_px.setText("离我最近");
        page=1;
        getList(page);

        // Builds the nine sort options in display order; each carries its server code as id, which
        // need not match its position. Example: index 4, price high to low, has id "2", so
        // choosing it sends sort=2. All ids are digit strings because the popup handler parses
        // them with Integer.valueOf.
        for (int i = 0; i < 9; i++) {
            if(i==0){
                Motor motor = new Motor();
                motor.setContent("离我最近");
                motor.setId("1");
                motor.setStatus("1");
                px_list.add(motor);
            }else if(i==1){
                Motor motor = new Motor();
                motor.setContent("综合排序");
                motor.setId("5");
                motor.setStatus("0");
                px_list.add(motor);
            }else if(i==2){
                Motor motor = new Motor();
                motor.setContent("最新发布");
                motor.setId("9");
                motor.setStatus("0");
                px_list.add(motor);
            }else if(i==3){
                Motor motor = new Motor();
                motor.setContent("价格由低到高");
                motor.setId("7");
                motor.setStatus("0");
                px_list.add(motor);
            }else if(i==4){
                Motor motor = new Motor();
                motor.setContent("价格由高到低");
                motor.setId("2");
                motor.setStatus("0");
                px_list.add(motor);
            }else if(i==5){
                Motor motor = new Motor();
                motor.setContent("押金最少");
                motor.setId("8");
                motor.setStatus("0");
                px_list.add(motor);
            }else if(i==6){
                Motor motor = new Motor();
                motor.setContent("押金最多");
                motor.setId("4");
                motor.setStatus("0");
                px_list.add(motor);
            }else if(i==7){
                Motor motor = new Motor();
                motor.setContent("排量由小到大");
                motor.setId("6");
                motor.setStatus("0");
                px_list.add(motor);
            }else if(i==8){
                Motor motor = new Motor();
                motor.setContent("排量由大到小");
                motor.setId("3");
                motor.setStatus("0");
                px_list.add(motor);
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // When util.check reports true for either view, none of the listeners below is attached.
        if (util.check(listView)) return;
        if (util.check(grid_view)) return;
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always restarts from page 1, which makes getList clear list before
                // adding the response.
                page=1;
                getList(page);
                Tishi();
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more advances the page before the request, e.g. from 2 to 3, so refreshFail
                // and refreshSuccess then finish a load-more rather than a refresh.
                page=page + 1;
                getList(page);
                Tishi();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen gets the entry's id plus the list-level values it shows, read
                // from list at the clicked position.
                Intent intent = new Intent(getMyActivity(), CuZuDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("juli", list.get(position).getKilometers());
                intent.putExtra("browsing_time", list.get(position).getBrowsing_time());
                intent.putExtra("bvolume", list.get(position).getBvolume());
                intent.putExtra("status", list.get(position).getStatus());
                intent.putExtra("addtime", list.get(position).getAddtime());
                intent.putExtra("cover_photo", list.get(position).getCover_photo());
                startActivity(intent);
            }
        });
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same extras as the list view; the grid adapter holds the same list, so positions
                // line up.
                Intent intent = new Intent(getMyActivity(), CuZuDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("juli", list.get(position).getKilometers());
                intent.putExtra("browsing_time", list.get(position).getBrowsing_time());
                intent.putExtra("bvolume", list.get(position).getBvolume());
                intent.putExtra("status", list.get(position).getStatus());
                intent.putExtra("addtime", list.get(position).getAddtime());
                intent.putExtra("cover_photo", list.get(position).getCover_photo());
                startActivity(intent);
            }
        });
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking or unchecking switches the filter, recolours the tv_jxs label and
                // reloads from page 1 with the new sort_ue.
                if (isChecked == true) {
                    isJxs = true;
                    tv_jxs.setTextColor(getResources().getColor(R.color.main_green));
                    page=1;
                    getList(page);
                } else {
                    isJxs = false;
                    tv_jxs.setTextColor(getResources().getColor(R.color.text_99));
                    page=1;
                    getList(page);
                }
            }
        });

        ll_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips isList, shows exactly one of listView and grid_view and swaps the
                // iv_pl icon; no reload happens because both views share the adapters' list.
                Tishi();
                if (isList) {
                    isList = false;
                    iv_pl.setImageDrawable(getResources().getDrawable(R.drawable.pl_list));
                    listView.setVisibility(View.GONE);
                    grid_view.setVisibility(View.VISIBLE);
                } else {
                    isList = true;
                    iv_pl.setImageDrawable(getResources().getDrawable(R.drawable.pl_gv));
                    listView.setVisibility(View.VISIBLE);
                    grid_view.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void setData() {
        super.setData();
    }


    /**
     * Click handler attached to five views. The guard and Tishi run for each of them, but R.id.box
     * has no case, so its reload comes from the checked-change listener instead.
     */
    @OnClick({R.id.rl_jxs, R.id.btn_agin, R.id.ll_px, R.id.ll_city, R.id.box})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        Tishi();
        switch (view.getId()) {
            case R.id.btn_agin:
                // Retry from the no-network view restarts at page 1; onResponse hides re_no_net
                // again.
                page=1;
                getList(page);
                break;
            case R.id.rl_jxs:
                // Toggles the same filter as tapping box, updating the box state and label colour
                // to match before reloading page 1.
                if (isJxs) {
                    isJxs = false;
                    box.setChecked(false);
                    tv_jxs.setTextColor(getResources().getColor(R.color.text_99));
                    page=1;
                    getList(page);
                } else {
                    isJxs = true;
                    box.setChecked(true);
                    tv_jxs.setTextColor(getResources().getColor(R.color.main_green));
                    page=1;
                    getList(page);
                }
                break;
            case R.id.ll_px:
                // The popup shows px_list itself, so the status changes made below are what it
                // displays the next time it opens.
                final PaixuPop pop = new PaixuPop(getMyActivity(), px_list);
                    pop.isShowing();
                    pop.showPopupWindow(ll_px);
                    pop.setListClick(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Keeps a single selection: every other entry is reset to "0" and the
                            // tapped one set to "1" before the popup's adapter is refreshed.
                            for (int i = 0; i < px_list.size(); i++) {
                                if (i != position) {
                                    px_list.get(i).setStatus("0");
                                }
                            }
                            tv_px.setText(px_list.get(position).getContent());
                            px_list.get(position).setStatus("1");
                            pop.refreshAdapter();
                            // The id becomes the sort code; page returns to 1 so the new order
                            // starts from the top.
                            sort = Integer.valueOf(px_list.get(position).getId());
                            page=1;
                            // Only the nearest-first code (1) shows a loading dialog; onResponse
                            // and onError both hide it.
                            if (sort == 1) {
                                showLoading("请稍后...");
                            }
                            getList(page);
                            pop.dismiss();
                        }
                    });
                break;
            case R.id.ll_city:
                showCitySelect();
                break;
        }
    }

    /**
     * Opens the city picker with six fixed hot cities and the city from getMyCity as the located
     * entry; a pick changes the city filter and reloads.
     */
    public void showCitySelect(){
        List<HotCity> hotCities = new ArrayList<>();
        HotCity hotCity = new HotCity("全国", "全国", "101010100");
        hotCities.add(hotCity);
        HotCity hotCity1 = new HotCity("北京", "北京", "101010100");
        hotCities.add(hotCity1);
        HotCity hotCity2 = new HotCity("重庆", "重庆", "101010100");
        hotCities.add(hotCity2);
        HotCity hotCity3 = new HotCity("成都", "四川", "101010100");
        hotCities.add(hotCity3);
        HotCity hotCity4 = new HotCity("上海", "上海", "101020100");
        hotCities.add(hotCity4);
        HotCity hotCity5 = new HotCity("广州", "广东", "101280101");
        hotCities.add(hotCity5);

        String my_city = getMyCity();
        // Drops every 市 character so the located entry shows the short form, e.g. 杭州市 becomes 杭州.
        if(my_city.contains("市")){
            my_city = my_city.replace("市","");
        }

        CityPicker cityPicker = CityPicker.from(getActivity()).enableAnimation(true).setLocatedCity(new LocatedCity(my_city, my_city, "101210101"))
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City city) {
                        // getList reads the city parameter from tv_city's text, so setting the
                        // label is what changes the filter.
                        tv_city.setText(city.getName());
                        page=1;
                        getList(page);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onLocate() {
                    }
                });
        cityPicker.show();
    }


    /**
     * Prompts for location permission only when the device is online, no usable latitude is stored
     * and the saved has_dw_qx value is "2"; otherwise it does nothing.
     */
    private void Tishi() {
        if (!BaseUtils.isNetworkConnected(getMyActivity())) {
            return;
        }
        // isEmpty is tested first so Double.valueOf never sees an empty or null value; a stored
        // "0" counts as missing.
        if (TextUtils.isEmpty(getMyLat()) || Double.valueOf(getMyLat()) == 0) {
            if (SharedGet("has_dw_qx", "").equals("2")) {
                final TipsPop pop = new TipsPop(getMyActivity(), "请允许打开定位权限 否则无法查看附近数据", "", "确定");
                pop.setCancleGone();
                pop.showPopupWindow();
                // The tip has only the right button, which just closes it.
                pop.setRight(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop.dismiss();
                    }
                });
            }

        }
    }

    public void getList(final int page) {
        // Without login no request is sent; refreshFail still ends any running refresh or
        // load-more animation.
        if(!isLogin()){
            showToast("请先登录");
            refreshFail();
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        // The page parameter shadows the field; the callers shown pass the field's value.
        map.put("page_num", page + "");
        //定位经纬度
        map.put("lng", getMyLng());
        map.put("lat", getMyLat());
        // meters is always sent empty, while lng and lat carry the stored location.
        map.put("meters", "");
        map.put("city", tv_city.getText().toString());
        map.put("sort", sort + "");
        // sort_ue is 5 with the isJxs filter on and empty otherwise.
        if (isJxs) {
            map.put("sort_ue", "5");
        } else {
            map.put("sort_ue", "");
        }

        // Tagging with this lets OkHttpUtils cancel the request by tag.
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.indexpaixu)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request ends the animation and replaces the refresh layout with
                        // the no-network view that holds the retry button.
                        refreshFail();
                        re_no_net.setVisibility(View.VISIBLE);
                        mLayoutBase.setVisibility(View.GONE);
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        // The branch below reads apiCode and apiMsg after getBaseJson returns the
                        // payload, which is parsed as a JSON array of entries.
                        String info = getBaseJson(response);
                        re_no_net.setVisibility(View.GONE);
                        mLayoutBase.setVisibility(View.VISIBLE);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            refreshFail();
                        } else {
                            // A first page replaces old rows: list is cleared before parsing, and
                            // adapters that already exist are notified so the views drop the stale
                            // rows.
                            if (page == 1) {
                                list.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                    gv_adapter.notifyDataSetChanged();
                                }

                            }
                            try {
                                JSONArray jsonArray = new JSONArray(info);
                                if (jsonArray.length() > 0) {
                                    // The animation is finished as a success before the rows are
                                    // parsed.
                                    refreshSuccess();
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        Motor motor = new Motor();
                                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                                        // Fields read with getString are required: a missing one
                                        // throws JSONException, the catch below ends the
                                        // animation, and rows appended before that entry stay in
                                        // list.
                                        motor.setAddtime(jsonObject.getString("addtime"));
                                        // Optional fields get fallbacks when absent: identity_type
                                        // -1, status 2, and an empty string for permanent and both
                                        // identification fields.
                                        if (jsonObject.has("identity_type")) {
                                            motor.setIdentity_type(jsonObject.getString("identity_type"));
                                        } else {
                                            motor.setIdentity_type("-1");
                                        }
                                        motor.setKilometers(jsonObject.getString("kilometers"));
                                        motor.setId(jsonObject.getString("id"));
                                        motor.setUid(jsonObject.getString("uid"));
                                        motor.setUsername(jsonObject.getString("username"));
                                        motor.setAvatar_path(jsonObject.getString("avatar_path"));
                                        motor.setCover_photo(jsonObject.getString("cover_photo"));
                                        motor.setDy_price(jsonObject.getString("dy_price"));
                                        if (jsonObject.has("status")) {
                                            motor.setStatus(jsonObject.getString("status"));
                                        } else {
                                            motor.setStatus("2");
                                        }
                                        motor.setSpecific_location(jsonObject.getString("specific_location"));
                                        motor.setDeposit(jsonObject.getString("deposit"));
                                        motor.setBvolume(jsonObject.getString("bvolume"));
                                        motor.setLng(jsonObject.getString("lng"));
                                        motor.setLat(jsonObject.getString("lat"));
                                        if(jsonObject.has("permanent")){
                                            motor.setPermanent(jsonObject.getString("permanent"));
                                        }else{
                                            motor.setPermanent("");
                                        }
                                        if(jsonObject.has("zl_identification")){
                                            motor.setZl_identification(jsonObject.getString("zl_identification"));
                                        }else{
                                            motor.setZl_identification("");
                                        }
                                        if(jsonObject.has("cz_identification")){
                                            motor.setCz_identification(jsonObject.getString("cz_identification"));
                                        }else{
                                            motor.setCz_identification("");
                                        }
                                        motor.setBrowsing_time(jsonObject.getString("browsing_time"));
                                        motor.setCar_information(jsonObject.getString("car_information"));
                                        list.add(motor);
                                    }

                                    if (page == 1) {
                                        // Page 1 builds fresh adapters on list for both views;
                                        // later pages are appended to the same list, so notifying
                                        // is enough.
                                        adapter = new FujinMotorAdapter(list, getMyActivity());
                                        listView.setAdapter(adapter);
                                        gv_adapter = new FujinMotorGvAdapter(list, getMyActivity());
                                        grid_view.setAdapter(gv_adapter);
                                    } else {
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                        if (gv_adapter != null) {
                                            gv_adapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // An empty array ends the animation as a failure either way;
                                    // only on page 1 is the user told there is no data, and list
                                    // stays cleared.
                                    if (page == 1) {
                                        showToast("暂无数据");
                                        refreshFail();
                                    }else{
                                        refreshFail();
                                    }

                                }
                            } catch (JSONException e) {
                                // A parse error ends the animation and notifies existing adapters
                                // so the views match whatever rows were added.
                                e.printStackTrace();
                                refreshFail();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                    gv_adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    // 刷新失败
    public void refreshFail() {
        // mLayoutBase is null once unbind has run, so a late response skips finishing.
        if (mLayoutBase != null) {
            // Uses the page field, not getList's parameter: page 1 finishes the refresh and any
            // later page the load-more, both marked as failed.
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishLoadMore(false);
            }
        }
    }

    // 刷新成功
    public void refreshSuccess() {
        // Same choice as refreshFail, but the refresh or load-more is finished as successful.
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh();
            } else {
                mLayoutBase.finishLoadMore();
            }
        }
    }

}
