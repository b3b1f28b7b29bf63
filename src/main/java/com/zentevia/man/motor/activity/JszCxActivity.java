/*
 * Lists the user's driving-licence query records page by page and runs a paid lookup for a newly
 * entered name and ID number. getList posts a page number and merges the returned Driver rows into
 * list, which a CxJzAdapter displays; pull-to-refresh restarts at page 1, load-more asks for the
 * next page, and refreshSuccess or refreshFail closes the matching gesture. The confirm button
 * validates the inputs, then chains getOrder_num, setPay and alipayV2, whose payment thread
 * reports back through mHandler. A status of 9000 leads to aliPayReturn, which submits the query
 * and reloads page 1. Every network callback reads apiCode and apiMsg right after getBaseJson, and
 * the page and order_number fields are shared across these steps.
 */
package com.zentevia.man.motor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.taobao.windvane.config.GlobalConfig;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayActivity;
import com.alipay.sdk.app.PayTask;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.adapter.CxJzAdapter;
import com.zentevia.man.motor.apayutils.util.PayResult;
import com.zentevia.man.motor.entity.Driver;
import com.zentevia.man.motor.myView.MyListView;
import com.zentevia.man.motor.rsa.BaseRSA;
import com.zentevia.man.motor.util.BaseActivity;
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

/**
 * 驾驶证查询
 */

public class JszCxActivity extends BaseActivity {


