/*
 * Collects certification details for a VIP request and submits them in one POST. The form holds an
 * account, a credit score and three emergency contacts, each contact with name, phone and
 * relationship fields. The submit button runs getInfo, which validates every field before sending
 * the request. A successful response opens a popup that copies a fixed account string and then
 * closes the screen.
 */
package com.zentevia.man.motor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentevia.man.motor.R;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * vip认证
 */

public class VipRzActivity extends BaseActivity {

    /**
     * Filled by the binder. The fields with suffixes 1, 2 and 3 form the three contact groups that
     * getInfo checks and sends together.
     */
    @Bind(R.id.et_zfb)
    EditText et_zfb;
    @Bind(R.id.et_zmf)
    EditText et_zmf;
    @Bind(R.id.et_name1)
    EditText et_name1;
    @Bind(R.id.et_name2)
    EditText et_name2;
    @Bind(R.id.et_name3)
    EditText et_name3;
    @Bind(R.id.et_phone1)
    EditText et_phone1;
    @Bind(R.id.et_phone2)
    EditText et_phone2;
    @Bind(R.id.et_phone3)
    EditText et_phone3;
    @Bind(R.id.et_gx1)
    EditText et_gx1;
    @Bind(R.id.et_gx2)
    EditText et_gx2;
    @Bind(R.id.et_gx3)
    EditText et_gx3;
    @Bind(R.id.tv_all_title)
    TextView tv_all_title;

    @Override
    protected void setListener() {

    }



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
        // The layout must contain every id the binder looks up; otherwise binding fails.
        setContentView(R.layout.activity_vip_rz);
    }

    @Override
    protected void initView(View view) {
        tv_all_title.setText("VIP认证");
    }

    @Override
    protected void setData() {
    }

    @OnClick({R.id.iv_back, R.id.btn_ok, R.id.tv_fz})
    public void onViewClicked(View view) {
        // When util.check(view) returns true, the click is ignored and none of the cases below
        // run.
        if (util.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                getInfo();

                break;
            case R.id.tv_fz:
                // Copies the same fixed account string that the success popup offers, then
                // confirms with a toast.
                Copy("13800000000");
                showToast("复制成功");
                break;
        }
    }

    /**
     * The checks run in a fixed order, and the first failing one shows its own prompt and returns
     * without sending anything. For example, with the account filled but the score empty, only the
     * score prompt appears, and the contact groups are not checked yet.
     */
    public void getInfo() {
        if (isEmpty(getETContent(et_zfb))) {
            showToast("请输入支付宝账号");
            return;
        }
        if (isEmpty(getETContent(et_zmf))) {
            showToast("请输入芝麻信用分");
            return;
        }
        // A group fails if any one of its three fields is empty, so a partly filled contact is
        // rejected with that contact's message.
        if (isEmpty(getETContent(et_name1))||isEmpty(getETContent(et_phone1))||isEmpty(getETContent(et_gx1))) {
            showToast("请输入紧急联系人1的信息");
            return;
        }
        if (isEmpty(getETContent(et_name2))||isEmpty(getETContent(et_phone2))||isEmpty(getETContent(et_gx2))) {
            showToast("请输入紧急联系人2的信息");
            return;
        }
        if (isEmpty(getETContent(et_name3))||isEmpty(getETContent(et_phone3))||isEmpty(getETContent(et_gx3))) {
            showToast("请输入紧急联系人3的信息");
            return;
        }
        // The loading indicator appears only after validation passes, and both callbacks below
        // hide it again.
        showLoading();
        // The keys are the server's parameter names. Each value is read from its field again here
        // rather than reused from the checks above.
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUid());
        map.put("token", getAccessToken());
        map.put("alipay_account", getETContent(et_zfb));
        map.put("sesame_ctscore", getETContent(et_zmf));
        map.put("urgent_username_one", getETContent(et_name1));
        map.put("urgent_phone_one", getETContent(et_phone1));
        map.put("urgent_relationship_one",getETContent(et_gx1));
        map.put("urgent_username_two", getETContent(et_name2));
        map.put("urgent_phone_two", getETContent(et_phone2));
        map.put("urgent_relationship_two",getETContent(et_gx2));
        map.put("urgent_username_three", getETContent(et_name3));
        map.put("urgent_phone_three", getETContent(et_phone3));
        map.put("urgent_relationship_three",getETContent(et_gx3));

        // The request is tagged with this activity instance, and the response arrives in one of
        // the two callbacks below.
        OkHttpUtils.post().tag(this).url(UriApi.upload_vipinfo)
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure, only the loading indicator is hidden. No message is shown, and the
                // form keeps its contents.
                hiddenLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hiddenLoading();
                // getBaseJson is called first, and apiCode and apiMsg are read after it.
                getBaseJson(response);
                if (apiCode == 200) {
                    final TipsPop pop = new TipsPop(VipRzActivity.this, "请添加支付宝账号:13800000000为好友,进行芝麻信用分验证", "取消", "复制支付宝账号");
                    pop.showPopupWindow();
                    pop.setCancleGone();
                    // The popup's OK button dismisses it, copies the account string, shows a toast
                    // and finishes the activity. This is the only path in this file that closes
                    // the screen after a submission.
                    pop.setOkClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            Copy("13800000000");
                            showToast("复制成功");
                            finish();
                        }
                    });
                }
                // Runs whether or not apiCode was 200, so the server message is shown on success
                // as well as on failure.
                showToast(apiMsg);
            }
        });
    }


}
