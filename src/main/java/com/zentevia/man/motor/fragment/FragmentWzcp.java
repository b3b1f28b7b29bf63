/*
 * Shows a side-by-side parameter table for up to three versions of one model. initView sets up a
 * three-column grid for the version headers and a vertical list for the rows, then getInfo posts
 * the model id to parameter_configuration. On a 200 reply, showData trims the data to the first
 * three versions and fills the header adapter. It flattens each version's six parameter groups
 * into one column and pairs row i of every column with title i of a fixed 68-entry title list. The
 * rows go to a new WzCsAdapter together with the column count and the jc flag. getSelectList reads
 * ticked rows back from that adapter, and JiuCuo hands the whole response to
 * SelsectJiuCuoCarActivity.
 */
package com.zentevia.man.motor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.SelsectJiuCuoCarActivity;
import com.zentevia.man.motor.base.adapter.WzCsAdapter;
import com.zentevia.man.motor.base.adapter.WzcpTopAdapter;
import com.zentevia.man.motor.base.bean.AllCanPeiBean;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FragmentWzcp extends BaseFragment {


    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;
    @Bind(R.id.rv_year)
    WrapRecyclerView rv_year;
    private View view;
    private WzcpTopAdapter wzcpTopAdapter;
    private WzCsAdapter mAdapter;
    /**
     * Model id sent as model_id; call setId before initView triggers getInfo.
     */
    private String id;
    private String vehicle_id;
    /**
     * Last parsed response, null until one arrives. showData trims its lists and inserts markers
     * into them in place, so JiuCuo passes along that modified version.
     */
    private AllCanPeiBean bean;

    public void setId(String id) {
        this.id = id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    /**
     * Read only when showData builds the adapter, so changing it after the table is shown does not
     * reach the current adapter.
     */
    private boolean jc;

    /**
     * Correction mode (onlyCspzActivity from "jc"): the rows of the one version can be ticked.
     */
    public void setJc(boolean jc) {
        this.jc = jc;
    }

    /**
     * The ticked row titles, empty before the table is shown.
     */
    public List<String> getSelectList() {
        return mAdapter == null ? new ArrayList<String>() : mAdapter.getSelectList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wzcs, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        LinearLayoutManager manager = new LinearLayoutManager(getMyActivity());
        rv_all.setLayoutManager(manager);
        // Three columns, matching the most versions showData keeps.
        GridLayoutManager gridLayout = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        rv_year.setLayoutManager(gridLayout);
        wzcpTopAdapter = new WzcpTopAdapter(getMyActivity());
        rv_year.setAdapter(wzcpTopAdapter);
        // Both layout managers and the header adapter are set before the request, so a fast reply
        // finds them ready.
        getInfo();
    }

    @Override
    protected void setListener() {
        super.setListener();

    }


    @Override
    protected void setData() {
        super.setData();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({})
    public void onViewClicked(View view) {
        if (util.check(view)) {
            return;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public void getInfo() {
        // The loading indicator is hidden on both the error and the response paths.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("model_id", id);
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.parameter_configuration)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        bean = getBaseJsonResult(response, AllCanPeiBean.class);
                        // A null bean means the reply could not be parsed; that case and any
                        // non-200 code show a toast instead of the table.
                        if (bean != null && bean.code == 200) {
                            showData(bean);
                        } else {
                            if (bean != null)
                                showToast(bean.msg);
                            else
                                showToast("暂无内容");
                        }
                    }
                });
    }

    private void showData(AllCanPeiBean bean) {
        try {
            List<AllCanPeiBean.AllContent> list = new ArrayList<>();
            // More than three versions are cut to the first three in both lists, so headers and
            // columns stay paired: 5 versions become 3, while 2 stay 2.
            int carNum = bean.data.car_datalist.size();
            if (carNum > 3) {
                bean.data.car_datalist = bean.data.car_datalist.subList(0, 3);
                bean.data.car_paramters = bean.data.car_paramters.subList(0, 3);
            }
            // Recounted after the trim; from here on carNum is between 0 and 3.
            carNum = bean.data.car_datalist.size();
            wzcpTopAdapter.setData(bean.data.car_datalist);

            // 68 titles: six group headings, each followed by its rows. Basic has 10 rows, engine
            // 20, transmission 3, body 17, wheels 9 and others 3 (6 + 62 = 68).
            String[] str = {
                    "基本参数", "品牌", "车型", "生产厂商",
                    "发动机", "最大功率/马力(kW/Ps)", "最大扭矩(N.m)", "ABS",
                    "座高(mm)", "整备质量(kg)", "油箱容量(L)",
                    "发动机参数", "能源类型", "发动机结构", "冷却方式", "排量(cc)", "配气结构",
                    "缸径x行程(mm)", "最大功率(kW)", "最大马力(Ps)", "最大功率转速(rpm)", "最大扭矩(N.m)", "最大扭矩转速(rpm)",
                    "供油方式", "压缩比", "破百时间(s)", "最高车速(km/h)",
                    "平均油耗(L/100km)", "续航里程", "环保标准",
                    "燃油标号", "精确排量(cc)",
                    "动力传输", "变速器型式", "离合器型式", "传动方式",
                    "车体参数", "长x宽x高(mm)", "座高(mm)", "油箱容量(L)", "干重(kg)", "整备质量(kg)", "车架型式", "后摇臂", "轴距(mm)",
                    "最小离地间隙(mm)", "前灯", "后灯", "仪表盘",
                    "前倾角度(°)", "拖拽距(mm)", "最小转弯直径(m)", "最大有效载荷(kg)", "可选颜色",
                    "车轮参数", "前轮规格", "后轮规格", "轮胎型式", "前制动系统", "后制动系统", "前悬挂系统", "后悬挂系统", "轮辋", "ABS",
                    "其他配置", "上市时间", "生产状态", "配置"};
            List<String> strArr = new ArrayList<>(Arrays.asList(str));

            LogData(" strings " + strArr.get(2));
            // each group gets a leading "*<" entry so it lines up with the group title rows
            for (int i = 0; i < carNum; i++) {
                // The markers are inserted into the reply's own lists, so each group's list must
                // hold exactly as many entries as its title group (basic_parameters 10,
                // enging_pats 20, and so on) for the rows to line up.
                bean.data.car_paramters.get(i).basic_parameters.add(0, "*<");
                bean.data.car_paramters.get(i).enging_pats.add(0, "*<");
                bean.data.car_paramters.get(i).power_transmission.add(0, "*<");
                bean.data.car_paramters.get(i).car_body_parameters.add(0, "*<");
                bean.data.car_paramters.get(i).wheel_parameters.add(0, "*<");
                bean.data.car_paramters.get(i).others_parameters.add(0, "*<");
            }

            List<String> listData1 = new ArrayList<>();
            List<String> listData2 = new ArrayList<>();
            List<String> listData3 = new ArrayList<>();

            // j selects the column list to fill. With carNum 2, listData3 stays empty and is never
            // read below.
            for (int j = 0; j < carNum; j++) {
                switch (j) {
                    case 0:
                        listData1.addAll(bean.data.car_paramters.get(0).basic_parameters);
                        listData1.addAll(bean.data.car_paramters.get(0).enging_pats);
                        listData1.addAll(bean.data.car_paramters.get(0).power_transmission);
                        listData1.addAll(bean.data.car_paramters.get(0).car_body_parameters);
                        listData1.addAll(bean.data.car_paramters.get(0).wheel_parameters);
                        listData1.addAll(bean.data.car_paramters.get(0).others_parameters);
                        break;
                    case 1:
                        listData2.addAll(bean.data.car_paramters.get(1).basic_parameters);
                        listData2.addAll(bean.data.car_paramters.get(1).enging_pats);
                        listData2.addAll(bean.data.car_paramters.get(1).power_transmission);
                        listData2.addAll(bean.data.car_paramters.get(1).car_body_parameters);
                        listData2.addAll(bean.data.car_paramters.get(1).wheel_parameters);
                        listData2.addAll(bean.data.car_paramters.get(1).others_parameters);
                        break;
                    case 2:
                        listData3.addAll(bean.data.car_paramters.get(2).basic_parameters);
                        listData3.addAll(bean.data.car_paramters.get(2).enging_pats);
                        listData3.addAll(bean.data.car_paramters.get(2).power_transmission);
                        listData3.addAll(bean.data.car_paramters.get(2).car_body_parameters);
                        listData3.addAll(bean.data.car_paramters.get(2).wheel_parameters);
                        listData3.addAll(bean.data.car_paramters.get(2).others_parameters);
                        break;
                }
            }

            // The title list drives the row count, so every filled column needs at least 68
            // entries; a shorter one throws here and lands in the catch, and entries past 68 are
            // ignored.
            for (int i = 0; i < strArr.size(); i++) {
                AllCanPeiBean.AllContent content = new AllCanPeiBean.AllContent();
                content.title1 = strArr.get(i);
                content.title2 = listData1.get(i);
                // Columns for missing versions leave title3 or title4 unset; setMax tells the
                // adapter how many columns hold data.
                if (carNum > 1) {
                    content.title3 = listData2.get(i);
                }
                if (carNum > 2) {
                    content.title4 = listData3.get(i);
                }
                list.add(content);
            }


            // Each successful load builds a new adapter, so ticks made before a reload are not
            // carried over.
            mAdapter = new WzCsAdapter(getMyActivity(), list);
            mAdapter.setMax(carNum);
            mAdapter.setJc(jc);
            rv_all.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            LogData("完整参配 showData  " + e.toString());
        }

    }


    /**
     * Does nothing until a reply has parsed. Otherwise it sends the last parsed bean as an Intent
     * extra, even one whose code was not 200.
     */
    public void JiuCuo() {
        if (bean != null) {
            startActivity(new Intent(getMyActivity(), SelsectJiuCuoCarActivity.class).putExtra("bean", bean));
        }

    }
}