    /**
     * Fields are package-private so the generated ViewBinder can assign them in bind and clear
     * them in unbind.
     */
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.mLayoutBase)
    SmartRefreshLayout mLayoutBase;
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_no)
    EditText et_no;
    /**
     * 1-based number of the last requested page; load-more raises it before sending and
     * refreshFail lowers it again when a later page fails.
     */
    private int page = 1;
    private CxJzAdapter adapter;
    /**
     * Backing list handed to the adapter, so the adapter shows changes made here only after
     * notifyDataSetChanged; a page-1 response clears it and later pages append to it.
     */
    private List<Driver> list = new ArrayList<>();
    /**
     * Set by getOrder_num from the hqdata response, then sent by setPay and again by aliPayReturn,
     * so the same order number links the payment and the query.
     */
    private String order_number;
    final String orderInfo = "";


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsz_cx);
    }

    @Override
    protected void initView(View ContentView) {
        tv_all_title.setText("驾驶证查询");

        // The first load uses page 1, the field's starting value.
        getList(page);
    }

    @Override
    protected void setListener() {
        mLayoutBase.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response handler clear the old rows before adding the
                // new ones.
                page = 1;
                getList(page);
            }
        });
        mLayoutBase.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; on failure refreshFail steps it back, e.g. page 3
                // fails, page returns to 2, and the next load-more asks for 3 again.
                page = page + 1;
                getList(page);
            }
        });
    }

    @Override
    protected void setData() {

    }


    /**
     * The parameter page shadows the field, so the callback's page checks use the number this
     * request was sent with, while refreshSuccess and refreshFail read the field as it is when the
     * response arrives.
     */
    public void getList(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("page_num", page + "");
        OkHttpUtils.post().url(UriApi.find_driver_list).tag(this).params(map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                refreshFail();


            }

            @Override
            public void onResponse(String response, int id) {
                // apiCode is checked only after getBaseJson has run on this response, so this call
                // must stay ahead of the code test.
                String myresult = getBaseJson(response);
                mLayoutBase.setVisibility(View.VISIBLE);
                if (apiCode == 200) {
                    // A page-1 response replaces the list instead of extending it, so the old rows
                    // are dropped before parsing.
                    if (page == 1) {
                        list.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    try {
                        // The payload must be a JSON array; getString throws when a key is
                        // missing, so every key read below is required in every row and a missing
                        // one ends in refreshFail.
                        JSONArray array = new JSONArray(myresult);
                        if (array.length() > 0) {
                            refreshSuccess();
                            for (int i = 0; i < array.length(); i++) {
                                Driver driver = new Driver();
                                JSONObject object = array.getJSONObject(i);
                                driver.setId(object.getString("id"));
                                driver.setUid(object.getString("uid"));
                                driver.setName(object.getString("name"));
                                driver.setIdcard(object.getString("idcard"));
                                driver.setQuasiDrivingType(object.getString("quasiDrivingType"));
                                driver.setStartDate(object.getString("startDate"));
                                driver.setTermoFvalidity(object.getString("termoFvalidity"));
                                driver.setFirstIssueDate(object.getString("firstIssueDate"));
                                driver.setScoring(object.getString("scoring"));
                                driver.setDriver_status(object.getString("driver_status"));
                                driver.setAddtime(object.getString("addtime"));

                                list.add(driver);
                            }
                            // Page 1, or the first page to return rows, builds the adapter over
                            // list and binds it. Later pages only notify the adapter already bound
                            // to that same list.
                            if (page == 1 || adapter == null) {
                                // The adapter is rebuilt over the same list object, which keeps
                                // list and adapter in step for later appends.
                                adapter = new CxJzAdapter(list, JszCxActivity.this, "jsz");
                                listView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty page 1 means there are no records and shows a toast; an
                            // empty later page only ends load-more, and in both cases no-more-data
                            // is set.
                            if (page == 1) {
                                showToast("暂无数据");
                                refreshFail();
                            }
                            mLayoutBase.finishLoadMoreWithNoMoreData();
                        }

                    } catch (JSONException e) {
                        refreshFail();
                        e.printStackTrace();

                    }

                } else {
                    // A non-200 code counts as a failed load: a later page rolls the page number
                    // back, and page 1 also empties the displayed list.
                    refreshFail();
                    if (page == 1) {
                        list.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });


    }

    @OnClick({R.id.iv_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        // When util.check returns true the click is dropped and nothing below runs.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_no.getText().toString().trim())) {
                    showToast("请输入身份证号");
                    return;
                }
                // Only the length of the trimmed ID number is checked: any 18-character text
                // passes.
                if (et_no.getText().toString().trim().length() != 18) {
                    showToast("请输入正确格式的身份证号");
                    return;
                }
                // Starts the paid chain getOrder_num, setPay, alipayV2; the name and ID fields are
                // read again later in aliPayReturn, so edits made during payment change what is
                // submitted.
                getOrder_num();
                break;
        }
    }


    /**
     * Sends the order_number from getOrder_num to the payment endpoint; a 200 payload is passed
     * unchanged to alipayV2 as the order string, otherwise apiMsg is shown, and onError does
     * nothing.
     */
    public void setPay() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("order_number", order_number);
        OkHttpUtils.post().url(UriApi.alipay_payment_find_driver).tag(this).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                String myresult = getBaseJson(response);
                if (apiCode == 200) {
                    //支付用
                    alipayV2(myresult);
                } else {
                    showToast(apiMsg);
                }

            }
        });


    }


    /**
     * Message codes for mHandler; only SDK_PAY_FLAG leads to any work.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * 支付宝
     *
     * @param orderInfo
     */
    public void alipayV2(final String orderInfo) {

        // PayTask.payV2 waits until the payment screen returns, so it runs on a new thread and the
        // result map is handed back to the main thread through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(JszCxActivity.this);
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
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views and start requests.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the map returned by payV2; PayResult wraps it to expose the
                    // result text and resultStatus.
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
                        try {
                            // The result text must contain alipay_trade_app_pay_response with
                            // trade_no; if either is missing the exception is only printed and
                            // aliPayReturn does not run.
                            JSONObject jsonobject = new JSONObject(resultInfo).getJSONObject("alipay_trade_app_pay_response");
                            String pay_ordernumber = jsonobject.getString("trade_no");
                            aliPayReturn(pay_ordernumber);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //支付成功后交给服务器来通知我们支付成功
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        hiddenLoading();
                        showToast("支付失败");
                    }
                    break;
                case SDK_AUTH_FLAG:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts the Alipay trade number with the entered name, ID number and order_number to the
     * licence query endpoint. The sign is computed by BaseRSA over a map holding only idcard, not
     * over all posted fields. The loading indicator is hidden on every outcome, and a 200 reply
     * also shows apiMsg and reloads page 1 so the new record appears.
     */
    private void aliPayReturn(String pay_ordernumber) {
        showLoading();
        Map<String, String> paramsSign = new HashMap<>();
        paramsSign.put("idcard", et_no.getText().toString().trim());

        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("pay_ordernumber", pay_ordernumber);
        params.put("name", et_name.getText().toString().trim());
        params.put("idcard", et_no.getText().toString().trim());
        params.put("order_number", order_number);

        params.put("sign", BaseRSA.getSign(paramsSign));

        OkHttpUtils.post().url(UriApi.driving_license).tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                String myresult = getBaseJson(response);
                if (apiCode == 200) {
                    try {
                        // A payload that is not a JSON object only hides the loading early; the
                        // toast and reload below still run.
                        JSONObject orderjson = new JSONObject(myresult);
                    } catch (JSONException e) {
                        hiddenLoading();
                        e.printStackTrace();
                    }
                    showToast(apiMsg);
                    hiddenLoading();
                    // Resetting the field before the call keeps refreshSuccess and refreshFail
                    // acting on the refresh gesture, not load-more.
                    page = 1;
                    getList(page);
                } else {
                    showToast(apiMsg);
                    hiddenLoading();
                }
            }
        });


    }

    /**
     * Starts H5PayActivity from GlobalConfig.context instead of this activity, passing the fixed
     * page address as the url extra; the clicked view is not read.
     */
    public void h5Pay(View v) {
        Intent intent = new Intent(GlobalConfig.context, H5PayActivity.class);
        Bundle extras = new Bundle();
        String url = "http://m.taobao.com";
        extras.putString("url", url);
        intent.putExtras(extras);
        GlobalConfig.context.startActivity(intent);
    }

    /**
     * Asks for a fresh order number; only a non-empty value continues to setPay, an empty one
     * shows a toast, and onError does nothing, so a failed request ends the chain.
     */
    private void getOrder_num() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        OkHttpUtils.post().url(UriApi.hqdata).tag(this).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                String myresult = getBaseJson(response);
                if (apiCode == 200) {
                    try {
                        JSONObject json = new JSONObject(myresult);
                        order_number = json.getString("order_number");
                        if (TextUtils.isEmpty(order_number)) {
                            showToast("获取信息失败");
                        } else {
                            setPay();
                        }
                    } catch (JSONException e) {
                        hiddenLoading();
                        e.printStackTrace();
                    }
                } else {
                    showToast(apiMsg);
                }

            }
        });


    }


    /**
     * Closes the gesture matching the current page: refresh on page 1, otherwise load-more, where
     * the page is also stepped back so the failed page is requested again next time.
     */
    public void refreshFail() {
        if (page == 1) {
            mLayoutBase.finishRefresh(false);
        } else {
            mLayoutBase.finishLoadMore(false);
            page--;
        }
    }

    /**
     * Same split as refreshFail, but the page number is kept because the rows arrived.
     */
    public void refreshSuccess() {
        if (page == 1) {
            mLayoutBase.finishRefresh();
        } else {
            mLayoutBase.finishLoadMore();
        }
    }
}
