/*
 * Shows the car entries for one model as a list grouped by year key. initView reads the model id
 * and the title from the launching Intent and calls getInfo, which posts the model id with the
 * user's uid and token. On a 200 reply, onResponse collects the year keys and one JSON array per
 * key. getCarDataList turns those arrays into CarDataBean groups, inserts year header beans and
 * hands the list to CarTypeDetailAdapter. years and car_list are fields that this single request
 * fills.
 */
package com.zentevia.man.motor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.CarTypeDetailAdapter;
import com.zentevia.man.motor.base.bean.CarDataBean;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseActivity;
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

public class CarsSelectListActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;

    /**
     * Each field starts empty but is overwritten in initView by getStringExtra, which returns null
     * when the Intent has no such extra.
     */
    private String id = "", name = "", logo = "", from = "";
    private String vehicle_id = "";

    /**
     * Holds the year keys in the order of the car_de array; both parsing stages index by this
     * order.
     */
    private List<String> years = new ArrayList<>();
    /**
     * Holds one CarDataBean per year group, later mixed with header beans; this is the list the
     * adapter receives.
     */
    private List<CarDataBean> car_list = new ArrayList<>();
    private List<CarDataBean.Data> fnal_list = new ArrayList<>();
    private CarTypeDetailAdapter mAdapter;


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        id = getIntent().getStringExtra("id");
        vehicle_id = getIntent().getStringExtra("vehicle_id");
        name = getIntent().getStringExtra("name");
        from = getIntent().getStringExtra("from");
        logo = getIntent().getStringExtra("logo");
        tv_all_title.setText(name);
        // getInfo is started only from here, so the list loads once each time the activity starts
        // up.
        getInfo();
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_add_list);

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (util.check(view)) return;

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void getInfo() {
        // showLoading is matched by hiddenLoading in both onError and onResponse, so the indicator
        // clears whether the request fails or succeeds.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("model_id", id);
        // The request is tagged with this activity, and the response text arrives in a
        // StringCallback.
        OkHttpUtils.post().tag(this).url(UriApi.vetcarlist).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(String response, int id) {
                hiddenLoading();
                String data = getBaseJson(response);
                // Only a 200 apiCode leads to parsing; any other code shows apiMsg instead.
                if (apiCode == 200) {
                    try {
                        JSONObject obj = new JSONObject(data);
                        JSONArray car_de = obj.getJSONArray("car_de");
                        for (int i = 0; i < car_de.length(); i++) {
                            // car_de is read as a list of strings, e.g. ["2019","2020"], and every
                            // entry becomes a key looked up in car_data below.
                            years.add(car_de.getString(i));
                        }
                        JSONObject car_data = obj.getJSONObject("car_data");
                        List<JSONArray> ld = new ArrayList<>();
                        List<JSONArray> lid = new ArrayList<>();
                        for (int i = 0; i < years.size(); i++) {
                            // getJSONArray throws JSONException if car_data lacks one of the keys,
                            // e.g. a missing "2020" array; the catch then shows apiMsg and nothing
                            // is listed.
                            ld.add(car_data.getJSONArray(years.get(i)));
                        }
                        // img_data is [] when the model has no pictures, as CarDetailActivity reads it.
                        if (!obj.getString("img_data").startsWith("[")) {
                            JSONObject img_data = obj.getJSONObject("img_data");
                            for (int i = 0; i < years.size(); i++) {
                                lid.add(img_data.getJSONArray(years.get(i)));
                            }
                        }
                        // ld holds one array per year, so this check fails only when car_de was
                        // empty, and the list then stays unset.
                        if (years.size() > 0 && ld.size() > 0) {
                            getCarDataList(ld, true);
                        }

                    } catch (JSONException e) {
                        // This catch also handles a missing car_de, car_data or img_data field.
                        showToast(apiMsg);
                        e.printStackTrace();
                    }

                } else {
                    showToast(apiMsg);
                }
            }
        });

    }

    private void getCarDataList(List<JSONArray> arrays, boolean isFilterType) {
        try {
            // Each year array becomes one CarDataBean whose data holds one Data per element. Every
            // string field except cover_img is required, and a missing one throws and lands in the
            // catch below.
            for (int i = 0; i < arrays.size(); i++) {
                List<CarDataBean.Data> l = new ArrayList<>();
                for (int a = 0; a < arrays.get(i).length(); a++) {
                    CarDataBean.Data data = new CarDataBean.Data();
                    JSONObject object = arrays.get(i).getJSONObject(a);
                    data.id = object.getString("id");
                    data.model_id = object.getString("model_id");
                    data.car_name = object.getString("car_name");
                    data.car_price = object.getString("car_price");
                    data.car_displacement = object.getString("car_displacement");
                    data.number_of_cylinders = object.getString("number_of_cylinders");
                    data.cooling_mode = object.getString("cooling_mode");
                    data.car_style = object.getString("car_style");
                    // cover_img is optional and keeps its default value when absent.
                    if (object.has("cover_img")) {
                        data.cover_img = object.getString("cover_img");

                    }
                    l.add(data);
                }
                CarDataBean bean = new CarDataBean();
                bean.data = l;
                car_list.add(bean);
            }
            for (int i = 0; i < car_list.size(); i++) {
                fnal_list.addAll(car_list.get(i).data);
            }

            // insert a year header item before the first group of each year
            if (isFilterType) {
                // For each year key, scans car_list for the first non-empty group whose first
                // item's car_style equals the key, and inserts a header bean carrying only year in
                // front of it. For example, if the first group matches the first key, the header
                // goes to index 0 and that group moves to index 1. Because of the break, each key
                // yields at most one header.
                for (int i = 0; i < years.size(); i++) {
                    String type = years.get(i);
                    for (int a = 0; a < car_list.size(); a++) {
                        CarDataBean bean = car_list.get(a);
                        if (bean.data.size() > 0) {
                            if (bean.data.get(0).car_style.equals(type)) {
                                CarDataBean b = new CarDataBean();
                                b.year = type;
                                car_list.add(a, b);
                                break;
                            }
                        }
                    }
                }
            }

            // The layout manager and adapter are set only after car_list is complete, so the
            // adapter sees the groups together with their header beans.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            rv_all.setLayoutManager(mLayoutManager);
            mAdapter = new CarTypeDetailAdapter(this, car_list, this);
            rv_all.setAdapter(mAdapter);

        } catch (Exception e) {
            // A failure before setAdapter, such as a missing field, is only logged through LogData
            // and leaves the RecyclerView without this adapter.
            LogData("getCarDataList " + e.toString());
            e.printStackTrace();
        }
    }

}
