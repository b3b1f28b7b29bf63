/*
 * Drives the settings screen. onCreate and initView fill labels from stored preferences, the cache
 * size and the chat model's notification flag, while onStart re-checks the bound phone each time
 * the screen becomes visible. Clicks on the rows all arrive at onViewClicked, which first requires
 * a logged-in user and then routes to the password, contact, web page, version or logout flows.
 * The notification toggle keeps isMsg and settingsModel in step. Logout sends a request, closes
 * the screen and blanks stored session keys.
 */
package com.zentevia.man.motor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.chat.util.DemoModel;
import com.zentevia.man.motor.chat.util.HxEaseuiHelper;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.CacheDataManager;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SetUpActivity extends BaseActivity {


    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.tv_hc)
    TextView tv_hc;
    @Bind(R.id.tv_is_bd)
    TextView tv_is_bd;
    @Bind(R.id.tv_zcsb)
    TextView tv_zcsb;
    @Bind(R.id.iv_msg)
    ImageView iv_msg;
    @Bind(R.id.tv_red_up)
    TextView tv_red_up;
    /**
     * Set from stored data in initView and tested again in onViewClicked, so initView must have
     * run before the login-password row is clicked; only "1" lets that row proceed.
     */
    String registration_eq;


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, so tv_is_bd follows whatever getUphone returns after
        // the user comes back from another activity; it is shown only when logged in and that
        // value is non-empty.
        if (isLogin()) {
            if (!TextUtils.isEmpty(getUphone())) {
                tv_is_bd.setVisibility(View.VISIBLE);
            } else {
                tv_is_bd.setVisibility(View.GONE);
            }
        } else {
            tv_is_bd.setVisibility(View.GONE);
        }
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
        setContentView(R.layout.activity_setup);
        // Only the stored value "1" shows tv_red_up; any other value, including the "" default,
        // replaces its text but leaves its visibility as the layout set it.
        if (SharedGet("isNew", "").equals("1")) {
            tv_red_up.setVisibility(View.VISIBLE);
        } else {
            tv_red_up.setText("已是最新版本");
        }
    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("设置");
        // A failure while measuring the cache is printed and tv_hc keeps its layout text.
        try {
            tv_hc.setText(CacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isMsg is seeded from the same model flag that picks the icon, so the first tap in
        // setListener flips from the state actually shown.
        settingsModel = HxEaseuiHelper.getInstance().getModel();
        isMsg = settingsModel.getSettingMsgNotification();
        if (settingsModel.getSettingMsgNotification()) {
            iv_msg.setImageDrawable(getResources().getDrawable(R.drawable.msg_open));
        } else {
            iv_msg.setImageDrawable(getResources().getDrawable(R.drawable.msg_close));
        }
        // 登录方式
        registration_eq = (String) SharedGet("registration_eq", "");
        // Values "1" to "4" each pick a label for tv_zcsb; anything else, such as the "" default,
        // matches no case and leaves the label unchanged.
        switch (registration_eq) {
            case "1":
                tv_zcsb.setText("手机号");
                break;
            case "2":
                tv_zcsb.setText("微信");
                break;
            case "3":
                tv_zcsb.setText("支付宝");
                break;
            case "4":
                tv_zcsb.setText("QQ");
                break;
        }
        getInfo();
    }

    @Override
    protected void setListener() {
        iv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Icon, isMsg and the saved model setting always change together; e.g. with isMsg
                // true, a tap sets all three to the closed state.
                if (isMsg) {
                    isMsg = false;
                    iv_msg.setImageDrawable(getResources().getDrawable(R.drawable.msg_close));
                    settingsModel.setSettingMsgNotification(false);
                } else {
                    isMsg = true;
                    iv_msg.setImageDrawable(getResources().getDrawable(R.drawable.msg_open));
                    settingsModel.setSettingMsgNotification(true);
                }
            }
        });
    }

    private DemoModel settingsModel;

    private boolean isMsg = true;

    @OnClick({R.id.iv_back, R.id.rl_bind_phone, R.id.rl_pay_pwd, R.id.rl_tcdl, R.id.rl_up_phone,
            R.id.rl_clear, R.id.rl_jjlxr, R.id.rl_login_pwd, R.id.rl_about, R.id.rl_bbgx})
    public void onViewClicked(View view) {
        // When util.check(view) returns true the click is dropped before any other test.
        if (util.check(view)) {
            return;
        }
        // The login test comes before the switch, so for a logged-out user every listed view, the
        // back arrow included, opens LoginActivity instead of its own action.
        if (!isLogin()) {
            showActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_bind_phone:// 绑定手机号
                // Opens the binding flow only while getUphone is empty; with a phone already bound
                // the tap does nothing.
                if (TextUtils.isEmpty(getUphone())) {
                    Intent intent = new Intent(this, PasswordActivity.class);
                    intent.putExtra("from", "绑定手机号");
                    startActivity(intent);
                }
                break;
            case R.id.rl_up_phone:// 修改手机号
                // Changing the phone and setting the payment password both stop with a toast when
                // no phone is bound; otherwise each opens PasswordActivity with its own "from"
                // extra.
                if (TextUtils.isEmpty(getUphone())) {
                    showToast("请先绑定手机号");
                    return;
                }
                Intent intent = new Intent(this, PasswordActivity.class);
                intent.putExtra("from", "修改手机号");
                startActivity(intent);
                break;
            case R.id.rl_pay_pwd:// 设置支付密码
                if (TextUtils.isEmpty(getUphone())) {
                    showToast("请先绑定手机号");
                    return;
                }
                Intent intent1 = new Intent(this, PasswordActivity.class);
                intent1.putExtra("from", "设置支付密码");
                startActivity(intent1);
                break;
            case R.id.rl_login_pwd:// 设置登录密码
                // Two checks in order: a registration_eq other than "1" (e.g. "2") stops with the
                // first toast even when a phone is bound, and only after that is a missing phone
                // reported.
                if (!registration_eq.equals("1")) {
                    showToast("使用微信、QQ、支付宝方式登录的不能修改登录密码");
                    return;
                }

                if (TextUtils.isEmpty(getUphone())) {
                    showToast("请绑定手机号");
                    return;
                }

                Intent intent2 = new Intent(this, PasswordActivity.class);
                intent2.putExtra("from", "设置登录密码");
                startActivity(intent2);
                break;
            case R.id.rl_jjlxr:
                showActivity(MyContactActivity.class);
                break;
            case R.id.rl_clear:
                // After clearing, the size is measured again so tv_hc shows what remains.
                CacheDataManager.clearAllCache(this);
                showToast("清理成功");
                try {
                    tv_hc.setText(CacheDataManager.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_about:
                Intent intent3 = new Intent(this, MyWebViewActivity.class);
                intent3.putExtra("title", "关于我们");
                intent3.putExtra("url", "http://www.sample-site.example/about.html");
                startActivity(intent3);
                break;
            case R.id.rl_bbgx:
                showActivity(VersionUpActivity.class);
                break;
            case R.id.rl_tcdl:
                final TipsPop popTips = new TipsPop(SetUpActivity.this, "确定退出该账号？", "取消", "确定");
                popTips.showPopupWindow();
                popTips.setOkClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // logout() only queues an asynchronous request, so the screen finishes and
                        // the stored keys are blanked without waiting for the server's answer.
                        logout();
                        finish();
                        popTips.dismiss();
                        clearLoctionShared();
                    }
                });
                break;
        }
    }

    /**
     * uid and token are read here, before clearLoctionShared blanks them. The reply is parsed, but
     * codes 200 and 201 lead to no action and a failed request is ignored.
     */
    private void logout() {
        OkHttpUtils.post().tag(this)
                .url(UriApi.logout)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        getBaseJson(response);
                        switch (apiCode) {
                            case 200:
                                break;
                            case 201:
                                break;
                        }
                    }
                });
    }


    /**
     * Posts a fixed query (page_num "1", to_uid "7") with the current uid and token; the reply
     * goes through getBaseJson, but nothing on the screen is updated from it.
     */
    private void getInfo() {
        OkHttpUtils.post().tag(this)
                .url(UriApi.mydnlistother)
                .addParams("uid", getUid())
                .addParams("page_num", "1")
                .addParams("token", getAccessToken())
                .addParams("to_uid", "7")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        getBaseJson(response);
                        switch (apiCode) {
                            case 200:
                                break;
                            case 201:
                                break;
                        }
                    }
                });
    }
    /**
     * Writes "" over fourteen stored keys, among them access_token and user_id; keys not listed,
     * such as registration_eq or isNew, keep their values.
     */
    public void clearLoctionShared() {
        SharedPut("access_token", "");
        SharedPut("hx_identification", "");
        SharedPut("user_id", "");
        SharedPut("auth_status", "");
        SharedPut("avatar", "");
        SharedPut("set_paypass", "");
        SharedPut("user__name", "");
        SharedPut("df_user_name", "");
        SharedPut("df_user_avatar", "");
        SharedPut("is_refresh_chat_ui", "");
        SharedPut("auth_driver", "");
        SharedPut("driving_type", "");
        SharedPut("valid_period", "");
        SharedPut("balance", "");


    }

}
