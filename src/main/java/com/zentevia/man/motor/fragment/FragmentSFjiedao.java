/*
 * Shows a paged list of records fetched from the server in a ListView inside a SmartRefreshLayout.
 * getList posts uid, token and page_num, turns the returned JSON array into Modi objects in list,
 * and then either builds a new adapter on list or notifies the existing one. The page field is
 * changed by refresh, load-more and retry, and it decides whether the header or the footer
 * indicator is closed. Tapping a row opens ModiOrderDetailAct with the row id. Long-pressing a row
 * with status 5, 6 or 7 asks for confirmation through TipsPop, after which UpList posts the action
 * and reloads page 1.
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
import com.zentevia.man.motor.activity.ModiOrderDetailAct;
import com.zentevia.man.motor.adapter.myMdOrderAdapter;
import com.zentevia.man.motor.entity.Modi;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSFjiedao extends BaseFragment {

    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;


    /**
     * Backing list shared with the adapter: page 1 clears it and later pages append to it, so the
     * positions in the click handlers index straight into it.
     */
    private List<Modi> list = new ArrayList<>();
    private myMdOrderAdapter adapter;
    /**
     * Page number of the last request started. Pull-to-refresh, retry and a successful action
     * reset it to 1, and load-more increments it. refreshFail and refreshSuccess read it to decide
     * which indicator to close.
     */
    private int page = 1;
    /**
     * Never reassigned in this class, so it stays 1: the adapter receives 1 and UpList always
     * takes its or_type == 1 branches.
     */
    private int or_type = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh_listview_yy, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The first page is requested as soon as the views are set up.
        getList(page);
    }

    /**
     * Public entry point to reload from page 1; the old rows stay visible until the response
     * clears them.
     */
    public void reFresh() {
        page = 1;
        getList(page);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // 刷新监听
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the field before the request, so after pages 1 and 2 have
                // loaded, the next call sends page_num 3.
                page++;
                getList(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getMyActivity(), ModiOrderDetailAct.class);
                // The position indexes list directly, which works because the adapter is built on
                // this same list; "from" is always "jd" for the detail screen.
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("from", "jd");
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only records whose status string is 5, 6 or 7 offer deletion; other long-presses
                // do nothing but are still consumed.
                if ((list.get(position).getStatus()).equals("5") || (list.get(position).getStatus()).equals("6") || (list.get(position).getStatus()).equals("7")) {
                    TipUp("del", list.get(position).getId());
                }

                // Returning true marks the long-press as handled, so the normal item click does
                // not also open the detail screen.
                return true;
            }
        });
    }

    @OnClick(R.id.btn_agin)
    public void onViewClicked(View view) {
        // Returns early when util.check reports true for this view, and the reload below is then
        // skipped.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.btn_agin:
                page = 1;
                getList(page);
                break;
        }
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

    public void refreshFail() {
        if (mLayoutBase != null) {
            // Reads the field page, not a request's own page number, to pick which indicator to
            // stop: 1 closes the pull-to-refresh header and anything higher closes the load-more
            // footer. The null check covers calls made after the views are unbound.
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishLoadMore(false);
            }
        }
    }

    public void refreshSuccess() {
        if (mLayoutBase != null) {
            // Makes the same choice as refreshFail, but reports success so the indicator closes
            // without an error state.
            if (page == 1) {
                mLayoutBase.finishRefresh();
            } else {
                mLayoutBase.finishLoadMore();
            }
        }
    }


    /**
     * The parameter page shadows the field inside this method and its callback, so the page == 1
     * checks there refer to this request, while refreshFail and refreshSuccess still read the
     * field. With page 2, the form carries uid, token and page_num "2".
     */
    public void getList(final int page) {
        // Skips the request when the fragment has no activity, since the adapter built later takes
        // getMyActivity() as its context.
        if (getMyActivity() == null) return;
        String url = UriApi.access_jdmdorder;
        Map<String, String> map = new HashMap();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("page_num", page + "");
        OkHttpUtils.post().tag(this).url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport error swaps the list area for the no-network panel, whose btn_agin
                // button retries from page 1.
                hiddenLoading();
                refreshFail();
                re_no_net.setVisibility(View.VISIBLE);
                mLayoutBase.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                // getBaseJson runs before apiCode and apiMsg are read, and its return value is the
                // payload that is parsed below as a JSON array.
                String json = getBaseJson(response);
                re_no_net.setVisibility(View.GONE);
                mLayoutBase.setVisibility(View.VISIBLE);
                // A non-200 code keeps the old rows; only a first-page request also shows the
                // empty-data text.
                if (apiCode != 200) {
                    showToast(apiMsg);
                    refreshFail();
                    if (page == 1) {
                        tv_no_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (page == 1) {
                        // On page 1 the old rows are cleared and the adapter is notified at once,
                        // so the list is empty before the new rows arrive, or if parsing fails.
                        list.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    try {
                        JSONArray array = new JSONArray(json);
                        // For a 3-item array on page 1, the list ends with 3 rows and gets a new
                        // adapter. If 2 items then come back for page 2, they are appended to make
                        // 5, and the existing adapter is only notified.
                        if (array.length() > 0) {
                            tv_no_data.setVisibility(View.GONE);
                            refreshSuccess();
                            for (int i = 0; i < array.length(); i++) {
                                Modi modi = new Modi();
                                JSONObject obj = array.getJSONObject(i);
                                // Optional keys fall back to an empty string. Keys read without a
                                // has check, such as starting_point_position, status or
                                // departure_time, throw JSONException when absent and send control
                                // to the catch below.
                                if (obj.has("id")) {
                                    modi.setId(obj.getString("id"));
                                } else {
                                    modi.setId("");
                                }
                                if (obj.has("uid")) {
                                    modi.setUid(obj.getString("uid"));
                                } else {
                                    modi.setUid("");
                                }
                                if (obj.has("take_avatar")) {
                                    modi.setTake_avatar(obj.getString("take_avatar"));
                                } else {
                                    modi.setTake_avatar("");
                                }
                                if (obj.has("take_name")) {
                                    modi.setTake_uname(obj.getString("take_name"));
                                } else {
                                    modi.setTake_uname("");
                                }
                                if (obj.has("take_id")) {
                                    modi.setTake_id(obj.getString("take_id"));
                                } else {
                                    modi.setTake_id("");
                                }
                                if (obj.has("take_tnum")) {
                                    modi.setTake_tnum(obj.getString("take_tnum"));
                                } else {
                                    modi.setTake_tnum("");
                                }
                                if (obj.has("receiver_avatar")) {
                                    modi.setReceiver_avatar(obj.getString("receiver_avatar"));
                                } else {
                                    modi.setReceiver_avatar("");
                                }
                                if (obj.has("receiver_name")) {
                                    modi.setReceiver_name(obj.getString("receiver_name"));
                                } else {
                                    modi.setReceiver_name("");
                                }
                                if (obj.has("receiver_id")) {
                                    modi.setReceiver_id(obj.getString("receiver_id"));
                                } else {
                                    modi.setReceiver_id("");
                                }
                                if (obj.has("receiver_tnum")) {
                                    modi.setReceiver_tnum(obj.getString("receiver_tnum"));
                                } else {
                                    modi.setReceiver_tnum("");
                                }
                                modi.setStarting_point_position(obj.getString("starting_point_position"));
                                modi.setEndpoint_location(obj.getString("endpoint_location"));
                                modi.setTotal_mileage(obj.getString("total_mileage"));
                                modi.setPrice(obj.getString("price"));
                                modi.setRemarks(obj.getString("remarks"));
                                modi.setStatus(obj.getString("status"));


                                if (obj.has("zl_identification")) {
                                    modi.setZl_identification(obj.getString("zl_identification"));
                                } else {
                                    modi.setZl_identification("");
                                }
                                if (obj.has("cz_identification")) {
                                    modi.setCz_identification(obj.getString("cz_identification"));
                                } else {
                                    modi.setCz_identification("");
                                }
                                if (obj.has("pay_status")) {
                                    modi.setPay_status(obj.getString("pay_status"));
                                } else {
                                    modi.setPay_status("");
                                }
                                if (obj.has("order_number")) {
                                    modi.setOrder_number(obj.getString("order_number"));
                                } else {
                                    modi.setOrder_number("");
                                }
                                modi.setDeparture_time(obj.getString("departure_time"));
                                if (obj.has("zs_price")) {
                                    modi.setZs_price(obj.getString("zs_price"));
                                } else {
                                    modi.setZs_price("");
                                }
                                modi.setIs_reward(obj.getString("is_reward"));
                                modi.setReward_money(obj.getString("reward_money"));
                                modi.setExpect_cartype(obj.getString("expect_cartype"));
                                // Each record is appended as soon as it is parsed, so if a later
                                // record throws, the earlier ones from this response stay in list.
                                list.add(modi);
                            }

                            if (page == 1 || adapter == null) {
                                // A fresh adapter is built on page 1, or on a later page when no
                                // page 1 succeeded yet; otherwise later pages only notify.
                                adapter = new myMdOrderAdapter(list, getMyActivity(), or_type);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (page == 1) {
                                tv_no_data.setVisibility(View.VISIBLE);
                                refreshFail();
                            }
                            // An empty array ends paging: the footer stops offering more data. On
                            // page 1 the empty-data text is also shown and the refresh closes as
                            // failed.
                            mLayoutBase.finishLoadMoreWithNoMoreData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parsing failure closes the active indicator as failed and refreshes
                        // whatever rows were appended before the exception.
                        refreshFail();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }


    /**
     * Shows a confirmation popup for the action key str; the message depends on the key and the
     * cancel label is the same for every key. Only pressing OK runs UpList with the same key and
     * id, then dismisses the popup. Within this class it is called only with "del".
     */
    public void TipUp(final String str, final String ids) {
        String tip = "", tipOk = "", tipN = "取消";
        switch (str) {
            case "qx":
                tip = "确认取消?";
                tipOk = "确定";
                break;
            case "del":
                tip = "确认删除?";
                tipOk = "确定";
                break;
            case "到达":
                tip = "若点击确认到达，费用将会直接支付给对方，是否确认到达?";
                tipOk = "确定";
                break;
            case "去接乘客":
                tip = "确认去接乘客?去接乘客途中不可取消订单!";
                tipOk = "确定";
                break;
            case "接到":
                tip = "您确认接到乘客？虚假确认将会被封号或处罚";
                tipOk = "确定";
                break;
        }
        final TipsPop pop = new TipsPop(getMyActivity(), tip, tipN, tipOk);
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpList(str, ids);
                pop.dismiss();
            }
        });
    }

    /**
     * Picks the endpoint and the extra form fields from the action key t, and posts uid, id and
     * token. With or_type at 1, "qx" goes to sjcancer_mdorder and "del" goes to delete_mdorder
     * with type "2". "到达" always adds type "1".
     */
    public void UpList(final String t, final String id) {
        String url = "";
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("id", id);
        map.put("token", getAccessToken());
        switch (t) {
            case "qx":
                if (or_type == 1) {
                    url = UriApi.sjcancer_mdorder;
                } else {
                    url = UriApi.cancer_mdorders;
                }
                break;
            case "del":
                url = UriApi.delete_mdorder;
                if (or_type == 1) {
                    map.put("type", "2");
                } else {
                    map.put("type", "1");
                }
                break;
            case "到达":
                url = UriApi.delivered;
                map.put("type", "1");
                break;
            case "接到":
                url = UriApi.received;
                break;
            case "去接乘客":
                url = UriApi.rks;
                break;
        }
        OkHttpUtils.post().tag(this).url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToastError();
            }

            @Override
            public void onResponse(String response, int id) {
                getBaseJson(response);
                // Both outcomes show the server message, but only a 200 code also reloads from
                // page 1, so the record's new state or its removal appears in the list.
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    showToast(apiMsg);
                    page = 1;
                    getList(page);
                }
            }
        });
    }
}
