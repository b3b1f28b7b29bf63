/*
 * Lets the user top up a balance through Alipay. Pressing confirm validates the typed amount and
 * posts it with the user id and token to the server. The order string the server returns goes to
 * alipayV2, which runs the Alipay PayTask on a new thread. The result map is posted back to
 * mHandler, whose status check decides which toast to show.
 */
package com.zentevia.man.motor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.zentevia.man.motor.apayutils.util.PayResult;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

//支付宝支付
public class ChongZhiActivity extends BaseActivity {

    /**
     * Message code that alipayV2 puts on its result and that mHandler matches as the literal case
     * 1.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.et_amount)
    EditText et_amount;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
      }

    @Override
    protected void initView(View contentView) {
        tv_all_title.setText("充值");
    }


    @Override
    protected void setListener() {


    }

    @OnClick({R.id.iv_back, R.id.ll_ali, R.id.btn_ok})
    public void onViewClicked(View view) {
        // When util.check returns true for this view, the click is ignored before any branch runs.
        if (util.check(view))
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //支付宝支付
            case R.id.ll_ali:
                break;
            case R.id.btn_ok:
                Chongzhi();
                break;
        }

    }

    private void Chongzhi() {
        // Validation runs in order: an empty field stops here with a prompt, then the text is
        // parsed as a number. For example "49.9" is rejected, while "50" or "50.00" goes on to the
        // request.
        if(TextUtils.isEmpty(getETContent(et_amount))){
            showToast("请输入充值金额");
            return;
        }
        if(Double.valueOf(getETContent(et_amount)) < 50){
            showToast("充值金额不得小于50元");
            return;
        }
        // The loading indicator shown here is hidden in both callbacks, so it closes whether the
        // request fails or returns.
        showLoading("请稍后…");
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.alipay_payment_new)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("money", getETContent(et_amount))
                .addParams("order_number", getETContent(et_amount))
                .addParams("type", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                        showToast("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        // apiCode and apiMsg are inherited fields, checked only after getBaseJson
                        // has run on this response. Any code other than 200 shows apiMsg and
                        // stops. A 200 with an empty payload shows the order failure toast instead
                        // of calling alipayV2.
                        String json = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            return;
                        }
                        if (!TextUtils.isEmpty(json)) {
                            alipayV2(json);
                        } else {
                            showToast("获取订单信息失败");
                            return;
                        }

                    }
                });
    }
    /**
     * Posts the given order number and the amount still in the input field to the recharge
     * callback endpoint. onResponse shows the success toast and finishes without reading the body;
     * onError only shows a toast.
     */
    private void ChongzhiHuiDiao(String orderNumber) {
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.recharge_alipai_callback)
                .addParams("uid", getUid())
                .addParams("pay_ordernumber", orderNumber)
                .addParams("transaction_amount",getETContent(et_amount))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showToast("充值成功");
                        finish();
                    }
                });
    }

    /**
     * 调用支付宝支付
     * <p>
     * orderInfo 为服务端返回的订单信息
     */

    public void alipayV2(final String orderInfo) {
        // payV2 gets the server's order string and true. Its result map reaches the main thread
        // inside a Message, because this runnable runs on payThread and must not touch views.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ChongZhiActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    final String orderInfo = "";
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // PayResult wraps the map from payV2. resultInfo is only logged; the toast
                    // depends on resultStatus alone.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    Log.d("resultInfo", resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("充值成功");
                    } else {
                        showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //h5支付
    public void h5Pay(View view) {
        // Opens the SDK's H5PayActivity with a fixed "url" extra, starting it through
        // GlobalConfig.context rather than through this activity.
        Intent intent = new Intent(GlobalConfig.context, H5PayActivity.class);
        Bundle extras = new Bundle();
        String url = "http://m.taobao.com";
        extras.putString("url", url);
        intent.putExtras(extras);
        GlobalConfig.context.startActivity(intent);
    }
}
