/*
 * Signs the user in with phone and password. login() checks the input locally (phone present,
 * phone format, password present) before any request is sent. It shows a loading state that both
 * callbacks hide, and on a 200 answer copies the session and certification fields into shared
 * preferences. Only after every field is written does it report success and leave, opening
 * MainActivity only when this screen is the root of its task.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录: phone + password. Stores the session keys that BaseActivity, BaseFragment and LocalData
 * read back, then opens MainActivity (or returns to the screen that sent the user here).
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_phone, et_password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView(View view) {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_password = (EditText) findViewById(R.id.et_password);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // RegActivity and PasswordActivity store the phone they used, so it is offered again here.
        if (!isEmpty(getUphone())) {
            et_phone.setText(getUphone());
        }
    }

    @Override
    protected void setListener() {
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_reg).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
    }

    @Override
    protected void setData() {
    }

    @Override
    public void onClick(View view) {
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_reg:
                showActivity(RegActivity.class);
                break;
            case R.id.tv_forget:
                showActivity(PasswordActivity.class, "from", "找回密码");
                break;
        }
    }

    private void login() {
        // final because the response callback uses it as the fallback when the answer carries no
        // phone.
        final String phone = getETContent(et_phone);
        String password = getETContent(et_password);
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        // A badly formed number is refused here, without a server call.
        if (!isPhone(phone)) {
            showToast("手机号格式不正确!");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        showLoading();
        OkHttpUtils.post().tag(this).url(UriApi.login)
                .addParams("phone", phone)
                .addParams("password", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                        showToastError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        String json = getBaseJson(response);
                        // apiCode and apiMsg are set by getBaseJson just above. Any code other
                        // than 200 shows the server's message and stores nothing.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(json);
                            // token and uid are read with getString, so if either is missing the
                            // JSONException branch reports failure. The fields after them use
                            // optString and fall back to an empty string.
                            SharedPut("access_token", object.getString("token"));
                            SharedPut("user_id", object.getString("uid"));
                            SharedPut("user__name", object.optString("username"));
                            SharedPut("avatar", object.optString("avatar_path"));
                            // Falls back to the phone the user typed when the answer has none.
                            SharedPut("user_phone", object.optString("phone", phone));
                            SharedPut("hx_identification", object.optString("hx_identification"));
                            SharedPut("auth_status", object.optString("auth_status"));
                            SharedPut("auth_driver", object.optString("auth_driver"));
                            SharedPut("auth_number", object.optString("auth_number"));
                            SharedPut("is_mdsj", object.optString("is_mdsj"));
                            SharedPut("set_paypass", object.optString("set_paypass"));
                            // registration_eq defaults to "1" when absent, unlike the other
                            // optional fields, which default to empty.
                            SharedPut("registration_eq", object.optString("registration_eq", "1"));
                            // FragmentMDhome re-reads the driver/passenger mode once after a login.
                            SharedPut("modi_login_status", "1");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Login is reported as failed and the screen stays open for another
                            // try.
                            showToast("登录失败");
                            return;
                        }
                        showToast("登录成功");
                        // Opened by the splash (nothing below it): go on to the tabs; opened from
                        // another screen: go back to it.
                        if (isTaskRoot()) {
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        }
                        finish();
                    }
                });
    }
}
