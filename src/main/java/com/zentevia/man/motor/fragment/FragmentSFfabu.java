/*
 * Shows a paged list of the user's orders from the access_mymdorder endpoint in a pull-to-refresh
 * list, and lets the user open, delete, cancel or confirm an order and pay again for one. getList
 * is the hub: it first calls getDefaultOrder to refresh isIng, posts the page number, and on reply
 * either rebuilds the list and adapter (page 1) or appends rows and notifies. Each server action
 * that succeeds (UpList, balance payment, Alipay success in mHandler) resets page to 1 and
 * reloads. Repeat payment runs againOrder, then showPayPop, then either payPass and fabu_yue or
 * fabu_ali and alipayV2, passing cf_time and pwd between steps through fields.
 */
package com.zentevia.man.motor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.taobao.windvane.config.GlobalConfig;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayActivity;
import com.alipay.sdk.app.PayTask;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.InfoRenZActivity;
import com.zentevia.man.motor.activity.ModiOrderDetailAct;
import com.zentevia.man.motor.activity.PasswordActivity;
import com.zentevia.man.motor.adapter.myMdOrderAdapter;
import com.zentevia.man.motor.apayutils.util.PayResult;
import com.zentevia.man.motor.entity.Modi;
import com.zentevia.man.motor.mydialog.MyPayPop;
import com.zentevia.man.motor.mydialog.PayPassDialog;
import com.zentevia.man.motor.mydialog.PayPassView;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseFragment;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.UriApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSFfabu extends BaseFragment {

    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Rows of the current listing, shared with the adapter created in getList; page 1 clears it in
     * place, later pages append to it, and the item click handlers index into it by list position.
     */
    private List<Modi> list = new ArrayList<>();
    /**
     * One-based page sent as page_num; refreshFail and refreshSuccess read this field, not
     * getList's parameter, to choose between finishing a refresh and finishing a load-more.
     */
    private int page = 1;
    /**
     * Passed to myMdOrderAdapter and read by UpList to choose the delete type and the cancel
     * endpoint.
     */
    private int or_type = 2;
    @Bind(R.id.re_no_net)
    RelativeLayout re_no_net;
    private myMdOrderAdapter adapter;

    private MyPayPop payPop;
    /**
     * Departure time in Unix seconds as a string, set by againOrder and read by fabu_yue and
     * fabu_ali both for their time check and as the departure_time parameter.
     */
    private String cf_time ="";
    /**
     * Payment password typed into the PayPassDialog; payPass stores it and fabu_yue sends it as
     * payment_pass.
     */
    private String pwd="";
    /**
     * True when the last default_order reply reported is_worder as "1"; againOrder refuses to
     * start a payment while it is set. It is refreshed asynchronously on each getList, so it can
     * lag behind the list request.
     */
    private boolean isIng = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh_listview_yy, container, false);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Loads the first page as soon as the views are ready; page still holds its initial 1
        // here.
        getList(page);
    }

    @Override
    protected void setListener() {
        super.setListener();

        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down restarts from page 1, so the reply clears the list and builds a new
                // adapter.
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so when the reply arrives
                // refreshSuccess and refreshFail see a page above 1 and finish the load-more, not
                // the refresh.
                page = page + 1;
                getList(page);
            }
        });

        /**
         * 跳转详情
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the tapped row, passing its id and the marker "fd"
                // as the caller.
                Intent intent = new Intent(getMyActivity(), ModiOrderDetailAct.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("from","fd");
                startActivity(intent);

            }
        });
        //状态为5、6、7、4的订单可长按删除
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows whose status is 4, 5, 6 or 7 offer the delete prompt; for other rows
                // nothing happens, yet returning true still consumes the long press so onItemClick
                // does not fire as well.
                if (list.get(position).getStatus().equals("5") || list.get(position).getStatus().equals("6") || list.get(position).getStatus().equals("7") || list.get(position).getStatus().equals("4")) {
                    TipUp("del", list.get(position).getId());
                }
                return true;
            }
        });
    }



    @OnClick({R.id.btn_agin})
    public void onViewClicked(View view) {
        // When util.check returns true for the view the click is dropped; otherwise the retry
        // button reloads page 1.
        if (util.check(view)) {
            return;
        }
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

    /**
     * 前刷新失败
     */
    public void refreshFail() {
        // The null check covers a reply arriving after unbind cleared the bound fields. Passing
        // false makes the layout show its failed state for the refresh or the load-more chosen by
        // the field page.
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh(false);
            } else {
                mLayoutBase.finishLoadMore(false);
            }
        }
    }

    /**
     * 前刷新成功
     */
    public void refreshSuccess() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh();
            } else {
                mLayoutBase.finishLoadMore();
            }
        }
    }

    /**
     * reFresh and refreshList both reload page 1; refreshList also skips the call when the
     * fragment has no activity, a case getList itself checks only after calling getDefaultOrder.
     */
    public void reFresh() {
        page = 1;
        getList(page);
    }

    /**
     * The final page parameter is captured by the callback and shadows the field: the page == 1
     * tests in onResponse use the parameter, while refreshFail and refreshSuccess use the field,
     * so the two agree unless the field changes while this request is in flight.
     */
    public void getList(final int page) {
        // Sends the default-order request first so isIng is updated with every list load; that
        // method returns on its own when there is no activity or no login.
        getDefaultOrder();
        if (getMyActivity() == null) {
            return;
        }
        String uri = UriApi.access_mymdorder;
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("page_num", page + "");
        // Tagged with this fragment, so its requests can be cancelled together through OkHttpUtils
        // by tag.
        OkHttpUtils
                .post()
                .tag(this)
                .url(uri)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure hides the list and shows the no-network panel, whose
                        // retry button reloads page 1.
                        hiddenLoading();
                        refreshFail();
                        re_no_net.setVisibility(View.VISIBLE);
                        mLayoutBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        String json = getBaseJson(response);

                        // Any reply, even one carrying an API error, swaps the no-network panel
                        // back out for the list.
                        re_no_net.setVisibility(View.GONE);
                        mLayoutBase.setVisibility(View.VISIBLE);
                        // On an API error the rows already shown stay; only an error on page 1
                        // also shows the no-data text.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            refreshFail();
                            if (page == 1) {
                                tv_no_data.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Page 1 empties the list before parsing; notifying the old adapter
                            // keeps the ListView in step with the emptied list until a new adapter
                            // replaces it below.
                            if (page == 1) {
                                list.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            try {
                                // The payload from getBaseJson must parse as a JSON array of order
                                // objects; otherwise the JSONException is only logged, and on page
                                // 1 the list has already been cleared.
                                JSONArray jsonArray = new JSONArray(json);
                                // A non-empty page hides the no-data text and finishes the refresh
                                // or load-more before the rows are parsed.
                                if (jsonArray.length() > 0) {
                                    tv_no_data.setVisibility(View.GONE);
                                    refreshSuccess();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Modi detail = new Modi();
                                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                                        // Each key read with has() falls back to an empty string
                                        // when absent; getString on a present key gives its value
                                        // as text, so a numeric id of 42 is stored as "42".
                                        if (jsonObj.has("id")) {
                                            detail.setId(jsonObj.getString("id"));
                                        } else {
                                            detail.setId("");
                                        }
                                        if (jsonObj.has("uid")) {
                                            detail.setUid(jsonObj.getString("uid"));
                                        } else {
                                            detail.setUid("");
                                        }

                                        if (jsonObj.has("take_avatar")) {
                                            detail.setTake_avatar(jsonObj.getString("take_avatar"));
                                        } else {
                                            detail.setTake_avatar("");
                                        }
                                        if (jsonObj.has("take_name")) {
                                            // The JSON key take_name is stored through
                                            // setTake_uname.
                                            detail.setTake_uname(jsonObj.getString("take_name"));
                                        } else {
                                            detail.setTake_uname("");
                                        }
                                        if (jsonObj.has("take_id")) {
                                            detail.setTake_id(jsonObj.getString("take_id"));
                                        } else {
                                            detail.setTake_id("");
                                        }
                                        if (jsonObj.has("take_tnum")) {
                                            detail.setTake_tnum(jsonObj.getString("take_tnum"));
                                        } else {
                                            detail.setTake_tnum("");
                                        }


                                        if (jsonObj.has("receiver_avatar")) {
                                            detail.setReceiver_avatar(jsonObj.getString("receiver_avatar"));
                                        } else {
                                            detail.setReceiver_avatar("");
                                        }
                                        if (jsonObj.has("receiver_name")) {
                                            detail.setReceiver_name(jsonObj.getString("receiver_name"));
                                        } else {
                                            detail.setReceiver_name("");
                                        }
                                        if (jsonObj.has("receiver_id")) {
                                            detail.setReceiver_id(jsonObj.getString("receiver_id"));
                                        } else {
                                            detail.setReceiver_id("");
                                        }
                                        if (jsonObj.has("receiver_tnum")) {
                                            detail.setReceiver_tnum(jsonObj.getString("receiver_tnum"));
                                        } else {
                                            detail.setReceiver_tnum("");
                                        }

                                        // Unlike the optional fields above, these keys are read
                                        // without has(); a missing key yields an empty string so
                                        // the row and the rest of the page are still shown.
                                        detail.setStarting_point_position(jsonObj.optString("starting_point_position"));
                                        detail.setEndpoint_location(jsonObj.optString("endpoint_location"));
                                        detail.setTotal_mileage(jsonObj.optString("total_mileage"));
                                        detail.setPrice(jsonObj.optString("price"));
                                        detail.setRemarks(jsonObj.optString("remarks"));
                                        detail.setStatus(jsonObj.optString("status"));

                                        if (jsonObj.has("zl_identification")) {
                                            detail.setZl_identification(jsonObj.getString("zl_identification"));
                                        } else {
                                            detail.setZl_identification("");
                                        }
                                        if (jsonObj.has("cz_identification")) {
                                            detail.setCz_identification(jsonObj.getString("cz_identification"));
                                        } else {
                                            detail.setCz_identification("");
                                        }
                                        if (jsonObj.has("pay_status")) {
                                            detail.setPay_status(jsonObj.getString("pay_status"));
                                        } else {
                                            detail.setPay_status("");
                                        }
                                        if (jsonObj.has("order_number")) {
                                            detail.setOrder_number(jsonObj.getString("order_number"));
                                        } else {
                                            detail.setOrder_number("");
                                        }
                                        detail.setDeparture_time(jsonObj.optString("departure_time"));
                                        if (jsonObj.has("zs_price")) {
                                            detail.setZs_price(jsonObj.getString("zs_price"));
                                        } else {
                                            detail.setZs_price("");
                                        }

                                        detail.setIs_reward(jsonObj.optString("is_reward"));
                                        detail.setReward_money(jsonObj.optString("reward_money"));
                                        detail.setCar_brand(jsonObj.optString("car_brand"));
                                        detail.setCar_model(jsonObj.optString("car_model"));

                                        list.add(detail);
                                    }
                                    // Page 1 always gets a new adapter over the same list
                                    // instance; later pages rely on the adapter built for page 1
                                    // and only notify it.
                                    if (page == 1) {
                                        adapter = new myMdOrderAdapter(list, getMyActivity(),or_type);
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty array on page 1 shows the no-data text and marks
                                    // the refresh failed; on any page the layout is told there is
                                    // no more data, which stops further load-more.
                                    if (page == 1) {
                                        tv_no_data.setVisibility(View.VISIBLE);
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


    public void refreshList() {
        if (getMyActivity() != null) {
            page = 1;
            getList(page);
        }
    }

    /*qx：取消 del：删除 接到：确认接到 到达：已到达*/
    public void TipUp(final String st, final String ids) {
        // For any st other than the four handled keys, str and ok stay empty, so the popup shows a
        // blank message and a blank OK label.
        String str = "";
        String ok = "";
        switch (st) {
            case "qx":
                str = "确认取消?";
                ok = "确定";
                break;
            case "到达":
                str = "若点击确认到达，费用将会直接支付给对方，是否确认到达?";
                ok = "确定";
                break;
            case "del":
                str = "确认删除?";
                ok = "确定";
                break;
            case "接到":
                str = "您确认接到乘客？虚假确认将会被封号或处罚";
                ok = "确定";
                break;
        }
        // The action runs only when OK is pressed: UpList gets the same key and order id, then the
        // popup closes; the cancel button just uses the popup's own handling.
        final TipsPop pop = new TipsPop(getMyActivity(), str, "取消", ok);
        pop.showPopupWindow();
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpList(st, ids);
                pop.dismiss();
            }
        });
    }

    /**
     * uid, id and token are always sent; the key picks the endpoint and whether a type is added.
     * With or_type at its initial 2, del sends type "1" and qx uses cancer_mdorders; with or_type
     * 1 they would be type "2" and sjcancer_mdorder.
     */
    public void UpList(final String status, String id) {
        String uri = "";
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("id", id);
        params.put("token", getAccessToken());
        switch (status) {
            case "到达":
                uri = UriApi.delivered;
                params.put("type", "2");
                break;
            case "接到":
                uri = UriApi.received;
                break;
            case "del":
                uri = UriApi.delete_mdorder;
                if (or_type == 1) {
                    params.put("type", "2");
                } else {
                    params.put("type", "1");
                }
                break;
            case "qx":
                if (or_type == 1) {
                    uri = UriApi.sjcancer_mdorder;
                } else {
                    uri = UriApi.cancer_mdorders;
                }
                break;
        }

        OkHttpUtils
                .post()
                .tag(this)
                .url(uri)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The server message is shown either way; only success reloads page 1, so
                        // the changed order shows its new state or drops out of the list.
                        getBaseJson(response);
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


    /**
     * Two guards run before any payment: isIng from the last getDefaultOrder blocks with a toast,
     * and a user for whom isRz returns false is sent to InfoRenZActivity instead.
     */
    public void againOrder(String order_id, String money, String number) {
        if (isIng){
            showToast("您还有未完成的订单");
            return;
        }
        if (!isRz()) {
            showToast("请进行实名认证");
            showActivity(InfoRenZActivity.class);
            return;
        }
        //出发时间，10分钟后
        long cfTime = System.currentTimeMillis()+10*60*1000;
        cf_time = cfTime/1000+"";
        showPayPop(order_id,money,number);
    }



    /*支付方式弹窗*/
    private void showPayPop(final String oid, final String money,final String number) {

        // Kept in a field so the listeners below can read the chosen pay way and dismiss the
        // popup.
        payPop =  new MyPayPop(getMyActivity(), getMyBalance(), money, "", true);
        payPop.setGoneTip();
        payPop.showPopupWindow();


        payPop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "yue" choice takes the password path that ends in fabu_yue, and needs a pay
                // password to be set first; any other choice goes to fabu_ali. The popup closes
                // after either branch, including when the user is sent to PasswordActivity.
                if (payPop.getPayway().equals("yue")) {
                    if (BaseUtils.isSetpaypass(getMyActivity())) {
                        //进行支付密码输入
                        payPass(oid);
                    } else {
                        BaseUtils.showToast(getMyActivity(), "请设置支付密码");
                        Intent intent = new Intent(getMyActivity(), PasswordActivity.class);
                        intent.putExtra("from", "设置支付密码");
                        startActivity(intent);
                    }
                } else {
                    fabu_ali(oid,number);
                }
                payPop.dismiss();
            }
        });
        payPop.setCancelClik(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payPop.dismiss();
            }
        });
    }


    /**
     * onPassFinish stores the entry in pwd and submits through fabu_yue; forgetting the password
     * opens PasswordActivity with the same from extra used when none is set; every outcome
     * dismisses the dialog.
     */
    public void payPass(final String order_id){
        final PayPassDialog dialog = new PayPassDialog(getMyActivity());
        PayPassView payPassView = dialog.getPayViewPass();
        // 支持弹框内设置点击事件,自取不需要可以注释
        payPassView.setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                pwd = passContent;
                fabu_yue(order_id);
                dialog.dismiss();
            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                Intent intent = new Intent(getMyActivity(), PasswordActivity.class);
                intent.putExtra("from","设置支付密码");
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }


    private void fabu_yue(String order_id) {
        // Rejects when cf_time is less than nine minutes ahead of now, that is once more than a
        // minute has passed since againOrder set it ten minutes ahead; the user must then start
        // the order again.
        if (Long.valueOf(cf_time )< System.currentTimeMillis()/1000+9*60){
            showToast("出发时间至少选择10分钟后,请重新下单");
            return;
        }
        showLoading("发布中...");
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("payment_pass", pwd);
        params.put("order_id", order_id);
        params.put("departure_time", cf_time);
        // On success the list reloads from page 1; apiCode 10000 gets a fixed toast instead of the
        // server's message.
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.mdstbalancept)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // On a network failure only the loading indicator is hidden; no message is
                    // shown.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                        hiddenLoading();
                        if (apiCode != 200) {
                            if (apiCode == 10000) {
                                showToast("您还有订单未完成");
                            } else {
                                showToast(apiMsg);
                            }
                        } else {
                            showToast(apiMsg);
                            page = 1;
                            getList(page);
                        }
                    }
                });
    }

    /**
     * Uses the same time check as fabu_yue; instead of a password it sends order_number, and on
     * success hands the reply payload to alipayV2 as the order string.
     */
    private void fabu_ali(String order_id, String order_num) {
        if (Long.valueOf(cf_time )< System.currentTimeMillis()/1000+9*60){
            showToast("出发时间至少选择10分钟后,请重新下单");
            return;
        }
        showLoading("发布中...");
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("order_number", order_num);
        params.put("order_id", order_id);
        params.put("departure_time", cf_time);
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.alipay_mdsjpayment)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String json = getBaseJson(response);
                        hiddenLoading();
                        if (apiCode != 200) {
                            if (apiCode == 10000) {
                                showToast("您还有订单未完成");
                            } else {
                                showToast(apiMsg);
                            }
                        } else {
                            alipayV2(json);
                        }
                    }
                });
    }




    /**
     * Returns without a request when there is no activity or when uid or token is empty. On
     * success it reads status.is_worder; a reply lacking those keys only logs the exception and
     * leaves isIng unchanged, and API errors are ignored.
     */
    public void getDefaultOrder() {
        if (getMyActivity() == null) {
            return;
        }

        if (TextUtils.isEmpty(getUid()) || TextUtils.isEmpty(getAccessToken())){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("token", getAccessToken());
        params.put("type", "1");
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.default_order)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Because getList calls this on every load, a network failure shows this
                        // toast in addition to getList's own failure handling.
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String strJson = getBaseJson(response);

                        if (apiCode == 200) {
                            try {
                                JSONObject objects = new JSONObject(strJson);
                                JSONObject obj = objects.getJSONObject("status");
                                isIng = obj.getString("is_worder").equals("1");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }



    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    Log.d("resultInfo", resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        page = 1;
                        // The list reloads from page 1 so the paid order shows its new state.
                        getList(page);

                        try {
                            JSONObject ja= new JSONObject(resultInfo);
                            JSONObject jo=ja.getJSONObject("alipay_trade_app_pay_response");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        showToast("支付失败");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * 原生的H5（手机网页版支付切natvie支付） 【对应页面网页支付按钮】
     *
     * @param v
     */
    public void h5Pay(View v) {
        // Starts H5PayActivity through GlobalConfig.context rather than this fragment, passing a
        // fixed page address as the "url" extra.
        Intent intent = new Intent(GlobalConfig.context, H5PayActivity.class);
        Bundle extras = new Bundle();
        /**
         * url是h5支付的网页地址,如果需要在行动版增加自己的参数,请自行拼接
         */
        String url = "http://m.taobao.com";
        extras.putString("url", url);
        intent.putExtras(extras);
        GlobalConfig.context.startActivity(intent);
    }



    final String orderInfo = "";   // 订单信息

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread; the result
     * map goes back in a Message with what set to SDK_PAY_FLAG for mHandler to read.
     */
    public void alipayV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getMyActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The message code mHandler matches before reading msg.obj as a pay result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Shared static formatters: sSimpleDateFormat gives month-day and 24-hour time, and
     * mDateFormat gives month and day in Chinese style plus the weekday name under Locale.CHINA.
     */
    public static final DateFormat sSimpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    public static final SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日  E", Locale.CHINA);

}
