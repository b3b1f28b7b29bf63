/*
 * Drives one payment flow from a MyPayPop choice to the result screen, keyed by the from value
 * (normal, xz, modi, normal_diandong, xz_diandong, vip) and by isTy. Balance ("yue") payments
 * first check the stored balance, then collect a password in PayPassDialog and call setPay. Alipay
 * payments first get an order number (the caller's for modi, otherwise one fetched by
 * getOrder_num) and then call setPay. setPay builds the endpoint and form fields, posts them with
 * OkHttpUtils, and either finishes a balance payment directly or passes the returned order string
 * to alipayV2. The Alipay result comes back through mHandler, which refreshes or closes the
 * caller, or for rentals fetches the new order through getCz_Order_id before opening its detail
 * screen. The pop, payway, pwd and cz_orderNum are shared as fields, so showPayPop has to run
 * before setPay and its callbacks.
 */
package com.zentevia.man.motor.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.config.GlobalConfig;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.H5PayActivity;
import com.alipay.sdk.app.PayTask;
import com.zentevia.man.motor.activity.ChuXingActivity;
import com.zentevia.man.motor.activity.MainActivity;
import com.zentevia.man.motor.activity.ModiOrderDetailAct;
import com.zentevia.man.motor.activity.MyZuDaoDetailActivity;
import com.zentevia.man.motor.activity.MyZuDaoDetailActivity_diandong;
import com.zentevia.man.motor.activity.PasswordActivity;
import com.zentevia.man.motor.activity.VipActivity;
import com.zentevia.man.motor.apayutils.util.AuthResult;
import com.zentevia.man.motor.apayutils.util.PayResult;
import com.zentevia.man.motor.myView.AppLoading;
import com.zentevia.man.motor.mydialog.MyPayPop;
import com.zentevia.man.motor.mydialog.PayPassDialog;
import com.zentevia.man.motor.mydialog.PayPassView;
import com.zentevia.man.motor.rsa.BaseRSA;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//支付封装
public class PayUtil {
    /**
     * msgApi and req are filled only by genPayReq, which builds a WeChat PayReq from a server
     * reply.
     */
    private IWXAPI msgApi;
    private PayReq req;
    /**
     * Created by showPayPop; most branches of setPay and its callbacks read totals and coins from
     * it or dismiss it, so they expect it to exist.
     */
    private MyPayPop pop;
    private Activity activity;
    /**
     * Set from pop.getPayway() on each OK click; setPay and its callbacks branch on it by testing
     * "yue", "wx" and "ali".
     */
    private String payway;
    /**
     * from selects both the server endpoint in setPay and what happens to the calling screen after
     * a successful payment.
     */
    private String from;
    /**
     * Only passed to MyPayPop for display; the sufficiency check in showPayPop reads LocalData
     * again instead of using this field.
     */
    private String balance;
    /**
     * The constructor amount: setPay uses it for the Alipay limit check and as the modi price,
     * while the other branches send pop.getTotal_money().
     */
    private String total_money;
    private String day;
    private String xuzu_days;
    private String xuzu_money;
    /**
     * zujin and id start as "", so constructors that omit them still pass a non-null string to
     * MyPayPop and to the request maps.
     */
    private String zujin = "";
    private String id = "";
    private String ali_acc = "payee@example.com";
    private String vip_type;
    /**
     * Chooses which screen is refreshed after a modi payment (list, home or detail); only the
     * seven-argument constructor sets it, and the others leave it null.
     */
    private String modiFrom;
    /**
     * Caller-supplied order number used by modi payments; cz_orderNum is instead fetched by
     * getOrder_num and read again by getCz_Order_id after Alipay succeeds.
     */
    private String order_number;
    private String cz_orderNum;
    /**
     * Holds the password typed into PayPassDialog; only the balance branches of setPay send it.
     */
    private String pwd;
    private AppLoading mAppLoading;
    /**
     * Switches the normal and normal_diandong branches to separate endpoints that send total_myb
     * instead of use_myb; only the eleven-argument constructor sets it.
     */
    private boolean isTy = false;

