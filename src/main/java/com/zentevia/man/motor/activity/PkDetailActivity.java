/*
 * Shows a side-by-side parameter table for the vehicles named by the active_id and passive_id
 * intent extras. initView reads those ids and sets a three-column grid for the per-car header
 * cards and a vertical list for the table, then getInfo posts the ids with the user's uid and
 * token to UriApi.vcarpk. A successful reply reaches showData, which pads each car's parameter
 * groups, joins them in a fixed order and pairs them with a fixed list of row labels, one row
 * object per label. The back button is the only click handled.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.WzCsAdapter;
import com.zentevia.man.motor.base.adapter.WzcpTopAdapter;
import com.zentevia.man.motor.base.bean.AllCanPeiBean;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PkDetailActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.rv_all)
    WrapRecyclerView rv_all;
    @Bind(R.id.rv_year)
    WrapRecyclerView rv_year;

    /**
     * Adapter for the header grid; it is created in initView and filled by showData, so a reply
     * must not be handled before initView has run.
     */
    private WzcpTopAdapter wzcpTopAdapter;
    /**
     * Both ids are overwritten from the intent in initView; getStringExtra gives null when an
     * extra is absent.
     */
    private String active_id = "";
    private String passive_id = "";


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_detail);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initView(View view) {
        active_id = getIntent().getStringExtra("active_id");
        passive_id = getIntent().getStringExtra("passive_id");

        tv_all_title.setText("车型对比");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_all.setLayoutManager(linearLayoutManager);
        // Three columns, matching the at most three cars whose values showData places in a table
        // row.
        GridLayoutManager gridcarLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rv_year.setLayoutManager(gridcarLayoutManager);

        wzcpTopAdapter = new WzcpTopAdapter(this);
        rv_year.setAdapter(wzcpTopAdapter);
        // The request starts only after the layout managers and header adapter exist, because its
        // reply writes into them.
        getInfo();

    }

    private WzCsAdapter mAdapter;

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Stops without acting when util.check reports true for the view.
        if (util.check(view)) return;
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Shows the loading state, then posts uid, token and the two ids as a form; both callbacks
     * hide the loading state before anything else, so it clears on failure too.
     */
    public void getInfo() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("active_id", active_id);
        params.put("passive_id", passive_id);

        PostFormBuilder builder = OkHttpUtils.post();
        builder.tag(this).url(UriApi.vcarpk).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                AllCanPeiBean bean = getBaseJsonResult(response, AllCanPeiBean.class);
                // Three outcomes: code 200 draws the table, any other code shows the server's msg,
                // and a reply that getBaseJsonResult cannot turn into a bean shows a fixed notice.
                if (bean != null && bean.code == 200) {
                    showData(bean);
                } else {
                    if (bean != null) {
                        showToast(bean.msg);
                    } else {
                        showToast("暂无内容");
                    }
                }
            }
        });

    }


    /**
     * Builds one table row per label: title1 holds the label, and title2 to title4 hold the entry
     * at the same position in the first, second and third car's joined parameter list.
     */
    private void showData(AllCanPeiBean bean) {
        List<AllCanPeiBean.AllContent> mList = new ArrayList<>();
        int carCounts = bean.data.car_datalist.size();
        if (carCounts > 3) {
            bean.data.car_datalist.subList(0, 3);
            bean.data.car_paramters.subList(0, 3);
        }
        wzcpTopAdapter.setData(bean.data.car_datalist);

        // 68 row labels in six groups, each group opened by a header label; their order must match
        // the order in which the loop below joins each car's groups.
        String[] strings = {"基本参数", "品牌", "车型", "生产厂商", "发动机",
                "最大功率/马力(kW/Ps)", "最大扭矩(N.m)", "ABS", "座高(mm)", "整备质量(kg)", "油箱容量(L)",
                "发动机参数", "能源类型", "发动机结构", "冷却方式", "排量(cc)", "配气结构", "缸径x行程(mm)", "最大功率(kW)", "最大马力(Ps)",
                "最大功率转速(rpm)", "最大扭矩(N.m)", "最大扭矩转速(rpm)", "供油方式", "压缩比", "破百时间(s)", "最高车速(km/h)", "平均油耗(L/100km)", "续航里程",
                "环保标准", "燃油标号", "精确排量(cc)",
                "动力传输", "变速器型式", "离合器型式", "传动方式",
                "车体参数", "长x宽x高(mm)", "座高(mm)", "油箱容量(L)", "干重(kg)", "整备质量(kg)", "车架型式", "后摇臂", "轴距(mm)", "最小离地间隙(mm)",
                "前灯", "后灯", "仪表盘", "前倾角度(°)", "拖拽距(mm)", "最小转弯直径(m)", "最大有效载荷(kg)", "可选颜色",
                "车轮参数", "前轮规格", "后轮规格", "轮胎型式", "前制动系统", "后制动系统", "前悬挂系统", "后悬挂系统", "轮辋", "ABS",
                "其他配置", "上市时间", "生产状态", "配置"};

        List<String> mStrings = new ArrayList<>(Arrays.asList(strings));
        LogData(" strings " + mStrings.get(2));
        // Placeholder row so each parameter group lines up with its section header title
        for (int i = 0; i < carCounts; i++) {
            // Prepending one entry to each of the six groups supplies the header rows, so with 62
            // value labels here each car needs 62 values across its groups to reach 68 entries and
            // stay aligned.
            bean.data.car_paramters.get(i).basic_parameters.add(0, "*<");
            bean.data.car_paramters.get(i).enging_pats.add(0, "*<");
            bean.data.car_paramters.get(i).power_transmission.add(0, "*<");
            bean.data.car_paramters.get(i).car_body_parameters.add(0, "*<");
            bean.data.car_paramters.get(i).wheel_parameters.add(0, "*<");
            bean.data.car_paramters.get(i).others_parameters.add(0, "*<");
        }
        List<String> mStrings1 = new ArrayList<>();
        List<String> mStrings2 = new ArrayList<>();
        List<String> mStrings3 = new ArrayList<>();

        // Only cars 0 to 2 are copied, each into its own list; the switch has no case for higher
        // indexes.
        for (int i = 0; i < carCounts; i++) {
            switch (i) {
                case 0:
                    mStrings1.addAll(bean.data.car_paramters.get(0).basic_parameters);
                    mStrings1.addAll(bean.data.car_paramters.get(0).enging_pats);
                    mStrings1.addAll(bean.data.car_paramters.get(0).power_transmission);
                    mStrings1.addAll(bean.data.car_paramters.get(0).car_body_parameters);
                    mStrings1.addAll(bean.data.car_paramters.get(0).wheel_parameters);
                    mStrings1.addAll(bean.data.car_paramters.get(0).others_parameters);
                    break;
                case 1:
                    mStrings2.addAll(bean.data.car_paramters.get(1).basic_parameters);
                    mStrings2.addAll(bean.data.car_paramters.get(1).enging_pats);
                    mStrings2.addAll(bean.data.car_paramters.get(1).power_transmission);
                    mStrings2.addAll(bean.data.car_paramters.get(1).car_body_parameters);
                    mStrings2.addAll(bean.data.car_paramters.get(1).wheel_parameters);
                    mStrings2.addAll(bean.data.car_paramters.get(1).others_parameters);
                    break;
                case 2:
                    mStrings3.addAll(bean.data.car_paramters.get(2).basic_parameters);
                    mStrings3.addAll(bean.data.car_paramters.get(2).enging_pats);
                    mStrings3.addAll(bean.data.car_paramters.get(2).power_transmission);
                    mStrings3.addAll(bean.data.car_paramters.get(2).car_body_parameters);
                    mStrings3.addAll(bean.data.car_paramters.get(2).wheel_parameters);
                    mStrings3.addAll(bean.data.car_paramters.get(2).others_parameters);
                    break;
            }

        }
        // Walks every label, so mStrings1 needs at least 68 entries, as do the second and third
        // cars' lists when those cars exist, or get throws IndexOutOfBoundsException.
        for (int i = 0; i < mStrings.size(); i++) {
            AllCanPeiBean.AllContent content = new AllCanPeiBean.AllContent();
            content.title1 = mStrings.get(i);
            content.title2 = mStrings1.get(i);
            // With two cars, carCounts is 2, so title3 is filled and title4 stays unset.
            if (carCounts > 1) {
                content.title3 = mStrings2.get(i);
            }
            if (carCounts > 2) {
                content.title4 = mStrings3.get(i);
            }
            mList.add(content);
        }
        mAdapter = new WzCsAdapter(this, mList);
        // Passes the number of cars to the adapter along with the rows.
        mAdapter.setMax(carCounts);
        rv_all.setAdapter(mAdapter);


    }


}
