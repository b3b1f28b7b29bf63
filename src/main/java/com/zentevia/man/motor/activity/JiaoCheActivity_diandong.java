/*
 * Screen that either shows a code fetched from the server or takes a code typed by the user and
 * submits it, for the record whose id arrives as an intent extra. initView picks one of four
 * layouts from the "from" extra. The two display cases call getCode with type "1" or "2". The two
 * entry cases keep btn_ok, which onViewClicked routes to setJiaoChe or setHunChe. When a type "1"
 * response has is_auth "2", the code is masked and a prompt leads through permission checks to
 * getRzTonken, RenZ and setRzticketId, which calls getCode("1") again after success.
 */
package com.zentevia.man.motor.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.zentevia.man.motor.R;
import com.zentevia.man.motor.mydialog.TiaoKuanTipsPop;
import com.zentevia.man.motor.mydialog.TipsPop;
import com.zentevia.man.motor.util.BaseActivity;
import com.zentevia.man.motor.util.UriApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class JiaoCheActivity_diandong extends BaseActivity {

    @Bind(R.id.tv_all_title)
    TextView tv_all_title;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_tip1)
    TextView tv_tip1;
    @Bind(R.id.tv_tip2)
    TextView tv_tip2;
    @Bind(R.id.btn_ok)
    Button btn_ok;
    /**
     * Chooses the layout in initView and routes btn_ok in onViewClicked, where only an exact match
     * of "交车" goes to setJiaoChe.
     */
    private String from;
    /**
     * Sent as the "id" param by getCode, setJiaoChe, setHunChe and setRzticketId, but not by
     * getRzTonken.
     */
    private String id;
    /**
     * Assigned only when the masked-code prompt is shown, so it can be null when startAuth runs.
     */
    private TipsPop authPop;
    @Bind(R.id.tv_tip3)
    TextView tv_tip3;
    @Bind(R.id.tv_code)
    TextView tv_code;

    @Override
    protected void initView(View mContentView) {

        // Both extras are read once here. A "from" value matching no case leaves the layout as
        // inflated and sends no request.
        from = getIntent().getStringExtra("from");
        id = getIntent().getStringExtra("id");
        switch (from) {

            // Display mode for type "1": the input and btn_ok are hidden, so nothing can be
            // submitted, and getCode fills tv_code.
            case "交车码":
                et_code.setVisibility(View.GONE);
                tv_code.setVisibility(View.VISIBLE);
                tv_tip2.setText("注：交车时一定要向出租人索要交车码，否则平台无法计算交车时间和是否交车，若租车人延迟还车或提前还车，应按实际租用时间多退少补，多退少补费用可以线下支付，若租车人造成车辆损失请双方协商后完成还车，若联系不上租车人或无法协商完成交车，请及时联系我们客服处理。如油箱未满油交车、满油还车，双方有权利拒绝交车、还车等。");
                tv_all_title.setText("交车码");
                btn_ok.setVisibility(View.GONE);
                getCode("1");
                break;
            // Entry mode: btn_ok stays visible and its relabelled click ends in setJiaoChe.
            case "交车":
                tv_all_title.setText("请输入交车码");
                tv_tip1.setVisibility(View.GONE);
                tv_tip2.setText("注：交车时一定要向出租人索要交车码，否则平台无法计算交车时间和是否交车，若租车人延迟还车或提前还车，应按实际租用时间多退少补，多退少补费用可以线下支付，若租车人造成车辆损失请双方协商后完成还车，若联系不上租车人或无法协商完成交车，请及时联系我们客服处理。如油箱未满油交车、满油还车，双方有权利拒绝交车、还车等。");
                btn_ok.setText("确认交车");
                et_code.setHint("请输入交车码");
                et_code.setVisibility(View.VISIBLE);
                tv_code.setVisibility(View.GONE);
                break;
            // Same entry layout with different texts. btn_ok reaches setHunChe through the else
            // branch in onViewClicked.
            case "还车":
                tv_all_title.setText("请输入还车码");
                tv_tip1.setVisibility(View.GONE);
                tv_tip2.setText("注：还车时一定要向出租人（或车主）索要还车码，否则平台无法计算还车时间，可能导致使用时间不准确，若租车人超时还车或提前还车，可以与出租人协商多退少补，多退少补的费用可以线下支付，若租车人造成车辆损失 和违章罚款请双方协商后完成还车，若联系不上车主或无法协商完成还车，请及时通知联系客服处理。如油箱未满油交车、满油还车，双方有权利拒绝交车、还车等。");
                btn_ok.setText("确认还车");
                et_code.setHint("请输入还车码");
                et_code.setVisibility(View.VISIBLE);
                tv_code.setVisibility(View.GONE);
                break;
            // Display mode for type "2": also shows tv_tip3 and opens a reminder popup.
            case "还车码":
                et_code.setVisibility(View.GONE);
                tv_code.setVisibility(View.VISIBLE);
                tv_all_title.setText("还车码");
                tv_tip2.setText("注：还车时一定要向出租人（或车主）索要还车码，否则平台无法计算还车时间，可能导致使用时间不准确，若租车人超时还车或提前还车，可以与出租人协商多退少补，多退少补的费用可以线下支付，若租车人造成车辆损失 和违章罚款请双方协商后完成还车，若联系不上车主或无法协商完成还车，请及时通知联系客服处理。如油箱未满油交车、满油还车，双方有权利拒绝交车、还车等。");
                btn_ok.setVisibility(View.GONE);
                tv_tip3.setVisibility(View.VISIBLE);
                getCode("2");

                // The popup opens while getCode("2") is still in flight, so it can appear before
                // tv_code has text. Only its OK button is wired here, and it only dismisses the
                // popup.
                final TiaoKuanTipsPop Tpop = new TiaoKuanTipsPop(this, "还车提醒", "取消", "确定");
                Tpop.showPopupWindow();
                Tpop.setOkClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tpop.dismiss();
                    }
                });
                break;
        }
    }

    @OnClick({R.id.btn_ok, R.id.iv_back})
    public void onViewClicked(View view) {
        // A true result from util.check skips the click entirely. This check is separate from the
        // debouncing in the generated binder.
        if (util.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_ok:

                // btn_ok is GONE in both display modes, so this branch runs from the entry modes,
                // or from an unmatched "from" value, which falls to setHunChe.
                if (from.equals("交车")) {
                    setJiaoChe();
                } else {
                    setHunChe();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Every view the binder requires must exist in this layout, or findRequiredView throws
        // during binding.
        setContentView(R.layout.activity_jiaoche_diandng);
    }

    @Override
    protected void setData() {

    }

    /**
     * Type "1" reads carriage_code behind the is_auth gate. Any other type reads return_code with
     * no gate. For example, getCode("2") with data {"return_code":"483920"} sets tv_code to
     * 483920.
     */
    private void getCode(final String type) {
        //获取交车码 还车码

        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.gtdyrncode)
                .addParams("uid", getUid())
                .addParams("id", id)
                .addParams("token", getAccessToken())
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the loading indicator is hidden, but no message appears and
                        // tv_code keeps its current text.
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        String data = getBaseJson(response);
                        // A non-200 apiCode shows apiMsg and leaves tv_code unchanged.
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {

                            try {
                                JSONObject object = new JSONObject(data);
                                if (type.equals("1")) {
                                    String is_auth = object.getString("is_auth");
                                    // An is_auth value other than "1" or "2" leaves tv_code
                                    // untouched and shows nothing.
                                    if (is_auth.equals("1")) {
                                        tv_code.setText(object.getString("carriage_code"));
                                    } else if (is_auth.equals("2")) {
                                        // The code is masked until verification. This same branch
                                        // also runs after a verification round if the server again
                                        // answers "2".
                                        tv_code.setText("******");
                                        final TipsPop pop = new TipsPop(JiaoCheActivity_diandong.this, "请进行人脸识别认证后查看交车码", "取消", "认证");
                                        // Kept so that startAuth can close the prompt from the
                                        // permission callback, which has no access to the local
                                        // variable.
                                        authPop = pop;
                                        pop.showPopupWindow();
                                        // Touching outside no longer closes the prompt, so it can
                                        // only close through its own buttons or a dismiss call in
                                        // code.
                                        pop.setAllowDismissWhenTouchOutside(false);
                                        pop.setOkClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The permissions are checked in order, camera
                                                // first. Each missing one returns after requesting
                                                // it, and the prompt stays open.
                                                // onRequestPermissionsResult then continues once
                                                // the permission is granted.
                                                if (ContextCompat.checkSelfPermission(JiaoCheActivity_diandong.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                                    ActivityCompat.requestPermissions(JiaoCheActivity_diandong.this, new String[]{Manifest.permission.CAMERA}, 1001);
                                                    return;
                                                }
                                                if (ContextCompat.checkSelfPermission(JiaoCheActivity_diandong.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                                    ActivityCompat.requestPermissions(JiaoCheActivity_diandong.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                                                    return;
                                                }

                                                pop.dismiss();
                                                getRzTonken();
                                            }
                                        });
                                        // The left button closes both the prompt and the activity,
                                        // because the code cannot be shown without verification.
                                        pop.setLift(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                pop.dismiss();
                                                finish();
                                            }
                                        });
                                    }

                                } else {
                                    tv_code.setText(object.getString("return_code"));
                                }
                            } catch (JSONException e) {
                                // A missing key makes getString throw JSONException. That
                                // exception is only printed, and tv_code keeps its previous text.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Checks the input before posting: empty text gets one message, and fewer than 6 characters
     * gets another. For example, "12345" (length 5) is rejected and "123456" passes. There is no
     * upper limit or character check here.
     */
    private void setJiaoChe() {
        if (TextUtils.isEmpty(getETContent(et_code))) {
            showToast("请输入交车码");
            return;
        }
        if (getETContent(et_code).length() < 6) {
            showToast("请输入正确的交车码");
            return;
        }
        // The input is posted as carriage_code, the same key that getCode reads for type "1".
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.dydcr)
                .addParams("uid", getUid())
                .addParams("id", id)
                .addParams("token", getAccessToken())
                .addParams("carriage_code", getETContent(et_code))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hiddenLoading();
                        // The returned data is ignored; only apiCode and apiMsg are used.
                        getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            // Both branches show the server's message, but only success closes the
                            // screen.
                            showToast(apiMsg);
                            finish();
                        }
                    }
                });
    }

    /**
     * Same checks and flow as setJiaoChe, but it posts to return_dcr with the input sent as
     * return_code.
     */
    private void setHunChe() {
        if (TextUtils.isEmpty(getETContent(et_code))) {
            showToast("请输入还车码");
            return;
        }
        if (getETContent(et_code).length() < 6) {
            showToast("请输入正确的还车码");
            return;
        }
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.return_dcr)
                .addParams("uid", getUid())
                .addParams("id", id)
                .addParams("token", getAccessToken())
                .addParams("return_code", getETContent(et_code))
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
                        } else {
                            showToast(apiMsg);
                            finish();
                        }
                    }
                });
    }

    /**
     * A granted camera permission goes on to request storage when it is still missing. Once both
     * are granted the prompt closes and verification starts. A denial leaves the prompt open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super runs after the check whatever faceCheckPermitted returns. startAuth is reached
        // only on a true result.
        if (faceCheckPermitted(requestCode, grantResults)) {
            startAuth();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The null check covers cases where no masked-code prompt was ever shown.
     */
    private void startAuth() {
        if (authPop != null) {
            authPop.dismiss();
        }
        getRzTonken();
    }

    /**
     * Sends uid and token only. A success response must hold both token and ticketId, or the
     * JSONException is printed and verification never starts.
     */
    private void getRzTonken() {
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.dcr_aututo)
                .addParams("uid", getUid())
                .addParams("token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = getBaseJson(response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {

                            try {
                                JSONObject object = new JSONObject(data);
                                final String token = object.getString("token");
                                final String ticketId = object.getString("ticketId");
                                // The token goes to RPSDK, and ticketId is kept in the closure to
                                // report the outcome afterwards.
                                RenZ(token, ticketId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Reports a passed verification for this record. On success it stores auth_status "1" and
     * calls getCode("1"), so tv_code is refreshed from a new response.
     */
    private void setRzticketId(final String ticketId) {
        OkHttpUtils.post()
                .tag(this)
                .url(UriApi.dcr_auth_results)
                .addParams("uid", getUid())
                .addParams("ticketId", ticketId)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hiddenLoading();
                        // Both the error and response paths log through LogData with distinct
                        // prefixes.
                        LogData("auth_results1-----" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getBaseJson(response);
                        LogData("auth_results2-----" + response);
                        if (apiCode != 200) {
                            showToast(apiMsg);
                        } else {
                            showToast("认证成功");
                            SharedPut("auth_status", "1");
                            getCode("1");

                        }
                    }
                });
    }

    /**
     * A passed verification is reported through setRzticketId. A failed one shows a message and
     * closes. AUDIT_NOT maps the code in s to a message and then closes. Any other audit value
     * does nothing.
     */
    public void RenZ(final String token, final String ticketId) {
        RPSDK.startVerifyByNative(token, this, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String s) {
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    setRzticketId(ticketId);
                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                    showToast("认证不通过");
                    finish();
                } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                    // Codes not listed show no message, but the activity still finishes at the end
                    // of this branch. "3204" and "3206" share one message.
                    switch (s) {
                        case "3001":
                            showToast("认证token无效或已过期。");
                            break;
                        case "3204":
                        case "3206":
                            showToast("非本人操作");
                            break;
                        case "3101":
                            showToast("用户姓名身份证实名校验不匹配。");
                            break;
                        case "3102":
                            showToast("实名校验身份证号不存在。");
                            break;
                        case "3103":
                            showToast("实名校验身份证号不合法。");
                            break;
                        case "3104":
                            showToast("认证已通过，重复提交。");
                            break;
                        case "3208":
                            showToast("公安网无底照。");
                            break;
                        case "-1":
                            showToast("取消认证");
                            break;
                    }
                    finish();
                }
            }
        });
    }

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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes directly and returns true, so the event is consumed and super never sees
        // it. Other keys go to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
