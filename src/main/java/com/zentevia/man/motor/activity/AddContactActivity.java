/*
 * Screen for adding an emergency contact. The user fills in a name, a phone and a relationship. On
 * confirm, the three fields are checked in order and then posted with the user's uid and token to
 * the emergency contact endpoint. The screen closes only when the server answers with code 200;
 * any other code just shows the server message.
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
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import okhttp3.Call;

//增加紧急联系人
public class AddContactActivity extends BaseActivity {
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_gx)
    EditText et_gx;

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
        setContentView(R.layout.activity_add_contact);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(View view) {
        RichText.initCacheDir(this);
        tv_all_title.setText("增加紧急联系人");
    }

    @Override
    protected void setData() {

    }

    @OnClick({R.id.iv_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                getInfo();
                break;
        }
    }

    private void getInfo() {
        // Fields are checked one at a time, and the first failure shows its toast and returns, so
        // one tap gives at most one message. Each value is trimmed, so input made only of spaces
        // counts as empty.
        if(TextUtils.isEmpty(et_name.getText().toString().trim())){
            showToast("请输入联系人姓名");
            return;
        }
        // An empty phone and a phone that fails isPhone both give the same toast, so the user sees
        // no difference between the two cases.
        if(!TextUtils.isEmpty(et_phone.getText().toString().trim())){
            if(!isPhone(et_phone.getText().toString().trim())){
                showToast("请输入正确手机号码");
                return;
            }
        }else{
            showToast("请输入正确手机号码");
            return;
        }
        if(TextUtils.isEmpty(et_gx.getText().toString().trim())){
            showToast("请输入与我关系");
            return;
        }
        // The posted values are the trimmed texts again, so spaces the user typed around a value
        // never reach the server.
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.emergency_contact)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .addParams("urgent_username", et_name.getText().toString().trim())
                .addParams("urgent_phone", et_phone.getText().toString().trim())
                .addParams("urgent_relationship", et_gx.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onResponse(String response, int id) {
                                 // getBaseJson runs first so that apiCode and apiMsg, read below,
                                 // describe this response; apiMsg is shown in both branches.
                                 getBaseJson(response);
                                 if (apiCode != 200) {
                                     showToast(apiMsg);
                                 } else {
                                     showToast(apiMsg);
                                     finish();
                                 }
                             }

                             // A network failure is not reported: the screen stays open with the
                             // entered data and no toast appears.
                             @Override
                             public void onError(Call call, Exception e, int id) {

                             }
                         }
                );
    }
}
