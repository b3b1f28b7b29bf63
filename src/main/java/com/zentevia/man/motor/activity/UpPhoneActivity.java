/*
 * Screen for changing the bound phone number. A tap on tv_yzm checks the old and new numbers, then
 * shows the YanZhengPop captcha. Passing the captcha runs getCode, which posts the new number and,
 * when apiCode is 200, starts the countdown on tv_yzm. setListener reads pop, so it needs initView
 * to have run first. btn_ok compares the first field with the stored "auth_number" value and opens
 * PasswordActivity when they match.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.mydialog.YanZhengPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.BaseUtils;
import com.zentevia.man.motor.util.CountDownTimerUtils;
import com.zentevia.man.motor.util.UriApi;
import com.luozm.captcha.Captcha;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UpPhoneActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_yzm)
    TextView tv_yzm;
    @Bind(R.id.et1)
    EditText et1;
    @Bind(R.id.et2)
    EditText et2;
    @Bind(R.id.et_code)
    EditText et_code;


    /**
     * Built in initView over tv_yzm with 60000 and 1000. It is started only in getCode's success
     * branch, so a failed request leaves tv_yzm as it was.
     */
    private CountDownTimerUtils mCountDownTimerUtils;//验证码倒计时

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
        setContentView(R.layout.activity_up_phone);
    }


    @Override
    protected void initView(View view) {
        mCountDownTimerUtils = new CountDownTimerUtils(tv_yzm, 60000, 1000);

        tv_all_title.setText("验证身份");

        pop = new YanZhengPop(this);
    }

    @Override
    protected void setListener() {
        pop.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                showToast("验证通过");
                pop.dismiss();
                getCode();
                // time / 1000 is integer division, so a time of 2500 gives "耗时2秒". The toast, the
                // dismiss and the getCode request all happen before this string is returned.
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

    @Override
    protected void setData() {

    }

    @OnClick({R.id.iv_back, R.id.btn_ok, R.id.tv_yzm})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_yzm:
                // The checks run in this order, and the first one that fails shows its toast and
                // returns: empty old number, old number not equal to getUphone(), empty new
                // number, new number failing isPhone. The captcha is shown and the keyboard closed
                // for et1 only when all four pass.
                if (TextUtils.isEmpty(getETContent(et1))) {
                    showToast("请输入原手机号");
                    return;
                } else if (!getETContent(et1).equals(getUphone())) {
                    showToast("原手机号输入错误");
                    return;
                } else if (TextUtils.isEmpty(getETContent(et2))) {
                    showToast("请输入新手机号");
                    return;
                } else if (!isPhone(getETContent(et2))) {
                    showToast("新手机号格式不正确");
                    return;
                }
                pop.showPopupWindow();
                BaseUtils.closeInputMethod(this,et1);
                break;
            case R.id.btn_ok://确定
                // On a match it passes the "from" and "logout" extras to PasswordActivity and
                // closes this screen. Otherwise the screen stays open and shows a toast.
                if (SharedGet("auth_number", "").equals(getETContent(et1))) {
                    Intent intent = new Intent(this, PasswordActivity.class);
                    intent.putExtra("from", "绑定手机号");
                    intent.putExtra("logout", "修改");
                    startActivity(intent);
                    finish();
                } else {
                    showToast("输入的身份证号与当前账号不匹配");
                }
                break;
        }
    }


    /**
     * Repeats the new-number checks because it runs later, from the captcha callback, and et2 may
     * have changed by then. code_type is always sent as the string "1".
     */
    private void getCode() {
        String phone = getETContent(et2);
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!isPhone(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        OkHttpUtils.post().tag(this)
                .url(UriApi.send_verification_code)
                .addParams("phone", phone)
                .addParams("code_type", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The error path only hides the loading indicator and starts no countdown, so
                // tv_yzm stays as it was.
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                // getBaseJson runs before the check because apiCode and apiMsg are read right
                // after it.
                getBaseJson(response);
                if (apiCode != 200) {
                    showToast(apiMsg);
                } else {
                    mCountDownTimerUtils.start();

                    showToast("已发送");
                }
            }
        });
    }

    /**
     * Checks that et_code is not empty, then posts uid, token, the new number and the code to
     * setup_phone. When apiCode is 200 it saves the new number under "user_phone" and closes the
     * screen.
     */
    private void BindPhone() {
        if (TextUtils.isEmpty(getETContent(et_code))) {
            showToast("请输入手机验证码");
            return;
        }
        OkHttpUtils.post().tag(this)
                .url(UriApi.setup_phone)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("phone", getETContent(et2))
                .addParams("verificagtion_code", getETContent(et_code))
                .build().execute(new StringCallback() {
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
                } else {
                    showToast("绑定成功");
                    SharedPut("user_phone", getETContent(et2));
                    finish();
                }
            }
        });
    }


}
