/*
 * Shows the user's rental orders in a pull-to-refresh list. onStart, pull-down and the retry
 * button set page to 1 and call getList, while pull-up increments page first. getList posts uid,
 * token and page_num, turns the returned JSON array into Motor rows in the shared list, and
 * attaches or notifies the adapter that displays it. refreshSuccess and refreshFail read the page
 * field to decide whether the refresh or the load-more indicator ends. TipUp asks for
 * confirmation, UpList posts a delete or cancel request, and a successful reply reloads page 1.
 */
package com.zentevia.man.motor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.zentevia.man.motor.activity.MyCzDetailActivity;
import com.zentevia.man.motor.adapter.MyCzOrderAdapter;
import com.zentevia.man.motor.entity.Motor;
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

/*
*
*
* 我的出租 Fragment
* */
public class FragmentMyCuzu extends BaseFragment {


    /**
     * These fields are filled by FragmentMyCuzu$$ViewBinder by matching id and name, and nulled
     * again on unbind.
     */
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    /**
     * Stays null until the first non-empty page arrives in getList.
     */
    private MyCzOrderAdapter adapter;
    /**
     * Single backing store shared by the adapter and the item click handler. A clicked position
     * indexes straight into it.
     */
    private List<Motor> list = new ArrayList<>();
    /**
     * Last requested page, starting at 1. Besides the request number, it selects which indicator
     * refreshSuccess and refreshFail finish.
     */
    private int page = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the view to container to the fragment machinery.
        return inflater.inflate(R.layout.layout_refresh_listview_yy, container,
                false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

    }