    /**
     * Takes the balance from LocalData rather than from the caller; id and zujin stay "", while
     * day, order_number and modiFrom stay null.
     */
    public PayUtil(Activity activity, String from, String vip_type, String total_money) {
        this.activity = activity;
        this.from = from;
        this.vip_type = vip_type;
        this.balance = LocalData.getInstance().getMyBalance();
        this.total_money = total_money;
    }

    /**
     * Carries an order_number and modiFrom for modi flows; day is left null and zujin "", and both
     * are passed on to MyPayPop.
     */
    public PayUtil(Activity activity, String from, String balance, String total_money, String order_number, String id, String modiFrom) {
        this.activity = activity;
        this.from = from;
        this.balance = balance;
        this.total_money = total_money;
        this.id = id;
        this.order_number = order_number;
        this.modiFrom = modiFrom;
    }

    /**
     * Carries rent days, zujin and the xuzu values; isTy stays false.
     */
    public PayUtil(Activity activity, String id, String from, String balance, String total_money, String day, String zujin, String xuzu_days, String xuzu_money, String order_number) {
        this.activity = activity;
        this.from = from;
        this.balance = balance;
        this.total_money = total_money;
        this.day = day;
        this.zujin = zujin;
        this.xuzu_days = xuzu_days;
        this.xuzu_money = xuzu_money;
        this.id = id;
        this.order_number = order_number;
    }


    /**
     * Same fields as the ten-argument constructor, plus the isTy flag read by the pop and by
     * setPay.
     */
    public PayUtil(Activity activity, String id, String from, String balance, String total_money, String day, String zujin,
                   String xuzu_days, String xuzu_money, String order_number, boolean isTy) {
        this.activity = activity;
        this.from = from;
        this.balance = balance;
        this.total_money = total_money;
        this.day = day;
        this.zujin = zujin;
        this.xuzu_days = xuzu_days;
        this.xuzu_money = xuzu_money;
        this.id = id;
        this.order_number = order_number;
        this.isTy = isTy;

    }

    /**
     * Does nothing until showPayPop has created the pop.
     */
    public void setPopTipGone() {
        if (pop != null)
            pop.setGoneTip();
    }

