/*
 * Shows a vehicle's specifications in five fixed sections, each a list of label and value rows
 * filled from one server response. initView creates one adapter per list, attaches them and calls
 * getInfo. getInfo posts uid, token, id and vehicle_id and passes a successful bean to getList.
 * getList pairs each returned value with a fixed label by position, section by section, and gives
 * each adapter its rows. id and vehicle_id are read when getInfo runs, so setId and setVehicle_id
 * must be called before the view is initialised.
 */
package com.zentevia.man.motor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.base.adapter.GaiSuAdapter;
import com.zentevia.man.motor.base.bean.GaiSuBean;
import com.zentevia.man.motor.base.utils.WrapRecyclerView;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FragmentGaiSu extends BaseFragment {


    @Bind(R.id.rv_1)
    WrapRecyclerView rv_1;
    @Bind(R.id.rv_2)
    WrapRecyclerView rv_2;
    @Bind(R.id.rv_3)
    WrapRecyclerView rv_3;
    @Bind(R.id.rv_4)
    WrapRecyclerView rv_4;
    @Bind(R.id.rv_5)
    WrapRecyclerView rv_5;


    /**
     * adapterN feeds rv_N, and in getList it receives the rows of section N.
     */
    private GaiSuAdapter adapter1;
    private GaiSuAdapter adapter2;
    private GaiSuAdapter adapter3;
    private GaiSuAdapter adapter4;
    private GaiSuAdapter adapter5;
    /**
     * Both values are sent unchanged, and they stay null until their setters are called.
     */
    private String id;
    private String vehicle_id;
    public void setId(String id) {
        this.id = id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gs,container,false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        adapter1 = new GaiSuAdapter(getMyActivity());
        adapter2 = new GaiSuAdapter(getMyActivity());
        adapter3 = new GaiSuAdapter(getMyActivity());
        adapter4 = new GaiSuAdapter(getMyActivity());
        adapter5 = new GaiSuAdapter(getMyActivity());
        rv_1.setAdapter(adapter1);
        rv_2.setAdapter(adapter2);
        rv_3.setAdapter(adapter3);
        rv_4.setAdapter(adapter4);
        rv_5.setAdapter(adapter5);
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
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    public void getInfo(){
        // The loading indicator shown here is hidden in both the error and the response callback.
        showLoading();
        Map<String,String> map=new HashMap<>();
        map.put("uid",getUid());
        map.put("token",getAccessToken());
        map.put("id",id);
        map.put("vehicle_id",vehicle_id);


        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.ptvehicle_overview)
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
                        GaiSuBean bean = getBaseJsonResult(response, GaiSuBean.class);
                        // Success is judged from the parsed bean's own code, so a response that
                        // cannot be parsed goes to the message branch.
                        if (bean!=null && bean.code==200) {
                            getList(bean);
                        } else {
                            // The fixed text appears only when the bean is null; otherwise the
                            // server's msg is shown as given.
                            String msg = "暂无内容";
                            if (bean!=null) {
                                msg = bean.msg;
                            }
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * Labels per section are fixed: 6 for survey, 1 for appearance, 5 for dynamic_parameters, 3
     * for power_transmission and 6 for wheel_parameters. Value i takes label i. A section with
     * more values than labels throws IndexOutOfBoundsException in l.get(i), and one with fewer
     * values leaves its trailing labels unused.
     */
    private void getList(GaiSuBean bean) {
        List<String> l1=new ArrayList<>();
        List<String> l2=new ArrayList<>();
        List<String> l3=new ArrayList<>();
        List<String> l4=new ArrayList<>();
        List<String> l5=new ArrayList<>();
        l1.add("厂商属性");
        l1.add("车型");
        l1.add("排量(mL)");
        l1.add("最大功率KW");
        l1.add("整备质量(kg)");
        l1.add("油箱容量(L)");
        // Length, width and height share one row, so appearance is expected to hold a single
        // value.
        l2.add("长/宽/高");
        l3.add("排量");
        l3.add("缸数");
        l3.add("最大功率");
        l3.add("冷却方式");
        l3.add("环保标准");
        l4.add("变速器型式");
        l4.add("离合器型式");
        l4.add("传动方式");
        l5.add("前轮规格");
        l5.add("后轮规格");
        l5.add("前制动系统");
        l5.add("后制动系统");
        l5.add("前悬挂系统");
        l5.add("后悬挂系统");
        List<GaiSuBean.allData> allData1=new ArrayList<>();
        List<GaiSuBean.allData> allData2=new ArrayList<>();
        List<GaiSuBean.allData> allData3=new ArrayList<>();
        List<GaiSuBean.allData> allData4=new ArrayList<>();
        List<GaiSuBean.allData> allData5=new ArrayList<>();
        // For example, survey.get(2) is paired with l1.get(2), the third survey label. bean.data
        // and each of its five lists must be non-null, or the loops throw NullPointerException.
        for (int i = 0; i < bean.data.survey.size(); i++) {
            GaiSuBean.allData data=new GaiSuBean.allData();
            data.content=bean.data.survey.get(i);
            data.title=l1.get(i);
            allData1.add(data);
        }
        for (int i = 0; i < bean.data.appearance.size(); i++) {
            GaiSuBean.allData data=new GaiSuBean.allData();
            data.content=bean.data.appearance.get(i);
            data.title=l2.get(i);
            allData2.add(data);
        }
        for (int i = 0; i < bean.data.dynamic_parameters.size(); i++) {
            GaiSuBean.allData data=new GaiSuBean.allData();
            data.content=bean.data.dynamic_parameters.get(i);
            data.title=l3.get(i);
            allData3.add(data);
        }
        for (int i = 0; i < bean.data.power_transmission.size(); i++) {
            GaiSuBean.allData data=new GaiSuBean.allData();
            data.content=bean.data.power_transmission.get(i);
            data.title=l4.get(i);
            allData4.add(data);
        }
        for (int i = 0; i < bean.data.wheel_parameters.size(); i++) {
            GaiSuBean.allData data=new GaiSuBean.allData();
            data.content=bean.data.wheel_parameters.get(i);
            data.title=l5.get(i);
            allData5.add(data);
        }
        // The adapters are filled only after all five row lists are built, so an exception in any
        // loop leaves every list unchanged.
        adapter1.setData(allData1);
        adapter2.setData(allData2);
        adapter3.setData(allData3);
        adapter4.setData(allData4);
        adapter5.setData(allData5);
    }
}