    @Override
    protected void setListener() {
        super.setListener();

        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes getList clear list before adding rows.
                page = 1;
                getList(page);
            }
        });
        // 上拉加载
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incrementing before the request, for example from 1 to 2, makes refreshSuccess
                // and refreshFail end the load-more indicator rather than the refresh one.
                page += 1;
                getList(page);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(getMyActivity(),
                        MyCzDetailActivity.class);
                // is_refund and status_content are sent as empty strings when the server omitted
                // those keys.
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("is_refund", list.get(position).getIs_refund());
                intent.putExtra("status_content", list.get(position).getStatus_content());
                startActivity(intent);
            }
        });

    }


    @OnClick({R.id.btn_agin})
    public void onViewClicked(View view) {
        // If util.check returns true for this view, the click is dropped without a request.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            // Retry button inside the no-network layout. Any response to this reload hides that
            // layout again.
            case R.id.btn_agin:
                page = 1;
                getList(page);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart and reloads from page 1, replacing the rows already shown.
        page = 1;
        getList(page);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setData() {
        super.setData();
    }

    public void refreshFail() {
        // The null check covers a callback arriving after unbind has set the field to null.
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishLoadMore(false);
            }
        }
    }

    public void refreshSuccess() {
        if (mLayoutBase != null) {
            if (page == 1) {
                // Same page test as refreshFail, but ends the indicator as successful.
                mLayoutBase.finishRefresh();
            } else {
                mLayoutBase.finishLoadMore();
            }
        }
    }

    /**
     * 我的出租列表获取
     */
    public void getList(final int page) {
        // The parameter shadows the page field, and refreshSuccess and refreshFail read the field.
        // Every caller here either passes the field itself or sets it to 1 before passing 1, so
        // the two agree.
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        // Sent as a decimal string, e.g. 2 becomes "2".
        map.put("page_num", page + "");

        OkHttpUtils.post().tag(this).url(UriApi.mylease_list).params(map)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e,int id) {
                // A network error swaps the whole list for the no-network layout, whose btn_agin
                // retries page 1.
                refreshFail();
                re_no_net.setVisibility(View.VISIBLE);
                mLayoutBase.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response,int id) {

                // The return value is parsed below as the row array. apiCode and apiMsg are
                // checked after this call to judge the result.
                String data = getBaseJson(response);
                // Any response, successful or not, restores the list and hides the no-network
                // layout.
                re_no_net.setVisibility(View.GONE);
                mLayoutBase.setVisibility(View.VISIBLE);
                if (apiCode != 200) {
                    showToast(apiMsg);
                    refreshFail();
                } else {
                    if (page == 1) {
                        // Old rows are dropped and the adapter is told at once, so the ListView is
                        // not left with positions for rows that are gone.
                        list.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        // A non-empty array counts as success on any page, and rows are appended
                        // in server order.
                        if (jsonArray.length() > 0) {

                            tv_no_data.setVisibility(View.GONE);
                            refreshSuccess();
                            for (int i = 0; i < jsonArray.length(); i++) {

                                Motor motor = new Motor();
                                JSONObject jb = jsonArray.getJSONObject(i);
                                // Only identity_type, cs_time, is_refund and status_content are
                                // optional, defaulting to "-1" or "". Every other key is read with
                                // getString, which throws JSONException when the key is missing
                                // and stops parsing for the rest of the page.
                                if(jb.has("identity_type")){
                                    motor.setIdentity_type(jb.getString("identity_type"));
                                }else {
                                    motor.setIdentity_type("-1");
                                }

                                motor.setAddtime(jb.getString("addtime"));
                                motor.setId(jb.getString("id"));
                                motor.setCover_photo(jb.getString("cover_photo"));
                                motor.setDy_price(jb.getString("dy_price"));
                                motor.setStatus(jb.getString("status"));
                                motor.setDeposit(jb.getString("deposit"));
                                motor.setCar_information(jb.getString("car_information"));
                                motor.setCar_number(jb.getString("car_number"));
                                motor.setZl_identification(jb.getString("zl_identification"));
                                motor.setUsername(jb.getString("renter_username"));
                                //头像地址
                                motor.setAvatar_path(jb.getString("renter_avatar"));
                                //     出租者用户id
                                motor.setRenter_id(jb.getString("renter_id"));
                                //    租期天数
                                motor.setRent_days(jb.getString("rent_days"));
                                motor.setRemaining_time(jb.getString("remaining_time"));
                                //   还车寄件码
                                motor.setReturn_code(jb.getString("return_code"));
                                //   租赁寄件码
                                motor.setCarriage_code(jb.getString("carriage_code"));
                               //    租金数额
                                motor.setTotal_money(jb.getString("total_money"));
                                if(jb.has("cs_time")){
                                    motor.setCs_time(jb.getString("cs_time"));
                                }else {
                                    motor.setCs_time("");
                                }
                                motor.setTotal_days(jb.getString("total_days"));
                                if(jb.has("is_refund")){
                                    motor.setIs_refund(jb.getString("is_refund"));
                                }else {
                                    motor.setIs_refund("");
                                }

                                if(jb.has("status_content")){
                                    motor.setStatus_content(jb.getString("status_content"));
                                }else {
                                    motor.setStatus_content("");
                                }

                                list.add(motor);

                            }

                            // Page 1 builds a fresh adapter and rebinds it. Later pages only
                            // notify, unless no adapter has been created yet.
                            if (page == 1 || adapter == null) {
                                adapter = new MyCzOrderAdapter(list,getMyActivity());
                                listView.setAdapter(adapter);
                            }else {
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            // An empty first page shows the no-data text and ends the refresh as
                            // failed. An empty array on any page also turns off further load-more.
                            if (page == 1) {
                                tv_no_data.setVisibility(View.VISIBLE);
                                refreshFail();
                            }
                            mLayoutBase.finishLoadMoreWithNoMoreData();
                        }
                    } catch (JSONException e) {
                        // A parse error is only logged, and list keeps whatever rows were added
                        // before it.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 订单状态处理
     */
    public void TipUp(final String type, final String id) {
        // Any type other than del or qx leaves both strings empty, yet the popup still shows and
        // its OK button still calls UpList.
        String tip = "";
        String ok = "";
        switch (type) {
            case "del":
                tip = "确认删除?";
                ok = "确定";
                break;
            case "qx":
                tip = "确认取消?";
                ok = "确定";
                break;

        }

        final TipsPop pop = new TipsPop(getMyActivity(), tip, "取消", ok);
        pop.showPopupWindow();
        // Only the OK click is wired here. It runs UpList with the same type and id, then
        // dismisses the popup.
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpList(type, id);
                pop.dismiss();
            }
        });

    }

    /**
     * 订单状态处理
     */
    public void UpList(final String type, final String id) {

        // Stays empty unless type is del or qx.
        String url = "";
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        // 订单id
        map.put("id", id);
        map.put("token", getAccessToken());


        // del posts to the delete endpoint and qx to the cancel endpoint, both with uid, id and
        // token.
        switch (type) {
            case "del":
                // 删除订单接口
                url = UriApi.delete_mylease;
                break;
            case "qx":
                // 取消订单接口
                url = UriApi.cancel_lease;
                break;

        }

        OkHttpUtils.post().tag(this).url(url).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        // A network failure only shows a generic error toast, and the list is not
                        // reloaded.
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                        // apiMsg is shown either way. Only an apiCode of 200 triggers the page-1
                        // reload.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast(apiMsg);

                            // Both branches reload from page 1 after success, so the local page
                            // field is reset to 1 as well.
                            page = 1;
                            if (type.equals("del")) {
                                getList(1);

                            } else {
                                getList(1);
                            }

                        }
                    }
                });

    }


}