    //选择支付方式的界面
    public void showPayPop() {
        // A new pop is built on each call and replaces any earlier one held in the field; isTy is
        // passed through to it.
        pop = new MyPayPop(activity, balance, total_money, zujin,
                day, isTy);
        pop.showPopupWindow();
        //点击了确定
        pop.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read only when OK is pressed, so setPay acts on the method selected at that
                // moment.
                payway = pop.getPayway();
                if (payway.equals("yue")) {
                    //判断余额是否充足
                    try {
                        // Compares against LocalData's current balance, not the balance field.
                        // Example: balance "30" and total "45.5" show the toast and stop. If
                        // either value fails to parse, the exception is printed and the flow goes
                        // on to the password step without this check.
                        double mybalance = Double.parseDouble(LocalData.getInstance().getMyBalance());
                        double paymoney = Double.parseDouble(pop.getTotal_money());
                        if (mybalance < paymoney) {
                            BaseUtils.showToast(GlobalConfig.context, "\u4f59\u989d\u4e0d\u8db3");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Without a payment password the user is sent to PasswordActivity and no
                    // payment starts; with one, payPass collects it and then calls setPay.
                    if (!BaseUtils.isSetpaypass(activity)) {
                        BaseUtils.showToast(activity, "\u8bf7\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801");
                        Intent intent = new Intent(activity, PasswordActivity.class);
                        intent.putExtra("from", "\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801");
                        activity.startActivity(intent);
                    } else {
                        payPass();
                    }
                } else {
                    // Non-balance methods need an order number. modi already has one from the
                    // caller, while every other from value fetches one through getOrder_num, which
                    // then calls setPay itself.
                    if (from.equals("modi")) {
                        setPay(order_number);
                    } else if (from.equals("vip")) {
                        getOrder_num();
                    } else {
                        getOrder_num();
                    }

                }

            }
        });
        //点击了取消
        pop.setCancelClik(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only hides the pop; no request has been sent at this point.
                pop.dismiss();
            }
        });
    }


    /**
     * Preconditions: payway is set, showPayPop has run, and for balance payments pwd holds the
     * password. orderNum is read only by the non-modi Alipay branches, which is why payPass can
     * pass "". The endpoint and fields come from the payway, from and isTy branches below.
     */
    public void setPay(String orderNum) {
        //微信
        if (payway.equals("wx")) {
            // Returns before showLoading, so no loading view is left open.
            showToast("\u5fae\u4fe1\u672a\u5f00\u901a");
            return;
        }
        if (payway.equals("ali")) {
            // Uses the constructor total_money, not the pop's total. The bound is strict, so 50000
            // passes and 50000.01 is refused. A non-numeric total_money throws
            // NumberFormatException here, outside any try.
            if (Double.valueOf(total_money) > 50000) {
                showToast("\u91d1\u989d\u5927\u4e8e5\u4e07,\u652f\u4ed8\u5b9d\u65e0\u6cd5\u652f\u4ed8,\u8bf7\u4f7f\u7528\u4f59\u989d\u652f\u4ed8");
                return;
            }
        }
        // The loading view stays open until onError or onResponse hides it.
        showLoading();
        Map<String, String> pay_params = new HashMap<String, String>();
        // uid and token go into every request; each branch below adds its own fields.
        pay_params.put("uid", BaseUtils.getUid(activity));
        pay_params.put("token", BaseUtils.getAccessToken(activity));
        String REQUEST_URL = "";

        switch (payway) {
            //余额
            case "yue":
                if (from.equals("normal")) {

                    if (isTy) {
                        // total_myb is the pop's take_coin plus 1000.0F, turned into a string, so
                        // a take_coin of 20 is sent as "1020.0".
                        REQUEST_URL = UriApi.mtmyjbalance_payment;
                        pay_params.put("id", id);
                        pay_params.put("payment_pass", pwd);
                        pay_params.put("total_money", pop.getTotal_money());
                        pay_params.put("rent_days", day);
                        pay_params.put("rent_money", zujin);
                        pay_params.put("total_myb", (pop.getTake_coin() + 1000.0F) + "");
                    } else {
                        REQUEST_URL = UriApi.balance_payment;
                        pay_params.put("id", id);
                        pay_params.put("payment_pass", pwd);
                        pay_params.put("total_money", pop.getTotal_money());
                        pay_params.put("use_myb", pop.getTake_coin() + "");
                        pay_params.put("rent_days", day);
                        pay_params.put("rent_money", zujin);
                    }

                } else if (from.equals("xz")) {
                    // The xz branch sends xuzu_days and the pop total as renewal fields, where the
                    // normal branch sends rent fields.
                    REQUEST_URL = UriApi.renwal;
                    pay_params.put("id", id);
                    pay_params.put("renewal_days", xuzu_days);
                    pay_params.put("payment_pass", pwd);
                    pay_params.put("renewal_money", pop.getTotal_money());
                    pay_params.put("use_myb", pop.getTake_coin() + "");
                } else if (from.equals("modi")) {
                    // The sign is computed by BaseRSA over uid, id and price only; the password
                    // and token are sent beside it. price comes from total_money rather than from
                    // the pop.
                    REQUEST_URL = UriApi.md_balance_payment;
                    Map<String, String> raw_signs_md = new HashMap<String, String>();
                    raw_signs_md.put("uid", BaseUtils.getUid(activity));
                    raw_signs_md.put("id", id);
                    raw_signs_md.put("price", total_money);
                    pay_params.put("price", total_money);
                    pay_params.put("payment_pass", pwd);
                    pay_params.put("id", id);
                    pay_params.put("sign", BaseRSA.getSign(raw_signs_md));
                } else if (from.equals("normal_diandong")) {

                    if (isTy) {
                        // Mirrors the normal branch, but the endpoints are mtmyjdcrbalancept and
                        // dcrbalancept.
                        REQUEST_URL = UriApi.mtmyjdcrbalancept;
                        pay_params.put("id", id);
                        pay_params.put("payment_pass", pwd);
                        pay_params.put("rent_days", day);
                        pay_params.put("rent_money", zujin);
                        pay_params.put("total_money", pop.getTotal_money());
                        pay_params.put("total_myb", (pop.getTake_coin() + 1000.0F) + "");
                    } else {
                        REQUEST_URL = UriApi.dcrbalancept;
                        pay_params.put("id", id);
                        pay_params.put("payment_pass", pwd);
                        pay_params.put("rent_days", day);
                        pay_params.put("rent_money", zujin);
                        pay_params.put("total_money", pop.getTotal_money());
                        pay_params.put("use_myb", pop.getTake_coin() + "");
                    }

                } else if (from.equals("xz_diandong")) {
                    REQUEST_URL = UriApi.dcrrenwal;
                    pay_params.put("id", id);
                    pay_params.put("renewal_days", xuzu_days);
                    pay_params.put("payment_pass", pwd);
                    pay_params.put("renewal_money", pop.getTotal_money());
                    pay_params.put("use_myb", pop.getTake_coin() + "");
                } else if (from.equals("vip")) {
                    // The signature covers uid and payment_money; vip_type, use_myb and the
                    // password are sent beside it.
                    REQUEST_URL = UriApi.OpenVipBalancePayment;
                    Map<String, String> raw_signs_balance = new HashMap<String, String>();
                    raw_signs_balance.put("uid", BaseUtils.getUid(activity));
                    raw_signs_balance.put("payment_money", pop.getTotal_money());
                    pay_params.put("payment_money", pop.getTotal_money());
                    pay_params.put("vip_type", vip_type);
                    pay_params.put("payment_pass", pwd);
                    pay_params.put("use_myb", pop.getTake_coin() + "");
                    pay_params.put("sign", BaseRSA.getSign(raw_signs_balance));

                }
                break;
            //微信
            case "wx":
                if (from.equals("normal")) {


                } else if (from.equals("xz")) {

                }
                break;
            //支付宝
            case "ali":
                if (from.equals("normal")) {

                    if (isTy) {
                        // The Alipay branches send the orderNum obtained by getOrder_num. type is
                        // "1" in the normal and normal_diandong branches and "2" in the xz and
                        // xz_diandong branches.
                        REQUEST_URL = UriApi.mtmyjalipay_payment_new;
                        pay_params.put("order_number", orderNum);
                        pay_params.put("type", "1");
                        pay_params.put("rent_days", day);
                        pay_params.put("rent_money", zujin);
                        pay_params.put("id", id);
                        pay_params.put("total_money", pop.getTotal_money());

                        pay_params.put("total_myb", (pop.getTake_coin() + 1000.0F) + "");


                    } else {
                        REQUEST_URL = UriApi.alipay_payment_new;
                        pay_params.put("order_number", orderNum);
                        pay_params.put("type", "1");
                        pay_params.put("rent_days", day);
                        pay_params.put("rent_money", zujin);
                        pay_params.put("id", id);
                        pay_params.put("total_money", pop.getTotal_money());
                        pay_params.put("use_myb", pop.getTake_coin() + "");
                    }

                } else if (from.equals("xz")) {
                    REQUEST_URL = UriApi.alipay_payment_new;
                    pay_params.put("order_number", orderNum);
                    pay_params.put("id", id);
                    pay_params.put("renewal_days", xuzu_days);
                    pay_params.put("type", "2");
                    pay_params.put("renewal_money", pop.getTotal_money());
                    pay_params.put("use_myb", pop.getTake_coin() + "");
                } else if (from.equals("modi")) {
                    // Uses the order_number field rather than the orderNum argument; the two match
                    // because showPayPop calls setPay(order_number) for modi. The sign covers
                    // order_number and price.
                    REQUEST_URL = UriApi.alipay_payment_md_new;
                    Map<String, String> raw_signs_md = new HashMap<String, String>();
                    raw_signs_md.put("order_number", order_number);
                    raw_signs_md.put("price", total_money);
                    pay_params.put("order_number", order_number);
                    pay_params.put("price", total_money);
                    pay_params.put("sign", BaseRSA.getSign(raw_signs_md));
                } else if (from.equals("normal_diandong")) {


                    if (isTy) {
                        REQUEST_URL = UriApi.myjalipay_dcrpayment_new;
                        pay_params.put("order_number", orderNum);
                        pay_params.put("type", "1");
                        pay_params.put("rent_days", day);
                        pay_params.put("rent_money", zujin);
                        pay_params.put("id", id);
                        pay_params.put("total_money", pop.getTotal_money());

                        pay_params.put("total_myb", (pop.getTake_coin() + 1000.0F) + "");

                    } else {
                        REQUEST_URL = UriApi.alipay_dcrpayment_new;
                        pay_params.put("order_number", orderNum);
                        pay_params.put("type", "1");
                        pay_params.put("rent_days", day);
                        pay_params.put("rent_money", zujin);
                        pay_params.put("id", id);
                        pay_params.put("total_money", pop.getTotal_money());
                        pay_params.put("use_myb", pop.getTake_coin() + "");
                    }

                } else if (from.equals("xz_diandong")) {
                    REQUEST_URL = UriApi.alipay_dcrpayment_new;
                    pay_params.put("order_number", orderNum);
                    pay_params.put("id", id);
                    pay_params.put("renewal_days", xuzu_days);
                    pay_params.put("type", "2");
                    pay_params.put("renewal_money", pop.getTotal_money());
                    pay_params.put("use_myb", pop.getTake_coin() + "");
                } else if (from.equals("vip")) {
                    // Sends the pop total, the fetched order number, the coins and vip_type.
                    REQUEST_URL = UriApi.OpenVipAliPayment;
                    pay_params.put("payment_money", pop.getTotal_money());
                    pay_params.put("order_number", orderNum);
                    pay_params.put("use_myb", pop.getTake_coin() + "");
                    pay_params.put("vip_type", vip_type);

                }
                break;
        }
        // 日志中不输出支付密码和token
        Map<String, String> log_params = new HashMap<String, String>(pay_params);
        log_params.remove("payment_pass");
        log_params.remove("token");
        BaseUtils.LogData("pay_params-->" + log_params.toString());
        // The request is tagged with this PayUtil, so OkHttpUtils can cancel it by that tag.
        OkHttpUtils.post().tag(this).url(REQUEST_URL).params(pay_params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A network failure only hides the loading view; no message is shown and the pop
                // stays open.
                hiddenLoading();
            }

            @Override
            public void onResponse(String s, int i) {
                BaseUtils.LogData(s);
                hiddenLoading();
                // Success is judged by the static BaseUtils.apiCode read after getBaseJson; for
                // any code other than 200 only BaseUtils.apiMsg is shown.
                String json = BaseUtils.getBaseJson(GlobalConfig.context, s);
                if (BaseUtils.apiCode != 200) {
                    showToast(BaseUtils.apiMsg);
                } else {
                    // For Alipay the data part of the reply goes unchanged to alipayV2 as the
                    // order info; an empty one shows a toast instead.
                    if (payway.contains("ali")) {
                        if (!TextUtils.isEmpty(json))
                            alipayV2(json);
                        else
                            showToast("\u83b7\u53d6\u8ba2\u5355\u4fe1\u606f\u5931\u8d25");
                    }
                    if (payway.contains("wx")) {
                        if (!TextUtils.isEmpty(json))
                            genPayReq(json);
                        else
                            showToast("\u83b7\u53d6\u8ba2\u5355\u4fe1\u606f\u5931\u8d25");
                    }
                    // Balance payments finish here with no SDK step: the pop is closed, then the
                    // calling screen is refreshed, replaced or closed according to from.
                    if (payway.contains("yue")) {
                        pop.dismiss();
                        if (from.equals("vip")) {
                            showToast(BaseUtils.apiMsg);
                            // These casts assume the activity type matches from and modiFrom; a
                            // mismatch throws ClassCastException.
                            activity = (VipActivity) activity;
                            ((VipActivity) activity).getInfo();
                        } else if (from.equals("modi")) {
                            showToast(BaseUtils.apiMsg);
                            if (modiFrom.equals("list")) {
                                activity = (ChuXingActivity) activity;
                                ((ChuXingActivity) activity).fabu.refreshList();
                            } else if (modiFrom.equals("home")) {
                                activity = (MainActivity) activity;

                            } else if (modiFrom.equals("detail")) {
                                ((ModiOrderDetailAct) activity).getInfo();
                            }
                        } else if (from.equals("normal")) {
                            // The reply's id opens MyZuDaoDetailActivity and the current screen
                            // closes; if the reply has no id, the exception is printed and the
                            // user stays where they are.
                            try {
                                JSONObject object = new JSONObject(json);
                                String orderId = object.getString("id");
                                Intent intent = new Intent(activity, MyZuDaoDetailActivity.class);
                                intent.putExtra("id", orderId);
                                intent.putExtra("is_refund", "-1");
                                intent.putExtra("status_content", "");
                                activity.startActivity(intent);
                                activity.finish();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (from.equals("xz")) {
                            // The toast still shows after finish because showToast uses the global
                            // context, not the activity.
                            activity.finish();
                            showToast("\u652f\u4ed8\u6210\u529f");
                        } else if (from.equals("normal_diandong")) {
                            try {
                                JSONObject object = new JSONObject(json);
                                String orderId = object.getString("id");
                                Intent intent = new Intent(activity, MyZuDaoDetailActivity_diandong.class);
                                intent.putExtra("id", orderId);
                                intent.putExtra("is_refund", "-1");
                                intent.putExtra("status_content", "");
                                activity.startActivity(intent);
                                activity.finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (from.equals("xz_diandong")) {
                            activity.finish();
                            showToast("\u652f\u4ed8\u6210\u529f");
                        }
                    }

                }
            }
        });

    }

    /**
     * Message codes read by mHandler; SDK_PAY_FLAG carries the result map from payV2.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * is posted to mHandler as an SDK_PAY_FLAG message, so the handling runs on mHandler's thread.
     */
    public void alipayV2(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult wraps the SDK map: resultStatus decides success, and resultInfo is
                    // parsed as JSON below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    Log.d("resultInfo", resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            // The success routing runs only if resultInfo parses and holds
                            // alipay_trade_app_pay_response; otherwise the JSONException is
                            // printed and no toast or screen change follows.
                            JSONObject object = new JSONObject(resultInfo);
                            JSONObject response = object.getJSONObject("alipay_trade_app_pay_response");
                            //支付成功
                            if (from.equals("vip")) {
                                showToast("\u5f00\u901a\u4f1a\u5458\u6210\u529f");
                                activity = (VipActivity) activity;
                                ((VipActivity) activity).getInfo();
                            } else if (from.equals("modi")) {
                                pop.dismiss();
                                if (modiFrom.equals("list")) {
                                    activity = (ChuXingActivity) activity;
                                    ((ChuXingActivity) activity).fabu.refreshList();
                                } else if (modiFrom.equals("home")) {
                                    activity = (MainActivity) activity;

                                } else if (modiFrom.equals("detail")) {
                                    ((ModiOrderDetailAct) activity).getInfo();
                                }
                            } else if (from.equals("xz")) {
                                activity.finish();
                                showToast("\u7eed\u79df\u6210\u529f");
                            } else if (from.equals("normal")) {
                                // normal and normal_diandong look up the new order by cz_orderNum,
                                // which getOrder_num stored before setPay, and open its detail
                                // screen from that reply.
                                getCz_Order_id();
                            } else if (from.equals("normal_diandong")) {
                                getCz_Order_id();
                            } else if (from.equals("xz_diandong")) {
                                activity.finish();
                                showToast("\u7eed\u79df\u6210\u529f");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 其他值都视为支付失败
                        showToast("\u652f\u4ed8\u5931\u8d25");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(activity,
                                "\u6388\u6743\u6210\u529f\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(activity,
                                "\u6388\u6743\u5931\u8d25" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };


    //---------------------h5支付------------------------------------------------

    public void h5Pay(View v) {
        Intent intent = new Intent(GlobalConfig.context, H5PayActivity.class);
        Bundle extras = new Bundle();
        // 要打开的支付网站地址
        extras.putString("url", "http://m.taobao.com");
        intent.putExtras(extras);
        GlobalConfig.context.startActivity(intent);
    }

    //-------------------------微信支付----------------------

    private void genPayReq(String json) {
        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);//支付宝沙箱环境
        try {
            // Reads seven fields from the reply; if any is missing, JSONException shows a toast
            // and nothing is sent.
            JSONObject object = new JSONObject(json);
            String appid = object.getString("appid");
            String noncestr = object.getString("noncestr");
            String packages = object.getString("package");
            String partnerid = object.getString("partnerid");
            String prepayid = object.getString("prepayid");
            String sign = object.getString("sign");
            String timestamp = object.getString("timestamp");
            // The IWXAPI is created and registered with the reply's appid before sendReq uses it.
            msgApi = WXAPIFactory.createWXAPI(GlobalConfig.context, appid);

// 将该app注册到微信
            msgApi.registerApp(appid);
            req = null;
            req = new PayReq();

            req.appId = appid;
            req.partnerId = partnerid;
            req.prepayId = prepayid;
            req.packageValue = packages;
            req.nonceStr = noncestr;
            req.timeStamp = timestamp;
            req.sign = sign;
            msgApi.sendReq(req);
        } catch (JSONException e) {
            showToast("\u83b7\u53d6\u8ba2\u5355\u4fe1\u606f\u5931\u8d25");
            e.printStackTrace();
        }
    }


    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    //--------------Toast封装--------------------------------
    public void showToast(String msg) {
        // Built with empty text and then given msg and centered; it uses the global context, so it
        // does not depend on the activity being alive.
        Toast toast = Toast.makeText(GlobalConfig.context, "", Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    //-----------------loading封装--------------------------------
    public void showLoading() {
        // Created on first use and reused by all three overloads and by hiddenLoading.
        if (mAppLoading == null) {
            mAppLoading = new AppLoading(activity);
        }
        mAppLoading.open();
    }

    public void showLoading(int msgId) {
        if (mAppLoading == null) {
            mAppLoading = new AppLoading(activity);
        }
        mAppLoading.open(msgId);
    }

    // 显示加载动画
    public void showLoading(String msg) {
        if (mAppLoading == null) {
            mAppLoading = new AppLoading(activity);
        }
        mAppLoading.open(msg);
    }

    // 关闭加载动画
    public void hiddenLoading() {
        // Does nothing if no loading view was ever opened.
        if (mAppLoading != null) {
            mAppLoading.close();
        }
    }

    //支付密码
    public void payPass() {
        // Shows the password dialog; the balance request starts only when a full password is
        // entered.
        final PayPassDialog dialog = new PayPassDialog(activity);
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String password) {
                // Stored first because setPay reads pwd from the field; the "" order number is
                // ignored by the balance branches.
                pwd = password;
                setPay("");
                // Dismissed as soon as setPay returns, which is before the asynchronous request
                // completes.
                dialog.dismiss();
            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                // Opens PasswordActivity with the same extra as the missing-password path in
                // showPayPop.
                Intent intent = new Intent(activity, PasswordActivity.class);
                intent.putExtra("from", "\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801");
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    //根据订单号获取租车信息
    private void getCz_Order_id() {
        // Sends cz_orderNum, so it depends on getOrder_num having run on this instance; order
        // numbers passed to the constructors are not used here.
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", BaseUtils.getUid(activity));
        map.put("token", BaseUtils.getAccessToken(activity));
        map.put("order_number", cz_orderNum);
        String url;
        // contains matches both normal_diandong and xz_diandong, so both query rentdcrinfot.
        if (from.contains("diandong")) {
            url = UriApi.rentdcrinfot;
        } else {
            url = UriApi.rentert_information;
        }

        OkHttpUtils.post().tag(PayUtil.this).url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    // A failed request does nothing: the pop stays open and no screen changes.
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The pop is dismissed on any response, before the api code is checked.
                        pop.dismiss();
                        BaseUtils.LogData(s);
                        String json = BaseUtils.getBaseJson(GlobalConfig.context, s);
                        if (BaseUtils.apiCode == 200) {
                            // Routes the same way as balance success in setPay: normal and
                            // normal_diandong open a detail screen with the reply's id, while xz
                            // and xz_diandong finish with a toast.
                            if (from.equals("normal")) {
                                try {
                                    JSONObject object = new JSONObject(json);
                                    String orderId = object.getString("id");
                                    Intent intent = new Intent(activity, MyZuDaoDetailActivity.class);
                                    intent.putExtra("id", orderId);
                                    intent.putExtra("is_refund", "-1");
                                    intent.putExtra("status_content", "");
                                    activity.startActivity(intent);
                                    activity.finish();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (from.equals("xz")) {
                                activity.finish();
                                showToast("\u652f\u4ed8\u6210\u529f");
                            } else if (from.equals("normal_diandong")) {
                                try {
                                    JSONObject object = new JSONObject(json);
                                    String orderId = object.getString("id");
                                    Intent intent = new Intent(activity, MyZuDaoDetailActivity_diandong.class);
                                    intent.putExtra("id", orderId);
                                    intent.putExtra("is_refund", "-1");
                                    intent.putExtra("status_content", "");
                                    activity.startActivity(intent);
                                    activity.finish();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (from.equals("xz_diandong")) {
                                activity.finish();
                                showToast("\u652f\u4ed8\u6210\u529f");
                            }

                        } else {
                            showToast(BaseUtils.apiMsg);
                        }
                    }
                });

    }


    final String orderInfo = "";

    //获取充值的订单号
    private void getOrder_num() {
        // Posts id to hqdata, stores the returned order_number in cz_orderNum and then calls
        // setPay with it.
        String REQUEST_URL = UriApi.hqdata;
        Map<String, String> pay_params = new HashMap<String, String>();
        pay_params.put("uid", BaseUtils.getUid(activity));
        pay_params.put("token", BaseUtils.getAccessToken(activity));
        pay_params.put("id", id);
        // No loading view is shown during this request; setPay opens one once the number arrives.
        OkHttpUtils.post().tag(this)
                .url(REQUEST_URL)
                .params(pay_params)
                .build()
                .execute(new StringCallback() {
                    // A failed request ends the flow with no message and the pop still open.
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        String json = BaseUtils.getBaseJson(GlobalConfig.context, s);
                        BaseUtils.LogData(s);
                        if (BaseUtils.apiCode != 200) {
                            BaseUtils.showToast(GlobalConfig.context, BaseUtils.apiMsg);
                        } else {
                            try {
                                JSONObject object = new JSONObject(json);
                                // Stored in the field before setPay, so the Alipay success handler
                                // can later look the order up by the same number.
                                cz_orderNum = object.getString("order_number");
                                setPay(cz_orderNum);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });

    }


}
