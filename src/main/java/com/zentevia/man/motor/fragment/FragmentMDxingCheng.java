/*
 * Shows a paged, sortable list of nearby orders fetched from UriApi.nearby_driver_order, with
 * pull-to-refresh and load-more through SmartRefreshLayout. The fields page and sort are shared
 * state. Refresh, the retry button, a sort switch and refreshList each reset page to 1 before
 * calling getList, while load-more increments page first. getList posts the user, paging, sort and
 * location, then turns the returned JSON array into Modi beans. It appends them to list, which
 * also backs MdSijiAdapter and the item clicks that open XingchengOrderDetailAct. yqTip asks for
 * confirmation in a TipsPop, then yaoqingJd posts the invitation to UriApi.yq_jpush.
 */
package com.zentevia.man.motor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.XingchengOrderDetailAct;
import com.zentevia.man.motor.adapter.MdSijiAdapter;
import com.zentevia.man.motor.entity.Modi;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

/**
 * ***************************************************
 * 司机端---附近----绿  旅游
 * *****************************************************
 */
public class FragmentMDxingCheng extends BaseFragment {


    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;
    //排序
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    //无订单视图
    @Bind(R.id.tv_no_order)
    TextView tv_no_order;

    private MdSijiAdapter adapter;
    /**
     * Sent as page_num; page 1 clears list before adding rows, and any higher page appends to it.
     */
    private int page = 1;
    /**
     * The same list object is handed to MdSijiAdapter and read by the item click handler, so a
     * ListView position indexes it directly.
     */
    private List<Modi> list = new ArrayList<Modi>();
    private String order_id = "";
    /**
     * Sent as sort_type and assigned only in selecSort.
     */
    private int sort = 1; //1:离我最近排序  2:起始点时间排序

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_md_chuxing, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Applying the initial sort also performs the first load, because selecSort ends by
        // requesting page 1.
        selecSort(sort);
    }

    @Override
    protected void setListener() {
        super.setListener();

        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request, so the response sees page above 1 and
                // appends instead of clearing.
                page++;
                getList(page);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getMyActivity(), XingchengOrderDetailAct.class);
                // Passes the tapped row's order id under the key "id" to the detail screen.
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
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
    }

    @Override
    protected void setData() {
        super.setData();
    }


    @OnClick({R.id.btn_agin, R.id.ll_1, R.id.ll_2})
    public void onViewClicked(View view) {
        // Nothing is done for this click when util.check(view) returns true.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.btn_agin:
                page = 1;
                getList(page);
                break;
            case R.id.ll_1:
                // Tapping the sort that is already active is ignored, so no reload happens.
                if (sort != 1) {
                    selecSort(1);
                }
                break;
            case R.id.ll_2:
                if (sort != 2) {
                    selecSort(2);
                }
                break;
        }


    }

    public void refreshList() {
        //如果经纬度小于0 获取不到经纬度  不请求接口
        if (getMyActivity() == null) return;
        // For example, a latitude of "31.2" passes and page 1 is reloaded, while "" or "0" returns
        // without any request.
        if (TextUtils.isEmpty(getMyLat()) || Double.valueOf(getMyLat()) <= 0) {
            return;
        }
        page = 1;
        getList(page);

    }

    /**
     * For example, sort 2 at page 3 posts page_num "3" and sort_type "2". The parameter shadows
     * the field, so the page checks inside the callbacks use the page that was requested.
     */
    public void getList(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("page_num", page + "");
        params.put("sort_type", sort + "");
        params.put("lng", getMyLng());
        params.put("lat", getMyLat());

        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.nearby_driver_order)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshFail();
                        // On a network error the re_no_net view replaces the refresh layout, and
                        // btn_agin reloads page 1 from there.
                        re_no_net.setVisibility(View.VISIBLE);
                        mLayoutBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // apiCode and apiMsg are read only after getBaseJson(response) has handled
                        // this response, and result is parsed below as a JSON array.
                        String result = getBaseJson(response);
                        re_no_net.setVisibility(View.GONE);
                        mLayoutBase.setVisibility(View.VISIBLE);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            refreshFail();
                            // A non-200 code shows the no-order text only for page 1; on later
                            // pages the rows already loaded stay visible.
                            if (page == 1)
                                tv_no_order.setVisibility(View.VISIBLE);
                        } else {
                            if (page == 1) {
                                // The adapter is notified right after clearing so the ListView
                                // stops showing rows of the emptied list before new ones arrive.
                                list.clear();
                                if (adapter != null) adapter.notifyDataSetChanged();
                            }
                            try {
                                JSONArray array = new JSONArray(result);
                                if (array.length() > 0) {
                                    tv_no_order.setVisibility(View.GONE);
                                    refreshSuccess();
                                    for (int i = 0; i < array.length(); i++) {
                                        Modi bean = new Modi();
                                        JSONObject object = array.getJSONObject(i);
                                        // getString throws JSONException for a missing key; the
                                        // catch below then ends the loop and skips the adapter
                                        // update, leaving the beans added so far in list.
                                        bean.setId(object.getString("id"));
                                        bean.setUid(object.getString("uid"));
                                        bean.setStatus(object.getString("status"));
                                        bean.setKilometers(object.getString("kilometers"));

                                        bean.setTake_avatar(object.getString("avatar_path"));
                                        bean.setTake_uname(object.getString("username"));
                                        bean.setStarting_point_position(object.getString("starting_point_position"));
                                        bean.setEndpoint_location(object.getString("endpoint_location"));
                                        bean.setDeparture_time(object.getString("departure_time"));
                                        bean.setType(object.getString("type"));

                                        // The server keys map onto differently named setters:
                                        // hx_identification goes to Cz_identification and
                                        // registration_id goes to Receiver_id.
                                        bean.setCz_identification(object.getString("hx_identification"));
                                        bean.setCar_brand(object.getString("car_brand"));
                                        bean.setCar_model(object.getString("car_model"));
                                        bean.setJd_count(object.getString("jd_count"));
                                        bean.setReceiver_id(object.getString("registration_id"));

                                        list.add(bean);
                                    }
                                    // A fresh adapter is built on page 1, or when none exists yet.
                                    // Later pages call notifyDataSetChanged on the existing one.
                                    if (page == 1 || adapter == null) {
                                        adapter = new MdSijiAdapter(list, getMyActivity());
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // For example, an empty array on page 1 shows the no-order
                                    // text and fails the refresh, while an empty page 4 only marks
                                    // the footer as having no more data.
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

    /**
     * The parameter shadows the field. this.sort must be assigned before getList, because getList
     * reads the field. A value other than 1 or 2 leaves both tabs grey but is still stored and
     * sent.
     */
    public void selecSort(int sort) {
        clearAll();
        switch (sort) {//1:离我最近排序  2:起始点时间排序
            case 1:
                tv_1.setTextColor(getResources().getColor(R.color.main_green));
                break;
            case 2:
                tv_2.setTextColor(getResources().getColor(R.color.main_green));
                break;
        }
        this.sort = sort;
        page = 1;
        getList(page);

    }

    /**
     * Both tabs are reset to text_33, so after selecSort recolours one of them only that tab stays
     * highlighted.
     */
    public void clearAll() {
        tv_1.setTextColor(getResources().getColor(R.color.text_33));
        tv_2.setTextColor(getResources().getColor(R.color.text_33));
    }


    /**
     * Reads the field page. Because load-more increments it before requesting, any value above 1
     * ends the load-more footer and 1 ends the pull-to-refresh header.
     */
    public void refreshFail() {
        if (mLayoutBase == null) return;
        if (page == 1)
            mLayoutBase.finishRefresh(false);
        else
            mLayoutBase.finishLoadMore(false);


    }

    public void refreshSuccess() {
        if (mLayoutBase == null) return;
        if (page == 1) {
            mLayoutBase.finishRefresh();
        } else {
            mLayoutBase.finishLoadMore();
        }

    }

    public void yqTip(final String uid, final String registration_id, final String id) {
        // When isOpenCity is false, the user sees a toast and no dialog is shown.
        if (!isOpenCity()) {
            showToast("当前城市暂未开放，敬请期待！");
            return;
        }
        final TipsPop pop = new TipsPop(getMyActivity(), "确定邀请?", "取消", "确定");
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invitation is sent only from the OK button, and the popup is dismissed once
                // the request has started.
                yaoqingJd(uid, registration_id, id);
                pop.dismiss();

            }
        });
    }
    /**
     * Posts the caller's order uid, registration id and order id together with this user's uid and
     * token; the callbacks' own id parameter shadows the id argument.
     */
    public void yaoqingJd(String orderUid, String registrationId, final String id){
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.yq_jpush)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("id", id)
                .addParams("order_uid", orderUid)
                .addParams("registration_id", registrationId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                        LogData("onResponse---" + response);
                        hiddenLoading();
                        // Success and failure both show apiMsg, so the server's text alone decides
                        // what the user sees.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);

                        }
                    }
                });

    }
}
