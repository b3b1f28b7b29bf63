/*
 * Registration screen where the user enters a phone number, asks for an SMS code, then submits
 * that code with a password typed twice. Asking for a code first checks the phone number, then
 * shows a captcha popup. Only a passed captcha calls getCode, which posts a signed form and, once
 * the server accepts it, starts a 60-second countdown on the code label. Registering posts the
 * fields; on success it stores the phone under "user_phone" and closes, and on failure it stores
 * an empty string there. setListener uses the popup created in initView, so initView has to run
 * first.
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
import com.zentevia.man.motor.mydialog.YanZhengPop;
import com.zentevia.man.motor.rsa.BaseRSA;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.CountDownTimerUtils;
import com.zentevia.man.motor.util.UriApi;
import com.luozm.captcha.Captcha;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 * Class  RegActivity.java
 *
 */

public class RegActivity extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_yzm)
    TextView tv_yzm;
    @Bind(R.id.et1)
    EditText et1;
    @Bind(R.id.et2)
    EditText et2;
    @Bind(R.id.et3)
    EditText et3;
    @Bind(R.id.et4)
    EditText et4;
    /**
     * Captcha popup built in initView; its listener is what triggers getCode.
     */
    private YanZhengPop pop;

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
        setContentView(R.layout.activity_reg);

    }

    @Override
    protected void initView(View mView) {
        tv_all_title.setText("注册");
        // 60000 ms in 1000 ms ticks gives a 60-step countdown on tv_yzm. It is started only after
        // a successful code request.
        mCountDownTimerUtils = new CountDownTimerUtils(tv_yzm, 60000, 1000); //验证码倒计时
        pop = new YanZhengPop(this);

    }

    @Override
    protected void setListener() {
        // The strings returned here go back to the Captcha library. time is in milliseconds, and
        // integer division turns 3500 into 3 seconds.
        pop.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                showToast("验证通过");
                pop.dismiss();
                getCode();
                return "验证通过,耗时" + (time / 1000) + "秒";
            }

            @Override
            public String onFailed(int failCount) {
                showToast("验证失败");
                return "验证失败,已失败" + failCount + "次";
            }

            @Override
            public String onMaxFailed() {
                showToast("验证超过次数，请稍后再试");
                return "验证失败,请稍后再试";
            }
        });

    }

    @Override
    protected void setData() {

    }

    @OnClick({R.id.iv_back, R.id.btn_reg, R.id.tv_yzm})
    public void onViewClicked(View view) {
        // When util.check returns true, the click is dropped before any branch runs.
        if (util.check(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_reg:
                setReg();
                break;
            case R.id.tv_yzm:

                //获取验证码
                if (TextUtils.isEmpty(getETContent(et1))) {
                    showToast("请输入手机号");
                    return;
                }
                if (!isPhone(getETContent(et1))) {
                    showToast("手机号格式不正确!");
                    return;
                }

                //关闭软键盘
                BaseUtils.closeInputMethod(RegActivity.this, et1);
                //显示验证码
                pop.showPopupWindow();
                break;
        }
    }

    /**
     * Created in initView and started from getCode's success path.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    /**
     * 获取验证码
     */
    private void getCode() {
        showLoading();
        // The phone is read again at request time because the field stays editable while the
        // captcha is open.
        final String et1_phone = getETContent(et1);
        if (TextUtils.isEmpty(et1_phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!isPhone(et1_phone)) {
            showToast("手机号格式不正确!");
            return;
        }


        // The signature covers only map1, which holds phone and code_type. map2 sends the same two
        // values plus sign, so a parameter added only to map2 is not covered by the signature.
        Map<String, String> map1 = new HashMap<>();
        Map<String, String> map2 = new HashMap<>();
        map1.put("phone", et1_phone);
        map1.put("code_type", "1");

        map2.put("phone", et1_phone);
        map2.put("code_type", "1");
        map2.put("sign", BaseRSA.getSign(map1));

        // Tagging the request with this activity lets OkHttpUtils group or cancel it by that tag.
        PostFormBuilder url = OkHttpUtils.post().tag(this).url(UriApi.sdcolpsar_ftt);
        url.params(map2).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                // getBaseJson is relied on to set apiCode and apiMsg, which are read right after.
                String baseJson = getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    try {
                        // The parse acts only as a check: invalid JSON skips the countdown and the
                        // "sent" toast and prints the stack trace.
                        new JSONObject(baseJson);
                        mCountDownTimerUtils.start();

                        showToast("已发送");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 就注册
    private void setReg() {
        // Checks run in this order: phone empty, phone format, code, password, then confirmation
        // empty or different. The first failure shows its toast and returns. For example, a
        // password of "abc" with an empty confirmation gives the mismatch message.
        final String phone = getETContent(et1);

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!isPhone(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(getETContent(et2))) {
            showToast("请输入手机验证码");
            return;
        }

        if (TextUtils.isEmpty(getETContent(et3))) {
            showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(getETContent(et4)) || !getETContent(et3).equals(getETContent(et4))) {
            showToast("两次密码输入不一致");
            return;
        }
        PostFormBuilder url = OkHttpUtils.post().tag(this).url(UriApi.reg);
        // Unlike getCode, these parameters carry no sign field.
        url.addParams("phone", phone)
                .addParams("verificagtion_code", getETContent(et2))
                .addParams("password", getETContent(et3))
                .addParams("confirm_password", getETContent(et4))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        getBaseJson(response);

                        if (apiCode != 200) {
                            showToast(apiMsg);
                            // A failed registration overwrites any stored user_phone with an empty
                            // string.
                            SharedPut("user_phone", "");
                        } else {
                            showToast("注册成功");
                            // phone was captured before the request, so the value stored is the
                            // one that passed validation even if the field changed since.
                            SharedPut("user_phone", phone);
                            finish();
                        }
                    }
                });
    }

}
