/*
 * Withdrawal screen that loads the user's balance and sends a verification code once a slide
 * captcha passes. It then validates the form locally, asks the server for the remaining withdrawal
 * count and finally submits a signed withdrawal request. State is shared across these asynchronous
 * steps: amounnt comes from the balance response and caps the amount, and tipString comes from
 * either the balance error or the count check and prefixes the final result dialog. pop is created
 * in initView and dereferenced in setListener, so initView must run first.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.mydialog.YanZhengPop;
import com.zentevia.man.motor.rsa.BaseRSA;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.CountDownTimerUtils;
import com.zentevia.man.motor.util.LocalData;
import com.zentevia.man.motor.util.UriApi;
import com.luozm.captcha.Captcha;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TixianActivity extends BaseActivity {


    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_yzm)
    TextView tv_yzm;
    @Bind(R.id.et_zfb_zh)
    EditText et_zfb_zh;
    @Bind(R.id.et_zfb_zh_2)
    EditText et_zfb_zh_2;
    @Bind(R.id.et_zfb_xm)
    EditText et_zfb_xm;
    @Bind(R.id.et_amount)
    EditText et_amount;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_bd_phone)
    TextView tv_bd_phone;

    private CountDownTimerUtils mCountDownTimerUtils;
    private YanZhengPop pop;
    /**
     * Available balance parsed from the get_my_balance response; until that arrives it stays 0, so
     * an entry of 60 fails the balance check (0 < 60).
     */
    private double amounnt = 0;
    /**
     * Holds the balance error message or the access_txnum response body, whichever was set last,
     * and is shown before apiMsg in the withdrawal result dialog.
     */
    private String tipString = "";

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
        setContentView(R.layout.activity_tixian);
    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("提现");
        // Asynchronous: tv_amount and amounnt change only when the response arrives, not before
        // this method returns.
        getInfo(1);
        // Counts down on tv_yzm for 60000 ms in 1000 ms steps, and is started only after a code is
        // sent successfully.
        mCountDownTimerUtils = new CountDownTimerUtils(tv_yzm, 60000, 1000);
        pop = new YanZhengPop((this));
        // With no bound phone only a toast is shown, and tv_bd_phone keeps its layout text.
        if (isEmpty(getUphone())) {
            showToast("请绑定手机号");
        } else {
            tv_bd_phone.setText("验证码将发送至: " + BaseUtils.getPwdPhone(getUphone()));
        }
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setListener() {
        // The verification code is only requested after the slide captcha passes
        pop.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                showToast("验证通过");
                pop.dismiss();
                getCode();
                return "验证通过,耗时" + time / 1000 + "秒";
            }

            @Override
            public String onFailed(int count) {
                showToast("验证失败");
                return "验证失败,已失败" + count + "次";
            }

            @Override
            public String onMaxFailed() {
                showToast("验证超过次数，请稍后再试");
                return "验证失败,请稍后再试";
            }


        });
    }

    @OnClick({R.id.iv_back, R.id.tv_yzm, R.id.btn_ok})
    public void onViewClicked(View view) {
        // When util.check reports true the click is dropped before any branch runs.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_yzm:
                if (TextUtils.isEmpty(getUphone())) {
                    showToast("请先绑定手机号");
                    return;
                }
                // The captcha popup is the only route to getCode; the code request itself happens
                // in the captcha's onAccess.
                pop.showPopupWindow();
                // et_zfb_zh is used only as the view from which the keyboard is hidden.
                BaseUtils.closeInputMethod(this, et_zfb_zh);


                break;
            case R.id.btn_ok:
                // Phone binding is checked before real-name status, so an unbound user without
                // verification sees only the phone message.
                if (TextUtils.isEmpty(getUphone())) {
                    showToast("请到设置绑定手机号");

                } else if (!isRz()) {
                    showToast("请先进行实名认证");
                    showActivity(InfoRenZActivity.class);
                } else {
                    getTxNum();
                }
                break;
        }
    }

    public void getInfo(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("page_num", page + "");
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.get_my_balance)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String josn = getBaseJson(response);

                        // apiCode and apiMsg are read right after getBaseJson(response), so these
                        // branches depend on that call having set them for this response.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            // Stored so the later withdrawal result dialog carries the balance
                            // error.
                            tipString = apiMsg;
                        } else {
                            try {
                                JSONObject object = new JSONObject(josn);
                                tv_amount.setText("可用余额(" + object.getString("balance") + ")元");
                                // The balance string, for example "120.50", becomes 120.5 and is
                                // the upper bound checked in getTxNum.
                                amounnt = Double.valueOf(object.getString("balance"));
                                SharedPut("balance", object.getString("balance"));
                                LocalData.getInstance().setMyBalance(object.getString("balance"));
                                LocalData.getInstance().setMyBalance(object.getString("balance"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Checks run in order and the first failure shows a toast and returns. The account must be
     * typed identically in both fields, compared as exact strings.
     */
    private void getTxNum() {
        if (TextUtils.isEmpty(getUphone())) {
            showToast("请先绑定手机号");
            return;
        }
        if (TextUtils.isEmpty(getETContent(et_zfb_zh))) {
            showToast("请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(getETContent(et_zfb_zh_2))) {
            showToast("请再次输入支付宝账号");
            return;
        }
        if (!getETContent(et_zfb_zh_2).equals(getETContent(et_zfb_zh))) {
            showToast("两次支付宝账号不一致");
            return;
        }

        if (TextUtils.isEmpty(getETContent(et_zfb_xm))) {
            showToast("请输入支付宝姓名");
            return;
        }
        if (TextUtils.isEmpty(getETContent(et_amount))) {
            showToast("请输入提现金额");
            return;
        }
        if (TextUtils.isEmpty(getETContent(et_code))) {
            showToast("请输入验证码");
            return;
        }
        double txAmount;
        try {
            // Non-numeric input such as "abc" throws here and ends with a toast instead of a
            // request.
            txAmount = Double.valueOf(getETContent(et_amount));
        } catch (NumberFormatException e) {
            showToast("请输入正确的提现金额");
            return;
        }
        // The balance check runs before the minimum. With balance 20 and amount 30 the user sees
        // the balance message, with balance 120.5 an amount of 30 fails the 50 minimum, and 80
        // passes both.
        if (amounnt < txAmount) {
            showToast("超出可提现余额");
            return;
        }
        if (txAmount < 50) {
            showToast("提现金额不得小于50元");
            return;
        }

        // Check the remaining monthly withdrawal count before submitting
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.access_txnum)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build().execute(new StringCallback() {
            // A network failure here leaves no message and submits nothing.
            @Override
            public void onError(okhttp3.Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int id) {
                String josn = getBaseJson(response);
                // A non-200 result shows the fixed monthly-limit text followed by apiMsg, and OK
                // only closes the dialog.
                if (apiCode != 200) {
                    final TipsPop pop = new TipsPop(TixianActivity.this, "每月提现次数5次," + apiMsg, "取消", "确定");
                    pop.showPopupWindow();
                    pop.setCancleGone();
                    pop.setOkClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();

                        }
                    });
                } else {
                    // The whole response body is kept as the dialog prefix before the withdrawal
                    // is submitted.
                    tipString = josn;
                    Tixian();
                }

            }
        });
    }

    private void getCode() {
        if (TextUtils.isEmpty(getUphone())) {
            showToast("请先绑定手机号");
            return;
        }
        // code_type is sent as "1", and only the phone goes with this request.
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.send_verification_code)
                .addParams("phone", getUphone())
                .addParams("code_type", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int i) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                String josn = getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    try {
                        // The parsed object is discarded; if the body is not valid JSON, the
                        // countdown does not start and no sent message appears.
                        new JSONObject(josn);
                        mCountDownTimerUtils.start();
                        showToast("已发送");


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    private void Tixian() {
        // The loading indicator is hidden in both the error and the response callbacks.
        showLoading("请稍后…");
        // Only amount and uid are covered by the signature
        Map<String, String> map = new HashMap<>();
        // The signed amount and uid come from the same getters as the posted parameters, so the
        // signature covers exactly the values sent.
        map.put("transaction_amount", getETContent(et_amount));
        map.put("uid", getUid());
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.reflect)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("withdrawals_account", getETContent(et_zfb_zh))
                .addParams("withdrawals_uname", getETContent(et_zfb_xm))
                .addParams("transaction_amount", getETContent(et_amount))
                .addParams("phone", getUphone())
                .addParams("verificagtion_code", getETContent(et_code))
                .addParams("sign", BaseRSA.getSign(map))
                .build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int i) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                getBaseJson(response);
                // The dialog is shown for both success and failure, and its text joins tipString
                // and apiMsg with a comma.
                final TipsPop pop = new TipsPop(TixianActivity.this, tipString + "," + apiMsg, "取消", "确定");
                pop.showPopupWindow();
                pop.setCancleGone();
                pop.setOkClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // apiCode is read when OK is tapped, not captured when the dialog opens.
                        // Only a 200 result closes the screen after dismissing.
                        if (apiCode != 200) {
                            pop.dismiss();
                        } else {
                            pop.dismiss();
                            finish();
                        }


                    }
                });

            }
        });

    }
}
