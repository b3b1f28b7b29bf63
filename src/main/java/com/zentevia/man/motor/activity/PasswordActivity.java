/*
 * Screen for several flows that each need a phone number plus an SMS code, chosen by the "from"
 * intent extra: recovering or setting a login password, setting a payment password, binding a
 * phone, and changing a phone in two steps. initView reads the extra, shapes the form for that
 * mode and picks code_type. The code links first show the YanZhengPop graphic check, and its
 * success callback (registered in setListener) sends the code using the num saved at click time.
 * btn_ok dispatches on from to one of four POST methods; each validates its fields, parses the
 * reply with getBaseJson into apiCode and apiMsg, and acts only when apiCode is 200.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class PasswordActivity extends BaseActivity {


    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_bky)
    TextView tv_bky;
    @Bind(R.id.tv_yzm)
    TextView tv_yzm;
    @Bind(R.id.tv_yzm2)
    TextView tv_yzm2;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.et1)
    EditText et1;
    @Bind(R.id.et2)
    EditText et2;
    @Bind(R.id.et3)
    EditText et3;
    @Bind(R.id.et4)
    EditText et4;
    @Bind(R.id.btn_ok)
    Button btn_ok;
    /**
     * Runs the countdown shown on tv_yzm; it is started only after a successful send with num 1,
     * and it is cancelled once the old phone has been verified.
     */
    private CountDownTimerUtils mCountDownTimerUtils;  //发送注册验证码
    /**
     * Runs the countdown shown on tv_yzm2, the link used for the new number in the phone-change
     * flow; started after a successful send with num 2.
     */
    private CountDownTimerUtils mCountDownTimerUtils2;  //发送注册验证码
    /**
     * Also used as the screen title, and read again in onViewClicked and in find_password, so the
     * case labels in those switches must match the labels in initView exactly.
     */
    private String from;  //来源
    @Bind(R.id.ll_3)
    LinearLayout ll_3;
    @Bind(R.id.ll_4)
    LinearLayout ll_4;
    @Bind(R.id.line4)
    View line4;
    @Bind(R.id.line3)
    View line3;

    /**
     * Sent with every code request: "1" for binding or changing a phone, "2" for the
     * login-password modes, "3" for the payment password. It stays null when from matches no case.
     */
    private String code_type;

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
        setContentView(R.layout.activity_up_pwd);
    }

    /**
     * Records which code link was tapped (1 for tv_yzm, 2 for tv_yzm2), because the captcha
     * success callback gets no view and needs this to pick the countdown to start.
     */
    private int num;

    /**
     * Created in initView. setListener dereferences it, so setListener relies on initView having
     * run first.
     */
    private YanZhengPop pop;   //和Captcha配套的  验证图形的pop

    @Override
    protected void setData() {

    }

    @Override
    protected void initView(View view) {
        pop = new YanZhengPop(this);
        //获取来源
        from = getIntent().getStringExtra("from");
        // Each case label is the exact title string passed in "from"; a value matching no case
        // leaves the default form and a null code_type.
        switch (from) {
            // et1 is filled with the account's own phone and locked, so the code and the new
            // password are tied to the logged-in number.
            case "设置登录密码":
                tv3.setText("设置密码");
                btn_ok.setText("确认");
                code_type = "2";
                et1.setText(getUphone());
                et1.setEnabled(false);
                break;
            // Payment-password mode limits et3 and et4 to masked input of up to six digits; the
            // length rule exists only here and is not checked again in setup_paypassword.
            case "设置支付密码":
                btn_ok.setText("确认");
                code_type = "3";
                et3.setHint("输入6位纯数字密码");
                et1.setText(getUphone());
                et1.setEnabled(false);
                et3.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                et4.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                //控制EditText只能输入数字
                et3.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                et4.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                //长度限制6位
                et3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                et4.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

                //以密文显示输入
                et3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et4.setTransformationMethod(PasswordTransformationMethod.getInstance());


                break;
            // The password rows and their dividers are hidden, and et1 stays editable so the user
            // types the number to bind.
            case "绑定手机号":
                btn_ok.setText("确认");
                ll_3.setVisibility(View.GONE);
                ll_4.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                code_type = "1";
                break;
            // Step one of the phone change. The label "下一步" doubles as step state: onViewClicked
            // checks it to choose verify_oldphone, and verify_oldphone replaces it with "确认" on
            // success.
            case "修改手机号":
                btn_ok.setText("下一步");
                code_type = "1";
                ll_3.setVisibility(View.GONE);
                ll_4.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                et1.setText(getUphone());
                et1.setEnabled(false);
                tv_bky.setVisibility(View.VISIBLE);
                break;
            // et1 stays editable, so the user types the number whose password is being reset.
            case "找回密码":
                tv3.setText("重置密码");
                btn_ok.setText("确认");
                code_type = "2";

                break;
        }
        tv_all_title.setText(from);
        //倒计时60秒，间隔1秒
        mCountDownTimerUtils = new CountDownTimerUtils(tv_yzm, 60000, 1000);
        mCountDownTimerUtils2 = new CountDownTimerUtils(tv_yzm2, 60000, 1000);
    }

    @Override
    protected void setListener() {
        //Captcha验证
        pop.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                showToast("验证通过");
                pop.dismiss();
                getCode(num);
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


    @OnClick({R.id.iv_back, R.id.tv_yzm, R.id.tv_bky, R.id.tv_yzm2, R.id.btn_ok})
    public void onViewClicked(View view) {

        // Every click passes through util.check first; when it returns true, the click is dropped
        // before any branch runs.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_yzm:
                // The phone is validated before the captcha appears, so the popup never opens for
                // an empty or malformed number; getCode checks again because et1 can change while
                // the popup is open.
                if (TextUtils.isEmpty(getETContent(et1))) {
                    showToast("请输入手机号");
                    return;
                }
                if (!isPhone(getETContent(et1))) {
                    showToast("手机号格式不正确");
                    return;
                }
                // num must be set before the popup is shown, because onAccess reads it later.
                num = 1;
                pop.showPopupWindow();
                BaseUtils.closeInputMethod(this, et1);
                break;
            case R.id.tv_yzm2:
                if (TextUtils.isEmpty(getETContent(et1))) {
                    showToast("请输入手机号");
                    return;
                }
                if (!isPhone(getETContent(et1))) {
                    showToast("手机号格式不正确");
                    return;
                }
                num = 2;
                pop.showPopupWindow();
                BaseUtils.closeInputMethod(this, et1);
                break;
            // Login-password setup and recovery share find_password; the phone-change mode picks
            // its step from the button label.
            case R.id.btn_ok:
                switch (from) {
                    case "找回密码":
                        find_password();
                        break;
                    case "设置登录密码":
                        find_password();
                        break;
                    case "绑定手机号":
                        BindPhone();
                        break;
                    case "修改手机号":
                        if (btn_ok.getText().equals("下一步")) {
                            verify_oldphone();
                        } else {
                            BindPhone();
                        }
                        break;
                    case "设置支付密码":
                        setup_paypassword();
                        break;
                }

                break;


            case R.id.tv_bky:
                // Changing the number through tv_bky requires identity verification first;
                // otherwise the user is sent to InfoRenZActivity.
                if (!isRz()) {
                    showToast("请先进行身份认证");
                    showActivity(InfoRenZActivity.class);
                } else {
                    showActivity(UpPhoneActivity.class);
                }
                break;

        }
    }


    /**
     * 发送验证码
     *
     * @param num 类型 1 为发送验证码 2 为变更手机号
     */
    private void getCode(final int num) {
        // The code request carries the phone and the mode's code_type; no uid or token is sent.
        String phone = getETContent(et1);
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!isPhone(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        /**
         * 发送验证码
         */
        OkHttpUtils
                .post()
                .tag(this)
                .url(UriApi.send_verification_code)
                .addParams("phone", phone)
                .addParams("code_type",code_type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error only hides the loading state; no timer starts, so the
                        // link stays usable for a retry.
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        getBaseJson(response);  //解析基数据。返回值全是apiCode和apiMsg的值
                        // Only code 200 counts as sent; any other code shows apiMsg and leaves the
                        // link usable.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            // Example: a tap on tv_yzm2 sets num to 2, so mCountDownTimerUtils2
                            // counts down on tv_yzm2.
                            if (num == 1) {
                                mCountDownTimerUtils.start();
                            } else {
                                mCountDownTimerUtils2.start();
                            }
                            showToast("已发送");
                        }
                    }
                });
    }


    //绑定手机号  直接绑定
    private void BindPhone() {
        // Binds the number typed in et1 after checking it and the code. It serves both bind mode
        // and the second step of the phone change.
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

        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.setup_phone)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("phone", phone)
                .addParams("verificagtion_code", getETContent(et2))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        getBaseJson(response);  //解析基数据。返回值全是apiCode和apiMsg的值
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            // On success the number is stored under user_phone before the screen
                            // closes.
                            showToast("绑定成功");
                            SharedPut("user_phone", phone);
                            //关闭页面
                            finish();
                        }
                    }
                });


    }

    /**
     * Step one of the phone change: the server checks the code against the current number in et1.
     */
    private void verify_oldphone() {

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
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.verify_oldphone)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("phone", phone)
                .addParams("verificagtion_code", getETContent(et2))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        getBaseJson(response);  //解析基数据。返回值全是apiCode和apiMsg的值
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            // On success the server's own message is shown, and the form is turned
                            // into step two: et1 is unlocked and cleared for the new number, et2
                            // is cleared, and the first countdown is cancelled with tv_yzm hidden.
                            // New codes therefore go through tv_yzm2 and mCountDownTimerUtils2,
                            // while code_type stays "1".
                            showToast(apiMsg);
                            btn_ok.setText("确认");
                            et1.setEnabled(true);
                            et1.setHint("输入新手机号");
                            et2.setText("");
                            et1.setText("");
                            et2.setHint("输入验证码");
                            mCountDownTimerUtils.cancel();
                            tv_yzm.setVisibility(View.GONE);
                            tv_yzm2.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    //找回密码  设置登录密码
    private void find_password() {
        // The checks run in a fixed order, and the first failing one shows a toast and stops.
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
        // An empty confirmation and a mismatch share one toast; for example "abc123" against
        // "abc124" stops here.
        if (TextUtils.isEmpty(getETContent(et4))
                || !(getETContent(et3).equals(getETContent(et4)))) {
            showToast("两次密码输入不一致");
            return;
        }
        // Unlike the other three submits, this request sends no uid or token, only the phone, code
        // and both password fields.
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.find_password)
                .addParams("phone", phone)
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
                        getBaseJson(response);  //解析基数据。返回值全是apiCode和apiMsg的值
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            // In password recovery a server rejection clears the cached user_phone
                            // to an empty string.
                            if ("找回密码".equals(from)) {
                                SharedPut("user_phone", "");
                            }
                        } else {
                            showToast("操作成功");
                            // On success the phone is stored under user_phone before the screen
                            // closes.
                            SharedPut("user_phone", phone);
                            //关闭页面
                            finish();
                        }
                    }
                });
    }


    //设置支付密码
    private void setup_paypassword() {
        // Uses the same validation chain as find_password.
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
        if (TextUtils.isEmpty(getETContent(et4))
                || !(getETContent(et3).equals(getETContent(et4)))) {
            showToast("两次密码输入不一致");
            return;
        }
        // The payment password and its confirmation are sent along with the uid, token, phone and
        // code.
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.setup_paypassword)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("phone", phone)
                .addParams("verificagtion_code", getETContent(et2))
                .addParams("payment_pass", getETContent(et3))
                .addParams("confirm_paymentpass", getETContent(et4))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        getBaseJson(response);  //解析基数据。返回值全是apiCode和apiMsg的值
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            // On success the flag set_paypass is stored as "1".
                            showToast("设置成功");
                            //关闭页面
                            finish();
                            //设置支付密码完成
                            SharedPut("set_paypass", "1");
                        }
                    }
                });
    }
}
