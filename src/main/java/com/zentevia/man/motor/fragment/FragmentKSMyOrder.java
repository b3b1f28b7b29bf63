/*
 * Shows the user's delivery orders in a pull-to-refresh list split into two tabs, chosen by sort
 * (1 or 2), and runs actions on single orders. getList fetches one page from the tab's endpoint;
 * its callback drops answers for a tab that is no longer selected and hands the JSON to showFd or
 * showjd, which fill the shared list behind one adapter. TipUp shows a confirmation or input popup
 * and then calls UpList, except for reorders, which go through showPayPop to either payPass and
 * fabu_yue or fabu_ali and alipayV2, whose result returns to mHandler. Successful actions and
 * payments reload page 1.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayActivity;
import com.alipay.sdk.app.PayTask;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.activity.KSOrderDetailAct;
import com.zentevia.man.motor.activity.PasswordActivity;
import com.zentevia.man.motor.adapter.KSMyAdapter;
import com.zentevia.man.motor.apayutils.util.PayResult;
import com.zentevia.man.motor.entity.Modi;
import com.zentevia.man.motor.mydialog.InputTextPop;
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

public class FragmentKSMyOrder extends BaseFragment {


    /**
     * These view fields are filled by the ViewBinder when the layout is bound, so they are usable
     * only between bind and unbind.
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
    @Bind(R.id.tv_no_order)
    TextView tv_no_order;
    @Bind(R.id.ll_top)
    LinearLayout ll_top;
    private KSMyAdapter adapter;
    /**
     * 1-based page of the most recent request. Refreshes and tab switches reset it to 1 and
     * load-more raises it. The parse and refresh helpers read this field, not the request's
     * argument, to tell a refresh from a load-more.
     */
    private int page = 1;
    /**
     * Backing list for KSMyAdapter. Page 1 clears it, later pages append to it, and item clicks
     * index straight into it.
     */
    private List<Modi> list = new ArrayList<>();
    /**
     * Selected tab, 1 or 2. It picks the list endpoint, the parser, the detail screen's from
     * extra, the cancel warning text and the action endpoints.
     */
    private int sort = 1;

    public FragmentKSMyOrder() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ks_my, container, false);

        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // selecSort both highlights the tab and fires the first request, so opening the view loads
        // page 1 of tab 1 whether or not ll_top is shown.
        selecSort(sort);

        if (!isMdDriver()) {
            ll_top.setVisibility(View.GONE);
        } else {
            ll_top.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void setListener() {
        super.setListener();

        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // page is reset before the request so the response is handled as a fresh first
                // page that replaces the list.
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. The response code then reads the new
                // value and appends rows instead of clearing them.
                page = page + 1;
                getList(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The from extra is "fd" for tab 1 and "jd" for any other value of sort.
                String from = "fd";
                if (sort == 1) {
                    from = "fd";
                } else {
                    from = "jd";
                }
                Intent it = new Intent(getMyActivity(), KSOrderDetailAct.class);
                // Position i indexes list directly because the adapter is built on that same list
                // object.
                it.putExtra("id", list.get(i).getId());
                it.putExtra("from", from);
                startActivity(it);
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
        if (util.check(view)) return;
        switch (view.getId()) {

            case R.id.btn_agin:
                page = 1;
                getList(page);
                break;

            case R.id.ll_1:
                // Tapping the tab that is already selected does nothing, so no duplicate reload
                // starts. Tapping the other tab reloads from page 1.
                if (sort != 1) selecSort(1);
                break;

            case R.id.ll_2:
                if (sort != 2) selecSort(2);
                break;
        }
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        // The reload is skipped when the fragment has no activity, or when getMyLat() is empty or
        // not above zero; for example, a value of "0" returns here.
        if (getMyActivity() == null) return;
        if (TextUtils.isEmpty(getMyLat()) || Double.valueOf(getMyLat()) <= 0) {
            return;
        }
        page = 1;

        getList(page);
    }

    public void getList(final int page) {
        // Snapshot of the tab at request time. onResponse compares it with sort when the answer
        // arrives.
        final int reqSort = sort;
        String uri = "";
        if (sort == 1) {
            uri = UriApi.myorlist;
        } else {
            uri = UriApi.jdmyorlist;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        // The page is sent as text, e.g. page 3 becomes "3".
        map.put("page_num", page + "");
        OkHttpUtils.post()
                .tag(this)
                .url(uri)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the spinner is stopped for the current page and the
                        // list area is swapped for the no-network layout.
                        refreshFail();
                        re_no_net.setVisibility(View.VISIBLE);
                        mLayoutBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (reqSort != sort) return;
                        // getBaseJson is called before the parse helpers because they read apiCode
                        // and apiMsg, which every callback here reads right after this call.
                        String json = getBaseJson(response);
                        re_no_net.setVisibility(View.GONE);
                        mLayoutBase.setVisibility(View.VISIBLE);
                        // Responses for a tab that is no longer selected are dropped above, so
                        // the parser matches the endpoint that was requested.
                        if (sort == 1) {
                            showFd(json);
                        } else {
                            showjd(json);
                        }
                    }
                });
    }

    /**
     * Greys both tabs, highlights the chosen one, stores it and reloads page 1. sort is assigned
     * before getList, so the request uses the new endpoint and reqSort; e.g. switching from 1 to 2
     * while tab 1 is loading makes that older response fail reqSort != sort and get dropped.
     */
    public void selecSort(int sort) {
        clearAll();
        // A value other than 1 or 2 leaves both labels grey but is still stored and loaded.
        switch (sort) {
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

    public void clearAll() {
        tv_1.setTextColor(getResources().getColor(R.color.text_33));
        tv_2.setTextColor(getResources().getColor(R.color.text_33));

    }


    /**
     * Ends the pending gesture as failed: page 1 means a pull-to-refresh, any higher page means a
     * load-more.
     */
    public void refreshFail() {
        if (mLayoutBase != null) {
            if (page == 1) {
                mLayoutBase.finishRefresh(false);//传入false表示刷新失败
            } else {
                mLayoutBase.finishLoadMore(false);//传入false表示刷新失败
            }
        }
    }

    /**
     * The same split by page as refreshFail, but ending the gesture as successful.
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
     * Parses tab 1's order array into Modi rows and updates the list, the empty-state text and the
     * refresh gesture.
     */
    private void showFd(String json) {
        // A non-200 code shows the server message and fails the gesture. Only on page 1 are the
        // empty text shown and the adapter cleared; on later pages the rows already loaded stay.
        if (apiCode != 200) {
            showToast(apiMsg);
            refreshFail();
            if (page == 1) {
                tv_no_order.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.clearData();
                }
            }
        } else {
            // Page 1 empties the list before parsing, so its results replace the old rows instead
            // of being appended to them.
            if (page == 1) {
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            try {
                JSONArray jsonArray = new JSONArray(json);
                if (jsonArray.length() > 0) {
                    tv_no_order.setVisibility(View.GONE);
                    refreshSuccess();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Modi modi = new Modi();
                        JSONObject jobj = jsonArray.getJSONObject(i);
                        modi.setId(jobj.getString("id"));
                        // These four keys are optional and default to "". The other keys use
                        // getString, which throws JSONException when a key is absent; that ends
                        // the loop in the catch, and rows added before the failing item stay in
                        // list.
                        if (jobj.has("cz_identification")) {
                            modi.setCz_identification(jobj.getString("cz_identification"));
                        } else {
                            modi.setCz_identification("");
                        }
                        if (jobj.has("receive_uid")) {
                            modi.setUid(jobj.getString("receive_uid"));
                        } else {
                            modi.setUid("");
                        }
                        if (jobj.has("username")) {
                            modi.setUsername(jobj.getString("username"));
                        } else {
                            modi.setUsername("");
                        }
                        if (jobj.has("avatar_path")) {
                            modi.setAvatar_path(jobj.getString("avatar_path"));
                        } else {
                            modi.setAvatar_path("");
                        }
                        modi.setSend_address(jobj.getString("send_address"));
                        modi.setConsignee_address(jobj.getString("consignee_address"));
                        modi.setDelivery_time(jobj.getString("delivery_time"));
                        modi.setPrice(jobj.getString("price"));
                        modi.setStatus(jobj.getString("status"));
                        modi.setBounty(jobj.getString("bounty"));
                        modi.setAddtime(jobj.getString("addtime"));
                        modi.setStatus(jobj.getString("status"));

                        list.add(modi);
                    }
                    if (page == 1 || adapter == null) {
                        // On page 1, or when no adapter exists yet, a new adapter is built around
                        // the shared list. Otherwise later pages only notify.
                        adapter = new KSMyAdapter(list, getMyActivity());
                        adapter.setType("home_fd");
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty array on page 1 shows the empty text, clears the adapter and fails
                    // the refresh. On every page it marks that no more data remains; e.g. an empty
                    // page 3 only stops further load-more.
                    if (page == 1) {
                        tv_no_order.setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            adapter.clearData();
                        }
                        refreshFail();
                    }
                    mLayoutBase.finishLoadMoreWithNoMoreData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as showFd for tab 2. Every key is read with getString, uid comes from "uid" rather
     * than "receive_uid", and the adapter type is "home_jd".
     */
    private void showjd(String json) {
        if (apiCode != 200) {
            showToast(apiMsg);
            refreshFail();
            if (page == 1) {
                tv_no_order.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.clearData();
                }
            }
        } else {
            if (page == 1) {
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            try {
                JSONArray jsonArray = new JSONArray(json);
                if (jsonArray.length() > 0) {
                    tv_no_order.setVisibility(View.GONE);
                    refreshSuccess();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Modi modi = new Modi();
                        JSONObject jobj = jsonArray.getJSONObject(i);

                        modi.setStatus(jobj.getString("status"));
                        modi.setId(jobj.getString("id"));
                        modi.setUid(jobj.getString("uid"));
                        modi.setUsername(jobj.getString("username"));
                        modi.setAvatar_path(jobj.getString("avatar_path"));
                        modi.setCz_identification(jobj.getString("cz_identification"));
                        modi.setSend_address(jobj.getString("send_address"));
                        modi.setConsignee_address(jobj.getString("consignee_address"));
                        modi.setDelivery_time(jobj.getString("delivery_time"));
                        modi.setPrice(jobj.getString("price"));
                        modi.setStatus(jobj.getString("status"));
                        modi.setBounty(jobj.getString("bounty"));
                        modi.setAddtime(jobj.getString("addtime"));

                        list.add(modi);
                    }
                    if (page == 1 || adapter == null) {
                        // Page 1, or the lack of an adapter, gets a new adapter around the shared
                        // list; later pages only notify the adapter that exists.
                        adapter = new KSMyAdapter(list, getMyActivity());
                        adapter.setType("home_jd");
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (page == 1) {
                        tv_no_order.setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            adapter.clearData();
                        }
                        refreshFail();
                    }
                    // Reached on every empty page, which ends load-more for this list until a
                    // refresh.
                    mLayoutBase.finishLoadMoreWithNoMoreData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    //操作dialog
    public void TipUp(final String type, String status, final String id, final String price) {
        String content = "";
        String sure = "";
        switch (type) {

            case "取消":

                content = "确认取消?";
                // Status "8" on tab 1, or "2" on tab 2, swaps the plain cancel question for the
                // longer penalty warning.
                if (sort == 1) {
                    if (status.equals("8")) {
                        content = "摩托骑士已经确认去取件,并在取件途中,取消订单将会扣除您2%违约金,确认取消?";
                    }
                } else {
                    if (status.equals("2")) {
                        content = "您已接单,取消订单将会扣去您2%的违约金,确认取消订单?";
                    }
                }

                sure = "确定";
                break;
            case "删除":
                content = "确认删除?";
                sure = "确定";
                break;


            case "无法配送":
                content = "确定该订单,无法配送?";
                sure = "确定";
                break;

            case "去取货":
                content = "确认去取货?";
                sure = "确定";
                break;

            case "送达":
                content = "点击送达即表示订单完成，确认货物已经安全送达?";
                sure = "确定";
                break;

            case "取到货":
                content = "确认取到货物？";
                sure = "确定";
                break;
        }
        // Delivery on tab 2 needs a receipt code. An empty input only shows a toast and keeps the
        // popup open; a filled one is passed as code to UpList.
        if (sort == 2 && type.equals("送达")) {
            final InputTextPop inputTextPop = new InputTextPop(getMyActivity(), "向收货人索取短信收货码");
            inputTextPop.showPopupWindow();
            inputTextPop.setHint("请输入收货码来完成送达");
            inputTextPop.setOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isEmpty(inputTextPop.getEtContent())) {
                        showToast("请输入收货码");
                    } else {
                        UpList(type, id, inputTextPop.getEtContent());
                        inputTextPop.dismiss();
                    }
                }
            });
        } else if (type.equals("再来一单")) {
            showPayPop(id, price);
        } else {
            // Every other type confirms through TipsPop and then calls UpList with an empty code.
            final TipsPop pop = new TipsPop(getMyActivity(), content, "取消", sure);
            pop.showPopupWindow();
            pop.setOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpList(type, id, "");
                    pop.dismiss();
                }
            });
        }
    }


    /**
     * Sends the action chosen in TipUp. type selects the endpoint and parameters, and sort splits
     * several endpoints by tab.
     */
    public void UpList(String type, String id, String code) {
        String uri = "";
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        switch (type) {
            case "取消":
                // Cancel sends the order as "id", while every other action here sends it as
                // "order_id".
                map.put("id", id);
                if (sort == 1) {
                    uri = UriApi.cancer_sfkdorders;
                } else {
                    uri = UriApi.sjcancer_sfkdorder;
                }
                break;

            case     "删除":
                  map.put("order_id", id);
                if (sort == 1) {
                    uri = UriApi.deletemyorderpd;
                } else {
                    uri = UriApi.deletemyordere;
                }
                break;

            case        "去取货":
                uri = UriApi.oyup;
                map.put("order_id", id);
                break;

            case        "送达"  :
                uri = UriApi.cmdc_ordernew;
                map.put("order_id", id);
                // Delivery sends type "1" or "2" by tab, and only tab 2 adds the receipt code
                // collected in TipUp.
                if (sort == 1) {
                    map.put("type", "1");
                } else {
                    map.put("type", "2");
                    map.put("delivery_code", code);
                }
                break;

            case "取到货":
                uri = UriApi.pickup_ps;
                map.put("order_id", id);
                break;

            case "无法配送":
                uri = UriApi.unable_to_send;
                map.put("order_id", id);

                break;
        }

        OkHttpUtils.post()
                .tag(this)
                .url(uri)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The returned body is not used; only apiCode and apiMsg matter. The
                        // server message is shown in both branches, and success also reloads page
                        // 1.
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


    /***
     * 发布订单 支付宝支付
     */
    public void fabu_ali(String order_id) {
        // delivery_time is ten minutes (600000 ms) from now in whole seconds; e.g. a clock of
        // 1000000 ms gives 1600000 ms, sent as "1600".
        long time = 600000 + System.currentTimeMillis();
        String dely_ti = time / 1000 + "";
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("order_id", order_id);
        map.put("delivery_time", dely_ti);
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.alipay_mdkspayment)
                .params(map)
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
                            showToast(apiMsg);
                        } else {
                            // On success the body from getBaseJson is used as the order info for
                            // the Alipay SDK call.
                            alipayV2(json);
                        }
                    }
                });
    }


    /***
     * 发布订单 余额支付
     */
    public void fabu_yue(String order_id) {
        long time = 600000 + System.currentTimeMillis();
        String dely_ti = time / 1000 + "";
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("order_id", order_id);
        map.put("delivery_time", dely_ti);
        // pwd was set in payPass just before this method was called, so the password typed in that
        // dialog is sent.
        map.put("payment_pass", pwd);
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.ks_releasebalance)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                        hiddenLoading();
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            page = 1;
                            getList(page);
                        }
                    }
                });
    }

    private void showPayPop(final String order_id, String price) {
        // The balance and price are shown in the popup. On OK, getPayway() "yue" pays from
        // balance, first sending the user to set a payment password when none exists; any other
        // value goes to fabu_ali. The popup closes in every case.
        final MyPayPop payPop = new MyPayPop(getMyActivity(), getMyBalance(), String.valueOf(price), "", true);
        payPop.setGoneTip();
        payPop.showPopupWindow();
        payPop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payPop.getPayway().equals("yue")) {
                    //余额
                    if (!BaseUtils.isSetpaypass(getMyActivity())) {
                        BaseUtils.showToast(getMyActivity(), "请设置支付密码");
                        Intent intent = new Intent(getMyActivity(), PasswordActivity.class);
                        intent.putExtra("from", "设置支付密码");
                        startActivity(intent);
                    } else {
                        payPass(order_id);
                    }
                } else {
                    //支付宝
                    fabu_ali(order_id);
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
     * The last payment password entered; only onPassFinish writes it and only fabu_yue reads it.
     */
    private String pwd = "";

    /***
     * 弹出支付密码输入框，输入完成后用余额支付
     */
    public void payPass(final String order_id) {
        final PayPassDialog dialog = new PayPassDialog(getMyActivity());
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                pwd = passContent;
                // The loading indicator shown here is hidden by fabu_yue's callbacks on both error
                // and response.
                showLoading();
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
                intent.putExtra("from", "设置支付密码");
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Message codes for mHandler. alipayV2 posts only SDK_PAY_FLAG, and SDK_AUTH_FLAG is received
     * without action.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    final String orderInfo = "";   // 订单信息

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result Map that payV2 returned in alipayV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.d("resultInfo", payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {    //9000	订单支付成功
                        page = 1;
                        getList(page);
                    } else {
                        showToast("支付失败");
                    }
                    break;
                }

                case SDK_AUTH_FLAG: {
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void alipayV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 waits for the payment flow to finish, so it runs on its own thread and
                // posts its result to mHandler rather than touching the UI.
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

    public void h5Pay(View view) {
        // The intent is started from GlobalConfig.context, not from this fragment's activity, and
        // carries the page address in the url extra.
        Intent intent = new Intent(GlobalConfig.context, H5PayActivity.class);
        Bundle extras = new Bundle();
        String url = "http://m.taobao.com";
        extras.putString("url", url);
        // 打开支付页面
        intent.putExtras(extras);
        GlobalConfig.context.startActivity(intent);
    }
}
