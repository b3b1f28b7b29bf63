/*
 * Shows a paged list of nearby orders fetched from the server for the user's position, sorted by
 * one of four tabs, and lets a driver take an order after face verification. selecSort,
 * pull-to-refresh, load-more, the retry button and refreshList all reset or advance the page field
 * and call getList. The getList callback fills the shared list and adapter and ends the refresh
 * layout's spinner through refreshSuccess or refreshFail. Taking an order runs jdTip, the
 * permission checks, getRzTonken, RenZ and setRzticketId in that order, each stage starting the
 * next from its callback. web_pop holds the latest terms popup and receives the fragment's
 * lifecycle calls.
 */
package com.zentevia.man.motor.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.InfoRenZActivity;
import com.zentevia.man.motor.activity.ModiOrderDetailAct;
import com.zentevia.man.motor.adapter.MdFujinAdapter;
import com.zentevia.man.motor.entity.Modi;
import com.zentevia.man.motor.mydialog.RegDriverPop;
import com.zentevia.man.motor.mydialog.WebTipsPop;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMDfjOrder extends BaseFragment {
    /**
     * These eight fields are filled by the generated binder for the inflated layout and set back
     * to null in its unbind.
     */
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;

    @Bind(R.id.tv_1)
    TextView tv_1;

    @Bind(R.id.tv_2)
    TextView tv_2;

    @Bind(R.id.tv_3)
    TextView tv_3;

    @Bind(R.id.tv_4)
    TextView tv_4;

    @Bind(R.id.tv_no_order)
    TextView tv_no_order;

    /**
     * Page of the latest request; 1 means a fresh load that clears the list, and refreshFail and
     * refreshSuccess read it to choose between ending a refresh or a load-more.
     */
    private int page = 1;
    private MdFujinAdapter adapter;
    /**
     * The single list instance that every adapter wraps and that item clicks index into; it is
     * cleared for page 1 and appended to for later pages.
     */
    private List<Modi> list = new ArrayList<>();
    /**
     * Latest terms popup, replaced each time one is shown; null until showTiaoKuan or jdTip runs.
     */
    private WebTipsPop web_pop;
    /**
     * Order id saved by jdTip so that a permission result can resume taking that same order.
     */
    private String order_id = "";
    /**
     * Selected tab, 1 to 4 when set from the click handler; sent to the server as the type
     * parameter.
     */
    private int sort = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_md_fujin, container, false);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // Highlights the first tab and starts the first page load, since selecSort always ends by
        // calling getList.
        selecSort(sort);

    }

    @Override
    protected void setListener() {
        super.setListener();

        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down restarts from page 1; getList clears the list once that response
                // arrives.
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request, so refreshFail and refreshSuccess see a value
                // above 1 and end the load-more rather than the refresh.
                page++;
                getList(page);
            }
        });


        //listview的item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Users who are not drivers get the registration popup instead of the detail
                // screen; drivers can't open their own order, detected by comparing getUid() with
                // the item's uid.
                if (isMdDriver()) {
                    if(getUid().equals(list.get(position).getUid())){
                        showToast("不能操作自己的订单");
                    }else{
                        Intent intent = new Intent(getMyActivity(), ModiOrderDetailAct.class);
                        intent.putExtra("id", list.get(position).getId());
                        // from is fj for a tap on the list and jd after a successful take in
                        // setRzticketId.
                        intent.putExtra("from", "fj");
                        startActivity(intent);
                    }

                } else {
                    showRegDriverPop();
                }
            }
        });


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the current popup gets these calls; a popup replaced earlier no longer receives
        // them.
        if (web_pop != null)
            web_pop.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (web_pop != null)
            web_pop.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (web_pop != null)
            web_pop.onPause();
    }

    @Override
    protected void setData() {
        super.setData();


    }


    @OnClick({R.id.btn_agin, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4})
    public void onViewClicked(View v) {
        // When util.check(v) returns true the click is dropped before any tab or retry action
        // runs.
        if (util.check(v)) {
            return;
        }
        switch (v.getId()) {

            case R.id.ll_1:
                // Tapping the tab that is already selected does nothing, so it doesn't restart the
                // list from page 1.
                if (sort != 1)
                    selecSort(1);
                break;
            case R.id.ll_2:
                if (sort != 2)
                    selecSort(2);
                break;
            case R.id.ll_3:
                if (sort != 3)
                    selecSort(3);
                break;
            case R.id.ll_4:
                if (sort != 4)
                    selecSort(4);
                break;
            case R.id.btn_agin:
                // Retry reloads page 1 with the current sort.
                page = 1;
                getList(page);
                break;
        }
    }

    /**
     * 刷新数据
     */
    public void refreshList() {
        // Skips when not attached to an activity, or when the stored latitude is empty or not
        // above zero; for example "0" returns without a request.
        if (getMyActivity() == null)
            return;
        if (!TextUtils.isEmpty(getMyLat()) && !(Double.valueOf(getMyLat()) <= 0)) {
            page = 1;
            getList(page);
        }
    }

    //获取列表接口
    public void getList(final int page) {
        // The parameter page shadows the field: inside the callbacks page is the requested page,
        // while refreshFail and refreshSuccess read the field.
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("page_num", page + "");
        map.put("type", sort + "");
        map.put("lng", getMyLng());
        map.put("lat", getMyLat());
        PostFormBuilder postFormBuilder = OkHttpUtils.post().tag(this).url(UriApi.nearby_mdorder);
        postFormBuilder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any network error hides the list area and shows the no-network layout, whatever
                // page was requested.
                refreshFail();
                re_no_net.setVisibility(View.VISIBLE);
                mLayoutBase.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                // apiCode and apiMsg are checked right after getBaseJson, whose return value is
                // parsed below as a JSON array.
                String dec = getBaseJson(response);
                re_no_net.setVisibility(View.GONE);
                mLayoutBase.setVisibility(View.VISIBLE);
                if (apiCode != 200) {
                    showToast(apiMsg);
                    refreshFail();
                    // A failed first page shows the empty-order text; a failed later page keeps
                    // the rows already shown.
                    if (page == 1) {
                        tv_no_order.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (page == 1) {
                        // Clearing and notifying before parsing keeps the adapter in step with the
                        // emptied list; if parsing then throws, page 1 stays empty.
                        list.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    try {
                        JSONArray json = new JSONArray(dec);
                        if (json.length() > 0) {
                            tv_no_order.setVisibility(View.GONE);
                            refreshSuccess();
                            for (int i = 0; i < json.length(); i++) {
                                Modi modi = new Modi();
                                JSONObject j = json.getJSONObject(i);
                                modi.setId(j.getString("id"));
                                modi.setUid(j.getString("uid"));
                                // A distance is computed only when the start or end latitude is
                                // present and non-empty; the matching longitude is then read with
                                // no check, and rows without coordinates leave that distance
                                // unset.
                                if (j.has("starting_lat") && !isEmpty(j.getString("starting_lat")))
                                    modi.setKilometers(getJuli(new LatLng(Double.valueOf(j.getString("starting_lat")), Double.valueOf(j.getString("starting_lng")))) + "");
                                if (j.has("endpoint_lat") && !isEmpty(j.getString("endpoint_lat")))
                                    modi.setZd_kilometers(getJuli(new LatLng(Double.valueOf(j.getString("endpoint_lat")), Double.valueOf(j.getString("endpoint_lng")))) + "");
                                modi.setTake_avatar(j.getString("take_avatar"));
                                modi.setTake_uname(j.getString("take_name"));
                                modi.setStarting_point_position(j.getString("starting_point_position"));
                                modi.setEndpoint_location(j.getString("endpoint_location"));
                                modi.setPrice(j.getString("price"));
                                modi.setZs_price(j.getString("zs_price"));
                                modi.setDeparture_time(j.getString("departure_time"));
                                modi.setType(j.getString("type"));
                                modi.setIs_reward(j.getString("is_reward"));
                                modi.setReward_money(j.getString("reward_money"));
                                modi.setExpect_cartype(j.getString("expect_cartype"));
                                list.add(modi);
                            }
                            // Page 1, or any page before an adapter exists, builds a new adapter
                            // over the same list instance. Later pages only notify.
                            if (page == 1 || adapter == null) {
                                adapter = new MdFujinAdapter(list, getMyActivity(),"fj");
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty array on page 1 shows the empty-order text and fails the
                            // refresh; on any page the layout is told there is no more data, which
                            // also ends a load-more.
                            if (page == 1) {
                                tv_no_order.setVisibility(View.VISIBLE);
                                refreshFail();
                            }
                            mLayoutBase.finishLoadMoreWithNoMoreData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void showTiaoKuan() {
        web_pop = new WebTipsPop(getMyActivity(), "取消", "同意并确认", "http://www.app-site.example/hc.html");
        web_pop.showPopupWindow();
        // Here the right button only dismisses the popup, while in jdTip it goes on to take the
        // order.
        web_pop.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                web_pop.dismiss();
            }
        });
    }

    /**
     * 获取距离
     */
    public float getJuli(LatLng mlat) {
        // Measures from the user's stored latitude and longitude, which must both parse as
        // doubles.
        LatLng latLng = new LatLng(Double.valueOf(getMyLat()), Double.valueOf(getMyLng()));
        float juli = (float) AMapUtils.calculateLineDistance(latLng, mlat);//两点间距离
        // Converts metres to kilometres, then keeps two decimals: 12345.6 m becomes 12.3456 and
        // then 12.35.
        juli = juli / 1000;
        juli = round(juli, 2);
        return juli;
    }

    /**
     * Rounds half up on a BigDecimal built from Float.toString, so it rounds the decimal digits as
     * printed rather than the float's binary value; round(2.345f, 2) gives 2.35. A digit below
     * zero throws, and zero gives a whole number.
     */
    public static float round(float input, int digit) {
        if (digit < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Float.toString(input));
        // Dividing by one with a scale is what applies the digit count and the rounding mode.
        BigDecimal o = new BigDecimal("1");
        return b.divide(o, digit, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    public void selecSort(int pos) {
        // All four tabs are reset first so only the chosen one ends up highlighted; a pos outside
        // 1 to 4 leaves none highlighted but is still stored and sent.
        clearAll();
        switch (pos) {
            case 1:
                tv_1.setTextColor(getResources().getColor(R.color.main_green));
                break;
            case 2:
                tv_2.setTextColor(getResources().getColor(R.color.main_green));
                break;
            case 3:
                tv_3.setTextColor(getResources().getColor(R.color.main_green));
                break;
            case 4:
                tv_4.setTextColor(getResources().getColor(R.color.main_green));
                break;
        }
        // sort is set before getList because getList reads it for the type parameter.
        sort = pos;
        page = 1;
        getList(page);
    }

    public void jdTip(final String id) {
        // Checked first, so in a city that is not open neither popup appears and order_id keeps
        // its previous value.
        if (!isOpenCity()) {
            showToast("当前城市暂未开放，敬请期待！");
            return;
        }
        order_id = id;
        if (!isMdDriver()) {
            showRegDriverPop();
        } else {
            web_pop = new WebTipsPop(getMyActivity(), "取消", "同意并确认", "http://www.app-site.example/hc.html");
            web_pop.showPopupWindow();
            web_pop.setRight(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    web_pop.dismiss();
                    // Asks for one permission at a time, camera first and then storage; only with
                    // both already granted does it go straight to getRzTonken. Request codes 1001
                    // and 1002 are matched in onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(getMyActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getMyActivity(), new String[]{Manifest.permission.CAMERA}, 1001);
                    } else if (ContextCompat.checkSelfPermission(getMyActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getMyActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                    } else {
                        getRzTonken(id);
                    }

                }
            });
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Either request code continues with the order_id that jdTip stored before it opened the
        // popup.
        if (requestCode == 1001) {
            getRzTonken(order_id);
        }
        if (requestCode == 1002) {
            getRzTonken(order_id);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void clearAll() {
        // text_33 is the unselected colour; selecSort applies main_green to one tab afterwards.
        tv_1.setTextColor(getResources().getColor(R.color.text_33));
        tv_2.setTextColor(getResources().getColor(R.color.text_33));
        tv_3.setTextColor(getResources().getColor(R.color.text_33));
        tv_4.setTextColor(getResources().getColor(R.color.text_33));
    }

    public void refreshFail() {
        // Returns early when mLayoutBase is null, as it is after unbind.
        if (mLayoutBase == null)
            return;
        // Passing false marks the refresh or load-more as failed.
        if (page == 1)
            mLayoutBase.finishRefresh(false);
        else
            mLayoutBase.finishLoadMore(false);
    }

    public void refreshSuccess() {
        if (mLayoutBase == null)
            return;
        if (page == 1)
            mLayoutBase.finishRefresh();
        else mLayoutBase.finishLoadMore();
    }

    public void showRegDriverPop() {
        // Same open-city check as jdTip, so this popup is also never shown in a city that is not
        // open.
        if (!isOpenCity()) {
            showToast("当前城市暂未开放，敬请期待！");
            return;
        }
        final RegDriverPop pop = new RegDriverPop(getMyActivity());
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                // The OK button dismisses the popup and then opens InfoRenZActivity.
                showActivity(InfoRenZActivity.class);
            }
        });
    }

    //调接单接口（获取rztonken）
    private void getRzTonken(final String id) {
        // The loading indicator stays up through this request and the verification SDK; it is
        // hidden on an error here or later in RenZ or setRzticketId.
        showLoading();
        OkHttpUtils.post().tag(this).url(UriApi.md_driver_facern).
                addParams("uid", getUid())
                .addParams("id", id)
                .addParams("token", getAccessToken()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        String json = getBaseJson(response);
                        if (apiCode != 200) {
                            hiddenLoading();
                            showToast(apiMsg);
                        } else {
                            try {
                                JSONObject j = new JSONObject(json);
                                // The response carries the SDK token and a ticketId; the ticketId
                                // is sent back after a passing audit to complete the take.
                                String token = j.getString("token");
                                String ticketId = j.getString("ticketId");
                                RenZ(token, ticketId, id);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void setRzticketId(final String ticketId, final String id) {
        OkHttpUtils.post().tag(this).url(UriApi.md_driver_facern_results)
                .addParams("ticketId", ticketId)
                .addParams("uid", getUid())
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String json, int i) {
                        // Only apiCode and apiMsg are used from this response.
                        getBaseJson(json);
                        LogData("onResponse---" + json);
                        hiddenLoading();
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast("接单成功");
                            // After a successful take the list reloads from page 1, and the detail
                            // screen opens with from set to jd.
                            page = 1;
                            getList(page);
                            Intent intent = new Intent(getMyActivity(), ModiOrderDetailAct.class);
                            intent.putExtra("id", id);
                            intent.putExtra("from", "jd");
                            startActivity(intent);
                        }
                    }
                });
    }

    //实名认证请求
    public void RenZ(final String rzToken, final String ticketId, final String order_id) {
        // Starts native verification with the token from getRzTonken; the listener gets one of
        // three audit states.
        RPSDK.startVerifyByNative(rzToken, getMyActivity(), new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String s1) {
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {//成功
                    // Only a passing audit reports the ticket to the server, and loading stays
                    // visible until that request finishes.
                    setRzticketId(ticketId, order_id);
                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {//失败
                    showToast("认证不通过");
                    hiddenLoading();
                } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {//异常
                    hiddenLoading();

                    // s1 carries the result code; codes not listed show no message, though loading
                    // is already hidden.
                    switch (s1) {
                        case "3208"://公安网无底照
                            showToast("公安网无底照。");
                            break;
                        case "3204"://非本人操作
                            showToast("非本人操作");
                            break;
                        case "3206"://非本人操作
                            showToast("非本人操作");
                            break;

                        case "3104"://已经认证通过
                            showToast("认证已通过，重复提交。");
                            break;

                        case "3101"://姓名身份证号不匹配错误码
                            showToast("用户姓名身份证实名校验不匹配。");
                            break;

                        case "3102"://身份证号不存在
                            showToast("实名校验身份证号不存在。");
                            break;

                        case "3103"://身份证号不合法
                            showToast("实名校验身份证号不合法。");
                            break;

                        case "3001"://token错误
                            showToast("认证token无效或已过期。");
                            break;

                        case "-1"://取消认证
                            showToast("取消认证");
                            break;
                    }

                }
            }
        });

    }

}
